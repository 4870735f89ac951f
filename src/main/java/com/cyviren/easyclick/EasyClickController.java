/*
 * Reacts to driver connect and disconnect events. onConnected first refreshes the provider's main
 * list from the device ids, then puts a KeyForwarder around this controller on the driver.
 * onDisconnected stops SmsService if it is running and clears the driver's listener, so keys stop
 * being forwarded between connections.
 */
package com.cyviren.easyclick;

import android.content.Context;
import android.content.Intent;

import com.cyviren.vdrivo.BaseDriver;
import com.cyviren.vdrivo.DriverCallback;
import com.cyviren.vdrivo.KeyListener;
import com.cyviren.vdrivo.action.ActionRegistry;
import com.cyviren.vdrivo.action.KeyManager;
import com.cyviren.vdrivo.action.notificationreader.NotificationReaderAction;
import com.cyviren.vdrivo.sms.SmsManager;
import com.cyviren.vdrivo.sms.SmsService;
import com.cyviren.vdrivo.utility.DialerController;

/**
 * onConnected enables key handling, SMS speech, the dialer and notification reading; onDisconnected
 * turns each of them off again.
 */
public class EasyClickController implements DriverCallback {
	private Context context = null;
	private DialerController dialer = null;
	private SmsManager smsManager = null;
	private BaseDriver driver = null;
	private ActionProvider actionProvider = null;
	KeyManager keyManager = null;
	
	public EasyClickController(Context context, DialerController dialer, SmsManager smsManager, BaseDriver driver, ActionRegistry actionRegistry, KeyManager keyManager)
	{
		this.context = context;
		this.dialer = dialer;
		this.smsManager = smsManager;
		this.driver = driver;
		// The constructor throws ClassCastException if the registry is not an ActionProvider.
		this.actionProvider = (ActionProvider) actionRegistry;
		this.keyManager = keyManager;
	}
	
	@Override
	public void onConnected() {
		actionProvider.loadDeviceActions();
		
		if(this.driver != null){
			this.driver.setListener(new KeyForwarder(this));
		}
		
		// The service is started only when no instance exists, so repeated connects do not restart
		// it.
		if(SmsService.getInstance() == null){
			Intent intent = new Intent(context, SmsService.class);
			context.startService(intent);
		}
		
		if(dialer != null){
			dialer.register();
		}
		
		if(smsManager != null){
			smsManager.setSpeechEnabled(true);
		}
		
		// The action under 1000018 is cast to NotificationReaderAction. A null result, meaning
		// neither list holds that id, skips this step.
		NotificationReaderAction action = (NotificationReaderAction)actionProvider.getAction(1000018);
		if(action != null){
			action.setListening(true);
		}
	}

	@Override
	public void onDisconnected() {
		if(SmsService.getInstance() != null){
			Intent intent = new Intent(context, SmsService.class);
			context.stopService(intent);
		}
		
		if(dialer != null){
			dialer.unregister();
		}
		
		if(smsManager != null){
			smsManager.setSpeechEnabled(false);
		}
		
		if(driver != null){
			driver.setListener((KeyListener)null);
		}
		
		NotificationReaderAction action = (NotificationReaderAction)actionProvider.getAction(1000018);
		if(action != null){
			action.setListening(false);
		}
	}
}
