/*
 * Trampoline that opens the service's configured main activity, or the package launch intent when
 * no service exists, then finishes itself.
 */
package com.cyviren.vdrivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		Intent i = null;
		VDrivoService service = VDrivoService.getInstance();
		if (service == null) {
			i = getPackageManager().getLaunchIntentForPackage(getPackageName());
		} else {
			i = new Intent(this, service.getMainActivityClass());
			// REORDER_TO_FRONT brings an existing instance of that activity forward instead of
			// stacking a new one.
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}
		startActivity(i);

		finish();
	}
}
