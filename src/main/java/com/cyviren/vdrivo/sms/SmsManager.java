/*
 * Coordinates spoken handling of incoming SMS and IMS location shares. init must run first: it
 * creates the vibrator, registers the broadcast receiver and obtains the SMS service that later
 * steps use without null checks. Pending unread messages from the service's database are
 * dispatched by type to handlers. These handlers mark the message read in the system SMS provider
 * and in the stored copy, then queue an AlertCallback task on the alert speaker, and those tasks
 * speak or navigate before resuming the speaker. shutdown clears stored messages and unregisters
 * the receiver.
 */
package com.cyviren.vdrivo.sms;

import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.util.AppLogger;
import com.cyviren.util.ContactResolver;
import com.cyviren.vdrivo.KeyListener;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.common.AlertVibrator;
import com.cyviren.vdrivo.datasearch.navigation.LocationResult;
import com.cyviren.vdrivo.datasearch.navigation.ShareDatabase;
import com.cyviren.vdrivo.location.Coordinates;
import com.cyviren.vdrivo.location.LocationSession;
import com.cyviren.vdrivo.location.Place;
import com.cyviren.vdrivo.navigation.NavigationManager;
import com.cyviren.vdrivo.utility.DialerController;

import java.util.ArrayList;

public class SmsManager 
{
	/**
	 * Package-private so the task, runnable and listener classes in this package can reach the
	 * context, speaker, TTS player and navigation manager through their manager field.
	 */
	Context context = null;
	SmsAlertManager speaker = null;
	TtsPlayerBase ttsPlayer = null;
	NavigationManager navigationManager = null;

	private SmsEventReceiver smsReceiver = null;
	/**
	 * canSpeak needs both active and speechEnabled to be true; enqueueAlert checks speechEnabled
	 * alone.
	 */
	private boolean active = false;
	private boolean speechEnabled = false;
	/**
	 * Null until init runs, which is why every task and listener checks it before vibrating or
	 * stopping.
	 */
	AlertVibrator vibrator = null;
	SmsService smsService = null;
	
	public SmsManager(Context context, SmsAlertManager speaker,
			TtsPlayerBase ttsPlayer,NavigationManager navigationManager)
	{
		this.context = context;
		this.speaker = speaker;
		this.ttsPlayer = ttsPlayer;		
		this.navigationManager = navigationManager;
	}
	
	public void init()
	{
		vibrator = new AlertVibrator(context);
		
		smsReceiver = new SmsEventReceiver(this);
		
		// These three actions are the ones SmsEventReceiver.onReceive handles.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cyviren.sms.action_sms_received");
		filter.addAction("com.cyviren.sms.action_ims_received");
		filter.addAction("com.cyviren.sms.action_notification_received");
		// From API 33 a receiver registered at runtime needs an export flag; RECEIVER_NOT_EXPORTED
		// keeps other apps from delivering these actions to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			context.registerReceiver(smsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}
		else
		{
			context.registerReceiver(smsReceiver, filter);
		}
		
		// Active smsService
		smsService = SmsService.getInstanceOrStart(context);
	}
	
