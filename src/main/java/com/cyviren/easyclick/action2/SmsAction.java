/*
 * Narrows SmsManager's speaking rule to the connected device: canSpeak keeps the base answer and
 * also requires the device's primary ids to include 100012.
 */
package com.cyviren.easyclick.action2;

import android.content.Context;

import com.cyviren.easyclick.device.DeviceSerialInterpreter;
import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.navigation.NavigationManager;
import com.cyviren.vdrivo.sms.SmsAlertManager;
import com.cyviren.vdrivo.sms.SmsManager;

public class SmsAction extends SmsManager {
	private DeviceSerialInterpreter device = null;
	
	public SmsAction(Context context, SmsAlertManager smsAlert, TtsPlayerBase tts,
			NavigationManager navigation, DeviceSerialInterpreter device) {
		super(context, smsAlert, tts, navigation);
		this.device = device;
	}
	
	@Override
	protected boolean canSpeak() {
		// The base check runs first; the device check can only turn a true into false.
		boolean ret = super.canSpeak();
		// only when the device reports primary id 100012
		return ret && device.getPrimaryIds().contains(100012);
	}
}
