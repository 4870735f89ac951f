/*
 * Settings screen that lists favorite names, with a footer button that adds one through the
 * contact picker and swipe-to-dismiss rows handled by FavoriteDialDeleteListener. onCreate builds
 * the views and the adapter, then takes the action's search session and refreshes it. onResume
 * turns the session's results into FavoriteContact items in contacts and notifies the adapter.
 * After a pick, the name is added to the action and contacts is rebuilt the same way.
 */
package com.cyviren.easyclick.action.favoritedial;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.action.ActionSettingActivity;
import com.cyviren.easyclick.ui.SwipeToDismissTouchListener;
import com.cyviren.vdrivo.action.favoritedial.FavoriteDialAction;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SearchSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@link ActionSettingActivity} that configures the {@link FavoriteDialAction}.
 */
public class FavoriteDialSettingActivity extends ActionSettingActivity {
    /**
     * Rebuilt from scratch by refreshContacts, with one entry per session result, each using the
     * default contact thumbnail.
     */
    List<FavoriteContact> contacts = null;
    private ListView listView = null;
    FavoriteSettingAdapter adapter = null;
    /**
     * Stays null until onCreate has run past setupBackButton; while it is null, refreshContacts
     * leaves contacts empty.
     */
    private SearchSession searchResult = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(LayoutIds.activity_favorite_dial_setting);
        // The list exists before setupBackButton creates the adapter.
        contacts = new ArrayList<FavoriteContact>();
        setupBackButton();

        helpMessage = getString(StringIds.title_help_message_favorite_dial);
        FavoriteDialAction dialAction = (FavoriteDialAction) action;
        searchResult = dialAction.getSearchEngine();
        // Refreshed only here; onResume and onActivityResult rebuild contacts from whatever
        // results the session then holds.
        searchResult.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshContacts();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setupBackButton() {
        super.setupBackButton();

        listView = (ListView) findViewById(ResourceIds.listview_favorite_contact);

        // Prepare to attach a footer with add button
        View view = getLayoutInflater().inflate(LayoutIds.layout_footer_add_item, null);
        Button footerButton = (Button) view.findViewById(ResourceIds.button_add_item);
        footerButton.setText(StringIds.title_add_contact);
        footerButton.setOnClickListener(new AddFavoriteClickListener(this));
        // The footer is added before setAdapter below, which older platform releases require for
        // list footers.
        listView.addFooterView(view);

        FavoriteDialDeleteListener deleteListener = new FavoriteDialDeleteListener(this);
        // One touch listener handles both touches and, through makeScrollListener, scrolling; a
        // swiped row's deletion is passed to deleteListener.
        SwipeToDismissTouchListener touchListener = new SwipeToDismissTouchListener(listView,
                deleteListener);

        listView.setOnTouchListener(touchListener);
        listView.setOnScrollListener(touchListener.makeScrollListener());

        adapter = new FavoriteSettingAdapter(this);
        listView.setAdapter(adapter);
    }

    private void refreshContacts() {
        // Cleared first so results never pile up; contacts stays empty when there is no session.
        contacts.clear();

        if (searchResult == null) {
            return;
        }

        for (SearchItem item : searchResult.getResults()) {
            contacts.add(
                    new FavoriteContact(this,
                            Drawable.logo_default_contact_user_thumb,
                            item.getText()));
        }
    }

    final void launchContactPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("vnd.android.cursor.dir/contact");
        // The request code must match the 1000 checked in onActivityResult.
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        if (1000 == reqCode) {
            if (resCode == RESULT_OK) {
                if (data != null) {
                    Uri contacturi = data.getData();
                    ContentResolver conResolver = getContentResolver();
                    Cursor c = conResolver.query(contacturi, new String[] {
                        "display_name",
                    }, null, null, null);

                    if (c != null) {
                        c.moveToFirst();
                        int nameColumn = c.getColumnIndexOrThrow("display_name");
                        String contactName = c.getString(nameColumn);

                        ((FavoriteDialAction) action).addFavorite(contactName);

                        // Rebuilt from the session's current results after the action stores the
                        // name, and only then is the adapter notified.
                        refreshContacts();
                        adapter.notifyDataSetChanged();
                        c.close();
                    }
                }
            }
        }
    }

}
