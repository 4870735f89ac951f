/*
 * Listener with no behaviour, attached to the hidden update icon so a tap on it does nothing.
 */
package com.cyviren.easyclick.ui.zoro;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ZoroMainActivity activity;
    EmptyClickListener(ZoroMainActivity zoroMainActivity) {
        activity = zoroMainActivity;
    }
    @Override
    public void onClick(View v) {
    }
}
