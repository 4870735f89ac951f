/*
 * Looks at the newest incoming SMS in the system provider and hands it to the SMS service when the
 * navigator is active. With checkUnreadOnStart set, the newest inbox message is taken whether it
 * is read or not. Otherwise only unread messages qualify, and they must be no older than both the
 * service start time and the navigator's timeout.
 */
package com.cyviren.vdrivo.sms;

import android.database.Cursor;
import android.net.Uri;

import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.BaseDriver;
import com.cyviren.vdrivo.VDrivoService;

import java.util.Date;

class UnreadSmsChecker implements Runnable
{
	final SmsService service;

	UnreadSmsChecker(final SmsService service)
	{
		this.service = service;
	}
	
	@Override
	public void run()
	{
		Uri smsUri = Uri.parse("content://sms");
		String[] columns = new String[] { "type", "read", "address", "body", "date" };
		Cursor cursor = null;
		if (service.checkUnreadOnStart)
		{
			cursor = service.getContentResolver().query(smsUri, 
                    columns, 
                    "type=1", null, "date DESC");
		}
		else
		{
            cursor = service.getContentResolver().query(smsUri, 
                    columns, 
                    "type=1 AND read=0", null, "date DESC");
		}
        
        if (cursor == null)
        	return;
        
        // Only the first row of the date-descending cursor, the most recent message, is examined,
        // so one run hands over at most one message and older unread ones are left alone.
        if (cursor.moveToNext())
        {
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            int read = cursor.getInt(cursor.getColumnIndex("read"));
            Date msgTime = new Date(cursor.getLong(cursor.getColumnIndex("date")));
            
            VDrivoService vdrivoService = VDrivoService.getInstance();
        	// Each early return below closes the cursor itself, because the close at the end is
        	// never reached on those paths.
        	if (vdrivoService == null)
        	{
        		cursor.close();
        		return;
        	}
        	
        	// Ignore the message if the navigator is not active
        	BaseDriver navigator = vdrivoService.getNavigator();
        	if (navigator == null || navigator.isActive() == false)
        	{
        		cursor.close();
        		return;
        	}
        	
            // Messages received before the service start or the navigator's timeout are ignored
            if (service.checkUnreadOnStart == false
            		&& (msgTime.getTime() < service.startTime.getTime()
            				|| msgTime.getTime() < navigator.getTimeout()))
            {
        		cursor.close();
        		return;
            }
            
            // Try to let vDrivo pick up SMS, only pick the latest unread SMS at StartTime
            if (type == 1 && (read == 0 || service.checkUnreadOnStart))
            {
                AppLogger.debug("SmsService", "has unread message");
                
            	String sender = cursor.getString(cursor.getColumnIndex("address"));
            	String text = cursor.getString(cursor.getColumnIndex("body"));
            	
            	service.handleIncomingSms(sender, text);
            }
        }
        cursor.close();
	}

}
