/*
 * Tests the Luffy variant built by LuffyAppBuilder: its list screen, saving of the ordered action
 * list, the next key speaking and then switching action, and keep-screen-on. The nested Engine
 * shadow replaces SpeechSynthesizer.startSpeaking so speech completes at once and leaves its text
 * in a static field; the iflytek package is instrumented so the shadow applies. Tests seed
 * preferences before starting the service, drive screens through Robolectric controllers, and
 * restart the service to show that state was saved.
 */
package com.cyviren.easyclick.ui.luffy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.easyclick.setting.SettingActivity;
import com.cyviren.tts.TtsResources;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.ActionRegistry;
import com.cyviren.vdrivo.action.UserActionController;
import com.iflytek.speech.SpeechSynthesizer;
import com.iflytek.speech.SynthesizerListener;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

/** The real app with the example builder of build type 0 (LuffyAppBuilder), as AppHost -Dbuilder runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppHost.Phone.class, LuffyMainActivityTest.Engine.class }, instrumentedPackages = "com.iflytek.speech")
public class LuffyMainActivityTest {

    /** The speech engine stand-in (it begins and completes at once), heard: the text it was given. */
    @Implements(SpeechSynthesizer.class)
    public static class Engine {
        /**
         * Static because Robolectric creates shadow instances itself; it is not reset between
         * tests, so read it only after making the engine speak.
         */
        static String spoken;

        @Implementation
        protected void startSpeaking(String text, SynthesizerListener listener) {
            spoken = text;
            // Both callbacks fire inside the call, so listeners see the speech complete before
            // startSpeaking returns.
            listener.onSpeakBegin();
            listener.onCompleted(0);
        }
    }

    @Rule
    public final RunningApp phone = new RunningApp(new LuffyAppBuilder());

    @Test
    public void theLauncherReachesTheLuffyListOfTheUsersActions() {
        phone.launch();

        assertSame(LuffyMainActivity.class, phone.host.top().getClass());
        // The hub is cast to the Luffy controller; its list is what the screen's rows must show.
        List<AbstractAction> actions = ((LuffyUserActionController) VDrivoService.getInstance().getHub()).getActions();
        assertFalse(actions.isEmpty());
        ListView rows = phone.host.top().findViewById(ResourceIds.actionListView);
        assertEquals(actions.size() + 1, rows.getCount()); // and the footer
        assertEquals(actions.get(0).getTitle(),
                ((TextView) rows.getChildAt(0).findViewById(ResourceIds.action_name)).getText().toString());
    }

    /** The footer's add button, the chooser's answer, and the screen coming back. */
    private static void add(ActivityController<LuffyMainActivity> screen, int actionId) {
        screen.get().findViewById(ResourceIds.linearlayout_add_action_button).performClick();
        // Clicking add must start the chooser for a result. Its intent is reused so that
        // receiveResult answers that pending request.
        Intent chooser = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // Pausing before the result and resuming after it reproduces a returning chooser, so any
        // refresh done on resume runs after the result is delivered.
        screen.pause();
        shadowOf(screen.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("action_id", actionId));
        screen.resume();
    }

    // Looks ids up in the given registry so that list equality compares that registry's action
    // objects, in order.
    private static List<AbstractAction> actions(ActionRegistry core, int... ids) {
        List<AbstractAction> actions = new ArrayList<>();
        for (int id : ids) {
            actions.add(core.getAction(id));
        }
        return actions;
    }

    @Test
    public void actionsAddedMovedAndRemovedOnTheListAreSaved() {
        // The stored list starts with one action, so after the two adds below the order is 100014,
        // 100002, 100012.
        PreferenceManager.getDefaultSharedPreferences(phone.app).edit()
                .putString("luffy_user_action_controller", "{\"user_action\":[{\"action_id\":100014}]}").commit();
        ActionRegistry core = phone.start().getCore();
        ActivityController<LuffyMainActivity> screen = Robolectric.buildActivity(LuffyMainActivity.class).setup();
        add(screen, 100002);
        add(screen, 100012);
        assertEquals(actions(core, 100014, 100002, 100012), screen.get().actions);

        DragSortListView list = screen.get().findViewById(ResourceIds.actionListView);
        // DragSortListView keeps its listeners private, so they are fetched by reflection and
        // called as a finished drag would call them. Trace: drop(0, 2) on [100014, 100002, 100012]
        // gives [100002, 100012, 100014]; remove(1) then drops 100012, leaving [100002, 100014].
        ReflectionHelpers.<DragSortListView.DropListener>getField(list, "mDropListener").drop(0, 2);
        ReflectionHelpers.<DragSortListView.RemoveListener>getField(list, "mRemoveListener").remove(1);
        assertEquals(actions(core, 100002, 100014), screen.get().actions);

        VDrivoService restarted = phone.restart();
        // Expected actions come from the restarted service's core, since the saved list is rebuilt
        // from that registry.
        assertEquals(actions(restarted.getCore(), 100002, 100014), ((LuffyUserActionController) restarted.getHub()).getActions());
    }

    @Test
    public void theNextKeySpeaksTheFirstUserActionAndSwitchesToItASecondLater() {
        // The speech engine that the builder's player needs is installed.
        PackageInfo engine = new PackageInfo();
        // The builder's player looks for this package, so it is installed in the shadow package
        // manager for the player to use the Engine shadow.
        engine.packageName = "com.iflytek.speechcloud";
        engine.versionCode = 64;
        shadowOf(phone.app.getPackageManager()).installPackage(engine);
        VDrivoService service = phone.start();
        UserActionController hub = service.getHub();
        AbstractAction camera = service.getCore().getAction(100014);

        // Key 1008 is handed straight to the navigator's listener, bypassing the device protocol.
        service.getNavigator().notifyListener(1008);
        RunningApp.idle(0);
        // Only the part before the first " ," is compared with the prompt built from the action's
        // order.
        assertEquals(new TtsResources(phone.app).getString(camera.getOrder()), Engine.spoken.split(" ,")[0]);
        // Just after speaking there is no current action yet; the switch happens only after the
        // one second idled below.
        assertNull(hub.getCurrentAction());
        RunningApp.idle(1000);
        assertSame(camera, hub.getCurrentAction());
    }

    @Test
    public void withKeepScreenOnTickedTheScreenIsKeptOnWhenItGoesOff() {
        phone.start();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();

        phone.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        RunningApp.idle(10);
        PowerManager.WakeLock player = ShadowPowerManager.getLatestWakeLock(); // the music player's, not held
        // The latest lock may be null if none was ever created; either way nothing may be held
        // while the setting is off.
        assertFalse(player != null && player.isHeld());

        // Ticking the preference must make the next screen-off end with a held wake lock.
        screen.findViewById(ResourceIds.prefKeepScreenOn).performClick();
        phone.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        RunningApp.idle(10);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock != null && lock.isHeld());
    }
}
