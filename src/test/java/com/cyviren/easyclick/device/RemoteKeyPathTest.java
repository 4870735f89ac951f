/*
 * Drives remote-control input end to end under Robolectric. Raw bytes written into the shadowed
 * socket's input stream, or a media-button broadcast, must make the user-action hub run the action
 * bound to that key. A battery reply must rebuild the ongoing notification. setUp stores the slot
 * bindings in default preferences before any test starts the service, so start() or launch() reads
 * them. ranAction is the shared observation point: every key path is judged by the hub's current
 * action.
 */
package com.cyviren.easyclick.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.vdrivo.action.UserActionController;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Remote keys reach the main screen's key handler, SanjiActionHandler, which runs the action bound
 * to their slot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class RemoteKeyPathTest {

    @Rule
    public final RunningApp phone = new RunningApp();

    /**
     * Valid only because field initializers run in declaration order, so the rule above is already
     * built when its app is read.
     */
    private final Application app = phone.app;

    /** The user bound the favourites to slot 2 (key 1001) and the SMS reader to slot 3 (key 1002). */
    @Before
    public void setUp() {
        // commit() writes synchronously, so the shortcut-slot-to-action-id map is stored before
        // the service starts and reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sanji_user_action_controller",
                "{\"shortcut_action\":[{\"shortcut\":2,\"action_id\":100001},{\"shortcut\":3,\"action_id\":100012}]}").commit();
    }

    /** The id of the action the key ran (0: none). */
    private int ranAction() {
        UserActionController hub = phone.service.getHub();
        // Key handling is asynchronous, so the loopers run until the hub has a current action. The
        // null check below still returns 0 if the wait ends without one, instead of throwing.
        RunningApp.idleUntil(() -> hub.getCurrentAction() != null);
        return hub.getCurrentAction() == null ? 0 : hub.getCurrentAction().getActionId();
    }

    @Test
    public void userActionFromTheRemoteReachesTheKeyManagerOnceVerified() throws Exception {
        EasyClickRemoteDevice remote = (EasyClickRemoteDevice) phone.start().getNavigator();
        // Event notification USER_ACTION 0x60C2, which the default key map turns into 1001.
        shadowOf(phone.socket).getInputStreamFeeder().write(new byte[]{
                (byte) 0xFF, 1, 0, 3, 0, 0x0A, 0x40, 0x03, 0x0B, 0x60, (byte) 0xC2});
        assertEquals(100001, ranAction());
        // The test name ties the key to a verified remote, so the remote's status is checked once
        // the action has run.
        assertEquals(3, remote.getStatus());
    }

    @Test
    public void batteryReplyShowsItsLevelInNotification1819() throws Exception {
        phone.start();
        // Acknowledgement of GET_BATTERY (0x0302): success, 4000 mV, level 8 of 10.
        shadowOf(phone.socket).getInputStreamFeeder().write(new byte[]{
                (byte) 0xFF, 1, 0, 3, 0, 0x0A, (byte) 0x83, 0x02, 0, 0x0F, (byte) 0xA0});
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The notification is captured before the reply is handled. Waiting until the manager
        // returns a different object shows the rebuilt one has been posted, whatever its text.
        Notification plain = shadowOf(nm).getNotification(1819);
        RunningApp.idleUntil(() -> shadowOf(nm).getNotification(1819) != plain);
        // The RemoteViews are inflated into a throwaway FrameLayout so the battery ImageView, and
        // the resource its drawable came from, can be inspected.
        View view = shadowOf(nm).getNotification(1819).contentView.apply(app, new FrameLayout(app));
        ImageView battery = view.findViewById(ResourceIds.imageview_battery_level);
        assertEquals(View.VISIBLE, battery.getVisibility());
        assertEquals(Drawable.icon_battery_level_4, shadowOf(battery.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void mediaButtonReachesTheKeyManagerWhenTheLinkFails() throws Exception {
        // The MediaPlayer shadow needs media info for every data source it is given; an empty
        // MediaInfo lets playback on the audio fallback be set up.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        phone.socket.close(); // the remote refuses the SPP link
        EasyClickRemoteDevice remote = (EasyClickRemoteDevice) phone.launch().getNavigator();
        // Compared by reference: once the SPP link has failed, the remote's activeDevice must
        // become its own audio device.
        RunningApp.idleUntil(() -> remote.activeDevice == remote.audio);

        long now = SystemClock.uptimeMillis();
        // Only a key-down event is sent, restricted to this package; the expected result is the
        // action bound to slot 3 in setUp.
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT, 0));
        app.sendBroadcast(press);
        assertEquals(100012, ranAction());
    }
}
