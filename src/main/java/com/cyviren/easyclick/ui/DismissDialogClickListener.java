package com.cyviren.easyclick.ui;

import android.view.View;

/**
 * OK-button handler for ActionHelpDialog that closes the help dialog and does nothing else.
 */
class DismissDialogClickListener implements View.OnClickListener {
	final ActionHelpDialog dialog;

	DismissDialogClickListener(ActionHelpDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}

}
