// Plain stand-in for the hidden headset proxy of Android 2.3 (android.bluetooth.BluetoothHeadset
// of API 9/10), which later Android versions no longer have. Only GingerbreadProfileWrapper uses
// it, on API < 11. It binds to no service: no headset is ever connected through it.
package android.bluetooth;

import android.content.Context;

public class BluetoothHeadsetGingerbread {

    /** Told when the proxy's service binds and unbinds. */
    public interface ServiceListener {
        void onServiceConnected();

        void onServiceDisconnected();
    }

    public BluetoothHeadsetGingerbread(Context context, ServiceListener listener) {
    }

    public boolean isConnected(BluetoothDevice device) {
        return false;
    }

    public int getState(BluetoothDevice device) {
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    public boolean connectHeadsetInternal(BluetoothDevice device) {
        return false;
    }

    public boolean disconnectHeadsetInternal(BluetoothDevice device) {
        return false;
    }

    public void close() {
    }
}
