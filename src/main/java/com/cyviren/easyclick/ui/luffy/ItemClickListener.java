/*
 * Opens the tapped action's main screen; position indexes actions directly, which holds because
 * the only extra row is a non-selectable footer after all actions.
 */
package com.cyviren.easyclick.ui.luffy;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final LuffyMainActivity activity;

    ItemClickListener(LuffyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.actions.get(position).openMain();
    }
}
