/*
 * Builds a fresh phone per test. before() stores the remote's address in preferences, fakes a
 * powered adapter with that device bonded and connected on the headset profile, and prepares an
 * RFCOMM socket. It also wraps the application's manager so every attached service gets the
 * group-1 action ids added to its record. launch() runs an AppHost for 2 s and takes the service
 * singleton; start() also waits for the navigator's link and refreshes it; stop() destroys every
 * service the host created. The static helpers drive the main looper for tests that work below the
 * host.
 */
package com.cyviren.easyclick;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;

import com.cyviren.easyclick.device.DeviceSerialInterpreter;
import com.cyviren.vdrivo.ServiceAttachable;
import com.cyviren.vdrivo.VDrivoApplication;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.bluetooth.BluetoothGaiaRemoteDevice;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * The real app for job tests (a @Rule under @Config(shadows = AppHost.Phone.class)), started as
 * StartTest starts it: a remote was bound before and is in reach (its headset profile is up, its
 * control link an RFCOMM socket), this is not the first run, and the check servers are AppHost's
 * refusing stand-in. The builder (the app's own, or the one given) runs unchanged; the remote's
 * stored record, whose signature check the tests begin behind, enables every action of
 * DefaultActions (group 1) and no extra feature. start() launches the app, waits for the remote's
 * link and connects it: refresh() in place of a passed device verification.
 */
public class RunningApp extends ExternalResource {

    /**
     * Used by both stored records, the adapter's remote device and the socket, so they all name
     * one device.
     */
    public static final String ADDRESS = "00:11:22:33:44:55";

    public final Application app = RuntimeEnvironment.getApplication();
    public AppHost host;
    /**
     * Set by launch() and start(); null before the first launch.
     */
    public VDrivoService service;
    /** The remote's end of its control link. */
    public BluetoothSocket socket;
    /**
     * Null means the application's own manager is the one wrapped.
     */
    private final ServiceAttachable builder;

    public RunningApp() {
        this(null);
    }

    public RunningApp(ServiceAttachable builder) {
        this.builder = builder;
    }

    @Override
    protected void before() {
        // The app's crash handler would end the test JVM.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Granted before anything below queries the adapter.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // Committed synchronously so the records are stored before AppHost opens the first screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("easyclick_vtmb_remote_device", "{\"bind_device_address\":\"" + ADDRESS + "\"}")
                .putString("bluetooth_gaia_remote_device", "{\"prefer_device_address\":\"" + ADDRESS + "\"}")
                .putBoolean("is_first_time_run", false).commit();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is switched on before the device is bonded and reported connected through a
        // headset proxy.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("Remote");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // Shadow.newInstanceOf makes the profile object without its real constructor.
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(headset).addConnectedDevice(device);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
        // Makes the socket that the first launch's link uses.
        newSocket();
        // Read before the field is replaced below, so real is never the wrapper and attach does
        // not call itself.
        final ServiceAttachable real = builder != null ? builder : ((VDrivoApplication) app).getManager();
        ReflectionHelpers.setField(app, "manager", new ServiceAttachable() {
            @Override
            public void attach(VDrivoService service) {
                real.attach(service);
                // Runs after the real attach has set up the service, on every attach, including
                // the new service after restart.
                for (ActionEntry action : DefaultActions.ACTIONS) {
                    if (action.getGroup() == 1) {
                        record(service).getPrimaryIds().add(action.getId());
                    }
                }
            }
        });
    }

    @Override
    protected void after() {
        // Runs even when the test fails, so no service outlives it.
        stop();
    }

    /** Launches the app and connects the remote. */
    public VDrivoService start() {
        launch();
        // The navigator's private connection field is read by reflection; idleUntil gives up
        // silently after about 5 s, so a link that never becomes active shows up as a later
        // failure.
        BluetoothGaiaRemoteDevice link = ReflectionHelpers.getField(service.getNavigator(), "connection");
        idleUntil(link::isActive);
        // refresh is called directly, then 100 ms of looper time lets what it posted run.
        service.getNavigator().refresh();
        idle(100);
        // Leaves only the service starts that come after the connection for tests to inspect.
        shadowOf(app).clearStartedServices();
        return service;
    }

    /** The user taps the app's icon; the phone's speech engine comes up. */
    public VDrivoService launch() {
        // A new host per launch, which also makes it current for the Phone shadow.
        host = new AppHost();
        try {
            host.launch();
            // 2000 ms is 40 slices of 50 ms in AppHost.run.
            host.run(2000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        service = VDrivoService.getInstance();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (engine != null) {
            // Fires the stored init listener with SUCCESS, as a ready engine would.
            shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        return service;
    }

    /** Ends the app's services (their instances are static and would outlive the test). */
    public void stop() {
        if (host != null) {
            // Copies the keys first because the map changes while looping; remove returns null
            // when destroying an earlier service already stopped this one through the Phone
            // shadow.
            for (Object name : host.services.keySet().toArray()) {
                ServiceController<?> service = host.services.remove(name);
                if (service != null) {
                    service.destroy();
                }
            }
            // idle(0) runs what is already due, including destroys posted by stopService, before
            // the check server goes away.
            idle(0);
            host.checks.stop();
            // Clearing host makes a repeated stop without a new launch do nothing.
            host = null;
        }
    }

    /** Ends the app and starts it again (the remote comes back on a new link). */
    public VDrivoService restart() {
        stop();
        // A new socket between stop and start, for the new link.
        newSocket();
        return start();
    }

    private void newSocket() {
        // Resets the shadow's shared static socket field before the new socket is created.
        ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", null);
        try {
            socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS).createRfcommSocketToServiceRecord(UUID.randomUUID());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The remote's record as the device's parts share it. */
    public static DeviceSerialInterpreter record(VDrivoService service) {
        // Reads the navigator's private interpreter field, so changes made through it reach the
        // live service.
        return ReflectionHelpers.getField(service.getNavigator(), "interpreter");
    }

    /** What the speech engine spoke last (null: nothing). */
    public static String spoken() {
        // Reads the engine created last, which after a restart belongs to the new app.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    public static void idle(long ms) {
        // Advances the looper clock by ms and runs what falls due; 0 runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until done holds (the app's threads post to it), at most 5 s. */
    public static void idleUntil(BooleanSupplier done) {
        // At most 500 rounds of a 10 ms real sleep plus an idle; it returns without failing when
        // time runs out.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // idle runs only tasks due by the looper clock, so delayed posts are left for later.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The phone receives a one-part SMS (GSM PDU, UCS-2 text of at most 70 characters) and SmsService's 5 s delay passes. */
    public void receiveSms(String number, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);
        pdu.write(0x04);
        // The sender's length counts digits, not bytes, so a 7-digit number writes 7.
        pdu.write(number.length());
        pdu.write(0x81);
        // Digits go in swapped pairs with an F filler for odd lengths: 5551234 becomes 5551234F
        // and is written as 0x55, 0x15, 0x32, 0xF4.
        String digits = number.length() % 2 == 1 ? number + "F" : number;
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        pdu.write(0);
        pdu.write(0x08);
        pdu.write(new byte[] { 0x42, 0x21, 0x41, 0x71, 0, 0, 0 }, 0, 7);
        // The length byte is the UTF-16 byte count, two per character, so 70 characters give 140.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        // The pdus extra holds an array with one PDU, as for a single-part message.
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu.toByteArray() }));
        idle(5000);
    }

    /** Contacts provider holding one contact, Alice at 5551234. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only a phone-lookup path whose last segment is exactly 5551234 gets the row; any
            // other query returns an empty cursor with the projected columns.
            if (uri.getPath().startsWith("/phone_lookup/") && uri.getLastPathSegment().equals("5551234")) {
                cursor.addRow(new Object[] { "Alice" });
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
