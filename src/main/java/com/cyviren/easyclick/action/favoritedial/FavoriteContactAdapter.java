/*
 * List adapter for favorite names that draws each row in one of two modes, reading the activity's
 * selectionMode on every getView call. In selection mode (2) the row shows a checkbox tied to the
 * entry at the same position in contactEntries. Otherwise the checkbox is hidden, and the
 * inherited item style and click handling apply.
 */
package com.cyviren.easyclick.action.favoritedial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.ui.ContactNameAdapter;

import java.util.List;

class FavoriteContactAdapter extends ContactNameAdapter {
    final FavoriteDialExecutionActivity activity;

    public FavoriteContactAdapter(FavoriteDialExecutionActivity favoriteDialExecutionActivity,
            Context context,
            List items) {
        super(context, items);
        activity = favoriteDialExecutionActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old state, so every listener and visibility below is set again
        // for the current position.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutIds.item_contact_name_editable, null);
        }
        TextView textView = (TextView) view.findViewById(ResourceIds.textview_contact_name);
        textView.setText(items.get(position));

        CheckBox checkBox = (CheckBox) view.findViewById(ResourceIds.checkbox_contact_select);
        if (activity.selectionMode == 2) {
            // In selection mode, layout items allows save multiple selection.
            // Each item is attached with a checkbox, which supposed to be
            // ticked when the item is selected.
            bindSelectionCheckBox(view, position);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            // In normal mode, which is no multiple selection is currently
            // processing.
            updateItemStyle(view, textView, position);
            bindClickListeners(view, position);
            checkBox.setVisibility(View.GONE);
        }
        return view;
    }

    private void bindSelectionCheckBox(View view, int position) {
        CheckBox checkBox = (CheckBox) view.findViewById(ResourceIds.checkbox_contact_select);
        // The listener is bound before setChecked, so any change callback that setChecked fires
        // writes to this position's entry and not to the entry a recycled row showed before.
        checkBox.setOnCheckedChangeListener(new ContactCheckListener(this, position));
        // A tap anywhere on the row toggles the checkbox, which in turn updates the entry.
        view.setOnClickListener(new RowClickListener(this, checkBox));
        checkBox.setChecked(activity.contactEntries.get(position).selected);
    }
}
