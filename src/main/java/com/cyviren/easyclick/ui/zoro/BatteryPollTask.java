/*
 * Timer task that asks the zoro activity for a fresh battery level on each run, on the timer's own
 * thread.
 */
package com.cyviren.easyclick.ui.zoro;

import java.util.TimerTask;

class BatteryPollTask extends TimerTask {
    final ZoroMainActivity activity;

    BatteryPollTask(ZoroMainActivity zoroMainActivity) {
        activity = zoroMainActivity;
    }
    @Override
    public void run() {
        activity.requestBatteryLevel();
    }
}
