/*
 * Shows the favorite-dial action's favorites as a selectable list and lets the user add favorites
 * through the contact picker or remove several at once. Tasks posted by the action's listener call
 * refreshList, which rebuilds the names and adapter from the search session, or scrollToSelection,
 * which marks the session's current index. A long press on a name row switches selectionMode from
 * 1 to 2 and shows the select and remove bars. While in that mode, contactEntries holds one
 * checkbox state per name by position, and RemoveSelectedListener reads it.
 */
package com.cyviren.easyclick.action.favoritedial;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.action.ActionActivity;
import com.cyviren.easyclick.ui.ContactNumberAdapter;
import com.cyviren.easyclick.ui.SelectableListAdapter;
import com.cyviren.vdrivo.action.favoritedial.FavoriteDialAction;
import com.cyviren.vdrivo.action.favoritedial.FavoriteDialListener;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SearchSession;
import com.cyviren.vdrivo.datasearch.contact.ContactNumberResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@link ActionActivity} that executes the {@link FavoriteDialAction}.
 */
public class FavoriteDialExecutionActivity extends ActionActivity {

    private List<String> contactNames = null;
    protected ListView contactList = null;

    SelectableListAdapter adapter = null;
    SearchSession searchResult = null;
    /**
     * 1 is normal mode and 2 is selection mode; FavoriteContactAdapter reads it for every row it
     * draws.
     */
    int selectionMode = 1;

    /**
     * Matches contactNames by position, but only updateEntrySelection rebuilds it. It therefore
     * reflects the names present when selection mode was entered or select-all was last tapped.
     */
    List<FavoriteEntry> contactEntries = null;
    /**
     * Flipped by SelectAllListener and set back to false each time selection mode is entered.
     */
    boolean allSelected = false;

    private FavoriteDialListener changeListener = new FavoriteChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }

        helpMessage = getString(StringIds.title_help_message_favorite_dial);
        targetClass = FavoriteDialSettingActivity.class;

        setContentView(LayoutIds.activity_favorite_contact);
        // Views are set up before the session is attached, so contactList exists when
        // refreshList runs at the end of onCreate.
        setupBackButton();

        FavoriteDialAction dialAction = (FavoriteDialAction) action;
        searchResult = dialAction.getSearchEngine();
        dialAction.setListener(changeListener);
        contactNames = new ArrayList<String>();
        // Both lists must exist before refreshList, which clears contactNames.
        contactEntries = new ArrayList<FavoriteEntry>();
        refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.setSelectedIndex(-1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the session before rebuilding, so refreshList reads the results produced after
        // the refresh.
        searchResult.refresh();
        refreshList();
    }

    @Override
    protected void setupBackButton() {
        super.setupBackButton();

        // Setup header
        initHeaderViews();

        // Setup footer
        initRemoveButton();

        // Setup add button
        initAddButton();

        // Setup content view
        contactList = (ListView) findViewById(ResourceIds.list);
    }

    private void initHeaderViews() {
        // Setup cancel action
        findViewById(ResourceIds.textview_select_item_back).setOnClickListener(
                new ExitSelectionListener(this));

        // Setup select all action
        findViewById(ResourceIds.imageview_select_all).setOnClickListener(
                new SelectAllListener(this));

        TextView textView = (TextView) findViewById(ResourceIds.textview_select_item_title);
        textView.setText(StringIds.select_contact_title);
    }

    private void initRemoveButton() {
        findViewById(ResourceIds.button_remove).setOnClickListener(
                new RemoveSelectedListener(this));
    }

    private void initAddButton() {
        View addButton = findViewById(ResourceIds.imageview_add);
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new AddContactListener(this));
    }

    final void enterSelectionMode() {
        // Reset selection
        allSelected = false;
        // Rebuilds contactEntries from the current names, so every row shown has an unchecked
        // entry at its position.
        updateEntrySelection(allSelected);

        // Switch to selection mode
        selectionMode = 2;

        // The select bar and the remove bar replace the action bar; exitSelectionMode reverses the
        // same three changes.
        findViewById(ResourceIds.layout_select_item_bar).setVisibility(View.VISIBLE);
        findViewById(ResourceIds.layout_action_bar).setVisibility(View.GONE);
        findViewById(ResourceIds.layout_remove_item_bar).setVisibility(View.VISIBLE);
    }

    final void exitSelectionMode() {
        // Switch to normal mode
        selectionMode = 1;
        findViewById(ResourceIds.layout_select_item_bar).setVisibility(View.GONE);
        findViewById(ResourceIds.layout_remove_item_bar).setVisibility(View.GONE);
        findViewById(ResourceIds.layout_action_bar).setVisibility(View.VISIBLE);
    }

    /**
     * Replaces every entry with a new one per name, all carrying the given state; for example,
     * three names and true give three checked entries.
     */
    void updateEntrySelection(boolean selected) {
        contactEntries.clear();
        for (int i = 0; i < contactNames.size(); i++) {
            contactEntries.add(new FavoriteEntry(this, contactNames.get(i), selected));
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

                    // No favorite is added when the cursor is null or has no row; otherwise the
                    // name comes from the first row.
                    if (c != null && c.moveToNext()) {
                        int nameColumn = c.getColumnIndexOrThrow("display_name");
                        String contactName = c.getString(nameColumn);

                        ((FavoriteDialAction) action).addFavorite(contactName);
                        // After the action stores the name, the list is rebuilt from the session's
                        // current results and the adapter is told to redraw.
                        refreshList();
                        adapter.notifyDataSetChanged();
                    }
                    if (c != null) {
                        // The cursor is closed whether or not a row was read.
                        c.close();
                    }
                }
            }
        }
    }

    public void refreshList() {
        contactNames.clear();
        if (searchResult == null) {
            return;
        }

        // With no results the list view is emptied, but the adapter field keeps its previous
        // object.
        if (searchResult.getResults().isEmpty()) {
            if (contactList != null) {
                contactList.setAdapter(null);
            }
            return;
        }

        for (SearchItem item : searchResult.getResults()) {
            contactNames.add(item.getText());
        }

        // The first result picks the adapter for all rows: number results use ContactNumberAdapter
        // and names use FavoriteContactAdapter. Only the FavoriteContactAdapter branch adds the
        // long-press listener that enters selection mode.
        if (isContactItem(searchResult.getResults().get(0))) {
            adapter = new ContactNumberAdapter(this, contactNames);
        } else {
            adapter = new FavoriteContactAdapter(this, this, contactNames);

            // We want long click to enter multiple selection mode, those
            // handlers are populated here.
            adapter.setOnItemLongClickListener(new ItemLongPressListener(this));
        }

        adapter.setOnItemClickListener(new ContactClickListener(this));
        contactList.setAdapter(adapter);
        // The selection is set after the adapter is attached, so the highlight matches the
        // session's index after each rebuild.
        adapter.setSelectedIndex(searchResult.getIndex());
    }

    private void scrollToPosition(int index) {
        // Ignores indexes outside the list, such as -1 or any index at or past getCount().
        if (index < 0 || index >= contactList.getCount()) {
            return;
        }
        contactList.smoothScrollToPosition(index);
    }

    public void scrollToSelection() {
        if (searchResult == null || adapter == null) {
            return;
        }

        int index = searchResult.getIndex();
        scrollToPosition(index);
        adapter.setSelectedIndex(index);
    }

    private boolean isContactItem(SearchItem item) {
        return item instanceof ContactNumberResult;
    }

}
