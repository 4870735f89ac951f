/*
 * Watches Bluetooth adapter and profile events and starts a GAIA connection through the connector
 * once the preferred device has A2DP up. The A2DP callbacks call tryConnectGaia. It picks a
 * device: the one it was given, else the first connected device, else the preferred address. If
 * the connector accepts that device as preferred, it posts a GaiaConnectTask to the main looper
 * with a one-second delay. The task checks autoConnect and the link again before connecting.
 * Turning the adapter off, or losing an A2DP device, tells the connector to disconnect. The
 * connector is stored before start() is called.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;

import com.cyviren.util.AppLogger;

public class BluetoothGaiaConnectionManager extends BluetoothProfileManager {

    /**
     * Read both when a connect is scheduled and again inside GaiaConnectTask, so clearing it after
     * a task is posted still stops that connect.
     */
    boolean autoConnect = true;
    BluetoothGaiaRemoteDevice connector = null;

    private boolean a2dpConnected = false;


    public BluetoothGaiaConnectionManager(Context context, BluetoothGaiaRemoteDevice connector) {
        super(context);

        this.connector = connector;
        start();
    }

    public void setAutoConnect(boolean aVal) {
        autoConnect = aVal;
    }

    /**
     * A null argument means "search": it tries the first connected device, then the preferred
     * address.
     */
    private void tryConnectGaia(BluetoothDevice aNewlyConnectedDevice) {
        BluetoothDevice device = null;
        if (aNewlyConnectedDevice == null) {
            // try to check if there is any connected device.
            device = getFirstConnectedDevice();
        } else {
            device = aNewlyConnectedDevice;
        }
        if (device == null) {
            // fall back to the preferred device.
            String addr = this.connector.getPreferredDeviceAddress();
            // The address must be non-null; an empty string means there is no preferred device, so
            // nothing is scheduled.
            if (!addr.isEmpty()) {
                device = bluetoothAdapter.getRemoteDevice(addr);
            }
        }
        if (device != null && this.connector.isPreferredDevice(device)) {
            // The task runs on the main thread one second later. Autoconnect, the connector and
            // the A2DP link may all have changed by then, which GaiaConnectTask checks.
            Handler handler = new Handler(context.getMainLooper());
            handler.postDelayed(new GaiaConnectTask(this, device), 1000); // Wait 1 second
        }

    }

    // check if the preferred device is connected
    public boolean isPreferredDeviceConnected(int aProfile) {
        String addr = this.connector.getPreferredDeviceAddress();
        // An empty preferred address gives false without looking up any remote device.
        return addr.isEmpty()?false:isProfileConnected(aProfile, bluetoothAdapter.getRemoteDevice(addr));
    }

    /**
     * Returns false if getProfile has no wrapper for the profile or the device is null; otherwise
     * the wrapper decides.
     */
    boolean isProfileConnected(int aProfile, BluetoothDevice device) {
        BluetoothProfileWrapper bp = getProfile(aProfile);
        if (bp != null && device != null) {
            return bp.isDeviceConnected(device);
        }
        return false;
    }

    @Override
    protected void addDevice(BluetoothDevice device) {
        super.addDevice(device);
    }

    @Override
    protected void onAdapterStateChanged(int state) {
        super.onAdapterStateChanged(state);

        if (state == BluetoothAdapter.STATE_OFF) {
            AppLogger.debug("BluetoothGaiaConnectionManager", "Bluetooth is off");
            // When the adapter turns off, the connector is told to disconnect; the other states
            // are only logged.
            this.connector.disconnect(true);
        } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
            AppLogger.debug("BluetoothGaiaConnectionManager", "Bluetooth is truning off");
        } else if (state == BluetoothAdapter.STATE_ON) {
            AppLogger.debug("BluetoothGaiaConnectionManager", "Bluetooth is on");
        }
    }

    @Override
    protected void onHeadsetConnected() {
        super.onHeadsetConnected();
    }

    @Override
    protected void onHeadsetDeviceConnected(BluetoothDevice device) {
        super.onHeadsetDeviceConnected(device);
    }

    @Override
    protected void onHeadsetDeviceDisconnected(BluetoothDevice device) {
        super.onHeadsetDeviceDisconnected(device);
    }

    @Override
    protected void onA2dpConnected() {
        super.onA2dpConnected();
        // This is the profile-level callback, so it only tries GAIA if the preferred device is
        // already A2DP connected.
        if (isPreferredDeviceConnected(BluetoothProfile.A2DP)) { // Connect again if
            // the preferred
            // device is already
            // a2dp connected.
            if (this.autoConnect) {
                AppLogger.debug("BluetoothGaiaConnectionManager", "onA2dpServiceConnected tryConnectGaia ");
                tryConnectGaia(null);
            }
        }
    }

    @Override
    protected void onA2dpDeviceConnected(BluetoothDevice device) {
        super.onA2dpDeviceConnected(device);
        AppLogger.debug("BluetoothGaiaConnectionManager", "onA2dpConnected tryConnectGaia ");
        this.a2dpConnected = true;
        if (this.autoConnect) {
            // Passes null rather than the device, so tryConnectGaia chooses among connected
            // devices and then the preferred address.
            tryConnectGaia(null);
        }
    }

    @Override
    protected void onA2dpDeviceDisconnected(BluetoothDevice device) {
        super.onA2dpDeviceDisconnected(device);
        this.a2dpConnected = false;
        // Disconnects the connector whichever device dropped A2DP, and whatever autoConnect is set
        // to.
        connector.disconnect(true);
    }
}
