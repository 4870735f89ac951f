/*
 * Runnable posted by CallLogChangeListener when a list is ready; it rebuilds the activity's list
 * on the main thread.
 */
package com.cyviren.easyclick.action.calllogdial;

class RefreshCallLogTask implements Runnable {
    final CallLogChangeListener listener;

    RefreshCallLogTask(CallLogChangeListener callLogChangeListener) {
        listener = callLogChangeListener;
    }

    @Override
    public void run() {
        listener.activity.refreshList();
    }
}
