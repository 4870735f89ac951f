/*
 * Click listener that does nothing, so the view it is set on takes clicks with no effect.
 */
package com.cyviren.easyclick.ui.luffy;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final LuffyMainActivity activity;

    NoOpClickListener(LuffyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
