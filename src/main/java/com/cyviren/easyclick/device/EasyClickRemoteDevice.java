/*
 * Presents a BluetoothGaiaRemoteDevice link and a BluetoothVtmbRemoteDevice audio driver as one
 * BaseDriver, and moves the key listener between them. A connect runs through QuietDeviceCallbacks
 * and then VersionCallback, which reads event 606 and registers for event 607. start instead
 * installs RemoteDeviceCallbacks, whose onError moves keys to the audio driver. The record and its
 * format are stored under prefs "v" and "w", which DeviceSerialInterpreter also reads, and
 * BindConfig keeps the bound address.
 */
package com.cyviren.easyclick.device;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.ui.NotificationHelper;
import com.cyviren.vdrivo.BaseDriver;
import com.cyviren.vdrivo.KeyListener;
import com.cyviren.vdrivo.bluetooth.BluetoothGaiaRemoteDevice;
import com.cyviren.vdrivo.bluetooth.BluetoothVtmbRemoteDevice;
import com.cyviren.vdrivo.bluetooth.DeviceListener;
import com.cyviren.vdrivo.bluetooth.VtmbRemoteKeyMap;

import java.util.Timer;

public class EasyClickRemoteDevice extends BaseDriver {
    /**
     * Stays -1 until VersionCallback decodes event 606, and getVersion shows it as an empty string
     * while it is negative.
     */
    int deviceVersion = -1;
    int state = -1;
    String name = "";
    byte[] storedBytes = null;
    DeviceSerialInterpreter interpreter = null;
    EventFilter filter = null;
    DeviceListener deviceCallback = new RemoteDeviceCallbacks(this);
    StatusListener connectCallback = null;
    BluetoothGaiaRemoteDevice connection = null;    
    BluetoothVtmbRemoteDevice audio = null;
    private BindConfig addressHolder = null;
    /**
     * The driver that receives keys and answers isActive: the link after setListener, audio after
     * RemoteDeviceCallbacks.onError, and null after execute.
     */
    BaseDriver activeDevice = null;
    private VtmbRemoteKeyMap profile = null;
    private Timer timeoutTimer = null;
    private Timer pollTimer = null;
    
    public EasyClickRemoteDevice(Context context, DeviceSerialInterpreter interpreter, EventFilter filter) {
    	super(context);
        // 3 is the status KeyHandlingActivity routes activity keys on.
        status = 3;
        this.interpreter = interpreter;
        this.filter = filter;
        init();
    }
    
    protected void init() {
        connection = new BluetoothGaiaRemoteDevice(context, null);
        audio = new BluetoothVtmbRemoteDevice(context);
        audio.start();
        // Runs after both drivers exist, so its null checks let it reach them; BindConfig is built
        // only afterwards.
        updateProfile();
        addressHolder = new BindConfig(this, context);
    }
    
    public VtmbRemoteKeyMap getProfile() {
    	return profile;
    }
    
    public int getPrimaryCount() {
    	return interpreter.getPrimaryCount();
    }
    
    /**
     * The link starts only when no preferred device is known or it matches the bound address,
     * ignoring case. Otherwise nothing starts, but true is still returned.
     */
    @Override
    public boolean start() {
        BluetoothDevice device = connection.getPreferredDevice(); 
        if (device == null || device.getAddress().equalsIgnoreCase(addressHolder.getBindAddress())) {
            connection.setListener(deviceCallback);
            connection.start();
        }
        return true;
    }
    
    /**
     * Polling stops and every listener is detached before both drivers run execute, and only then
     * does the controller get onDisconnected.
     */
    @Override
    public void execute() {
    	stopPolling();
        connection.setListener((DeviceListener)null);
        connection.setListener((KeyListener)null);
        audio.setListener((KeyListener)null);
        activeDevice = null;
        connection.execute();
        audio.execute();
        if (callback != null) {
            callback.onDisconnected();
        }
    }
    
    /**
     * Runs the controller's connect callback, which installs the key listener. Called once the
     * device has passed verification, and again by the bind screen.
     */
    @Override
    public void refresh() {
        if (callback != null) {
            callback.onConnected();
        }
    }

    @Override
    public String getVersion() {
        return deviceVersion < 0 ? "" : String.valueOf(deviceVersion);
    }

    /**
     * Reports true while no driver is active, for example right after execute.
     */
    @Override
    public boolean isActive() {
    	if (activeDevice != null) {
    		return activeDevice.isActive();
    	}
    	return true;
    }
    
    /**
     * Keys are routed to the link alone and the audio listener is cleared;
     * RemoteDeviceCallbacks.onError reverses this.
     */
    @Override
    public void setListener(KeyListener listener) {
        super.setListener(listener);
        audio.setListener((KeyListener)null);
    	connection.setListener(this.listener);
        activeDevice = connection;
    }
    