	/**
	 * Falls back to the service singleton when init never set smsService, so stored messages are
	 * still cleared. The receiver is unregistered only if one was registered, and nulling it makes
	 * a second call harmless.
	 */
	public void shutdown()
	{
		if (smsService == null)
			smsService = SmsService.getInstance();
		if (smsService != null)
			smsService.clearStoredSms();
		
		if (smsReceiver != null)
		{
			context.unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
	}
	
	public void setActive(boolean active)
	{
		this.active = active;
	}
	
	public void setSpeechEnabled(boolean enabled)
	{
		speechEnabled = enabled;
	}
	
	public KeyListener getSpeaker()
	{
		return speaker.getKeyHandler();
	}
	
	/**
	 * Does nothing while speech is off, whatever the active flag says; the message becomes the
	 * text SpeakCallback speaks on accept.
	 */
	void enqueueAlert(String name, int type, String message)
	{
		if (speechEnabled)
		{
			speaker.enqueue(type, name, new SpeakCallback(this, message));
		}
	}
	
	/**
	 * getUnreadSms returns null rather than an empty list when no row has status 0, hence the null
	 * check. During an active call nothing is dispatched and the rows stay unread for a later
	 * call. Type 1 goes to the location share handler, 2 to the navigation handler and 3 to text,
	 * and any other type is skipped.
	 */
	final void speakPendingSms()
	{
		AppLogger.debug("SmsManager", "speakSms");
		ArrayList<StoredSms> smsList = smsService.getSmsDb().getUnreadSms();
        if (smsList == null || smsList.isEmpty())
        	return;
        
        if (isCallIdle() == false)
        	return;
        
        for (StoredSms sms : smsList)
        {
        	int type = sms.getType();
        	String sender = sms.getSender();
        	String text = sms.getText();
        	String locationTitle = sms.getLocationTitle();
        	
        	switch (type)
            {
            	case 1:
            		handleLocationShareMessage(smsService, sender, text, locationTitle);
            	break;
            	
            	case 2:
            		handleNavigationMessage(smsService, sender, text, locationTitle);
            	break;
            	
            	case 3:
            		handleTextMessage(smsService, sender, text);
            	break;
            }
        }
	}
	
	/**
	 * The system SMS is marked read before the lookup, but the stored copy only when the location
	 * is found. A share with no matching entry therefore stays unread in the service's database
	 * and is dispatched again by the next speakPendingSms.
	 */
	private void handleLocationShareMessage(Context context, String sender,
			String text, String locationTitle) 
	{
		AppLogger.debug("SmsManager", "is location share message, launch navigation");
		// Mark it as read
		markSmsAsRead(sender, text);
		
        LocationResult locResult = findLocation(context, locationTitle);
        if (locResult != null)
        {
        	// Mark the stored copy read
			smsService.markStoredSmsRead(1, sender, text);
            // Start navigation
        	speaker.enqueue(2, 
        			ContactResolver.resolveContactName(this.context, sender),
        			new LocationShareTask(this, locResult));
        }
	}
	
	/**
	 * Follows the same order as the location share handler, but marks the stored row with type 2
	 * and queues a NavigationTask, which broadcasts the title instead of navigating.
	 */
	private void handleNavigationMessage(Context context, String sender,
			String text, String locationTitle) 
	{
		AppLogger.debug("SmsManager", "is SMS navigation message, search the POI and launch navigation");
		// Mark it as read
		markSmsAsRead(sender, text);
		
        LocationResult locResult = findLocation(context, locationTitle);
        if (locResult != null)
        {
        	// Mark the stored copy read
			smsService.markStoredSmsRead(2, sender, text);
            // Start navigation
			speaker.enqueue(2, 
        			ContactResolver.resolveContactName(this.context, sender),
        			new NavigationTask(this, locResult));
        }
	}
	
	protected boolean canSpeak()
	{
		return active && speechEnabled;
	}
	
	private void handleTextMessage(Context context, String sender,
			String text) 
	{
		AppLogger.debug("SmsManager", "is text message, speak it");
		
		// When speaking is not allowed the message stays unread both in the provider and in the
		// stored copy, so a later speakPendingSms can pick it up.
		if (canSpeak())
		{
			markSmsAsRead(sender, text);
			smsService.markStoredSmsRead(3, sender, text);
			speaker.enqueue(1, 
	    			ContactResolver.resolveContactName(this.context, sender),
	    			new SmsSpeakTask(this, sender, text));
		}
	}
	
	/**
	 * return false if vDrivo is in calling state
	 * @return false while a call is in progress, true otherwise
	 */
	public boolean isCallIdle()
	{
		 // Reports idle when no service or dialer exists; only deferSmsIfCallActive returning
		 // false makes it report a call in progress.
		 VDrivoService vdrivo = VDrivoService.getInstance();
		 if (vdrivo != null)
		 {
			 DialerController dialer = vdrivo.getDialer();
			 if (dialer != null)
			 {	// Check if in calling state
				 if (!dialer.deferSmsIfCallActive())
				 {
					 AppLogger.debug("SmsManager", "Receive SMS in calling state, delay the speaking");
					 return false;
				 }
			 }
		 }
		 return true;
	}
	
	/**
	 * Opens a fresh share database for one title lookup and closes it before returning. A null
	 * result is logged and returned, and callers then queue no alert.
	 */
	private LocationResult findLocation(Context context, String locTitle)
	{
		ShareDatabase db = new ShareDatabase(context);
		LocationResult locResult = db.findByTitle(locTitle);
		db.close();
        
        if (locResult == null)
        {
        	AppLogger.error("SmsManager", "!!Error, has location share SMS, but has no location info in location share DB");
        }
        
        return locResult;
	}
	
	/**
	 * 
	 * Set the sms/mms to read status to true for the specified sms
	 * 
	 * @param sender the sms sender 
	 * @param text the text within the sms
	 */
	/*package*/ void markSmsAsRead(String sender, String text)
	{
		// Selects inbox (type 1) unread rows whose address and body match exactly, so every
		// duplicate with the same sender and text is marked read, not just one.
		String[] columns = new String[] { "_id", "type", "read", "address", "body" };
		Uri smsUri = Uri.parse("content://sms");
		
		Cursor cursor = context.getContentResolver().query(
				smsUri, columns, 
				"type=1 AND read=0 AND address=? AND body=?",
				new String[] { String.valueOf(sender), String.valueOf(text) }, null);
		// no matching cursor
		if (cursor == null)
			return;
			
        while (cursor.moveToNext())
        {
            // The read check repeats the query's own filter, so every returned row is updated by
            // its _id.
            int read = cursor.getInt(cursor.getColumnIndex("read"));
            String id = cursor.getString(cursor.getColumnIndex("_id"));
            
            // update DB, set read status
            if (read == 0)
            {
	            ContentValues values = new ContentValues();
	            values.put("read", "1");
	            
	            context.getContentResolver().update(smsUri, values, "_id='" + id + "'", null);
	            values.clear();
            }
        }
        cursor.close();
	}
	
	/**
	 * A share whose exact coordinates are already in the share database is dropped as a duplicate,
	 * before any address handling.
	 */
	void handleImsLocationShare(String sender, String address, double latitude, double longitude)
	{
		ShareDatabase shareDB = new ShareDatabase(context);
	
        // Search the DB to check if it arrived before
        LocationResult findingResult = shareDB.findByLocation(latitude, longitude);	        
        shareDB.close();
        if (findingResult != null)
        {
        	AppLogger.debug("SmsManager", "Received duplicated IMS location share");
			return;
        }
        
        // With an address, navigation is offered at once. Otherwise the coordinates go to a
        // reverse lookup, which is silently skipped if the service or location session is missing.
        if (address != null && (address.isEmpty() == false))
        {
        	AppLogger.debug("SmsManager", "start IMS location share, destination:" + address);
        	startImsLocationShare(sender, address, latitude, longitude);
        }
        else
        {	// need to perform reverse search to regenerate the address
        	VDrivoService vdrivoService = VDrivoService.getInstance();
        	if (vdrivoService != null)
        	{
        		LocationSession locationSession = vdrivoService.getLocationSession();
        		if (locationSession != null)
        		{
        			Coordinates point = new Coordinates(latitude, longitude);
        			
        			// When the lookup yields an address, ImsLocationCallback passes it to
        			// startImsLocationShare with the original sender and coordinates.
        			locationSession.updateLocation(point, 
        					new ImsLocationCallback(this, sender, latitude, longitude));
        		}
        	}
        }
	}
	
	/**
	 * Saves the place as shared with an empty detail, shows a navigation notification and queues
	 * an ImsLocationTask. Unlike the SMS handlers, it passes the raw sender to the speaker without
	 * resolving a contact name.
	 */
	void startImsLocationShare(String sender, String address, double latitude, double longitude)
	{
		Place.saveShared(context, address, "", latitude, longitude);		
    	smsService.showNavigationNotification(address);
        speaker.enqueue(2, 
    			sender, new ImsLocationTask(this, address, latitude, longitude));		
	}
}
