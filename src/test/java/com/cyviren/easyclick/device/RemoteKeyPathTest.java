package com.cyviren.easyclick.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.vdrivo.DriverCallback;
import com.cyviren.vdrivo.action.KeyManager2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteKeyPathTest {

    private static final String ADDRESS = "00:11:22:33:44:55";

    /** The UI's key manager: records what reaches dispatchKey. */
    static class Keys extends KeyManager2 {
        final List<Integer> codes = Collections.synchronizedList(new ArrayList<>());
        Keys(Application app) { super(app); }
        @Override protected boolean handleKey(int code) { codes.add(code); return true; }
    }

    private Application app;
    private Keys keys;
    private EasyClickRemoteDevice remote;
    private BluetoothSocket socket;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The remote is bound and its headset profile is up.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("easyclick_vtmb_remote_device", "{\"bind_device_address\":\"" + ADDRESS + "\"}")
                .putString("bluetooth_gaia_remote_device", "{\"prefer_device_address\":\"" + ADDRESS + "\"}")
                .commit();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(headset).addConnectedDevice(device);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
        socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());

        remote = new EasyClickRemoteDevice(app, new DeviceSerialInterpreter(app), new NotHiddenFilter());
        keys = new Keys(app);
        // The connect callback as EasyClickController's: on connect, keys go to the UI's manager.
        remote.setCallback(new DriverCallback() {
            @Override public void onConnected() { remote.setListener(keys::dispatchKey); }
            @Override public void onDisconnected() { remote.setListener(null); }
        });
    }

    private void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the driver on the bound remote and lets it pass verification. */
    private void connectVerified() throws InterruptedException {
        remote.start();
        idleUntil(() -> remote.connection.isActive());
        assertTrue(remote.connection.isActive());
        // The device record's check is not passed here: the test begins behind it.
        new VerificationCallback(new DeviceNameCallback(new ProjectIdCallback(
                new SerialCallback(new VersionCallback(remote))))).onVerified(true);
    }

    @Test
    public void userActionFromTheRemoteReachesTheKeyManagerOnceVerified() throws Exception {
        connectVerified();
        // Event notification USER_ACTION 0x60C2, which the default key map turns into 1001.
        shadowOf(socket).getInputStreamFeeder().write(new byte[]{
                (byte) 0xFF, 1, 0, 3, 0, 0x0A, 0x40, 0x03, 0x0B, 0x60, (byte) 0xC2});
        idleUntil(() -> !keys.codes.isEmpty());
        assertEquals(List.of(1001), keys.codes);
        assertEquals(3, remote.getStatus());
    }

    @Test
    public void batteryReplyShowsItsLevelInNotification1819() throws Exception {
        connectVerified();
        // Acknowledgement of GET_BATTERY (0x0302): success, 4000 mV, level 8 of 10.
        shadowOf(socket).getInputStreamFeeder().write(new byte[]{
                (byte) 0xFF, 1, 0, 3, 0, 0x0A, (byte) 0x83, 0x02, 0, 0x0F, (byte) 0xA0});
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        idleUntil(() -> shadowOf(nm).getNotification(1819) != null);
        View view = shadowOf(nm).getNotification(1819).contentView.apply(app, new FrameLayout(app));
        ImageView battery = view.findViewById(ResourceIds.imageview_battery_level);
        assertEquals(View.VISIBLE, battery.getVisibility());
        assertEquals(Drawable.icon_battery_level_4, shadowOf(battery.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void mediaButtonReachesTheKeyManagerWhenTheLinkFails() throws Exception {
        socket.close(); // the remote refuses the SPP link
        remote.start();
        idleUntil(() -> remote.activeDevice == remote.audio);

        long now = SystemClock.uptimeMillis();
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT, 0));
        app.sendBroadcast(press);
        idleUntil(() -> !keys.codes.isEmpty());
        assertEquals(List.of(1002), keys.codes);
    }
}
