/*
 * Cancel-button handler: dismisses the confirm dialog first, then passes the same click to its
 * cancelListener if one is set.
 */
package com.cyviren.easyclick.ui;

import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	ConfirmCancelClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();

		if (this.dialog.cancelListener != null) {
			this.dialog.cancelListener.onClick(view);
		}
	}
}
