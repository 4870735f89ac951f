package com.cyviren.easyclick.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.ResourceIds2;
import com.cyviren.service.server.CheckServer;
import com.cyviren.vdrivo.VDrivoService;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceBindingTest {

    private Application app;
    private CheckServer server;
    private EasyClickRemoteDevice remote;
    private BluetoothSocket socket;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // The verification server's stand-in, which refuses every device.
        server = new CheckServer();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("device_verification_server", server.start(0)).commit();
        // No remote is bound; the remote's headset profile is up.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("Remote");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(headset).addConnectedDevice(device);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
        socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());

        remote = new EasyClickRemoteDevice(app, new DeviceSerialInterpreter(app), new NotHiddenFilter());
        VDrivoService service = Robolectric.buildService(VDrivoService.class).get();
        service.setNavigator(remote);
        ReflectionHelpers.setStaticField(VDrivoService.class, "instance", service);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(VDrivoService.class, "instance", null);
        server.stop();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The remote's acknowledgement of RETRIEVE_FULL_PS_KEY (0x0711) for this key. */
    private static byte[] psKey(int key, byte... data) {
        byte[] head = {(byte) 0xFF, 1, 0, (byte) (3 + data.length), 0, 0x0A, (byte) 0x87, 0x11, 0, (byte) (key >> 8), (byte) key};
        byte[] frame = Arrays.copyOf(head, head.length + data.length);
        System.arraycopy(data, 0, frame, head.length, data.length);
        return frame;
    }

    @Test
    public void bindingARemoteThatFailsVerificationShowsTheFailure() throws Exception {
        DeviceBindActivity activity = Robolectric.setupActivity(DeviceBindActivity.class);
        assertEquals("Remote", ((TextView) activity.findViewById(ResourceIds.textview_device_name)).getText().toString());
        activity.findViewById(ResourceIds.button_bind_device).performClick();
        idleUntil(() -> remote.connection.isActive());

        // The handshake: format 1, a record that the app's key does not open, project id 1, name.
        byte[] record = new byte[64];
        Arrays.fill(record, (byte) 0x5A);
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        frames.write(psKey(606, (byte) 0, (byte) 1));
        frames.write(psKey(607, record));
        frames.write(psKey(601, (byte) 0, (byte) 0, (byte) 0, (byte) 1));
        frames.write(psKey(264, (byte) 'e', (byte) 'R', (byte) 0, (byte) 0));
        shadowOf(socket).getInputStreamFeeder().write(frames.toByteArray());
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(app.getString(ResourceIds2.device_bind_serial_verification_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(remote.hasAddress());
        assertTrue(activity.findViewById(ResourceIds.button_bind_device).isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void verificationFailsClosedWhenTheClientCertificateIsAPlaceholder() throws Exception {
        AtomicReference<Boolean> verified = new AtomicReference<>();
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Throwable> crash = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        new VerificationClient(remote, app).verify("PHONE", new byte[] {1, 2}, ok -> {
            verified.set(ok);
            worker.set(Thread.currentThread());
            Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash.set(e));
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        worker.get().join(10000);
        assertFalse(verified.get());
        assertNull(crash.get());
    }

    @Test
    public void bindDialogWithoutTheServiceOffersExit() {
        ReflectionHelpers.setStaticField(VDrivoService.class, "instance", null);
        BindDialog dialog = new BindDialog(Robolectric.setupActivity(Activity.class));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(app.getString(ResourceIds2.dialog_device_bind_fail_title),
                ((TextView) dialog.findViewById(ResourceIds.textview_dialog)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(ResourceIds.linearlayout_button).getVisibility());
        dialog.findViewById(ResourceIds.button_exit).performClick();
        assertFalse(dialog.isShowing());
    }
}
