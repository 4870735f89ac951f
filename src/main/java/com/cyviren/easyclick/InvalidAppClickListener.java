/*
 * On each click, builds a new UpdateChecker on the held activity and calls checkUpdateManually
 * with an UpdateResultCallback wrapping this listener, through which the callback reaches that
 * activity.
 */
package com.cyviren.easyclick;

import android.view.View;
import com.cyviren.vdrivo.utility.UpdateChecker;

class InvalidAppClickListener implements View.OnClickListener {

  /**
   * Package-private because UpdateResultCallback reads clickListener.activity.
   */
  final EasyClickInvalidAppActivity activity;
  InvalidAppClickListener(final EasyClickInvalidAppActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    final UpdateChecker checker = new UpdateChecker(activity);
    checker.checkUpdateManually(new UpdateResultCallback(this));
  }
}
