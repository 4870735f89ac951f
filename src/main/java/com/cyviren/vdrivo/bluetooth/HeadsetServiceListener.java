/*
 * Relays the headset proxy's service-connected event to the owning GingerbreadProfileWrapper's
 * callback. The callback is read when the event arrives, so one set later still hears it, and
 * disconnection is ignored.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothHeadsetGingerbread;

class HeadsetServiceListener implements BluetoothHeadsetGingerbread.ServiceListener
{
    final GingerbreadProfileWrapper wrapper;

    HeadsetServiceListener(GingerbreadProfileWrapper wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void onServiceConnected()
    {
        if(wrapper.callback != null)
        {
            wrapper.callback.onServiceConnected();
        }
    }

    @Override
    public void onServiceDisconnected()
    {
    }
}
