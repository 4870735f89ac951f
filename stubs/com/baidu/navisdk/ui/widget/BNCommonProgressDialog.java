// Stand-in for the navigation engine's progress dialog (engine library, not served).
package com.baidu.navisdk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class BNCommonProgressDialog extends Dialog {
	private final TextView message;

	public BNCommonProgressDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(activity);
		root.addView(new ProgressBar(activity));
		message = new TextView(activity);
		root.addView(message);
		setContentView(root);
	}

	public BNCommonProgressDialog setMessage(String text) {
		message.setText(text);
		return this;
	}
}
