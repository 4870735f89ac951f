/*
 * Wraps one UpdateResult together with an UpdateResultCallback. run builds an AppUpdateDialog on
 * the activity reached through callback.clickListener, passes it the result with setUpdateInfo,
 * and then shows it.
 */
package com.cyviren.easyclick;

import com.cyviren.easyclick.ui.AppUpdateDialog;
import com.cyviren.vdrivo.utility.UpdateResult;

class ResultDialogRunnable implements Runnable {

  final UpdateResultCallback callback;
  private final UpdateResult result;

  ResultDialogRunnable(UpdateResultCallback callback, final UpdateResult result) {
    this.callback = callback;
    this.result = result;
  }

  @Override
  public void run() {
    // Only a result code of 1 brings up the update dialog
    if (result.getResultCode() == 1) {
      final AppUpdateDialog dialog = new AppUpdateDialog(callback.clickListener.activity);
      dialog.setUpdateInfo(result);
      dialog.show();
    }
  }
}
