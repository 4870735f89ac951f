/*
 * Shows the call-log dial action's search results as a selectable list, with an image button that
 * picks how many entries to show (5, 10, 15 or 20). onCreate loads the action, takes its search
 * session and registers a listener whose posted tasks call refreshList or scrollToSelection.
 * refreshList rebuilds the names and the adapter from the session, while scrollToSelection only
 * moves to and marks the session's current index. The limit field is shared with
 * LimitDialogOkListener, which stores a new value on the action, refreshes the session and
 * rebuilds the list.
 */
package com.cyviren.easyclick.action.calllogdial;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.action.ActionActivity;
import com.cyviren.easyclick.ui.ContactNameAdapter;
import com.cyviren.easyclick.ui.ContactNumberAdapter;
import com.cyviren.easyclick.ui.SelectableListAdapter;
import com.cyviren.easyclick.ui.SingleChoiceDialog;
import com.cyviren.vdrivo.calllogdial.CallLogDialAction;
import com.cyviren.vdrivo.calllogdial.CallLogSelectionCallback;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SearchSession;
import com.cyviren.vdrivo.datasearch.contact.ContactNumberResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CallLogDialExecutionActivity extends ActionActivity {

    /**
     * Parallel to LIMIT_LABELS and LIMIT_IMAGES: one index picks a value, its dialog label and its
     * button image, so all three must keep the same order and length.
     */
    static final int[] LIMIT_VALUES = new int[] { 5, 10, 15, 20 };
    private static final List<String> LIMIT_LABELS = Arrays.asList("5", "10", "15", "20");
    static final int[] LIMIT_IMAGES = new int[] {
            Drawable.btn_number_5,
            Drawable.btn_number_10,
            Drawable.btn_number_15,
            Drawable.btn_number_20
    };

    private List<String> contactNames = null;
    protected ListView contactList = null;

    private SelectableListAdapter adapter = null;
    ImageView limitImage = null;
    CallLogDialAction callLogAction = null;
    SearchSession searchResult = null;
    /**
     * Normally one of LIMIT_VALUES; any other value is shown and preselected as index 0.
     */
    int limit = 0;

    private CallLogSelectionCallback changeListener = new CallLogChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }

        helpMessage = getString(StringIds.title_help_message_call_log_dial);
        targetClass = CallLogDialSettingActivity.class;

        setContentView(LayoutIds.activity_contact);

        callLogAction = (CallLogDialAction) loadAction();
        searchResult = callLogAction.getSearcher();
        callLogAction.setListener(changeListener);

        // The limit is read before setupBackButton because initLimitButton uses it to choose the image.
        limit = callLogAction.getLimit();
        contactNames = new ArrayList<String>();
        setupBackButton();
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
        // The session is refreshed first, so refreshList reads the results produced after the
        // refresh.
        searchResult.refresh();
        refreshList();
    }

    @Override
    protected void setupBackButton() {
        super.setupBackButton();

        // Setup limit button
        initLimitButton();

        // Setup content view
        contactList = (ListView) findViewById(ResourceIds.list);
    }

    private void initLimitButton() {
        limitImage = (ImageView) findViewById(ResourceIds.imageview_number);
        // Example: a stored limit of 15 maps to index 2, and so to the image for 15.
        limitImage.setImageResource(LIMIT_IMAGES[limitIndex(limit)]);
        limitImage.setVisibility(View.VISIBLE);
        limitImage.setOnClickListener(new LimitButtonClickListener(this));
    }

    final void showLimitDialog() {
        // Preselects the current limit; the OK listener later reads the dialog's selected index to
        // choose both the new value and the new image.
        int selection = limitIndex(limit);

        final SingleChoiceDialog limitDialog = new SingleChoiceDialog(this);
        limitDialog.setDialogTitle(getString(StringIds.title_call_log_limit_dialog));
        limitDialog.setItems(LIMIT_LABELS);
        limitDialog.setSelectedIndex(selection);
        limitDialog.show();

        limitDialog.findViewById(ResourceIds.button_ok).setOnClickListener(
                new LimitDialogOkListener(this, limitDialog));
    }

    /**
     * Returns the position of limit in LIMIT_VALUES, or 0 when it is absent; for example, 10 gives
     * 1 and 7 gives 0.
     */
    private int limitIndex(int limit) {
        for (int i = 0; i < LIMIT_VALUES.length; i++) {
            if (limit == LIMIT_VALUES[i]) {
                return i;
            }
        }
        return 0;
    }

    public void refreshList() {
        // Cleared first so names never pile up across rebuilds, including on the early returns
        // below.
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

        // The first result decides the adapter for the whole list: number results get
        // ContactNumberAdapter and anything else gets ContactNameAdapter.
        if (isContactItem(searchResult.getResults().get(0))) {
            adapter = new ContactNumberAdapter(this, contactNames);
        } else {
            adapter = new ContactNameAdapter(this, contactNames);
        }

        adapter.setOnItemClickListener(new ContactClickListener(this));
        contactList.setAdapter(adapter);
        // The selection is set after the adapter is attached, so the highlight matches the
        // session's index after each rebuild.
        adapter.setSelectedIndex(searchResult.getIndex());
    }

    private void scrollToPosition(int index) {
        // Ignores indexes outside the list, such as -1 or 5 in a list of 5 rows.
        if (index < 0 || index >= contactList.getCount()) {
            return;
        }
        contactList.smoothScrollToPosition(index);
    }

    public void scrollToSelection() {
        // Does nothing until refreshList has created an adapter.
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
