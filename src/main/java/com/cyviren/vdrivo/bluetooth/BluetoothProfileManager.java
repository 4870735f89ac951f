/*
 * Tracks paired Bluetooth devices and their headset and A2DP profiles. The constructor loads the
 * bonded list and picks a profile wrapper for each profile according to the SDK level. start
 * attaches the profile callbacks and registers a receiver for ACL connect, ACL disconnect and
 * adapter state changes; stop closes the profiles, drops the list and unregisters the receiver.
 * The profile callbacks call the protected hooks, which are empty here for subclasses to override.
 * getFirstConnectedDevice walks the paired list in order, so the devices that loadPairedDevices
 * places first win.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.cyviren.util.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BluetoothProfileManager {

    protected Context context = null;

    protected BluetoothProfileWrapper headsetProfile = null;
    protected BluetoothProfileWrapper a2dpProfile = null;

    /**
     * Null after stop; getFirstConnectedDevice reloads it on demand, but findDeviceByName does
     * not.
     */
    protected List<BluetoothDevice> pairedDevices = null;
    protected ProfileStateListener stateListener = null;
    protected ReceiverRegistration connectionMonitor = null;
    protected BluetoothAdapter bluetoothAdapter = null;

    private BroadcastReceiver stateReceiver = new AdapterStateReceiver(this);

    private ProfileCallback headsetCallback = new HeadsetProfileCallback(this);
    private ProfileCallback a2dpCallback = new A2dpProfileCallback(this);

    public BluetoothProfileManager(Context context) {
        this.context = context;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        pairedDevices = loadPairedDevices();

        // Below Honeycomb the Gingerbread wrapper is used, otherwise the proxy-based one; the same
        // choice is made for A2DP below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            headsetProfile = new GingerbreadProfileWrapper(context, BluetoothProfile.HEADSET);
        } else {
            headsetProfile = new ProxyProfileWrapper(context, BluetoothProfile.HEADSET);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            a2dpProfile = new GingerbreadProfileWrapper(context, BluetoothProfile.A2DP);
        } else {
            a2dpProfile = new ProxyProfileWrapper(context, BluetoothProfile.A2DP);
        }
    }


    public void start() {
        // Callbacks are attached only here and when the adapter turns back on, so no profile
        // events reach the hooks before start.
        headsetProfile.setCallback(headsetCallback);
        a2dpProfile.setCallback(a2dpCallback);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // stop unregisters this receiver, so stop must only follow start; Android throws
        // IllegalArgumentException when unregistering a receiver that was never registered.
        context.registerReceiver(stateReceiver, filter);
    }

    public void stop() {
        headsetProfile.close();

        a2dpProfile.close();

        if (pairedDevices != null) {
            pairedDevices.clear();
            pairedDevices = null;
        }

        context.unregisterReceiver(stateReceiver);

        if (connectionMonitor != null) {
            connectionMonitor.unregister();
            connectionMonitor = null;
        }
    }

    public List<BluetoothDevice> loadPairedDevices() {
        List<BluetoothDevice> list = new ArrayList<BluetoothDevice>();

        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        for (BluetoothDevice d : bondedDevices) {
            if (BluetoothVtcpRemoteDevice.isVtcpDevice(d)) {
                // Devices that isVtcpDevice accepts bypass acceptDevice and are inserted at the
                // front, so getFirstConnectedDevice checks them first. Several such devices end up
                // in reverse iteration order.
                list.add(0, d);
            } else if (acceptDevice(d)) {
                list.add(d);
            }
        }

        return list;
    }

    protected void addDevice(BluetoothDevice device) {
        // Keeps the list free of duplicates, using BluetoothDevice equality.
        if (!pairedDevices.contains(device)) {
            pairedDevices.add(device);
        }
    }

    protected void onAdapterStateChanged(int state) {
        // Both off states empty the list; only STATE_ON reloads it and re-attaches the profile
        // callbacks.
        if (state == BluetoothAdapter.STATE_OFF) {
            AppLogger.debug("BluetoothProfileManager", "Bluetooth is off");
            pairedDevices.clear();
        } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
            AppLogger.debug("BluetoothProfileManager", "Bluetooth is truning off");
            pairedDevices.clear();
        } else if (state == BluetoothAdapter.STATE_ON) {
            AppLogger.debug("BluetoothProfileManager", "Bluetooth is on");
            pairedDevices = loadPairedDevices();

            headsetProfile.setCallback(headsetCallback);
            a2dpProfile.setCallback(a2dpCallback);
        }
    }

    public BluetoothDevice getFirstConnectedDevice() {
        if (pairedDevices == null) {
            pairedDevices = loadPairedDevices();
        }

        if (pairedDevices != null) {
            for (BluetoothDevice device : pairedDevices) {
                // Only the headset profile's connection state is checked; A2DP is not consulted.
                if (headsetProfile.isDeviceConnected(device)) {
                    return device;
                }
            }
        }

        return null;
    }

    /**
     * Empty hooks called by the profile callbacks; subclasses override the ones they need.
     */
    protected void onHeadsetConnected() {
    }

    protected void onHeadsetDeviceConnected(
            BluetoothDevice connectedDevice) {
    }

    protected void onHeadsetDeviceDisconnected(
            BluetoothDevice disconnectedDevice) {
    }

    protected void onA2dpConnected() {
    }

    protected void onA2dpDeviceConnected(BluetoothDevice connectedDevice) {
    }

    protected void onA2dpDeviceDisconnected(BluetoothDevice disconnectedDevice) {
    }

    public BluetoothDevice findDeviceByName(String name) {
        if (pairedDevices != null) {
            for (BluetoothDevice device : pairedDevices) {
                // The name match ignores case and skips devices with no name; the first match in
                // list order is returned.
                if (matchesName(device, name)) {
                    return device;
                }
            }
        }

        return null;
    }

    protected boolean matchesName(BluetoothDevice device,
                                  String deviceName) {
        return (device != null) && (device.getName() != null)
                && device.getName().equalsIgnoreCase(deviceName);
    }

    public BluetoothProfileWrapper getProfile(int profileType) {
        BluetoothProfileWrapper profile = null;
        // Any type other than A2DP or HEADSET returns null.
        switch (profileType) {
            case BluetoothProfile.A2DP:
                profile = a2dpProfile;
                break;
            case BluetoothProfile.HEADSET:
                profile = headsetProfile;
                break;
        }

        return profile;
    }

    /**
     * Hook that lets subclasses drop devices that isVtcpDevice rejects from loadPairedDevices;
     * here every device is accepted.
     */
    protected boolean acceptDevice(BluetoothDevice device) {
        return true;
    }
}
