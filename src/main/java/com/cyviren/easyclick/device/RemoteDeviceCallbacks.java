/*
 * Handles link events in normal use. Battery level becomes a notification icon, connect starts the
 * version request, disconnect informs the controller and stops polling, and an error moves key
 * handling to the audio driver. It writes owner fields directly, sharing activeDevice and the
 * listeners with EasyClickRemoteDevice.
 */
package com.cyviren.easyclick.device;

import android.media.MediaPlayer;

import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.SoundIds;
import com.cyviren.easyclick.ui.NotificationHelper;
import com.cyviren.vdrivo.KeyListener;
import com.cyviren.vdrivo.bluetooth.DeviceListener;

class RemoteDeviceCallbacks implements DeviceListener {
	final EasyClickRemoteDevice owner;
	
	RemoteDeviceCallbacks(EasyClickRemoteDevice owner) {
		this.owner = owner;
	}
	
	@Override
	public void onBatteryLevel(int level) {
        int batteryIcon = Drawable.icon_battery_level_2;
        // Levels 8 and up give icon 4, 6-7 give 3, 4-5 give 2, 1-3 give 1, and 0 or below give 0;
        // for example, 5 gives icon_battery_level_2.
        if (level >= 8) {
            batteryIcon = Drawable.icon_battery_level_4;
        } else if (level >= 6) {
            batteryIcon = Drawable.icon_battery_level_3;
        } else if (level >= 4) {
            batteryIcon = Drawable.icon_battery_level_2;
        } else if (level >= 1) {
            batteryIcon = Drawable.icon_battery_level_1;
        } else {
            batteryIcon = Drawable.icon_battery_level_0;
        }
        owner.showNotification(NotificationHelper.createNotificationWithImage(owner.context, batteryIcon, batteryIcon));
	}

	@Override
	public void onConnected() {
        owner.requestVersion();
	}

	@Override
	public void onDisconnected() {
        if (owner.callback != null) {
            owner.callback.onDisconnected();
        }
        owner.stopPolling();
        owner.showNotification(NotificationHelper.createNotification(owner.context, Drawable.icon_notification));
	}

	@Override
	public void onError() {
        owner.stopPolling();
        MediaPlayer.create(owner.context, SoundIds.silence).start();
        if (owner.callback != null) {
            // The controller hears onConnected even on error, and the rerouting below follows it,
            // so keys end up on the audio driver even if the controller's handler called
            // setListener.
            owner.callback.onConnected();
        }
        owner.connection.setListener((KeyListener)null);
        owner.audio.setListener(owner.listener);
        owner.activeDevice = owner.audio;
	}

}
