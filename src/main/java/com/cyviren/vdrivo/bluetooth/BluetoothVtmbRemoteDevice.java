/*
 * Driver that turns Bluetooth remote media-button presses into app key codes through a
 * VtmbRemoteKeyMap and passes non-zero codes to BaseDriver's notifyListener. start() registers a
 * screen-state receiver and installs a callback on BluetoothVtmbRemoteDeviceReceiver. It then
 * registers the media-button receiver and starts a timer chain that registers it again every
 * delay. execute() cancels the timer and undoes each registration. Presses reach notifyListener
 * through VtmbRemoteDeviceCallback.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.BaseDriver;

import java.util.Date;
import java.util.Timer;

public class BluetoothVtmbRemoteDevice extends BaseDriver {
    ComponentName mediaButtonReceiver = null;
    private Timer timer = null;
    private ScreenStateReceiver screenReceiver = null;

    private VtmbRemoteKeyMap keyMap = null;

    public BluetoothVtmbRemoteDevice(Context context) {
        super(context);

        this.status = 4;
    }

    public void setKeyMap(VtmbRemoteKeyMap keyMap) {
        this.keyMap = keyMap;
    }

    @Override
    public boolean start() {
        registerScreenReceiver();
        BluetoothVtmbRemoteDeviceReceiver.setListener(new VtmbRemoteDeviceCallback(this));

        mediaButtonReceiver = new ComponentName(context.getPackageName(), BluetoothVtmbRemoteDeviceReceiver.class.getName());
        setTimeout(new Date().getTime());

        if (callback != null) {
            callback.onConnected();
        }

        int delay = 1000;
        registerMediaButton(delay);

        return false;
    }

    @Override
    public void execute() {
        // The timer is cancelled before the receiver is unregistered, so no pending task can
        // register it again afterwards.
        cancelTimer();
        unregisterScreenReceiver();

        setTimeout(-1L);

        if (callback != null) {
            callback.onDisconnected();
        }

        BluetoothVtmbRemoteDeviceReceiver.setListener(null);

        if (mediaButtonReceiver != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
            mediaButtonReceiver = null;
        }
    }

    @Override
    public boolean notifyListener(int keyCode) {
        // A code of 0 from mapKey, which is also what it returns when no key map is set, means the
        // press is dropped and false is returned.
        int rCode = mapKey(keyCode);
        if (rCode != 0) {
            super.notifyListener(rCode);
            return true;
        }

        return false;
    }

    private int mapKey(int keyCode) {
        if (this.keyMap != null) {
            return this.keyMap.toKeyCode(keyCode);
        }
        return 0;
    }

    /**
     * Registers the receiver, then replaces any existing timer with a new one whose task registers
     * it again after delay and calls this method. With delay 1000, registration repeats about
     * every second until execute() cancels the timer. A RuntimeException from registering returns
     * early and ends the chain.
     */
    final void registerMediaButton(int delay) {
        if (mediaButtonReceiver != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            try {
                audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
            } catch (RuntimeException e) {
                AppLogger.error("BluetoothVtmbRemoteDevice", Log.getStackTraceString(e));
                return;
            }

            cancelTimer();
            // A daemon timer, so its thread does not keep the process alive.
            timer = new Timer(true);

            MediaButtonRegisterTask mediaButtonRegisterTask = new MediaButtonRegisterTask(this, audioManager, delay);
            timer.schedule(mediaButtonRegisterTask, delay);
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void registerScreenReceiver() {

        screenReceiver = new ScreenStateReceiver(this);

        // The receiver only gets screen on and screen off broadcasts.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(screenReceiver, filter);
    }

    public void unregisterScreenReceiver() {

        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    @Override
    public boolean isActive() {
        // A null default adapter means the device has no Bluetooth, so the driver is reported
        // inactive.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }
}
