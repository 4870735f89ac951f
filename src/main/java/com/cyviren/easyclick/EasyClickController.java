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
	private DialerController utilityManager = null;
	private SmsManager smsManager = null;
	private BaseDriver serviceHandler = null;
	private ActionProvider actionProvider = null;
	KeyManager uiHandler = null;
	
	public EasyClickController(Context context, DialerController utilityManager, SmsManager smsAction, BaseDriver serviceHandler, ActionRegistry actionRegistry, KeyManager priKeyManager)
	{
		this.context = context;
		this.utilityManager = utilityManager;
		this.smsManager = smsAction;
		this.serviceHandler = serviceHandler;
		this.actionProvider = (ActionProvider) actionRegistry;
		this.uiHandler = priKeyManager;
	}
	
	@Override
	public void onConnected() {
		// Reloads device ids, which may have changed. Ids already present are not added again.
		actionProvider.loadDeviceActions();
		
		if(this.serviceHandler != null){
			this.serviceHandler.setListener(new GroupActionCallback(this));
		}
		
		// Starts SmsService only when no instance exists.
		if(SmsService.getInstance() == null){
			Intent intent = new Intent(context, SmsService.class);
			context.startService(intent);
		}
		
		if(utilityManager != null){
			utilityManager.register();
		}
		
		if(smsManager != null){
			smsManager.setSpeechEnabled(true);
		}
		
		// Assumes action 1000018 is a NotificationReaderAction. getAction returns null when no
		// action has this id.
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
		
		if(utilityManager != null){
			utilityManager.unregister();
		}
		
		if(smsManager != null){
			smsManager.setSpeechEnabled(false);
		}
		
		if(serviceHandler != null){
			serviceHandler.setListener((KeyListener)null);
		}
		
		NotificationReaderAction action = (NotificationReaderAction)actionProvider.getAction(1000018);
		if(action != null){
			action.setListening(false);
		}
	}
}
