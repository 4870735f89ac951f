/*
 * Posted work item that, when run, calls doSwitch on the action repository of its listener's
 * owner; it holds only that listener.
 */
package com.cyviren.easyclick.ui.luffy;

/**
 * Deferred step of a switch that applies it on the action repository.
 */
class DoSwitchRunnable implements Runnable {
    final LuffyActionListener listener;

    DoSwitchRunnable(LuffyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.actionRepository.doSwitch();
    }
}
