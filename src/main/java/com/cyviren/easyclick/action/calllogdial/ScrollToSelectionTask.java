/*
 * Runnable posted on a selection change; on the main thread it scrolls to the session's current
 * index and marks that row.
 */
package com.cyviren.easyclick.action.calllogdial;

class ScrollToSelectionTask implements Runnable {
    final CallLogChangeListener listener;

    ScrollToSelectionTask(CallLogChangeListener callLogChangeListener) {
        listener = callLogChangeListener;
    }

    @Override
    public void run() {
        listener.activity.scrollToSelection();
    }
}
