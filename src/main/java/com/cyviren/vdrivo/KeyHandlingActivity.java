/*
 * Sends key-down presses to the running service's navigator while its status is 3. On gaining
 * focus it attaches a KeyListenerAdapter to the focused view, so keys reaching that view take the
 * same path.
 */
package com.cyviren.vdrivo;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

public class KeyHandlingActivity extends Activity {
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
			View vw = getCurrentFocus();
			if (vw != null) {
				vw.setOnKeyListener(new KeyListenerAdapter(this));
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			handled = handleKey(keyCode);
		}

		// Only keys that the navigator declines, or that arrive when no service runs, go to
		// Activity's default handling.
		return (handled == false) ? super.onKeyDown(keyCode, event) : handled;
	}

	boolean handleKey(int keyCode) {
		boolean handled = false;
		VDrivoService service = VDrivoService.getInstance();
		if ((service != null)
				&& (service.getNavigator().getStatus() == 3)) {
			handled = service.getNavigator().notifyListener(keyCode);
		}

		return handled;
	}
}
