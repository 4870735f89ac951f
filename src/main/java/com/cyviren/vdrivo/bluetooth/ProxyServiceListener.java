/*
 * Receives the adapter's profile proxy, stores it in the owning ProxyProfileWrapper and tells the
 * wrapper's callback the service is connected. On disconnection it clears the field so device
 * operations stop. Events for other profiles are ignored.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothProfile;

class ProxyServiceListener implements BluetoothProfile.ServiceListener
{
    final ProxyProfileWrapper wrapper;

    ProxyServiceListener(ProxyProfileWrapper wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy)
    {
        if(wrapper.profileType == profile)
        {
            wrapper.profileProxy = proxy;
            if(wrapper.callback != null)
            {
                wrapper.callback.onServiceConnected();
            }
        }

    }

    @Override
    public void onServiceDisconnected(int profile)
    {
        if(wrapper.profileType == profile)
            wrapper.profileProxy = null;

    }
}
