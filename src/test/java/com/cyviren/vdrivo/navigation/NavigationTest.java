/*
 * Tests location sharing and navigation. An SMS of the form "CarSpirit-Location: name [lat,lon]"
 * is announced, and key 1005 accepts it. With a chosen navigator installed, the app starts a
 * navigation intent for that package and stores the place in HistoryDatabase. With none chosen, it
 * opens RouteGuideExampleActivity, sets the route plan's end node and reuses that screen for later
 * shares. Short links are resolved through a local ShortLinkServer whose address is saved before
 * start, and the results land in ShareDatabase.
 */
package com.cyviren.vdrivo.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.shortlink.ShortLinkServer;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.RouteGuideExampleActivity;
import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.easyclick.mees_single_button_international.R;
import com.cyviren.easyclick.ui.sanji.SanjiMainActivity;
import com.cyviren.vdrivo.datasearch.navigation.HistoryDatabase;
import com.cyviren.vdrivo.datasearch.navigation.LocationResult;
import com.cyviren.vdrivo.datasearch.navigation.ShareDatabase;
import com.cyviren.vdrivo.sms.AMapLocationShareTranslateService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class NavigationTest {

    @Rule
    public final RunningApp phone = new RunningApp();

    @Before
    public void contacts() {
        // Registered before each test; the announcements below name the sender of 5551234 as
        // Alice.
        Robolectric.setupContentProvider(RunningApp.Contacts.class, ContactsContract.AUTHORITY);
    }

    @Test
    public void acceptingALocationShareStartsTheChosenNavigatorAtItsCoordinatesAndStoresTheDestination() throws Exception {
        Application app = phone.app;
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        // Installs the package and names it in navigation_manager before start, so the app loads
        // it as the chosen navigator.
        shadowOf(app.getPackageManager()).installPackage(maps);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("navigation_manager", "{\"navigator_package_name\":\"com.google.android.apps.maps\"}").commit();
        phone.start();

        // The bracketed pair gives latitude 31.245 and longitude 121.49, which come back in the
        // navigation URI and in the history row.
        phone.receiveSms("5551234", "CarSpirit-Location: Harbour Bridge [31.245,121.49]");
        assertEquals("Alice shared a location", RunningApp.spoken());
        RunningApp.idle(100);
        // Key 1005 on the SMS speaker accepts the location that was just announced.
        phone.service.getSmsManager().getSpeaker().onKey(1005);
        assertEquals("Setting destination to Harbour Bridge", RunningApp.spoken());
        RunningApp.idle(100);

        Intent started = shadowOf(app).getNextStartedActivity();
        // The coordinates travel as q=lat,lon, and the intent is limited to the chosen package.
        assertEquals("google.navigation:q=31.245,121.49", started.getDataString());
        assertEquals("com.google.android.apps.maps", started.getPackage());
        HistoryDatabase history = new HistoryDatabase(app);
        Cursor row = history.getReadableDatabase().rawQuery("SELECT title, latitude, longitude FROM history", null);
        row.moveToFirst();
        // Joins the three columns, so one assertion checks the title, latitude and longitude of
        // the first history row.
        assertEquals("Harbour Bridge 31.245 121.49", row.getString(0) + " " + row.getString(1) + " " + row.getString(2));
        row.close();
        history.close();
    }

    @Test
    public void withNoNavigatorChosenTheOneRouteGuideScreenGuidesToEachAcceptedPlaceAndLeavesOnBack() throws Exception {
        phone.start();
        phone.receiveSms("5551234", "CarSpirit-Location: Harbour Bridge [31.245,121.49]");
        RunningApp.idle(100);
        phone.service.getSmsManager().getSpeaker().onKey(1005);
        phone.host.run(500);

        Activity guide = phone.host.top();
        assertSame(RouteGuideExampleActivity.class, guide.getClass());
        // The expected values are the shared degrees times 100,000: 31.245 gives 3124500 and
        // 121.49 gives 12149000.
        assertGuidesTo("Harbour Bridge", 3124500, 12149000);

        // A second place, accepted with the remote while the guide is in front.
        phone.receiveSms("5551234", "CarSpirit-Location: Tower Hill [31.5,121.25]");
        assertEquals("Alice shared a location", RunningApp.spoken());
        // This time the key goes through the navigator instead of the SMS speaker, and the guide
        // already on top must be reused and not opened again.
        phone.service.getNavigator().notifyListener(1005);
        phone.host.run(500);
        assertSame(guide, phone.host.top());
        assertGuidesTo("Tower Hill", 3150000, 12125000);

        // Back asks for confirmation; only after OK is clicked does the main screen return to the
        // top.
        guide.onBackPressed();
        ArrayList<View> ok = new ArrayList<>();
        // Finds the button by its visible text "OK" in the latest dialog's view tree.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        phone.host.run(500);
        assertSame(SanjiMainActivity.class, phone.host.top().getClass());
    }

    @Test
    public void withNoRunningTaskNoNavigatorIsInFront() {
        phone.start();
        // An empty task list means no navigator task can be in front, so isNavigatorForeground
        // reports false.
        shadowOf(phone.app.getSystemService(ActivityManager.class)).setTasks(Collections.emptyList());
        assertFalse(phone.service.getNavigationManager().isNavigatorForeground());
    }

    private void assertGuidesTo(String name, int latitude, int longitude) {
        // Reads the end node from the route plan model held by NaviDataEngine, then checks that
        // the popup overlay shows the same name.
        RoutePlanNode end = ((RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel")).getEndNode();
        assertEquals(name, end.mName);
        assertEquals(latitude, end.mGeoPoint.getLatitudeE6());
        assertEquals(longitude, end.mGeoPoint.getLongitudeE6());
        PopupWindow overlay = shadowOf(phone.app).getLatestPopupWindow();
        assertEquals(name, ((TextView) overlay.getContentView().findViewById(R.id.navi_desc_road)).getText().toString());
    }

    @Test
    public void shortLinkResolvesThroughTheLocalServer() throws Exception {
        Application app = phone.app;
        // Two short codes each map to a place. The string returned by start(0) is saved as
        // amap_short_link_server before start, so the app asks this server.
        ShortLinkServer server = new ShortLinkServer().put("Xy12", 31.230416, 121.473701, "People Square")
                .put("Ab34", 31.5, 121.25, "Tower Hill");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("amap_short_link_server", server.start(0)).commit();
        phone.start();
        try {
            // A message without a short code to resolve stops the translation service at once.
            phone.receiveSms("5551234", "Find us on http://amap.com/ today");
            Intent translate = shadowOf(app).getNextStartedService();
            assertEquals(AMapLocationShareTranslateService.class.getName(), translate.getComponent().getClassName());
            // Reads the host's services map by reflection to reach the live instance of the
            // started component and confirm that it stopped itself.
            Map<ComponentName, ServiceController<?>> services = ReflectionHelpers.getField(phone.host, "services");
            assertTrue(shadowOf(services.get(translate.getComponent()).get()).isStoppedBySelf());

            // Code Xy12 maps to 31.230416, 121.473701. The share is stored under the text before
            // the link, "Meet me here " with its trailing space.
            phone.receiveSms("5551234", "Meet me here http://amap.com/Xy12 (map)");
            // The phone runs the translation service, which asks the server in its own thread.
            ShareDatabase shares = new ShareDatabase(app);
            // Polls until the row appears, because the lookup finishes on another thread.
            RunningApp.idleUntil(() -> shares.findByTitle("Meet me here ") != null);
            LocationResult share = shares.findByTitle("Meet me here ");
            assertNotNull(share);
            assertEquals(31.230416, share.getLocation().getLatitude(), 1e-9);
            assertEquals(121.473701, share.getLocation().getLongitude(), 1e-9);
            // A second share in the same run is translated from its own message.
            phone.receiveSms("5551234", "And then here http://amap.com/Ab34 (map)");
            // Ab34 maps to longitude 121.25, which shows the second share used its own code and
            // not the first one again.
            RunningApp.idleUntil(() -> shares.findByTitle("And then here ") != null);
            assertEquals(121.25, shares.findByTitle("And then here ").getLocation().getLongitude(), 1e-9);
        } finally {
            // Stops the server even when an assertion above fails.
            server.stop();
        }
    }
}
