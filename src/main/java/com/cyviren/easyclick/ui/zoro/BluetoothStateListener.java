package com.cyviren.easyclick.ui.zoro;

import com.cyviren.easyclick.Drawable;
import com.cyviren.vdrivo.bluetooth.DeviceListener;

/**
 * Updates the zoro activity's battery and link icons from GAIA remote events. Errors are ignored.
 */
class BluetoothStateListener implements DeviceListener {
    final ZoroMainActivity activity;
    BluetoothStateListener(ZoroMainActivity zoroMainActivity) {
        activity = zoroMainActivity;
    }
    @Override
    public void onBatteryLevel(int level) {
        // The activity maps the raw level onto one of five battery icons.
        activity.updateBatteryIcon(level);
    }
    @Override
    public void onConnected() {
        activity.bluetoothIcon.setImageResource(Drawable.btn_bluetooth_connected);
    }
    @Override
    public void onDisconnected() {
        activity.bluetoothIcon.setImageResource(Drawable.btn_bluetooth_disconnected);
    }
    @Override
    public void onError() {
    }
}
