/*
 * Background thread that asks the amap short-link server where a link redirects and turns that
 * target into a Place. It makes up to five attempts, retrying only when building the URL or the
 * connection throws. A found Place is handed to the main thread through LocationShareRunnable, and
 * the owning service is stopped after the loop.
 */
package com.cyviren.vdrivo.sms;

import android.os.Handler;
import android.util.Log;

import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.location.Place;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class AMapRedirectThread extends Thread {
    
    final AMapLocationShareTranslateService service;

    private final String url;
    private final String text;
    private final String sender;
    private final String body;
    
    AMapRedirectThread(AMapLocationShareTranslateService service, final String url, final String text,
            final String sender, final String body) {

        this.service = service;
        this.url = url;
        this.text = text;
        this.sender = sender;
        this.body = body;
    }

    @Override
    public void run() {
        
        Place bean = null;
        for (int i = 0; i < 5; ++i) {
            boolean ok = false;
            try {
                URL url_src = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) url_src
                        .openConnection();
                // Redirects are not followed, so the 3xx response's Location header can be read;
                // getHeaderField then performs the request. Without a Location header, new
                // URL(null) throws MalformedURLException, which is logged, and the next attempt
                // starts immediately.
                conn.setInstanceFollowRedirects(false);
                URL resolved_url = new URL(
                        conn.getHeaderField("Location"));
                
                // Once a redirect target is parsed, the loop ends even if parseLocation finds no
                // coordinates.
                ok = true;
                bean = service.parseLocation(text, resolved_url.toString());
                if (bean != null) {
                    
                    // Posting to the service's main looper moves showLocationShare off this worker
                    // thread.
                    Handler handler = new Handler(service.getMainLooper());
                    Runnable runnable = new LocationShareRunnable(this, sender, body, bean);
                    handler.post(runnable);
                }
            } 
            catch (MalformedURLException e) {
                AppLogger.error("AMapLocationShareTranslateService", Log.getStackTraceString(e));
            } 
            catch (IOException e) {
                AppLogger.error("AMapLocationShareTranslateService", Log.getStackTraceString(e));
            }
            if (ok)
                break;
        }

        service.stopSelf();
    }
}
