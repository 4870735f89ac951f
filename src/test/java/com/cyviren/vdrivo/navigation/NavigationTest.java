package com.cyviren.vdrivo.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;

import com.amap.shortlink.ShortLinkServer;
import com.cyviren.util.ContactResolverTest;
import com.cyviren.vdrivo.datasearch.navigation.HistoryDatabase;
import com.cyviren.vdrivo.datasearch.navigation.LocationResult;
import com.cyviren.vdrivo.datasearch.navigation.ShareDatabase;
import com.cyviren.vdrivo.sms.AMapLocationShareTranslateService;
import com.cyviren.vdrivo.sms.SmsTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SmsTestApp.class)
public class NavigationTest {

    @Before
    public void contacts() {
        Robolectric.setupContentProvider(ContactResolverTest.Contacts.class, ContactsContract.AUTHORITY);
    }

    @After
    public void stop() {
        SmsTestApp.stop();
    }

    @Test
    public void acceptingALocationShareStartsTheChosenNavigatorAtItsCoordinatesAndStoresTheDestination() {
        SmsTestApp app = (SmsTestApp) RuntimeEnvironment.getApplication();
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(app.getPackageManager()).installPackage(maps);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("navigation_manager", "{\"navigator_package_name\":\"com.google.android.apps.maps\"}").commit();
        SmsTestApp.start();

        app.receiveSms("5551234", "CarSpirit-Location: Harbour Bridge [31.245,121.49]");
        assertEquals("Alice shared a location", SmsTestApp.spoken());
        SmsTestApp.idle(100);
        app.sms.getSpeaker().onKey(1005);
        assertEquals("Setting destination to Harbour Bridge", SmsTestApp.spoken());
        SmsTestApp.idle(100);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("google.navigation:q=31.245,121.49", started.getDataString());
        assertEquals("com.google.android.apps.maps", started.getPackage());
        HistoryDatabase history = new HistoryDatabase(app);
        Cursor row = history.getReadableDatabase().rawQuery("SELECT title, latitude, longitude FROM history", null);
        row.moveToFirst();
        assertEquals("Harbour Bridge 31.245 121.49", row.getString(0) + " " + row.getString(1) + " " + row.getString(2));
        row.close();
        history.close();
    }

    @Test
    public void shortLinkResolvesThroughTheLocalServer() throws Exception {
        SmsTestApp app = (SmsTestApp) RuntimeEnvironment.getApplication();
        ShortLinkServer server = new ShortLinkServer().put("Xy12", 31.230416, 121.473701, "People Square");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("amap_short_link_server", server.start(0)).commit();
        SmsTestApp.start();
        try {
            app.receiveSms("5551234", "Meet me here http://amap.com/Xy12 (map)");
            Intent translate = shadowOf(app).getNextStartedService();
            assertEquals(AMapLocationShareTranslateService.class.getName(), translate.getComponent().getClassName());
            Robolectric.buildService(AMapLocationShareTranslateService.class, translate).create().startCommand(0, 1);

            LocationResult share = null;
            for (int i = 0; i < 100 && share == null; i++) {
                Thread.sleep(50);
                SmsTestApp.idle(0);
                share = new ShareDatabase(app).findByTitle("Meet me here ");
            }
            assertNotNull(share);
            assertEquals(31.230416, share.getLocation().getLatitude(), 1e-9);
            assertEquals(121.473701, share.getLocation().getLongitude(), 1e-9);
        } finally {
            server.stop();
        }
    }
}
