/*
 * Writes the SMS reader checkbox's state straight into the action's enabled flag.
 */
package com.cyviren.easyclick.action.smsreader;

import android.widget.CompoundButton;

import com.cyviren.vdrivo.action.smsreader.SmsReaderAction;

class SmsReaderCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SmsReaderSettingActivity activity;
	
	SmsReaderCheckListener(SmsReaderSettingActivity a) {
		this.activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		((SmsReaderAction)activity.action).setEnabled(isChecked);
	}
}
