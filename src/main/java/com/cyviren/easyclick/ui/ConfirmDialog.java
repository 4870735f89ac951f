/*
 * Asks the user to confirm a message with OK and cancel buttons. Each button's handler dismisses
 * the dialog and then calls okListener or cancelListener, skipping a null one. setMessage takes
 * effect only before the first show, because the text is copied into the view in onCreate.
 */
package com.cyviren.easyclick.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StyleIds;

public class ConfirmDialog extends Dialog {
	private View buttonsLayout = null;
	private TextView messageText = null;
	private String message = "";
	/**
	 * Has no setter here; ConfirmCancelClickListener reads it directly, and null means cancel only
	 * dismisses.
	 */
	View.OnClickListener cancelListener = null;
	View.OnClickListener okListener = null;

	public ConfirmDialog(Context context) {
		super(context, StyleIds.EasyClickDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.dialog_confirm);
		initViews();
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOkListener(View.OnClickListener okListener) {
		this.okListener = okListener;
	}

	private void initViews() {
		messageText = (TextView) findViewById(ResourceIds.textview_dialog);
		messageText.setText(message);

		buttonsLayout = findViewById(ResourceIds.linearlayout_button);

		findViewById(ResourceIds.button_cancel).setOnClickListener(new ConfirmCancelClickListener(this));

		findViewById(ResourceIds.button_ok).setOnClickListener(new ConfirmOkClickListener(this));
	}
}
