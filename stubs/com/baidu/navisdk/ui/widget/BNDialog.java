// Stand-in for the navigation engine's dialog widget (engine library, not served): a title, a
// message and up to two buttons; a button runs its listener and closes the dialog.
package com.baidu.navisdk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BNDialog extends Dialog {
	public interface OnClickConfirmListener {
		void onClick();
	}

	private final TextView title;
	private final TextView message;
	private final Button firstButton;
	private final Button secondButton;

	public BNDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		title = new TextView(activity);
		title.setTextSize(18);
		message = new TextView(activity);
		message.setPadding(0, pad, 0, pad);
		LinearLayout buttons = new LinearLayout(activity);
		firstButton = new Button(activity);
		secondButton = new Button(activity);
		firstButton.setVisibility(View.GONE);
		secondButton.setVisibility(View.GONE);
		buttons.addView(firstButton);
		buttons.addView(secondButton);
		root.addView(title);
		root.addView(message);
		root.addView(buttons);
		setContentView(root);
	}

	public BNDialog enableBackKey(boolean enable) {
		setCancelable(enable);
		return this;
	}

	public BNDialog setTitleText(String text) {
		title.setText(text);
		return this;
	}

	public BNDialog setContentMessage(String text) {
		message.setText(text);
		return this;
	}

	public BNDialog setFirstBtnText(String text) {
		firstButton.setText(text);
		firstButton.setVisibility(View.VISIBLE);
		return this;
	}

	public BNDialog setSecondBtnText(String text) {
		secondButton.setText(text);
		secondButton.setVisibility(View.VISIBLE);
		return this;
	}

	public BNDialog setOnFirstBtnClickListener(OnClickConfirmListener listener) {
		firstButton.setOnClickListener(closing(listener));
		return this;
	}

	public BNDialog setOnSecondBtnClickListener(OnClickConfirmListener listener) {
		secondButton.setOnClickListener(closing(listener));
		return this;
	}

	private View.OnClickListener closing(final OnClickConfirmListener listener) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick();
				dismiss();
			}
		};
	}
}
