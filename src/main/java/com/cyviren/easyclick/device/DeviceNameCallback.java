/*
 * Last step of the connect reply chain: it takes the device name, then runs DeviceVerifier. Up the
 * chain, parent.parent.parent reaches the VersionCallback that holds the owner.
 */
package com.cyviren.easyclick.device;

import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.bluetooth.DataListener;

class DeviceNameCallback implements DataListener {

    final ProjectIdCallback parent;

    DeviceNameCallback(ProjectIdCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onData(byte[] data) {
        // Stopping the timeout first keeps TimeoutTask from reporting status 2 while verification
        // runs.
        parent.parent.parent.owner.stopTimeout();
        parent.parent.parent.owner.name =
                parent.parent.parent.owner.decodeName(data);
        AppLogger.debug("EasyClickHybridRemoteDevice",
                "device name: " + parent.parent.parent.owner.name);

        DeviceVerifier verifier = new DeviceVerifier(parent.parent.parent.owner);
        verifier.verify(new VerificationCallback(this));
    }
}
