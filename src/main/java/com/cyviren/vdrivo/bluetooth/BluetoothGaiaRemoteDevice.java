/*
 * Drives a Bluetooth remote over a GAIA link and feeds the user actions it reports into BaseDriver
 * as key events. Connect and disconnect requests run through the ConnectionState machine. A
 * request that arrives mid-transition is retried every 1000 ms on the main looper by
 * DelayedConnectTask or DelayedDisconnectTask until the state settles. Link messages arrive
 * through GaiaMessageHandler, which calls onGaiaConnected, onGaiaDisconnected,
 * resetConnectionState or handleGaiaMessage. Replies carry a battery voltage or registered event
 * data, and user-action notifications are translated by the key mapper. The preferred device
 * address is persisted by PreferredDeviceStore and checked by start before it connects.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.BaseDriver;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BluetoothGaiaRemoteDevice extends BaseDriver {

    private static final Set<String> specialPhoneModels = new HashSet<String>(Arrays.asList(
            "mt6589"
    ));

    public static boolean isSpecialPhone() {
        return false;
    }

    /**
     * Ascending voltage thresholds, one per battery level from 0 to 10; voltageToBatteryLevel
     * returns the index of the highest entry that is not above the reading.
     */
    private static final int batteryVoltageTable[] = {
            3100, 3680, 3738, 3778, 3814, 3844, 3882, 3925, 3985, 4049, 4200,
    };
    private static final int batteryVoltageTableAlt[] = {
            3100, 3510, 3580, 3620, 3650, 3680, 3730, 3790, 3870, 3970, 4200,
    };

    /**
     * Created lazily by the first connectToAddress call and reused afterwards; its message handler
     * is attached only when it is created.
     */
    protected com.a.a.a.a.f gaiaLink = null;

    /**
     * Read and written by this class's synchronized methods and also directly by
     * DelayedConnectTask, DelayedDisconnectTask and ResetDisconnectingTask.
     */
    protected ConnectionState connectionState = ConnectionState.DISCONNECTED;

    protected Context context2 = null;
    protected TtsPlayerBase ttsPlayer = null;
    protected DeviceListener deviceListener = null;
    /**
     * Maps each event id registered through registerEventListener to the listener that receives
     * the data carried by the matching 1809 reply.
     */
    protected Map<Integer, DataListener> listenersById = null;
    protected UserEventListener userEventListener = null;
    protected BluetoothGaiaConnectionManager autoConnectManager = null;
    protected PreferredDeviceStore preferredDeviceStore = null;
    private VtmbRemoteKeyMap keyMapper = null;
    /**
     * Constructed along with this object through the implicit Handler() constructor, so link
     * messages run on the looper of the thread that creates this device.
     */
    private Handler messageHandler = new GaiaMessageHandler(this);

    public BluetoothGaiaRemoteDevice(Context context, TtsPlayerBase ttsPlayer) {
        super(context);

        status = 2;

        this.context2 = context;
        this.ttsPlayer = ttsPlayer;

        listenersById = new HashMap<Integer, DataListener>();
        preferredDeviceStore = new PreferredDeviceStore(this, context);
        autoConnectManager = new BluetoothGaiaConnectionManager(context, this);
    }

    public void setKeyMapper(VtmbRemoteKeyMap mapper) {
        keyMapper = mapper;
    }

    @Override
    public boolean start() {
        AppLogger.debug("BluetoothGaiaRemoteDevice", "Connect to default headset");

        // Only the first connected device reported by the connection manager is considered. If it
        // does not match the stored preferred address, nothing is connected and true is still
        // returned.
        BluetoothDevice device = autoConnectManager.getFirstConnectedDevice();
        if (device != null && isPreferredDevice(device)) {
            connectToDevice(device);
        }

        return true;
    }

    /**
     * Returns the connection manager's first connected device; the stored preferred address is not
     * consulted here.
     */
    public BluetoothDevice getPreferredDevice() {
        return autoConnectManager.getFirstConnectedDevice();
    }

    public void setPreferredDeviceAddress(String address) {
        preferredDeviceStore.setPreferredAddress(address);
    }

    /**
     * State moves to CONNECTING before the open call. If the open fails, it is logged and the state
     * goes back to DISCONNECTED, so a later connect request opens the link again.
     */
    synchronized void openGaiaLink(String address) {
        connectionState = ConnectionState.CONNECTING;
        try {
            gaiaLink.a(address);
        }
        catch (IOException e) {
            AppLogger.error("BluetoothGaiaRemoteDevice", Log.getStackTraceString(e));
            connectionState = ConnectionState.DISCONNECTED;
        }
    }

    public synchronized boolean connectToAddress(String address) {
        // Auto-connect is switched on for every request, even one that is ignored below because a
        // connection is already in progress or established.
        autoConnectManager.setAutoConnect(true);

        AppLogger.debug("BluetoothGaiaRemoteDevice", "Connect to headset:" + address + " State:" + connectionState);

        // A missing link is treated like DISCONNECTED. In DISCONNECTING the request is posted
        // again after 1000 ms, and in CONNECTING or CONNECTED it is dropped; true is returned in
        // every case.
        if (gaiaLink == null || connectionState == ConnectionState.DISCONNECTED) {
            if (gaiaLink == null) {
                gaiaLink = new com.a.a.a.a.f();
                gaiaLink.a(messageHandler);
            }
            openGaiaLink(address);
        } else if (connectionState == ConnectionState.DISCONNECTING) {
            AppLogger.debug("BluetoothGaiaRemoteDevice", "Connect, in DISCONNECTING, delay connect request");
            // DelayedConnectTask re-checks the state when it runs. DISCONNECTED opens the link,
            // and a state still at DISCONNECTING calls back here to post again, so the request
            // polls once a second until the disconnect completes.
            new Handler(context2.getMainLooper()).postDelayed(new DelayedConnectTask(this, address), 1000L /* ms */);
        } else if (connectionState == ConnectionState.CONNECTING) {
            AppLogger.debug("BluetoothGaiaRemoteDevice", "Connect, in CONNECTING, do nothing");
        }

        return true;
    }

    public boolean connectToDevice(BluetoothDevice device) {
        AppLogger.debug("BluetoothGaiaRemoteDevice", "connect to device:" + device.getAddress());
        return connectToAddress(device.getAddress());
    }

    final synchronized void closeGaiaLink() {
        AppLogger.debug("BluetoothGaiaRemoteDevice", "doDisconnect State:" + connectionState);

        // The state stays DISCONNECTING even if the close call throws; it moves on only through
        // resetConnectionState or the DISCONNECTED link message.
        connectionState = ConnectionState.DISCONNECTING;
        try {
            gaiaLink.b();
        } catch (IOException e) {
            AppLogger.error("BluetoothGaiaRemoteDevice", Log.getStackTraceString(e));
        }
    }

    @Override
    public void execute() {
        // Passes false, so auto-connect is turned off as well as the link being closed.
        disconnect(false);
    }

    @Override
    public void stop() {
        AppLogger.debug("BluetoothGaiaRemoteDevice", "destroy");

        autoConnectManager.setAutoConnect(false);

        execute();

        if (autoConnectManager != null) {
            autoConnectManager.stop();
        }
    }

    public synchronized void disconnect(boolean reset_auto_connection) {
        // The flag is stored as the auto-connect setting before any state check, so it takes
        // effect even when no link is open.
        autoConnectManager.setAutoConnect(reset_auto_connection);

        AppLogger.debug("BluetoothGaiaRemoteDevice", "disconnect State:" + connectionState);

        if (isSpecialPhone()) {
            AppLogger.debug("BluetoothGaiaRemoteDevice", "special phone, do nothing");
        } else if (gaiaLink != null &&
                (connectionState == ConnectionState.CONNECTED || connectionState == ConnectionState.CONNECTING)
                ) {
            // Only a CONNECTED link is closed at once. A CONNECTING link is retried through
            // DelayedDisconnectTask after 1000 ms, which closes it if it has connected by then or
            // calls this method again if it is still connecting. In DISCONNECTED or DISCONNECTING
            // nothing happens.
            if (connectionState == ConnectionState.CONNECTED) {
                closeGaiaLink();
            } else {
                AppLogger.debug("BluetoothGaiaRemoteDevice", "Disconnect, in CONNECTING, delay disconnect request");
                new Handler(context2.getMainLooper()).postDelayed(new DelayedDisconnectTask(this, reset_auto_connection), 1000L /* ms */);
            }
        }
    }

    @Override
    public boolean notifyListener(int deviceSpecificKeyCode) {
        boolean consumed = false;

        // A translated code of 0 means there is no mapping or no key mapper. Such codes are not
        // passed to BaseDriver, and false is returned so the caller sees the key as unconsumed.
        int keyCode = translateKeyCode(deviceSpecificKeyCode);

        AppLogger.debug("BluetoothGaiaRemoteDevice", "performKeyPressed:" + deviceSpecificKeyCode + "translated code:" + keyCode);

        if (keyCode != 0) {
            super.notifyListener(keyCode);
            consumed = true;
        }

        return consumed;
    }

    public void setListener(DeviceListener l) {
        deviceListener = l;
    }

    public boolean hasPreferredDevice() {
        // The store defaults to an empty string, so an empty address means no preferred device has
        // been set.
        return !preferredDeviceStore.getPreferredAddress().isEmpty();
    }

    public void requestBatteryLevel() {
        try {
            // The request is sent only while CONNECTED; otherwise it is skipped and no battery
            // level is reported. The reply is handled in the 770 case of handleGaiaMessage.
            if (gaiaLink != null && connectionState == ConnectionState.CONNECTED) {
                gaiaLink.a(10, 770, new int[0]);
            }
        } catch (IOException e) {
            AppLogger.error("BluetoothGaiaRemoteDevice", Log.getStackTraceString(e));
        }
    }

    public void registerEventListener(int eventId, DataListener l) {
        if (gaiaLink != null && connectionState == ConnectionState.CONNECTED) {
            // The listener is stored before sending so the reply can find it; when the link is not
            // CONNECTED neither step happens and the listener is not kept.
            listenersById.put(eventId, l);

            try {
                // The 16-bit id is sent high byte first, so 0x0102 becomes {0x01, 0x02}; the 1809
                // reply case rebuilds it in the same order.
                gaiaLink.a(10, 1809, new int[]{
                        (eventId & 0xff00) >> 8, eventId & 0xff});
            } catch (IOException e) {
                AppLogger.error("BluetoothGaiaRemoteDevice", Log.getStackTraceString(e));
            }
        }
    }

    protected void onGaiaConnected() {
        AppLogger.debug("BluetoothGaiaRemoteDevice", "handleGaiaConnectedMessage!");

        // The state becomes CONNECTED before any listener is told, so isActive and requests made
        // from their callbacks already see the link as usable.
        connectionState = ConnectionState.CONNECTED;

        // Register for any user action
        try {
            // A failed registration is only logged; the connection is still reported as
            // established.
            gaiaLink.a(com.a.a.a.a.c.USER_ACTION);
        } catch (IOException e) {
            AppLogger.error("BluetoothGaiaRemoteDevice", Log.getStackTraceString(e));
        }

        setTimeout(new Date().getTime());

        // The inherited callback is notified before deviceListener, and either one may be null.
        if (callback != null)
            callback.onConnected();
        if (deviceListener != null)
            deviceListener.onConnected();
    }

    final synchronized void resetConnectionState() {
        AppLogger.debug("BluetoothGaiaRemoteDevice", "doDisconnect State:" + connectionState);

        // closeGaiaLink sets DISCONNECTING. When isSpecialPhone() is false the state then drops
        // straight to DISCONNECTED; otherwise ResetDisconnectingTask finishes the change after
        // 1000 ms.
        closeGaiaLink();

        if (isSpecialPhone()) {
            new Handler(context2.getMainLooper()).postDelayed(new ResetDisconnectingTask(this), 1000L /* ms */);
        } else {
            connectionState = ConnectionState.DISCONNECTED;
        }
    }

    protected synchronized void onGaiaDisconnected() {
        AppLogger.debug("BluetoothGaiaRemoteDevice", "handleGaiaDisconnectedMessage!");

        // resetConnectionState also calls closeGaiaLink, and it runs before the timeout is cleared
        // with -1 and before listeners are told.
        resetConnectionState();

        setTimeout(-1L);

        if (callback != null)
            callback.onDisconnected();
        if (deviceListener != null)
            deviceListener.onDisconnected();
    }

    private int voltageToBatteryLevel(int voltage) {
        int[] batteryVoltageTable = BluetoothGaiaRemoteDevice.batteryVoltageTable;
        // Scans from the top, so the first threshold at or below the reading wins. For 3900, the
        // entries from 4200 down to 3925 are higher and 3882 at index 6 is not, giving level 6;
        // any reading under 3100 falls through to 0.
        for (int i = batteryVoltageTable.length - 1; i >= 0; --i) {
            if (voltage >= batteryVoltageTable[i]) {
                return i;
            }
        }

        return 0;
    }

    protected void handleGaiaMessage(Message msg) {
        com.a.a.a.a.e packet = (com.a.a.a.a.e) msg.obj;
        com.a.a.a.a.d resultCode = packet.d();
        int commandId = packet.g();

        // Replies to sent commands take this branch and are acted on only with a SUCCESS result;
        // other packets are treated as notifications.
        if (packet.a()) {
            if (resultCode == com.a.a.a.a.d.SUCCESS) {
                switch (packet.g()) {
                    // battery voltage reply
                    case 770:
                        // The battery level reaches the listener only when one is set, and the
                        // reading is converted to a level from 0 to 10 first.
                        if (deviceListener != null) {
                            int voltage = packet.c(1);
                            int level = voltageToBatteryLevel(voltage);
                            AppLogger.debug("BluetoothGaiaRemoteDevice", "Battery voltage:" + voltage + " level:" + level);
                            deviceListener.onBatteryLevel(level);
                        }
                        break;
                    // reply to an event registration
                    case 1809: {
                        int offset = 0;
                        int status = packet.b(offset);
                        if (status == 0) {
                            // Rebuilds the event id from the two values after the status, high
                            // byte first, matching the encoding in registerEventListener.
                            int eventId = ((packet.b(offset+1) & 0xff) << 8) |
                                    (packet.b(offset+2) & 0xff);
                            if (listenersById.containsKey(eventId)) {
                                // Everything after the status and the two id values is the event
                                // data, so a 5-entry payload yields a 2-byte array.
                                byte[] data = new byte[packet.e().length - 3];
                                System.arraycopy(packet.e(), offset + 3, data, 0, packet.e().length - 3);
                                listenersById.get(eventId).onData(data);
                            }
                        }
                        break;
                    }
                    case 1810: {
                        int offset = 0;
                        int status = packet.b(offset + 0);
                        if (status == 0) {
                            // The registration is reported only when the status is zero and
                            // userEventListener is set.
                            if (userEventListener != null) {
                                userEventListener.onNotificationRegistered();
                            }
                        }
                        break;
                    }
                }
            }
        } else {
            // event notification
            if (commandId == 16387) {
                // Only command 16387 notifications are handled; any other notification is ignored
                // and gets no acknowledgement.
                com.a.a.a.a.c event = packet.c();

                switch (event) {
                    // Event for action from User
                    case USER_ACTION: {
                        int action = packet.c(1);
                        AppLogger.debug("BluetoothGaiaRemoteDevice", "Action: " + action);
                        // Goes through this class's notifyListener, so the raw action is
                        // translated by the key mapper before BaseDriver sees it.
                        notifyListener(action);
                        break;
                    }
                    default:
                        AppLogger.debug("BluetoothGaiaRemoteDevice", "Event: " + event.toString());
                }

                // Every handled notification is acknowledged with SUCCESS, after the user action
                // has been dispatched.
                sendEvent(packet, com.a.a.a.a.d.SUCCESS, event);
            }
        }
    }

    private void sendPacket(com.a.a.a.a.e packet, com.a.a.a.a.d resultCode, int... payload) {
        try {
            gaiaLink.a(packet, resultCode, payload);
        } catch (IOException e) {
            AppLogger.error("BluetoothGaiaRemoteDevice", Log.getStackTraceString(e));
        }
    }

    private void sendEvent(com.a.a.a.a.e packet, com.a.a.a.a.d resultCode, com.a.a.a.a.c event) {
        // The payload is the event's ordinal, so it depends on the declaration order of the event
        // enum.
        sendPacket(packet, resultCode, event.ordinal());
    }

    private int translateKeyCode(int cmd) {
        // Without a key mapper every code maps to 0, which notifyListener treats as unhandled.
        return keyMapper != null ? keyMapper.toCommand(cmd) : 0;
    }

    public boolean isPreferredDevice(BluetoothDevice device) {
        // The address comparison ignores case; a null device or an empty stored address never
        // matches.
        return device != null &&
                !preferredDeviceStore.getPreferredAddress().isEmpty() &&
                device.getAddress().equalsIgnoreCase(preferredDeviceStore.getPreferredAddress());
    }

    public boolean isConnectedDevice(BluetoothDevice device) {
        return connectionState == ConnectionState.CONNECTED;
    }

    @Override
    public boolean isActive() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public String getPreferredDeviceAddress() {
        return preferredDeviceStore.getPreferredAddress();
    }
}
