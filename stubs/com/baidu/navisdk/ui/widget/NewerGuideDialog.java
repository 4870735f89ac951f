// Stand-in for the navigation engine's first-use guide dialog (engine library, not served).
package com.baidu.navisdk.ui.widget;

import android.app.Activity;
import android.app.Dialog;

public class NewerGuideDialog extends Dialog {
	public NewerGuideDialog(Activity activity) {
		super(activity);
	}
}
