/*
 * Forwards raw key codes from the receiver to the owner, where they are mapped.
 */
package com.cyviren.vdrivo.bluetooth;

class VtmbRemoteDeviceCallback implements RemoteKeyListener {
    final BluetoothVtmbRemoteDevice owner;

    VtmbRemoteDeviceCallback(BluetoothVtmbRemoteDevice owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyCode(int keyCode) {
        this.owner.notifyListener(keyCode);
    }
}
