/*
 * Final step after DeviceVerifier: on success it reports status 1, makes the connection the active
 * device with the device event listener and restarts polling; on failure it reports status 5. In
 * both branches connectCallback is cleared after use. The owner is reached through four parent
 * links.
 */
package com.cyviren.easyclick.device;

import com.cyviren.util.AppLogger;

class VerificationCallback implements VerifyListener {

    final DeviceNameCallback parent;

    VerificationCallback(DeviceNameCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onVerified(boolean verified) {
        if (verified) {
            // Polling is stopped before the new interval is started below.
            parent.parent.parent.parent.owner.stopPolling();

            if (parent.parent.parent.parent.owner.connectCallback != null) {
                parent.parent.parent.parent.owner.connectCallback.onStatus(1);
                parent.parent.parent.parent.owner.connectCallback = null;
            }

            // Register the device event callback
            parent.parent.parent.parent.owner.connection.setListener(parent.parent.parent.parent.owner.deviceCallback);
            parent.parent.parent.parent.owner.activeDevice = parent.parent.parent.parent.owner.connection;

            // 15 * 60 * 1000 is 900000, fifteen minutes in milliseconds.
            parent.parent.parent.parent.owner.startPolling(15 * 60 * 1000);

            // Update device profile
            parent.parent.parent.parent.owner.updateProfile();

            // Hand the link to the controller, which routes keys to the UI from now on
            parent.parent.parent.parent.owner.refresh();
        } else {
            AppLogger.debug("EasyClickHybridRemoteDevice", "serial verification fail");

            if (parent.parent.parent.parent.owner.connectCallback != null) {
                parent.parent.parent.parent.owner.connectCallback.onStatus(5);
                parent.parent.parent.parent.owner.connectCallback = null;
            }
        }
    }
}
