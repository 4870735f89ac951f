/*
 * Shows one help message in a dialog with the shared dialog style; the text is stored by
 * setHelpText, copied into the view once in onCreate, and the OK button closes the dialog.
 */
package com.cyviren.easyclick.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StyleIds;

public class ActionHelpDialog extends Dialog {
	/**
	 * If setHelpText is never called, the dialog shows an empty text view.
	 */
	private String text = "";

	public ActionHelpDialog(Context context) {
		super(context, StyleIds.EasyClickDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.dialog_action_help);
		initViews();
	}

	/**
	 * Takes effect only if called before the dialog is first shown, because the text view is
	 * filled once during onCreate.
	 */
	public void setHelpText(String text) {
		this.text = text;
	}

	private void initViews() {
		((TextView) findViewById(ResourceIds.textview_dialog)).setText(text);

		findViewById(ResourceIds.button_ok).setOnClickListener(new DismissDialogClickListener(this));
	}
}
