/*
 * OK-button handler: dismisses the confirm dialog first, then forwards the same view to okListener
 * when it is not null.
 */
package com.cyviren.easyclick.ui;

import android.view.View;

class ConfirmOkClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	ConfirmOkClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();

		if (this.dialog.okListener != null) {
			this.dialog.okListener.onClick(view);
		}
	}
}
