/*
 * Third step of the connect reply chain: stores the project id in owner.state, which
 * DeviceVerifier later compares, and asks for the device name under event 264.
 */
package com.cyviren.easyclick.device;

import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.bluetooth.DataListener;

class ProjectIdCallback implements DataListener {

    final SerialCallback parent;

    ProjectIdCallback(SerialCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onData(byte[] data) {
        parent.parent.owner.state =
                parent.parent.owner.bytesToInt(data);
        // Logs eight hex digits, so 26 prints as 0x0000001A.
        AppLogger.debug("EasyClickHybridRemoteDevice",
                "Project Id: " + String.format("0x%08X", parent.parent.owner.state));

        // Request the device name next
        parent.parent.owner.connection.registerEventListener(264,
                new DeviceNameCallback(this));
    }
}
