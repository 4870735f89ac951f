/*
 * Decides whether a connected remote may be checked with the verification server and, if so, sends
 * a phone id and the device serial through VerificationClient. The owner's interpreter is loaded
 * with the device version and then with the stored serial bytes; the project id it then reports
 * must equal owner.state and pass owner.filter. Any failing check reports onVerified(false) at
 * once, on the caller's thread.
 */
package com.cyviren.easyclick.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

class DeviceVerifier {

    final EasyClickRemoteDevice owner;

    DeviceVerifier(EasyClickRemoteDevice owner) {
        this.owner = owner;
    }

    public void verify(VerifyListener listener) {
        if (listener == null) {
            return;
        }

        owner.interpreter.load(owner.deviceVersion);

        boolean readyToVerify = false;
        if (owner.interpreter.isValid(owner.storedBytes)) {
            owner.interpreter.load(owner.storedBytes);
            readyToVerify = canVerify();
        }

        if (readyToVerify) {
            String phoneId = buildDeviceId();
            VerificationClient verifyClient = new VerificationClient(owner, owner.context);
            byte[] serial = owner.interpreter.getSerial();
            verifyClient.verify(phoneId, serial, listener);
        } else {
            listener.onVerified(false);
        }
    }

    private boolean canVerify() {
        return isReady() && isPermitted();
    }

    private boolean isReady() {
        return owner.state == owner.interpreter.getProjectId() &&
                owner.filter.accept(owner.state);
    }

    private boolean isPermitted() {
        return true;
    }

    private String buildDeviceId() {
        String model = Build.MODEL;
        String btMac = getBluetoothAddress();
        String wifiMac = getWifiMac();
        // Example: model X1 with addresses AA:BB:CC:DD:EE:FF and 11:22:33:44:55:66 gives
        // X1#AABBCCDDEEFF#112233445566; colons in the model are removed too, and letters are
        // uppercased.
        String deviceId = (model + "#" + btMac + "#" + wifiMac).replaceAll(":", "").toUpperCase();

        return deviceId;
    }

    private String getBluetoothAddress() {
        String addr = "";
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter != null) {
            addr = btAdapter.getAddress();
        }

        if (addr == null || addr.isEmpty()) {
            // A missing or empty address is replaced by an all-F address, which becomes
            // FFFFFFFFFFFF in the id.
            addr = "FF:FF:FF:FF:FF:FF";
        }

        return addr;
    }

    private String getWifiMac() {
        WifiManager wifiManager = (WifiManager)owner.context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connInfo = wifiManager.getConnectionInfo();
        String addr = "";

        if (connInfo.getMacAddress() != null) {
            addr = connInfo.getMacAddress();
        }

        if (addr == null || addr.isEmpty()) {
            addr = "FF:FF:FF:FF:FF:FF";
        }

        return addr;
    }
}
