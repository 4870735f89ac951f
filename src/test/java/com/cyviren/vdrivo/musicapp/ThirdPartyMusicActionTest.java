/*
 * Tests the music action registered as 100016 in an app built by LuffyAppBuilder. The first test
 * installs an outside player with audio and launcher activities and a MEDIA_BUTTON receiver, and
 * chooses it in the settings dialog. It then restarts the app and checks that the choice was kept
 * and that key 1002 becomes a down and up pair of MEDIA_NEXT broadcasts for that package. The
 * second test serves one song through a fake MediaStore provider and checks that key 1005 toggles
 * the built-in PlaybackService between playing and paused.
 */
package com.cyviren.vdrivo.musicapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.ListView;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.easyclick.ui.SingleChoiceDialog;
import com.cyviren.easyclick.ui.luffy.LuffyAppBuilder;
import com.cyviren.easyclick.ui.sanji.SanjiSettingActivity;
import com.cyviren.vdrivo.bluetooth.BluetoothVtmbRemoteDeviceReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.util.DataSource;
import org.seldador.vanilla.PlaybackService;

/** The music action, which the builders of build type 0 join (LuffyAppBuilder), and its choice on the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class ThirdPartyMusicActionTest {

    @Rule
    public final RunningApp phone = new RunningApp(new LuffyAppBuilder());

    /** The device's audio table, as MediaStore serves it. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Each provider instance has its own in-memory database created in onCreate, so every
         * registration starts with an empty audio table.
         */
        private SQLiteDatabase db;
        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE audio(_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT, is_music INTEGER)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("audio", projection, selection, args, null, null, order);
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Returns the row URI built from the new _id, for example id 1 appended for the first
            // song; the test uses it as the player's data source.
            return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void musicAppChosenOnTheSettingsScreenIsRememberedAndGetsMediaButtonNext() throws Exception {
        Application app = phone.app;
        String pkg = "com.example.player";
        ComponentName player = new ComponentName(pkg, pkg + ".Player");
        ComponentName button = new ComponentName(pkg, pkg + ".MediaButton");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataType("audio/*");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, view);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, main);
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(button);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(button, new IntentFilter(Intent.ACTION_MEDIA_BUTTON));
        phone.start();
        Activity settings = Robolectric.setupActivity(SanjiSettingActivity.class);
        settings.findViewById(ResourceIds.setting_third_party_music_app).performClick();
        SingleChoiceDialog dialog = (SingleChoiceDialog) ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(ResourceIds.listview_item);
        // Clicks the item in row 1 and then OK. The dialog must close, and after the restart
        // getSelectedApp reports the outside package.
        list.getAdapter().getView(1, null, list).findViewById(ResourceIds.linearlayout_item).performClick();
        dialog.findViewById(ResourceIds.button_ok).performClick();
        assertFalse(dialog.isShowing());

        // restart gives a new service, so the selection checked below must come from saved state
        // and not from the previous instance.
        ThirdPartyMusicAction action = (ThirdPartyMusicAction) phone.restart().getCore().getAction(100016);
        action.init(null);
        assertEquals(Arrays.asList(app.getPackageName(), pkg), action.getAvailableApps());
        assertEquals(pkg, action.getSelectedApp());
        // With no running tasks reported, isTargetActivityOnTop has no top activity to match and
        // returns false.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.emptyList());
        assertFalse(action.isTargetActivityOnTop());
        // The phone hands these broadcasts to the player's package alone (Robolectric also to the app's own receiver).
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.getBroadcastReceiver() instanceof BluetoothVtmbRemoteDeviceReceiver) {
                app.unregisterReceiver(receiver.getBroadcastReceiver());
            }
        }
        // Clearing the recorded broadcasts makes the count of 2 below cover only what onKey(1002)
        // sends.
        shadowOf(app).clearBroadcastIntents();
        action.getHandler().onKey(1002);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        int[] actions = { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP };
        // Index 0 must be ACTION_DOWN and index 1 ACTION_UP, both with KEYCODE_MEDIA_NEXT and both
        // limited to the player's package.
        for (int i = 0; i < 2; i++) {
            KeyEvent event = sent.get(i).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            assertEquals(Intent.ACTION_MEDIA_BUTTON, sent.get(i).getAction());
            assertEquals(pkg, sent.get(i).getPackage());
            assertEquals(actions[i], event.getAction());
            assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, event.getKeyCode());
        }

        // the chosen player is uninstalled: opening the action starts nothing
        shadowOf(app.getPackageManager()).removeActivity(player);
        shadowOf(app.getPackageManager()).removePackage(pkg);
        // Clears earlier starts, so a null next activity shows that openMain started nothing.
        shadowOf(app).clearNextStartedActivities();
        action.openMain();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void builtInPlayerTogglesLocalSongOnPlayPauseKey() throws Exception {
        Application app = phone.app;
        // Registers the provider under the MediaStore authority, so inserts and queries on
        // EXTERNAL_CONTENT_URI reach its audio table.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ContentValues song = new ContentValues();
        song.put(MediaStore.Audio.Media.TITLE, "Road Song");
        song.put(MediaStore.Audio.Media.ARTIST, "Band");
        song.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        Uri uri = app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        // Registers media info for this URI, 60000 ms long with no preparation delay, so the
        // shadow player can take it as its data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects each MediaPlayer shadow as it is created; players.get(0) below is the first one
        // created.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
        // The action started the built-in player's service with the app.
        ThirdPartyMusicAction action = (ThirdPartyMusicAction) phone.start().getCore().getAction(100016);
        // The shadow of the service instance, whose last foreground notification and foreground
        // state are checked below.
        ShadowService shadowService = shadowOf(PlaybackService.get(app));

        action.init(null);
        // With nothing chosen, the selected app is this app's own package, which means the
        // built-in player.
        assertEquals(app.getPackageName(), action.getSelectedApp());

        action.getHandler().onKey(1005);
        assertEquals(DataSource.toDataSource(app, uri), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // The notification's "android.title" extra carries the song's TITLE column.
        assertEquals("Road Song", shadowService.getLastForegroundNotification().extras.getString("android.title"));
        assertFalse(shadowService.isForegroundStopped());

        // A second 1005 pauses the same player and takes the service out of the foreground.
        action.getHandler().onKey(1005);
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());
        assertTrue(shadowService.isForegroundStopped());
    }
}
