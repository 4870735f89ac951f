/*
 * Adapts DialerController to the connected device. Speaking the caller's name is allowed only when
 * the DeviceSerialInterpreter reports secondary id 2. The flag is persisted through a
 * DialerSettings created in the constructor, which loads the saved value straight away.
 */
package com.cyviren.easyclick.action2;

import android.content.Context;

import com.cyviren.easyclick.device.DeviceSerialInterpreter;
import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.utility.DialerController;

public class DialerAction extends DialerController {
	private DeviceSerialInterpreter device = null;
	private DialerSettings settings = null;
	
	boolean speakContactName = false;
	
	public DialerAction(Context context, TtsPlayerBase tts, DeviceSerialInterpreter device) {
		super(context, tts);
		this.device = device;
		this.settings = new DialerSettings(this, this.context);
	}
	
	// volumes are left unchanged
	@Override
	protected void setVolumesToMax() {
	}
	 
	@Override
	protected void speakIncomingCall() {
		// only when the device reports secondary id 2
		if(speakContactName && device.getSecondaryIds().contains(2)) {
			super.speakIncomingCall();
		}
	}
	
	@Override
	protected void notifyCallback() {
		// The callback may be unset; when set, it receives the dialed number and whether the call
		// was answered.
		if (callback != null) {
			callback.onCallEnded(outgoingNumber, callAnswered);
		}
	}
	
	public boolean isSpeakContactNameEnabled() {
		boolean enabled = this.speakContactName;
		// A stored true still reads as false when the device lacks secondary id 2.
		if(!device.getSecondaryIds().contains(2)) {
			enabled = false;
		}
		return enabled;
	}
	
	public boolean isDeviceSupported() {
		return device.getSecondaryIds().contains(2);
	}
	
	public void setSpeakContactName(boolean enable) {
		// Without secondary id 2 the call is ignored, and neither the flag nor the saved settings
		// change.
		if(device.getSecondaryIds().contains(2)) {
			this.speakContactName = enable;
			settings.save();
		}
		return;
	}
}
