/*
 * Holds the click listener to reach its activity.
 */
package com.cyviren.easyclick;

import com.cyviren.vdrivo.utility.UpdateResult;
import com.cyviren.vdrivo.utility.UpdateResultListener;

/**
 * Receives the update check result and passes it on to the activity's UI thread.
 */
class UpdateResultCallback implements UpdateResultListener {

  /**
   * The activity is read from the listener each time a result arrives.
   */
  final InvalidAppClickListener clickListener;
  UpdateResultCallback(InvalidAppClickListener listener) {
    this.clickListener = listener;
  }

  @Override
  public void onUpdateResult(UpdateResult result) {
    // runOnUiThread runs the runnable at once if already on the UI thread, and otherwise posts it.
    // The dialog must be built there because views may only be touched on that thread.
    this.clickListener.activity.runOnUiThread(new ResultDialogRunnable(this, result));
  }
}
