package com.cyviren.vdrivo.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.CheckBox;

import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.action.smsreader.SmsReaderSettingActivity;
import com.cyviren.util.ContactResolverTest;
import com.cyviren.vdrivo.action.smsreader.SmsReaderAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SmsTestApp.class)
public class SmsReaderTest {

    @Before
    public void contacts() {
        Robolectric.setupContentProvider(ContactResolverTest.Contacts.class, ContactsContract.AUTHORITY);
    }

    @After
    public void stop() {
        SmsTestApp.stop();
    }

    @Test
    public void smsFromAContactIsStoredAndItsAlertSpeaksTheNameThenKey1005ReadsIt() {
        SmsTestApp app = SmsTestApp.start();
        app.receiveSms("5551234", "Running late");

        SmsDbHelper db = new SmsDbHelper(app);
        Cursor row = db.getReadableDatabase().rawQuery("SELECT sender, text, type FROM sms", null);
        assertTrue(row.moveToFirst());
        assertEquals("5551234 Running late 3", row.getString(0) + " " + row.getString(1) + " " + row.getInt(2));
        row.close();
        db.close();
        assertEquals("New message from Alice", SmsTestApp.spoken());

        SmsTestApp.idle(100);
        assertTrue(app.sms.getSpeaker().onKey(1005));
        assertEquals("Running late", SmsTestApp.spoken());
    }

    @Test
    public void anotherKeyRejectsTheAlertUnread() {
        SmsTestApp app = SmsTestApp.start();
        app.receiveSms("5551234", "Call me");
        SmsTestApp.idle(100);

        assertTrue(app.sms.getSpeaker().onKey(1001));
        assertEquals("New message from Alice", SmsTestApp.spoken());
        assertFalse(app.sms.getSpeaker().onKey(1005));
    }

    @Test
    public void readerSwitchedOffOnItsScreenSpeaksNothingAndStaysOffAfterARestart() {
        SmsTestApp app = SmsTestApp.start();
        SmsReaderSettingActivity screen = Robolectric.buildActivity(SmsReaderSettingActivity.class,
                new Intent().putExtra("action_id", 100012)).setup().get();
        CheckBox box = screen.findViewById(ResourceIds.imageview_setting_item_checkbox);
        assertTrue(box.isChecked());
        box.performClick();

        app.receiveSms("5551234", "Running late");
        assertNull(SmsTestApp.spoken());
        assertFalse(new SmsReaderAction(app, SmsReaderSettingActivity.class, app.sms).isEnabled());
    }
}
