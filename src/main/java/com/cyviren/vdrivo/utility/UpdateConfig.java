/*
 * Persists UpdateChecker's ignored build under the ignore_version key in the app_update_client
 * preferences, reading and writing the checker's field directly through ContextItem's load and
 * save.
 */
package com.cyviren.vdrivo.utility;

import android.content.Context;

import com.cyviren.vdrivo.common.ContextItem;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateConfig extends ContextItem {

	final UpdateChecker checker;
	
	public UpdateConfig(UpdateChecker checker, Context context) {
		super(context);
		this.checker = checker;
	}
	
	@Override
	protected String getPrefsName() {
		return "app_update_client";
	}

	@Override
	protected void loadState(JSONObject json) throws JSONException {
		checker.ignoredBuild = json.getInt("ignore_version");
	}

	@Override
	protected void saveState(JSONObject json) throws JSONException {
		json.put("ignore_version", checker.ignoredBuild);
	}
}
