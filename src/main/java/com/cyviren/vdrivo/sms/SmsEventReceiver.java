/*
 * Routes the app's SMS broadcasts to the SmsManager. onReceive first drops everything while a
 * running service's navigator is missing or inactive, then makes sure the manager has an
 * SmsService. It then dispatches by action: it speaks pending messages, handles a shared location,
 * or queues an alert. The manager's smsService field is filled lazily here and shared with the
 * manager.
 */
package com.cyviren.vdrivo.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyviren.vdrivo.BaseDriver;
import com.cyviren.vdrivo.VDrivoService;

class SmsEventReceiver extends BroadcastReceiver
{
	final SmsManager manager;

	SmsEventReceiver(final SmsManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        // Do nothing if Navigator is not active
        VDrivoService vdrivoService = VDrivoService.getInstance();
        // With no service instance the broadcast is still handled. It is only dropped when a
        // running service has a missing or inactive navigator.
        if (vdrivoService != null)
        {
        	BaseDriver navigator = vdrivoService.getNavigator();
        	if (navigator == null || navigator.isActive() == false)
        	{
        		return;
        	}
        }
        
        // init may not have found the service. If none is running yet, the broadcast is dropped.
        if (manager.smsService == null)
        	manager.smsService = SmsService.getInstance();
        if (manager.smsService == null)
        	return;
            
        // An action that matches none of the three branches is ignored once the checks above have
        // passed.
        if (action.equals("com.cyviren.sms.action_sms_received"))
        {
        	manager.speakPendingSms();
        }
        else if (action.equals("com.cyviren.sms.action_ims_received"))
        {
			// A missing sender or address extra arrives as null and is passed on as it is.
			String sender = intent.getStringExtra("sender");
			String address = intent.getStringExtra("address");
    		// A missing coordinate reads as 0.0 and still goes through the duplicate check.
    		double latitude = intent.getDoubleExtra("latitude", 0);
    		double longitude = intent.getDoubleExtra("longitude", 0);
			
			manager.handleImsLocationShare(sender, address, latitude, longitude);
		}
        else if (action.equals("com.cyviren.sms.action_notification_received"))
        {
        	String sender = intent.getStringExtra("sender");
    		String message = intent.getStringExtra("message");
    		// A missing type reads as 0.
    		int type = intent.getIntExtra("type", 0);
    		
    		manager.enqueueAlert(sender, type, message);
        }
    }
}
