// Plain stand-in for the hidden A2DP proxy of Android 2.3 (android.bluetooth.BluetoothA2dp of
// API 9/10), which later Android versions no longer have. Only GingerbreadProfileWrapper uses it,
// on API < 11. It binds to no service: no sink is ever connected through it.
package android.bluetooth;

import android.content.Context;

public class BluetoothA2dpGingerbread {

    public BluetoothA2dpGingerbread(Context context) {
    }

    public boolean isSinkConnected(BluetoothDevice device) {
        return false;
    }

    public int getSinkState(BluetoothDevice device) {
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    public boolean connectSink(BluetoothDevice device) {
        return false;
    }

    public boolean disconnectSink(BluetoothDevice device) {
        return false;
    }
}
