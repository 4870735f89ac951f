/*
 * Covers binding a remote device: an unbound launch shows DeviceBindActivity, tapping bind opens a
 * connection, and the test writes the remote's handshake frames into the fake socket to drive
 * verification. Frames come from psKey, one per answered key; the handshake carries a record that
 * fails verification, so the screen must stay open with bind enabled and no address stored.
 * VerificationClient is also called directly to check it reports false without an uncaught
 * exception on its worker thread, and BindDialog is checked when it finds no service.
 */
package com.cyviren.easyclick.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.RunningApp;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class DeviceBindingTest {

    @Rule
    public final RunningApp phone = new RunningApp();

    private final Application app = phone.app;
    private EasyClickRemoteDevice remote;

    /** The app runs; no remote is bound. */
    private void launchUnbound() {
        // Both stored remotes are removed before launch, so the app starts unbound and shows the
        // bind screen on top.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("easyclick_vtmb_remote_device")
                .remove("bluetooth_gaia_remote_device").commit();
        remote = (EasyClickRemoteDevice) phone.launch().getNavigator();
    }

    /** The remote's acknowledgement of RETRIEVE_FULL_PS_KEY (0x0711) for this key. */
    private static byte[] psKey(int key, byte... data) {
        // The key is split big-endian into the last two header bytes and the data follows; for
        // example psKey(606, 0, 1) gives key bytes 0x02 and 0x5E, a length byte of 5, and a
        // 13-byte frame.
        byte[] head = {(byte) 0xFF, 1, 0, (byte) (3 + data.length), 0, 0x0A, (byte) 0x87, 0x11, 0, (byte) (key >> 8), (byte) key};
        byte[] frame = Arrays.copyOf(head, head.length + data.length);
        System.arraycopy(data, 0, frame, head.length, data.length);
        return frame;
    }

    @Test
    public void bindingARemoteThatFailsVerificationShowsTheFailure() throws Exception {
        launchUnbound();
        DeviceBindActivity activity = (DeviceBindActivity) phone.host.top();
        assertEquals("Remote", ((TextView) activity.findViewById(ResourceIds.textview_device_name)).getText().toString());
        activity.findViewById(ResourceIds.button_bind_device).performClick();
        // Waits for an active connection before feeding bytes, so the reader is there to receive
        // them.
        RunningApp.idleUntil(() -> remote.connection.isActive());

        // The handshake: format 1, a record that the app's key does not open, project id 1, name.
        byte[] record = new byte[64];
        Arrays.fill(record, (byte) 0x5A);
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        frames.write(psKey(606, (byte) 0, (byte) 1));
        frames.write(psKey(607, record));
        frames.write(psKey(601, (byte) 0, (byte) 0, (byte) 0, (byte) 1));
        frames.write(psKey(264, (byte) 'e', (byte) 'R', (byte) 0, (byte) 0));
        // All four frames go in one write, so the reader must split them by their own lengths.
        shadowOf(phone.socket).getInputStreamFeeder().write(frames.toByteArray());
        // Idles until the failure toast appears, which ends the handshake.
        RunningApp.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(app.getString(StringIds.device_bind_serial_verification_failed), ShadowToast.getTextOfLatestToast());
        // After a failed verification no address is kept, bind can be tapped again, and the screen
        // stays open.
        assertFalse(remote.hasAddress());
        assertTrue(activity.findViewById(ResourceIds.button_bind_device).isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void verificationFailsClosedWhenTheClientCertificateIsAPlaceholder() throws Exception {
        launchUnbound();
        // The references carry results off the callback's thread, and the latch marks that the
        // callback ran.
        AtomicReference<Boolean> verified = new AtomicReference<>();
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Throwable> crash = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        new VerificationClient(remote, app).verify("PHONE", new byte[] {1, 2}, ok -> {
            verified.set(ok);
            worker.set(Thread.currentThread());
            // The handler is installed from inside the callback so anything thrown later on that
            // same thread is captured.
            Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash.set(e));
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Joining lets the worker finish after the callback, so a late exception is recorded
        // before crash is checked.
        worker.get().join(10000);
        assertFalse(verified.get());
        assertNull(crash.get());
    }

    @Test
    public void bindDialogWithoutTheServiceOffersExit() {
        // A plain Activity hosts the dialog, so the service the dialog looks for is absent.
        BindDialog dialog = new BindDialog(Robolectric.setupActivity(Activity.class));
        dialog.show();
        // Three seconds of main-looper time lets the dialog give up waiting and show its failure
        // state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(app.getString(StringIds.dialog_device_bind_fail_title),
                ((TextView) dialog.findViewById(ResourceIds.textview_dialog)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(ResourceIds.linearlayout_button).getVisibility());
        // The exit button must dismiss the dialog.
        dialog.findViewById(ResourceIds.button_exit).performClick();
        assertFalse(dialog.isShowing());
    }
}
