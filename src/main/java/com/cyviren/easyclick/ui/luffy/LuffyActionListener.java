/*
 * Called by switchToNextAction with a string resource: speaks it, then posts DoSwitchRunnable one
 * second later on a Handler bound to the main looper, so that step runs on the main thread
 * whichever thread calls onSelect.
 */
package com.cyviren.easyclick.ui.luffy;

import android.os.Handler;

import com.cyviren.vdrivo.action.OnSelectListener;

class LuffyActionListener implements OnSelectListener {
    final LuffyActionHandler owner;

    LuffyActionListener(LuffyActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int newValue) {
        owner.ttsPlayer.speakResource(newValue, null);
        Handler handler = new Handler(owner.context.getMainLooper());
        handler.postDelayed(new DoSwitchRunnable(this), 1000);
    }
}
