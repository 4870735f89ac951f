/*
 * Drives the favourites, call-log and all-contacts dialling through the remote's keys and checks
 * the spoken text and the number dialled. A test ContentProvider serves the contacts and call_log
 * authorities from one in-memory SQLite database, which install rebuilds before every test. It
 * keeps every cursor it returns, so that the @After check can require each one to be closed. bind
 * saves the shortcut slots before start. press feeds keys to the navigator and returns the last
 * spoken text. dialled takes the oldest screen the host was asked to open.
 */
package com.cyviren.vdrivo.datasearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.easyclick.action.favoritedial.FavoriteDialExecutionActivity;
import com.cyviren.easyclick.action2.DialerAction;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.favoritedial.FavoriteDialAction;
import com.cyviren.vdrivo.calllogdial.CallLogDialAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class DiallingTest {

    /** Contacts (phones, contacts) and call-log provider over one in-memory database. */
    public static class Provider extends ContentProvider {
        /**
         * Static so that the provider instances registered for each authority all read and write
         * the one database that install creates.
         */
        static SQLiteDatabase db;
        /**
         * Every cursor returned by query is kept here for the after-test check; install clears the
         * list.
         */
        static final List<Cursor> cursors = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        private static String table(Uri uri) {
            // Chooses the table from the URI. Any call_log URI maps to calls, a path of exactly
            // /contacts maps to contacts, and any other contacts URI, such as the phone data URI,
            // maps to phones.
            return uri.getAuthority().equals("call_log") ? "calls" : uri.getPath().equals("/contacts") ? "contacts" : "phones";
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The app's selection and arguments go straight to SQLite, so its queries can only
            // name columns that exist in these tables.
            Cursor cursor = db.query(table(uri), projection, selection, args, null, null, order);
            cursors.add(cursor);
            return cursor;
        }
        /**
         * Returns the given URI, not a row URI. delete and update below change nothing and report
         * 0 rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { db.insert(table(uri), null, values); return uri; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        /** An empty phone book and call log. */
        public static void install() {
            // A null path creates an in-memory database, so every test starts with empty tables.
            db = SQLiteDatabase.create(null);
            cursors.clear();
            db.execSQL("CREATE TABLE phones(mimetype TEXT, display_name TEXT, data1 TEXT, data2 INTEGER, data3 TEXT)");
            db.execSQL("CREATE TABLE contacts(_id INTEGER PRIMARY KEY, display_name TEXT, sort_key TEXT, photo_id INTEGER, has_phone_number INTEGER)");
            db.execSQL("CREATE TABLE calls(number TEXT, name TEXT, date INTEGER)");
            // Registers one class for both authorities; the two instances share rows through the
            // static db field.
            Robolectric.setupContentProvider(Provider.class, ContactsContract.AUTHORITY);
            Robolectric.setupContentProvider(Provider.class, "call_log");
        }

        /**
         * Inserts one phone row and one contact row per call. Calling it twice with the same name
         * gives two contact rows, and a null number stores has_phone_number 0.
         */
        public static void contact(Context app, String name, int type, String number) {
            ContentValues phone = new ContentValues();
            phone.put("mimetype", Phone.CONTENT_ITEM_TYPE);
            phone.put(Phone.DISPLAY_NAME, name);
            phone.put(Phone.NUMBER, number);
            phone.put(Phone.TYPE, type);
            app.getContentResolver().insert(Phone.CONTENT_URI, phone);
            ContentValues contact = new ContentValues();
            contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
            // sort_key is the lower-cased name, for example "bob" for Bob.
            contact.put(ContactsContract.Contacts.SORT_KEY_PRIMARY, name.toLowerCase());
            contact.put(ContactsContract.Contacts.HAS_PHONE_NUMBER, number == null ? 0 : 1);
            app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        }

        public static void call(Context app, String name, String number, long date) {
            ContentValues values = new ContentValues();
            values.put(Calls.CACHED_NAME, name);
            values.put(Calls.NUMBER, number);
            values.put(Calls.DATE, date);
            app.getContentResolver().insert(Calls.CONTENT_URI, values);
        }
    }

    @Rule
    public final RunningApp phone = new RunningApp();

    /**
     * Reads phone.app while the test object is being built, which works only because the rule
     * field above is initialised first.
     */
    private final Application app = phone.app;

    @Before
    public void setUp() {
        Provider.install();
    }

    @After
    public void eachQueryIsClosed() {
        // Fails the test if the app left open any cursor that the provider handed out.
        for (Cursor cursor : Provider.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    /**
     * The user bound the main screen's slots: the camera to the select key (slot 1), plus to the
     * + key (slot 2), minus to the - key (slot 3).
     */
    private void bind(int plus, int minus) {
        // Tests call this before phone.start(), so the slots are saved before the app loads them.
        // For example, bind(100001, 100013) puts 100001 on + and 100013 on -.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sanji_user_action_controller",
                "{\"shortcut_action\":[{\"shortcut\":1,\"action_id\":100014},{\"shortcut\":2,\"action_id\":" + plus
                        + "},{\"shortcut\":3,\"action_id\":" + minus + "}]}").commit();
    }

    /** Presses the remote's keys (select 1005, + 1001, - 1002), letting speech finish in between. */
    private String press(int... keys) throws Exception {
        for (int key : keys) {
            phone.service.getNavigator().notifyListener(key);
            phone.host.run(100);
        }
        // Only the last spoken text is returned, so press(1001, 1002, 1002) checks where the three
        // keys end, not each step.
        return RunningApp.spoken();
    }

    private String dialled() {
        // remove(0) consumes the oldest recorded screen, so a second call sees the next one; with
        // no screen recorded it throws.
        Intent intent = phone.host.otherScreens.remove(0);
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        // For a tel: URI the scheme-specific part is the bare number, for example 5550101.
        return intent.getData().getSchemeSpecificPart();
    }

    @Test
    public void favouriteWithSeveralNumbersListsTheirTypesAndCallsTheChosenOne() throws Exception {
        Provider.contact(app, "Bob", Phone.TYPE_MOBILE, "5550300");
        // This number is stored with dashes, but the mobile entry spoken below reads 5550100
        // without them.
        Provider.contact(app, "Alice", Phone.TYPE_MOBILE, "555-0100");
        Provider.contact(app, "Alice", Phone.TYPE_HOME, "5550101");
        bind(100001, 100013);
        FavoriteDialAction favourites = (FavoriteDialAction) phone.start().getCore().getAction(100001);
        favourites.addFavorite("Bob");
        favourites.addFavorite("Alice");

        // Presses + and then - twice; the last name spoken is Alice, the second favourite added.
        assertEquals("Alice", press(1001, 1002, 1002));
        assertSame(FavoriteDialExecutionActivity.class, phone.host.top().getClass());
        // Selecting Alice, who has two phone rows, opens a choice of numbers instead of dialling
        // at once.
        assertEquals("This contact has 2 phone numbers", press(1005));
        assertEquals("mobile:  \"5550100\"", press(1002));
        assertEquals("home:  \"5550101\"", press(1002));
        assertEquals("Calling home:  \"5550101\"", press(1005));
        assertEquals("5550101", dialled());
        assertSame(FavoriteDialExecutionActivity.class, phone.host.top().getClass());
    }

    @Test
    public void numbersAreOfferedMobileHomeThenUnlabelled() throws Exception {
        // The rows are inserted custom, home, mobile, yet they are offered mobile, home, and then
        // custom as "other number", so the order follows the type and not the insertion.
        Provider.contact(app, "Alice", Phone.TYPE_CUSTOM, "5550102");
        Provider.contact(app, "Alice", Phone.TYPE_HOME, "5550101");
        Provider.contact(app, "Alice", Phone.TYPE_MOBILE, "5550100");
        bind(100001, 100013);
        ((FavoriteDialAction) phone.start().getCore().getAction(100001)).addFavorite("Alice");

        assertEquals("Alice", press(1001, 1002));
        assertEquals("This contact has 3 phone numbers", press(1005));
        assertEquals("mobile:  \"5550100\"", press(1002));
        assertEquals("home:  \"5550101\"", press(1002));
        assertEquals("other number:  \"5550102\"", press(1002));
    }

    @Test
    public void recentCallsKeepDistinctCallersUpToTheStoredLimit() throws Exception {
        // Saves call_log_limit 2 under action_100002 before start. Anna's two calls count once, so
        // exactly two results remain, Anna and Ann, and the unnamed 5550300 call is left out.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("action_100002", "{\"call_log_limit\":2}").commit();
        Provider.call(app, "Anna", "5550200", 4);
        Provider.call(app, "Anna", "5550200", 3);
        Provider.call(app, "Ann", "5550100", 2);
        Provider.call(app, null, "5550300", 1);
        bind(100002, 100013);
        phone.start();

        assertEquals("Ann", press(1001, 1002, 1002, 1002));
        assertEquals(2, ((CallLogDialAction) phone.service.getHub().getCurrentAction()).getSearcher().getResults().size());
        assertEquals("Calling Ann", press(1005));
        assertEquals("5550100", dialled());
    }

    @Test
    public void allContactsWithNumbersStepInSortOrder() throws Exception {
        Provider.contact(app, "Carol", Phone.TYPE_WORK, "5550400");
        // Dave is stored with a null number and has_phone_number 0; the keys below reach only
        // Carol and Bob.
        Provider.contact(app, "Dave", Phone.TYPE_WORK, null);
        Provider.contact(app, "Bob", Phone.TYPE_MOBILE, "5550300");
        bind(100001, 100013);
        phone.start();

        assertEquals("Carol", press(1002, 1002, 1002, 1002));
        assertEquals("Bob", press(1001));
        assertEquals("Calling Bob", press(1005));
        assertEquals("5550300", dialled());
    }

    @Test
    public void incomingCallSpeaksTheCallersNameOnTheRingStreamOnceEnabled() throws Exception {
        // Replaces the contacts authority registered by install in setUp with RunningApp's
        // contacts provider for this test.
        Robolectric.setupContentProvider(RunningApp.Contacts.class, ContactsContract.AUTHORITY);
        VDrivoService service = phone.start();
        RunningApp.record(service).getSecondaryIds().add(2); // the remote's record enables the feature
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        // With name speaking still off, 600 ms of ringing produce no speech, and the ringer stays
        // in vibrate mode once the call goes idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(RunningApp.spoken());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        ((DialerAction) service.getDialer()).setSpeakContactName(true);

        // restart creates a new service, so its record needs secondary id 2 added again before the
        // second ring.
        RunningApp.record(phone.restart()).getSecondaryIds().add(2);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Incoming call from Alice", RunningApp.spoken());
        // The announcement goes to the ring stream, read from the parameters of the last
        // TextToSpeech request.
        assertEquals(AudioManager.STREAM_RING, ShadowTextToSpeech.getLastParams().getInt(TextToSpeech.Engine.KEY_PARAM_STREAM));
    }
}
