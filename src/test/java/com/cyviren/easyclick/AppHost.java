/*
 * Hosts the whole app in one Robolectric run as a single phone. launch() points both check-server
 * preferences at a local CheckServer and opens the launcher activity. run() then advances the main
 * looper in 50 ms slices, turning each activity start the app records into a new or reused screen
 * and tearing down screens that finish. Services live in one map keyed by component and are
 * created lazily by service(). The Phone shadow reaches that map only through the static current
 * field, so an AppHost must be constructed before the app starts or binds anything.
 */
package com.cyviren.easyclick;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviren.service.server.CheckServer;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as the phone would (not a test: see README's start command). It opens the
 * manifest's launcher activity, creates and starts the services the app starts or binds (a bound
 * service's binder goes to the caller; each start hands the service its own intent), opens the
 * activities of its own that it starts (a singleTop one in front takes the intent; other
 * apps' screens are left to the phone, in otherScreens), reports the one in front as the running
 * task and runs the main looper;
 * after 5 s it prints the screen shown (class and visible texts) and draws it into
 * target/screen.png. -Dtap=Text1,Text2 taps the views showing these texts in turn, 3 s apart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppHost.Phone.class)
public class AppHost {

    /**
     * Set by every constructor and read by the Phone shadow, so the newest instance receives all
     * service calls.
     */
    static AppHost current;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One controller per service component, from its first start or bind until stopService or
     * RunningApp.stop removes it, so repeated starts reach the same instance.
     */
    final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Back stack in opening order; the last element is the screen in front, which top() reads.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Screens paused and stopped because another opened over them; run() uses membership to decide
     * whether a finishing screen still needs pause and stop, and whether the screen below must
     * come back.
     */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /**
     * Its URL from start(0) replaces both check-server preferences in launch(); RunningApp.stop
     * stops it.
     */
    final CheckServer checks = new CheckServer();
    /** Screens of other apps that the app started (a call, a navigator). */
    public final List<Intent> otherScreens = new ArrayList<>();

    public AppHost() {
        current = this;
    }

    @Test
    public void start() throws Exception {
        launch();
        run(5000);
        // An unset tap property splits into one empty string, which the isEmpty check skips; each
        // text is looked up in whatever screen is in front after the previous tap's 3 s, so a tap
        // can act on a screen the previous tap opened.
        for (String text : System.getProperty("tap", "").split(",")) {
            if (!text.isEmpty()) {
                // find returns null when no shown TextView has exactly this text, and the click
                // then throws a NullPointerException.
                find(top().getWindow().getDecorView(), text).performClick();
                run(3000);
            }
        }
        Activity screen = top();
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        View decor = screen.getWindow().getDecorView();
        // The size comes from the decor view's last layout; a width or height of zero would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // The relative path resolves against the working directory, so a target folder must exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    /**
     * The user taps the app's icon. The check servers that the code names are replaced by their
     * refusing stand-in on this machine.
     */
    public void launch() throws Exception {
        // A class name in the builder property replaces the application's manager field with a new
        // instance from that class's no-argument constructor, before any screen runs.
        if (System.getProperty("builder") != null) {
            ReflectionHelpers.setField(app, "manager", Class.forName(System.getProperty("builder")).newInstance());
        }
        // Both servers get the same URL, committed synchronously so it is stored before the
        // launcher activity can read it.
        String url = checks.start(0);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("device_verification_server", url)
                .putString("app_validation_server", url).commit();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Runs the main looper for ms of its clock, giving the app's own threads real time too. */
    public void run(long ms) throws Exception {
        // Each slice advances the looper clock 50 ms, then sleeps 5 ms of real time so the app's
        // own threads can post; run(5000) is 100 slices and about 0.5 s of wall time.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
            Intent intent;
            // Drains every start recorded in the slice, including starts made by screens opened in
            // this same loop.
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                open(intent);
            }
            // Iterates over a copy because finishing screens are removed from activities inside
            // the loop.
            for (ActivityController<? extends Activity> screen : new ArrayList<>(activities)) {
                if (screen.get().isFinishing()) {
                    boolean wasTop = screen.get() == top();
                    // A screen still in stopped was paused and stopped when it was covered, so
                    // only destroy is left; any other screen gets pause and stop first.
                    activities.remove(screen);
                    (stopped.remove(screen) ? screen : screen.pause().stop()).destroy();
                    // The screen below comes back.
                    if (wasTop && !activities.isEmpty() && stopped.remove(activities.get(activities.size() - 1))) {
                        // Only when the finished screen was in front and the one now last had been
                        // stopped by open; a finishing screen that was not in front leaves the
                        // rest untouched.
                        activities.get(activities.size() - 1).restart().resume();
                    }
                }
            }
            // The task list is rebuilt each slice so ActivityManager reports the current front
            // screen; with no screens left, the last reported task stays.
            if (!activities.isEmpty()) {
                ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
                task.topActivity = top().getComponentName();
                shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
            }
        }
    }

    /** The activity in front. */
    public Activity top() {
        // Throws IndexOutOfBoundsException when no screen of the app is open.
        return activities.get(activities.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        // An intent no activity handles resolves to null and is recorded in otherScreens instead
        // of failing.
        ComponentName name = intent.resolveActivity(app.getPackageManager());
        if (name == null || !name.getPackageName().equals(app.getPackageName())) {
            otherScreens.add(intent);
            return;
        }
        // A singleTop activity already in front takes the intent itself.
        if (!activities.isEmpty() && top().getComponentName().equals(name)
                && app.getPackageManager().getActivityInfo(name, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            // Delivers onNewIntent to the front controller instead of stacking a second copy;
            // other launch modes and the intent's flags are not consulted.
            activities.get(activities.size() - 1).newIntent(intent);
            return;
        }
        // A front screen that is already finishing is not added to stopped, so when run() destroys
        // it the screen below is not restarted.
        if (!activities.isEmpty() && !top().isFinishing()) {
            stopped.add(activities.get(activities.size() - 1).pause().stop());
        }
        // setup drives create, start, post-create, resume and visible, so the new screen is in
        // front before the next slice.
        activities.add(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name.getClassName()), intent).setup());
    }

    /** The service of intent's component, created on first use. */
    @SuppressWarnings("unchecked")
    ServiceController<? extends Service> service(Intent intent) throws Exception {
        // Keyed by the explicit component; an intent without one fails below when its class name
        // is read.
        ServiceController<? extends Service> service = services.get(intent.getComponent());
        if (service == null) {
            service = Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent);
            services.put(intent.getComponent(), service);
            // create runs once per map entry, so later starts and binds reach the same instance
            // without a second onCreate.
            service.create();
        }
        return service;
    }

    /** What the phone does for startService, bindService and stopService of the app's services. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class Phone extends ShadowContextImpl {

        @Implementation
        @Override
        protected ComponentName startService(Intent intent) {
            // The superclass call keeps the start in the shadow's started-service list, which
            // RunningApp.start later clears.
            super.startService(intent);
            try {
                // withIntent sets the intent the service sees; onStartCommand then runs with flags
                // 0 and start id 0 on every start, new service or not.
                current.service(intent).withIntent(intent).startCommand(0, 0);
            } catch (Exception e) {
                // Class.forName's checked exceptions cannot pass the overridden signature, so they
                // are rethrown unchecked.
                throw new IllegalStateException(e);
            }
            return intent.getComponent();
        }

        @Implementation
        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            try {
                // The binder from the service's own onBind is registered for this intent before
                // super.bindService delivers it to the connection; onBind runs on every bind.
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                        intent, intent.getComponent(), current.service(intent).get().onBind(intent));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return super.bindService(intent, connection, flags);
        }

        @Implementation
        @Override
        protected boolean stopService(Intent intent) {
            // Removing first makes a later start build a fresh service; destroy is posted, so
            // onDestroy runs on the looper after the caller returns.
            ServiceController<? extends Service> service = current.services.remove(intent.getComponent());
            if (service != null) {
                new Handler(Looper.getMainLooper()).post(service::destroy);
            }
            return super.stopService(intent);
        }
    }

    /**
     * Depth-first in child order, so the first shown match wins; texts must be equal, not merely
     * contain the given text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Prints every shown non-empty text in the same depth-first order as find, indented by two
     * spaces.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