    /**
     * A timeout of 0 arms no timer. QuietDeviceCallbacks replaces RemoteDeviceCallbacks, so
     * battery and disconnect events are ignored until start installs the normal listener again.
     */
    public boolean connect(BluetoothDevice device, StatusListener listener, int timeout) {
        connectCallback = listener;
        if (timeout != 0) {
            startTimeout(timeout);
        }
        connection.setListener(new QuietDeviceCallbacks(this));
		return connection.connectToDevice(device);
    }
    
    public BluetoothDevice getDevice() {
    	return connection.getPreferredDevice(); 
    }
    
    /**
     * Binds the address in three places: the link's preferred address, BindConfig, and prefs.
     * deviceVersion is saved as "v", so it becomes the format DeviceSerialInterpreter reads; for
     * example, version 2 selects the layout that has a level byte.
     */
    public void setAddress(String address) {
    	connection.setPreferredDeviceAddress(address);
    	addressHolder.setBindAddress(address);
    	saveToPrefs(deviceVersion, storedBytes);
    }
    
    /**
     * Unbinds the device. It tears down, restores the plain notification icon, clears the address
     * in the link and in BindConfig, then sets "v" to 0, "w" to null and "i" to empty.
     */
    public void reset2() {
        execute();
        showNotification(NotificationHelper.createNotification(context, Drawable.icon_notification));
        connection.setPreferredDeviceAddress("");
        addressHolder.setBindAddress("");
        this.clearStoredData();
        this.clearStoredAddress();
    }
    
    public void showNotification(Notification notification) {
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1819 makes each call replace the previous notification instead of adding
        // another.
        nm.notify(1819, notification);
    }
    
    public boolean hasAddress() {
    	return !addressHolder.getBindAddress().isEmpty();
    }
    
    final void requestVersion() {
        // VersionCallback reads the version and then chains to event 607.
        connection.registerEventListener(606, new VersionCallback(this));
    }
    
    private void saveToPrefs(int version, byte[] bytes) {
        String encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("v", version);
        editor.putString("w", encoded);
        // commit writes synchronously, so a following DeviceSerialInterpreter load sees these
        // values.
        editor.commit();
    }
    
    public void clearStoredData() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("v", 0);
        editor.putString("w", null);
        editor.commit();
    }
    
    public void clearStoredAddress() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("i", "");
        editor.commit();
    }  
    
    void startPolling(int interval) {
        stopPolling();
        pollTimer = new Timer(true);
        // The delay is 0, so the first HeartbeatTask runs at once and then every interval
        // milliseconds at a fixed rate, on a daemon thread.
        pollTimer.scheduleAtFixedRate(new HeartbeatTask(this), 0, interval);
    }
    
    final void stopPolling() {
    	if (pollTimer != null) {
    		pollTimer.cancel();
    		pollTimer = null;
    	}
    }
    
    private void startTimeout(int interval) {
    	stopTimeout();
    	timeoutTimer = new Timer(true);
        // A one-shot TimeoutTask after interval milliseconds, replacing any task still pending.
        timeoutTimer.schedule(new TimeoutTask(this), interval);    	
    }
    
    final void stopTimeout() {
    	if (timeoutTimer != null) {
    		timeoutTimer.cancel();
    		timeoutTimer = null;
    	}
    }

    // characters arrive as byte-swapped pairs, terminated by a zero byte
    String decodeName(byte[] data) {
        StringBuilder temp = new StringBuilder();
        byte[] tempData = new byte[data.length];
        for (int i = 0; i < data.length / 2; i++) {
            // For example, bytes 'B','A','D','C' give "ABCD". A trailing odd byte is ignored
            // because the loop runs length/2 times.
            tempData[i * 2] = data[i * 2 + 1];
            tempData[i * 2 + 1] = data[i * 2];
            if (tempData[i * 2] == 0) {
                break;
            }
            temp.append((char)tempData[i * 2]);
            if (tempData[i * 2 + 1] == 0) {
                break;
            }
            temp.append((char)tempData[i * 2 + 1]);
        }
        return temp.toString();
    }    
    
    /**
     * Big-endian, with shorter input padded by zeros on the right: {0,0,0,2} gives 2 and {2} gives
     * 0x02000000.
     */
    int bytesToInt(byte[] bytes) {
        byte[] tempData = new byte[4];
        System.arraycopy(bytes, 0, tempData, 0, bytes.length);
        return ((tempData[3] & 0xFF)) | ((tempData[2] & 0xFF) << 8) | ((tempData[1] & 0xFF) << 16) | ((tempData[0] & 0xFF) << 24);
    }

	final void updateProfile() {
		// The level defaults to 1 in the interpreter, and each driver that already exists receives
		// the new map.
		profile = KeyMapperFactory.create(interpreter.getLevel());
        if (connection != null) {
        	connection.setKeyMapper(profile);
        }
        if (audio != null) {
        	audio.setKeyMap(profile);
        }
	}

	protected static final String TAG = "EasyClickHybridRemoteDevice";
}
