package com.cyviren.vdrivo.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.CheckBox;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.easyclick.action.smsreader.SmsReaderSettingActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.smsreader.SmsReaderAction;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class SmsReaderTest {

    @Rule
    public final RunningApp phone = new RunningApp();

    private VDrivoService service;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(RunningApp.Contacts.class, ContactsContract.AUTHORITY);
        service = phone.start();
    }

    @Test
    public void smsFromAContactIsStoredAndItsAlertSpeaksTheNameThenKey1005ReadsIt() {
        phone.receiveSms("5551234", "Running late");

        SmsDbHelper db = new SmsDbHelper(phone.app);
        Cursor row = db.getReadableDatabase().rawQuery("SELECT sender, text, type FROM sms", null);
        assertTrue(row.moveToFirst());
        assertEquals("5551234 Running late 3", row.getString(0) + " " + row.getString(1) + " " + row.getInt(2));
        row.close();
        db.close();
        assertEquals("New message from Alice", RunningApp.spoken());

        RunningApp.idle(100);
        assertTrue(service.getSmsManager().getSpeaker().onKey(1005));
        assertEquals("Running late", RunningApp.spoken());
    }

    @Test
    public void theReaderServiceStartsWhenThePhoneFinishesBooting() {
        phone.app.stopService(new Intent(phone.app, SmsService.class));
        RunningApp.idle(0);
        assertNull(SmsService.getInstance());

        phone.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        RunningApp.idle(0);
        assertNotNull(SmsService.getInstance());
    }

    @Test
    public void anotherKeyRejectsTheAlertOfAnUnknownNumberUnread() {
        phone.receiveSms("5559999", "Call me");
        RunningApp.idle(100);

        assertTrue(service.getSmsManager().getSpeaker().onKey(1001));
        assertEquals("New message from 5559999", RunningApp.spoken());
        assertFalse(service.getSmsManager().getSpeaker().onKey(1005));
    }

    @Test
    public void readerSwitchedOffOnItsScreenSpeaksNothingAndStaysOffAfterARestart() throws Exception {
        SmsReaderSettingActivity screen = Robolectric.buildActivity(SmsReaderSettingActivity.class,
                new Intent().putExtra("action_id", 100012)).setup().get();
        CheckBox box = screen.findViewById(ResourceIds.imageview_setting_item_checkbox);
        assertTrue(box.isChecked());
        box.performClick();

        phone.receiveSms("5551234", "Running late");
        assertNull(RunningApp.spoken());
        assertFalse(((SmsReaderAction) phone.restart().getCore().getAction(100012)).isEnabled());
    }
}
