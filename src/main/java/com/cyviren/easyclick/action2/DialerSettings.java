/*
 * Persists DialerAction's speak-contact-name flag as one JSON boolean in the preferences named by
 * getPrefsName.
 */
package com.cyviren.easyclick.action2;

import android.content.Context;

import com.cyviren.vdrivo.common.ContextItem;

import org.json.JSONException;
import org.json.JSONObject;

class DialerSettings extends ContextItem {
	final DialerAction dialer;
	public DialerSettings(DialerAction dialer, Context context) {
		super(context);
		this.dialer = dialer;
		// Runs inside DialerAction's constructor, before its settings field is assigned; a missing
		// key loads as false.
		this.load();
	}

	@Override
	protected String getPrefsName() {
		return "easyclick_dialer_controller";
	}

	@Override
	protected void loadState(JSONObject json) {
		dialer.speakContactName = json.optBoolean("enable_speak_incoming_call_contact_name", false);
		return;
	}
	
	@Override
	protected void saveState(JSONObject json) throws JSONException {
		json.put("enable_speak_incoming_call_contact_name", dialer.speakContactName);
		return;
	}

	
}
