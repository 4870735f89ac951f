/*
 * Second step of the connect reply chain: keeps the raw serial bytes that DeviceVerifier later
 * checks, then asks for the project id under event 601.
 */
package com.cyviren.easyclick.device;

import com.cyviren.vdrivo.bluetooth.DataListener;

class SerialCallback implements DataListener {

    final VersionCallback parent;

    SerialCallback(VersionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onData(byte[] data) {
        parent.owner.storedBytes = data;

        // Request the project id next
        parent.owner.connection.registerEventListener(601,
                new ProjectIdCallback(this));

    }
}
