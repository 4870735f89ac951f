// Stand-in for the update agent of the statistics SDK (com.baidu.kirin), which no registry
// serves. checkUpdate asks the update server (see com.baidu.kirin.server.UpdateServer) on a worker
// thread and tells the listener on the main thread.
//
// The server's address is a setting: SharedPreferences "kirin_update", key "server_url",
// by default http://127.0.0.1:8089/update (this machine). The request is
//   GET <server_url>?package=<package>&buildid=<versionCode>&version=<versionName>&atstart=<0|1>
// and the reply is java.util.Properties text: updatable=true with buildid, version, appname,
// appurl and note when the server has a newer build, updatable=false otherwise.
package com.baidu.kirin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.baidu.kirin.objects.KirinCheckState;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Properties;

public class StatUpdateAgent {
    public static final String SETTINGS = "kirin_update";
    public static final String KEY_SERVER_URL = "server_url";
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8089/update";

    private static final int TIMEOUT = 10000; // ms

    public static void checkUpdate(final Context context, final boolean atStart,
            final CheckUpdateListener listener) {
        final String serverUrl = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
                .getString(KEY_SERVER_URL, DEFAULT_SERVER_URL);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                KirinCheckState state = KirinCheckState.ERROR_CHECK_VERSION;
                final HashMap<String, String> info = new HashMap<String, String>();
                try {
                    Properties reply = ask(context, serverUrl, atStart);
                    if (Boolean.parseBoolean(reply.getProperty("updatable"))) {
                        for (String key : new String[] {"buildid", "version", "appname", "appurl", "note"}) {
                            info.put(key, reply.getProperty(key, ""));
                        }
                        state = KirinCheckState.NEWER_VERSION_FOUND;
                    } else {
                        state = KirinCheckState.ALREADY_UP_TO_DATE;
                    }
                } catch (Exception e) {
                    android.util.Log.w("StatUpdateAgent", "update check failed: " + e);
                }
                final KirinCheckState result = state;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.checkUpdateResponse(result, info);
                    }
                });
            }
        }, "StatUpdateAgent").start();
    }

    private static Properties ask(Context context, String serverUrl, boolean atStart) throws Exception {
        PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        String query = "package=" + URLEncoder.encode(context.getPackageName(), "UTF-8")
                + "&buildid=" + pkg.versionCode
                + "&version=" + URLEncoder.encode(pkg.versionName == null ? "" : pkg.versionName, "UTF-8")
                + "&atstart=" + (atStart ? 1 : 0);
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "?" + query).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            Properties reply = new Properties();
            InputStream in = connection.getInputStream();
            try {
                reply.load(in);
            } finally {
                in.close();
            }
            return reply;
        } finally {
            connection.disconnect();
        }
    }
}
