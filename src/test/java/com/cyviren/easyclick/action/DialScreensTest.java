/*
 * Exercises the dialling screens against a running app whose contacts and call log come from
 * DiallingTest's provider: Alice and Bob with mobile numbers and one call each. setUp fills the
 * provider, starts the app through the rule and caches three dialling actions from the service's
 * core. Screens are built directly with an action_id extra. Helpers lay out list rows, read the
 * dialled number from the next started call intent, and read texts from the latest dialog. Each
 * restart brings new actions, so core runs again after it.
 */
package com.cyviren.easyclick.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.easyclick.action.allcontactdial.AllContactDialExecutionActivity;
import com.cyviren.easyclick.action.calllogdial.CallLogDialExecutionActivity;
import com.cyviren.easyclick.action.calllogdial.CallLogDialSettingActivity;
import com.cyviren.easyclick.action.favoritedial.FavoriteDialExecutionActivity;
import com.cyviren.easyclick.action.favoritedial.FavoriteDialSettingActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.favoritedial.FavoriteDialAction;
import com.cyviren.vdrivo.allcontactdial.AllContactDialAction;
import com.cyviren.vdrivo.calllogdial.CallLogDialAction;
import com.cyviren.vdrivo.datasearch.DiallingTest;
import com.cyviren.vdrivo.datasearch.contact.FavoriteDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dialling screens opened on their actions, as the running service opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class DialScreensTest {

    /** The contact that the system contact picker hands back, named by the uri's last segment. */
    public static class Picked extends ContentProvider {
        /**
         * The last cursor handed out, kept so pick can check that the screen closed it.
         */
        static Cursor cursor;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The single row holds the uri's last segment in the first projected column, whatever
            // the query asks for.
            cursor.addRow(new Object[] { uri.getLastPathSegment() });
            return Picked.cursor = cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Rule
    public final RunningApp phone = new RunningApp();

    /**
     * Read while the test object is built, from the rule's field, which is already set.
     */
    private final Application app = phone.app;
    private FavoriteDialAction favourites;
    private CallLogDialAction recent;
    private AllContactDialAction contacts;

    @Before
    public void setUp() throws Exception {
        // Filled before start so the rows exist when the app first runs.
        DiallingTest.Provider.install();
        DiallingTest.Provider.contact(app, "Alice", Phone.TYPE_MOBILE, "5550100");
        DiallingTest.Provider.contact(app, "Bob", Phone.TYPE_MOBILE, "5550300");
        DiallingTest.Provider.call(app, "Bob", "5550300", 2);
        DiallingTest.Provider.call(app, "Alice", "5550100", 1);
        core(phone.start());
    }

    /**
     * Rerun after each restart, since otherwise the fields would still point at the previous
     * service's actions.
     */
    private void core(VDrivoService service) {
        favourites = (FavoriteDialAction) service.getCore().getAction(100001);
        recent = (CallLogDialAction) service.getCore().getAction(100002);
        contacts = (AllContactDialAction) service.getCore().getAction(100013);
    }

    private <T extends Activity> T open(Class<T> screen, int actionId) {
        // setup runs the full lifecycle, and the idle drains what the screen posted while
        // starting.
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("action_id", actionId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The rows' texts; the list is laid out first. */
    private static List<String> rows(ListView list, int textId) {
        // Measuring and laying out at 480 by 800 makes the list create its visible rows, which
        // getChildCount then counts; rows without the text view, such as an add row, are skipped.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private String dialled() {
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing started the intent is null and the next line throws, which also fails the
        // test.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        return intent.getData().getSchemeSpecificPart();
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is searched, so an older dialog's text is never read.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void favouritesListTapDialsAndRemovingOneDropsItFromTheTable() {
        favourites.init(null);
        favourites.addFavorite("Alice");
        favourites.addFavorite("Bob");
        FavoriteDialExecutionActivity screen = open(FavoriteDialExecutionActivity.class, 100001);
        ListView list = screen.findViewById(ResourceIds.list);
        assertEquals(Arrays.asList("Alice", "Bob"), rows(list, ResourceIds.textview_contact_name));

        screen.findViewById(ResourceIds.imageview_help).performClick();
        assertEquals(app.getString(StringIds.title_help_message_favorite_dial), dialogText(ResourceIds.textview_dialog));

        // Row 1 is Bob, so his number 5550300 is dialled.
        list.getChildAt(1).performClick();
        assertEquals("5550300", dialled());

        // The long click selects row 0, Alice, for the remove button; both the table and the list
        // must then lose her.
        list.getChildAt(0).performLongClick();
        screen.findViewById(ResourceIds.button_remove).performClick();
        // Reads the favourites table directly to show the removal reached storage, not only the
        // list.
        Cursor rows = new FavoriteDatabase(app).getReadableDatabase().rawQuery("SELECT name FROM favorite", null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("Bob", rows.getString(0));
        rows.close();
        assertEquals(Arrays.asList("Bob"), rows(list, ResourceIds.textview_contact_name));
    }

    /** The user picks the named contact in the picker that screen opens from its add button. */
    private static void pick(Activity screen, int addButton, String name) {
        screen.findViewById(addButton).performClick();
        // The add button must start the picker for a result; the request is answered with
        // RESULT_OK and a uri under the picked authority.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://picked/contacts/" + name)));
        // The screen must close the cursor it read the picked contact from.
        assertTrue(Picked.cursor.isClosed());
    }

    @Test
    public void favouriteSettingsOpenOnAnActionThatNeverRanAndListTheFavouritesAddedThereOrOverThem() {
        favourites.init(null);
        favourites.addFavorite("Alice");
        // Restarting leaves a new action that has never run while Alice stays stored.
        core(phone.restart());
        ActivityController<FavoriteDialSettingActivity> settings = Robolectric.buildActivity(FavoriteDialSettingActivity.class,
                new Intent().putExtra("action_id", 100001)).setup();
        ListView list = settings.get().findViewById(ResourceIds.listview_favorite_contact);
        assertEquals(Arrays.asList("Alice"), rows(list, ResourceIds.textview_contact_name));

        // Registers Picked under the authority used by pick's result uri.
        Robolectric.setupContentProvider(Picked.class, "picked");
        pick(settings.get(), ResourceIds.button_add_item, "Bob");
        assertEquals(Arrays.asList("Alice", "Bob"), rows(list, ResourceIds.textview_contact_name));

        // The remote opens the favourites list over the settings; a contact added there shows on return.
        settings.pause().stop();
        // Settings is paused and stopped as if covered; Carol, picked on the list screen, must
        // show once settings restarts and resumes.
        pick(open(FavoriteDialExecutionActivity.class, 100001), ResourceIds.imageview_add, "Carol");
        settings.restart().resume();
        assertEquals(4, list.getCount()); // with the add row
        assertEquals(Arrays.asList("Alice", "Bob", "Carol"), rows(list, ResourceIds.textview_contact_name));
    }

    @Test
    public void recentCallsListTapDialsAndTheLimitDialogStoresTheChoice() {
        CallLogDialExecutionActivity screen = open(CallLogDialExecutionActivity.class, 100002);
        ListView list = screen.findViewById(ResourceIds.list);
        // Bob's call is listed first.
        assertEquals(Arrays.asList("Bob", "Alice"), rows(list, ResourceIds.textview_contact_name));

        // Row 1 is Alice, so 5550100 is dialled.
        list.getChildAt(1).performClick();
        assertEquals("5550100", dialled());

        screen.findViewById(ResourceIds.imageview_number).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView choices = dialog.findViewById(ResourceIds.listview_item);
        // Called only to lay out the dialog's list so its rows exist.
        rows(choices, ResourceIds.textview_item_title);
        // The first choice is tapped through its inner layout, and OK stores it as the limit 5
        // asserted below.
        choices.getChildAt(0).findViewById(ResourceIds.linearlayout_item).performClick();
        dialog.findViewById(ResourceIds.button_ok).performClick();
        assertEquals(5, recent.getLimit());
        core(phone.restart());
        // init(null) on the new service's action reads the stored limit back.
        recent.init(null);
        assertEquals(5, recent.getLimit());
    }

    @Test
    public void recentCallSettingsShowAndChangeTheLimitOfAnActionThatNeverRanAndDoneHandsBackTheAction() {
        CallLogDialSettingActivity screen = Robolectric.buildActivity(CallLogDialSettingActivity.class,
                new Intent().putExtra("action_id", 100002).putExtra("add_action", true)).setup().get();
        TextView value = screen.findViewById(ResourceIds.textview_setting_item_value);
        // The limit shows 10 before any change.
        assertEquals("10", value.getText().toString());

        screen.findViewById(ResourceIds.layout_call_log_limit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Position 3 in the picker, confirmed, gives the 20 asserted below; the idle runs what the
        // confirm posted.
        picker.getListView().performItemClick(null, 3, 3);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20", value.getText().toString());
        assertEquals(20, recent.getLimit());

        // Done finishes the screen with RESULT_OK and hands back the action id from the intent.
        screen.findViewById(ResourceIds.btn_setting_done).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(100002, shadowOf(screen).getResultIntent().getIntExtra("action_id", 0));
    }

    @Test
    public void allContactsListTapDialsAndHelpShowsItsOwnText() {
        AllContactDialExecutionActivity screen = open(AllContactDialExecutionActivity.class, 100013);
        ListView list = screen.findViewById(ResourceIds.list);
        assertEquals(Arrays.asList("Alice", "Bob"), rows(list, ResourceIds.textview_contact_name));

        screen.findViewById(ResourceIds.imageview_help).performClick();
        assertEquals(app.getString(StringIds.title_help_message_all_contact_dial), dialogText(ResourceIds.textview_dialog));

        // Two key events with code 1002 go through the action's handler; after the idle and a
        // fresh layout, row 1 has colour 0x80000000 and row 0 white.
        contacts.getHandler().onKey(1002);
        contacts.getHandler().onKey(1002);
        shadowOf(Looper.getMainLooper()).idle();
        rows(list, ResourceIds.textview_contact_name);
        assertEquals(0x80000000, ((TextView) list.getChildAt(1).findViewById(ResourceIds.textview_contact_name)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) list.getChildAt(0).findViewById(ResourceIds.textview_contact_name)).getCurrentTextColor());

        // Tapping row 0 still dials Alice's 5550100 after the key events above.
        list.getChildAt(0).performClick();
        assertEquals("5550100", dialled());
    }
}
