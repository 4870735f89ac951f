/*
 * Started service that turns an SMS carrying a short amap.com link into a Place. onStartCommand
 * hands the sender and message to translateAmapMessage, which builds the full short-link URL and
 * starts an AMapRedirectThread. That thread reads the redirect target, calls back into
 * parseLocation, and stops this service when it finishes. A message whose link does not match the
 * pattern stops the service at once.
 */
package com.cyviren.vdrivo.sms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.cyviren.vdrivo.location.Place;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves a short amap.com link from an SMS into a Place on a background thread. The thread stops
 * this service when it is done; a message without a link to resolve stops it at once.
 */
public class AMapLocationShareTranslateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
	    String sender = intent.getStringExtra("sender");
	    String message = intent.getStringExtra("message");
		translateAmapMessage(sender, message);
		
		// START_REDELIVER_INTENT makes the system redeliver this intent if the process is killed
		// before the service stops, so the message is translated again.
		return START_REDELIVER_INTENT;
	}

    private void translateAmapMessage(String sender, String message) {

        Pattern p = Pattern.compile("http://amap.com/(\\w+) ");
        Matcher m = p.matcher(message);
        if (m.find()) {            
            // The short-link server comes from the setting "amap_short_link_server" (default prefs).
            String url = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("amap_short_link_server", "http://amap.com/") + m.group(1);
            // The text before the first link becomes the Place name; in the example above, that is
            // "see ".
            String text = message.substring(0, message.indexOf("http://amap.com/"));
            AMapRedirectThread t = new AMapRedirectThread(this, url, text, sender, message);
            t.start();
        } else {
            stopSelf();
        }
    }

    final Place parseLocation(String text, String url) {
        
        Place location = null;

        // Four URL shapes are tried in order: first with the comma encoded as %2C, then with a
        // literal comma. Each number needs a decimal point, so a URL with an integer coordinate
        // yields null.
        String pattern = "http://.*amap.com/\\?q=([0-9]+\\.[0-9]+)%2C([0-9]+\\.[0-9]+)%2C";
        location = matchLocation(text, url, pattern);
        if (location != null)
            return location;

        // In the p= forms the greedy .+ skips leading fields. For "?p=ID%2C39.9%2C116.3%2CX", the
        // pair 39.9 and 116.3 is taken; with several pairs, the last one followed by a separator
        // wins.
        pattern = "http://.*amap.com/\\?p=.+%2C([0-9]+\\.[0-9]+)%2C([0-9]+\\.[0-9]+)%2C";
        location = matchLocation(text, url, pattern);
        if (location != null)
            return location;

        pattern = "http://.*amap.com/\\?q=([0-9]+\\.[0-9]+),([0-9]+\\.[0-9]+),";
        location = matchLocation(text, url, pattern);
        if (location != null)
            return location;

        pattern = "http://.*amap.com/\\?p=.+,([0-9]+\\.[0-9]+),([0-9]+\\.[0-9]+),";
        location = matchLocation(text, url, pattern);
        if (location != null)
            return location;

        return location;
    }           
    
    private Place matchLocation(String text, String url, String pattern) {
        
        Place location = null;
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(url);
        if (m.find()) {
            // The first captured number becomes Place's second constructor argument, and the
            // second number becomes its third.
            double longitude = Double.valueOf(m.group(1));
            double latitude = Double.valueOf(m.group(2));
            location = new Place(text, longitude, latitude);
        }
        return location;
    }
}
