/*
 * Long-running service that receives SMS text, classifies it, and turns it into location shares,
 * navigation targets, verification codes or stored alerts. Messages arrive either from SMSReceiver
 * through handleIncomingSms or via the content observer, which schedules provider checks.
 * Classification is ordered: location-share prefix, amap link, navigation keyword, registration
 * keyword, and otherwise plain forwarding. The single instance is held in a static field set in
 * onCreate and cleared in onDestroy. Messages are saved and announced only while VDrivoService's
 * navigator is active.
 */
package com.cyviren.vdrivo.sms;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.cyviren.util.AppLogger;
import com.cyviren.util.TextUtil;
import com.cyviren.vdrivo.BaseDriver;
import com.cyviren.vdrivo.DrawableIds;
import com.cyviren.vdrivo.MainActivity;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.location.Place;

import java.util.Date;

public class SmsService extends Service {

    final private IBinder binder = new SmsBinder(this);
    private SMSReceiver smsReceiver = null;
    private SmsContentObserver observer = null;
    Date startTime;

    private SmsDbHelper smsDb = null;

    private static SmsService instance = null;
    
    // for test only
    boolean checkUnreadOnStart = false;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {

        // Only the first created instance registers the receiver and observer; if instance is
        // already set, onCreate does nothing.
        if (instance == null) {
            instance = this;
            smsDb = new SmsDbHelper(this);
            AppLogger.debug("SmsService", "register SMS receiver dynamically");
            IntentFilter filter =  new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            // Highest priority, so this receiver is asked before lower-priority receivers of the
            // same broadcast.
            filter.setPriority(Integer.MAX_VALUE);
            smsReceiver =  new SMSReceiver();
            this.registerReceiver(smsReceiver, filter);
            startTime = new Date();
            this.registerObserver();
            super.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        // Stored messages are wiped on destroy, so they do not outlive the service.
        if (smsDb != null)
            smsDb.clearSms();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        this.unregisterObserver();
        instance = null;
    }

    public static SmsService getInstanceOrStart(Context context) {
        // startService is asynchronous and onCreate runs later on the main thread, so a call that
        // starts the service returns null, and callers must handle that.
        if (instance == null)
            context.startService(new Intent(context, SmsService.class));
        return instance;
    }

    public static SmsService getInstance() {
        return instance;
    }

    public void unregisterObserver() {
        if (observer != null) {
            ContentResolver contentResolver = getContentResolver();
            contentResolver.unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void registerObserver() {
        // A Handler made with no arguments uses the calling thread's looper, which is the main
        // thread when this runs from onCreate.
        if (observer == null)
            observer = new SmsContentObserver(this, new Handler());
        ContentResolver contentResolver = getContentResolver();
        contentResolver.registerContentObserver(
                Uri.parse("content://sms"), true, 
               observer);
        if (checkUnreadOnStart) {
            AppLogger.debug("SmsService", "registerObserver, for test only, check unread SMS");
            checkProviderSms();
        }
    }

    /***
     * Schedules a check of the SMS provider after 5 seconds.
     */
    final void checkProviderSms() {
        AppLogger.debug("SmsService", "handleProviderSms");
        Handler handler = new Handler(getMainLooper());
        Runnable runnable = new UnreadSmsChecker(this);
        handler.postDelayed(runnable, 5000);
    }
    
    public void sendSmsReceivedBroadcast() {
        
        // setPackage limits delivery to receivers in this app's own package; the other broadcasts
        // here do the same.
        Intent intent = new Intent();
        intent.setAction("com.cyviren.sms.action_sms_received");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
    
    public void handleIncomingSms(String sender, String message) {
        
    	// Order matters: a location-share message that also contains an amap link is handled as a
    	// location share, and a navigation message containing the registration keyword is handled
    	// as navigation.
    	if (isLocationSharePrefix(message)) {
            handleLocationShare(sender, message);
        } 
    	else if (isAmapMessage(message)) {
    		startAmapTranslate(sender, message);
        } 
    	else if (isNavigationMessage(message)) {
            handleNavigation(sender, message);
        } 
    	else if (isRegisterMessage(message)) {
            handleVerification(message);
        } 
    	else {
            forwardMessage(sender, message);
        }
    }
    
    private boolean isRegisterMessage(String message) {

        // Registration messages are recognised by the keyword appearing anywhere, not only at the
        // start.
        String verify = getString(ResourceIds.sms_register_keyword);
        if (message.contains(verify))
            return true;

        return false;
    }

    private boolean isLocationSharePrefix(String message) {

        if (message.startsWith("CarSpirit-Location: "))
            return true;

        return false;
    }

    private boolean isAmapMessage(String message) {

        // Any occurrence of the link prefix counts here, even without the trailing space that
        // AMapLocationShareTranslateService's pattern needs; such messages make that service stop
        // with no result.
        if (message.contains("http://amap.com/"))
            return true;

        return false;
    }

    private boolean isNavigationMessage(String message) {

        boolean result = false;
        // Chinese keywords must match exactly at the start, while others match case-insensitively;
        // if the keyword were "Nav", both "nav to" and "NAV to" would pass. The length check keeps
        // substring from throwing on messages shorter than the keyword.
        String keyword = getString(ResourceIds.action_sms_navigation_name);
        if (TextUtil.isChinese(keyword)) {
            result = message.startsWith(keyword);
        }
        else {
            result = message.length() >= keyword.length()
                    && keyword.equalsIgnoreCase(message.substring(0, keyword.length()));
        }

        return result;
    }

    private void handleLocationShare(String sender, String message) {

        AppLogger.debug("SmsService", "is location share message");
        Place location = parseLocationShare(message);
        // A location share that cannot be parsed falls back to ordinary forwarding.
        if (location == null) {
            forwardMessage(sender, message);
            return;
        }
        showLocationShare(sender, message, location);
    }
    
    public void showLocationShare(String sender, String message, Place location) {

        // Place.saveShared takes latitude before longitude.
        Place.saveShared(this, location.getName(), "", location.getLatitude(), location.getLongitude());
        showNavigationNotification(location.getName());
        // Type 1 marks a location share among the stored messages.
        notifyAlert(1, sender, message, location.getName());
    }
    
	private void startAmapTranslate(String sender, String message) {
	    AppLogger.debug("SmsService", "is AMAP location share message");
	    Intent intent = new Intent();
	    // AMapLocationShareTranslateService resolves the link off the main thread and later
	    // reaches showLocationShare through LocationShareRunnable.
	    intent.setClass(this, AMapLocationShareTranslateService.class);
	    intent.putExtra("sender", sender);
	    intent.putExtra("message", message);
	    intent.setPackage(getPackageName());
	    startService(intent);
	}

    private void handleNavigation(String sender, String message) {

        AppLogger.debug("SmsService", "is SMS navigation message, parse destination info");
        String address = extractDestination(message);
        AppLogger.debug("SmsService", "Save SMS Navigation info to DB");
        // No coordinates are parsed from a navigation message; the address is saved with the fixed
        // pair 0.1, 0.1.
        Place.saveShared(this, address, "", 0.1, 0.1);
        showNavigationNotification(address);
        // Type 2 marks a navigation request.
        notifyAlert(2, sender, message, address);
    }  

    private void forwardMessage(String sender, String message) {
        // Type 3 marks a plain message with no destination.
        notifyAlert(3, sender, message, "");
    }

    private void handleVerification(String message) {

        String verify = getString(ResourceIds.sms_register_keyword);
        String code = "";
        int pos = message.indexOf(verify);
        if (pos >= 0) {
            // The code is everything after the first keyword, trimmed; for "<keyword> 1234 " it is
            // "1234". Without the keyword, nothing is broadcast.
            code = message.substring(pos + verify.length()).trim();
            broadcastVerificationCode(code);
        }
    }
    
    private void broadcastVerificationCode(String code) {

        Intent intent = new Intent();
        intent.setAction("com.cyviren.sms.action_sms_verification_received");
        intent.setPackage(getPackageName());
        intent.putExtra("VerificationCode", code);
        sendBroadcast(intent);
    }

    private String extractDestination(String message) {

        String DESTINATION_SEPARATORS = "[ ,.;:()]";
        String DESTINATION_SEPARATORS_EN = "[,.;:()]";

        String keyword = getString(ResourceIds.action_sms_navigation_name);
        // Relies on isNavigationMessage having matched the keyword at the start, so exactly its
        // length is cut off.
        String text = message.substring(keyword.length());
        text = text.replaceAll(getString(ResourceIds.mailbox139), "");
        // Square brackets and slashes are all removed: brackets become '/', and every '/' is then
        // deleted.
        text = text.replace('[', '/').replace(']', '/');
        text = text.replaceAll("/", "");
        
        // Chinese text also loses spaces, while other text keeps inner spaces but is trimmed. For
        // example, the English remainder " [Main St.]" becomes " Main St.", then "Main St." after
        // trimming, then "Main St".
        if (TextUtil.isChinese(keyword)) {
	        boolean match = text.matches(".*" + DESTINATION_SEPARATORS + ".*");
	        if (match) {
	        	text = text.replaceAll(DESTINATION_SEPARATORS, "");
	        }
        }
        else {
            text = text.trim();
            boolean match = text.matches(".*" + DESTINATION_SEPARATORS_EN + ".*");
            if (match) {
                text = text.replaceAll(DESTINATION_SEPARATORS_EN, "");
            }
        }
        
        return text;
    }

	private void notifyAlert(int type, String sender, String message, String destination) {
        boolean notify = false;        
        VDrivoService service = VDrivoService.getInstance();
        // notify stays false when VDrivoService is not running or its navigator is inactive; the
        // message is then neither saved nor broadcast.
        if (service != null) {
            BaseDriver navigator = service.getNavigator();
            if (navigator != null && navigator.isActive())
                notify = true;
        }

        if (notify) {
            smsDb.saveSms(type, sender, message, destination);
            sendSmsReceivedBroadcast();
        }
    }

    public void showNavigationNotification(String destination) {
        
        // Send a notification
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a notification needs a channel; calling this again with the same id on
            // later calls does not add a second channel.
            notificationManager.createNotificationChannel(new NotificationChannel("location_share",
                    "Location Share", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, "location_share");
        }
        Notification notification = builder
                .setContentTitle("Examplesoft Location Share")
                .setContentText("Navigation to " + destination)
                .setSmallIcon(DrawableIds.ic_launcher)
                .setTicker("Navigation to " + destination)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        // The fixed id 5000 means each new notification replaces the previous one, and
        // cancelNotification removes it.
        notificationManager.notify(5000, notification);
    }
    
    public void cancelNotification() {        
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(5000);
    }

    private Place parseLocationShare(String address) {

        Place bean = null;

        String LOCATION_SHARE_PREFIX = "CarSpirit-Location: ";
        // Every occurrence of the prefix is removed. "CarSpirit-Location: Home [1.5,2.5]" leaves
        // "Home [1.5,2.5]", so pos1 is 4 and pos2 is 13. The name is "Home", and the coordinate
        // text is "1.5,2.5".
        address = address.replace(LOCATION_SHARE_PREFIX, "");

        int pos1 = address.indexOf(" [");
        int pos2 = address.indexOf("]");
        String place = "";
        String location = "";
        // A missing " [" or a "]" that closes before the coordinate text begins gives null.
        if (pos1 >= 0 && pos2 >= pos1 + 2) {
            place = address.substring(0, pos1);
            location = address.substring(pos1+2, pos2);

            if (location != null) {
                String[] lines = location.split(",");
                // Fewer than two comma-separated fields, or a non-numeric one, gives null; extra
                // fields are ignored.
                if (lines.length >= 2) {
                    try {
                        // lines[0] is the latitude and lines[1] the longitude, in Place's
                        // (name, latitude, longitude) order.
                        bean = new Place(place, Double.valueOf(lines[0]), Double.valueOf(lines[1]));
                    } catch (NumberFormatException e) {
                        bean = null;
                    }
                }
            }
        }
        return bean;
    }

    public SmsDbHelper getSmsDb() {
        return smsDb;
    }

    public void markStoredSmsRead(int type, String sender, String message) {
        smsDb.markSmsRead(type, sender, message);
    }

    public void clearStoredSms() {
        smsDb.clearSms();
    }
    
    public void broadcastNavigation(String address) {

        Intent intent = new Intent();
        intent.setAction("com.cyviren.sms.action_sms_navigation");
        intent.putExtra("address", address);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
