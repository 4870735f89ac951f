package com.cyviren.vdrivo.datasearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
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

import com.cyviren.easyclick.action2.DialerAction;
import com.cyviren.easyclick.device.DeviceSerialInterpreter;
import com.cyviren.tts.AndroidTtsPlayer;
import com.cyviren.tts.TtsResources;
import com.cyviren.util.ContactResolverTest;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.favoritedial.FavoriteDialAction;
import com.cyviren.vdrivo.allcontactdial.AllContactDialAction;
import com.cyviren.vdrivo.calllogdial.CallLogDialAction;
import com.cyviren.vdrivo.datasearch.contact.ContactNumberSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiallingTest {

    /** Contacts (phones, contacts) and call-log provider over one in-memory database. */
    public static class Provider extends ContentProvider {
        static SQLiteDatabase db;
        @Override public boolean onCreate() { return true; }
        private static String table(Uri uri) {
            return uri.getAuthority().equals("call_log") ? "calls" : uri.getPath().equals("/contacts") ? "contacts" : "phones";
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(table(uri), projection, selection, args, null, null, order);
        }
        @Override public Uri insert(Uri uri, ContentValues values) { db.insert(table(uri), null, values); return uri; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private Application app;
    private AndroidTtsPlayer tts;
    private TextToSpeech engine;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Provider.db = SQLiteDatabase.create(null);
        Provider.db.execSQL("CREATE TABLE phones(mimetype TEXT, display_name TEXT, data1 TEXT, data2 INTEGER, data3 TEXT)");
        Provider.db.execSQL("CREATE TABLE contacts(_id INTEGER PRIMARY KEY, display_name TEXT, sort_key TEXT, photo_id INTEGER, has_phone_number INTEGER)");
        Provider.db.execSQL("CREATE TABLE calls(number TEXT, name TEXT, date INTEGER)");
        Robolectric.setupContentProvider(Provider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(Provider.class, "call_log");
        tts = new AndroidTtsPlayer(app, new TtsResources(app));
        tts.prepare();
        engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        VDrivoService service = Robolectric.buildService(VDrivoService.class).get();
        ReflectionHelpers.setStaticField(VDrivoService.class, "instance", service);
        service.setBluetoothManager(new DialerAction(app, tts, new DeviceSerialInterpreter(app)));
    }

    private void contact(String name, int type, String number) {
        ContentValues phone = new ContentValues();
        phone.put("mimetype", Phone.CONTENT_ITEM_TYPE);
        phone.put(Phone.DISPLAY_NAME, name);
        phone.put(Phone.NUMBER, number);
        phone.put(Phone.TYPE, type);
        app.getContentResolver().insert(Phone.CONTENT_URI, phone);
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        contact.put(ContactsContract.Contacts.SORT_KEY_PRIMARY, name.toLowerCase());
        contact.put(ContactsContract.Contacts.HAS_PHONE_NUMBER, number == null ? 0 : 1);
        app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
    }

    private void call(String name, String number, long date) {
        ContentValues values = new ContentValues();
        values.put(Calls.CACHED_NAME, name);
        values.put(Calls.NUMBER, number);
        values.put(Calls.DATE, date);
        app.getContentResolver().insert(Calls.CONTENT_URI, values);
    }

    /** Presses each remote key on the running action, letting speech finish in between. */
    private String press(AbstractAction action, int... keys) {
        for (int key : keys) {
            action.getHandler().onKey(key);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(engine).getLastSpokenText();
    }

    private String dialled() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        return intent.getData().getSchemeSpecificPart();
    }

    @Test
    public void favouriteWithSeveralNumbersListsTheirTypesAndCallsTheChosenOne() {
        contact("Bob", Phone.TYPE_MOBILE, "5550300");
        contact("Alice", Phone.TYPE_MOBILE, "555-0100");
        contact("Alice", Phone.TYPE_HOME, "5550101");
        FavoriteDialAction action = new FavoriteDialAction(app, null, tts, new ContactNumberSource(app));
        action.init(null);
        action.addFavorite("Bob");
        action.addFavorite("Alice");
        action.execute();

        assertEquals("Alice", press(action, 1002, 1002));
        assertEquals("This contact has 2 phone numbers", press(action, 1005));
        assertEquals("mobile:  \"5550100\"", press(action, 1002));
        assertEquals("home:  \"5550101\"", press(action, 1002));
        action.getHandler().onKey(1005);
        assertEquals("Calling home:  \"5550101\"", shadowOf(engine).getLastSpokenText());
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5550101", dialled());
    }

    @Test
    public void recentCallsKeepDistinctCallersUpToTheStoredLimit() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("action_100002", "{\"call_log_limit\":2}").commit();
        call("Anna", "5550200", 4);
        call("Anna", "5550200", 3);
        call("Ann", "5550100", 2);
        call(null, "5550300", 1);
        CallLogDialAction action = new CallLogDialAction(app, null, tts);
        action.execute();

        assertEquals("Ann", press(action, 1002, 1002, 1002));
        assertEquals(2, action.getSearcher().getResults().size());
        assertEquals("Calling Ann", press(action, 1005));
        assertEquals("5550100", dialled());
    }

    @Test
    public void allContactsWithNumbersStepInSortOrder() {
        contact("Carol", Phone.TYPE_WORK, "5550400");
        contact("Dave", Phone.TYPE_WORK, null);
        contact("Bob", Phone.TYPE_MOBILE, "5550300");
        AllContactDialAction action = new AllContactDialAction(app, null, tts, new ContactNumberSource(app));
        action.execute();

        assertEquals("Carol", press(action, 1002, 1002, 1002));
        assertEquals("Bob", press(action, 1001));
        assertEquals("Calling Bob", press(action, 1005));
        assertEquals("5550300", dialled());
    }

    @Test
    public void incomingCallSpeaksTheCallersNameOnTheRingStreamOnceEnabled() {
        Robolectric.setupContentProvider(ContactResolverTest.Contacts.class, ContactsContract.AUTHORITY);
        DeviceSerialInterpreter device = new DeviceSerialInterpreter(app);
        device.getSecondaryIds().add(2); // the test starts behind the device's feature gate
        DialerAction dialer = new DialerAction(app, tts, device);
        dialer.register();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shadowOf(engine).getSpokenTextList().isEmpty());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        dialer.setSpeakContactName(true);
        dialer.unregister();

        DialerAction restarted = new DialerAction(app, tts, device);
        restarted.register();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Incoming call from Alice", shadowOf(engine).getLastSpokenText());
        assertEquals(AudioManager.STREAM_RING, ShadowTextToSpeech.getLastParams().getInt(TextToSpeech.Engine.KEY_PARAM_STREAM));
    }
}
