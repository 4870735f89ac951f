package com.cyviren.easyclick.action.plugin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.cyviren.util.AppLogger;

public class UpdatePluginActionListAlarmReceiver extends WakefulBroadcastReceiver {
	private AlarmManager alarmManager = null;
	private PendingIntent pendingIntent = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		AppLogger.debug("UpdatePluginActionListAlarmReceiver", "onReceived");

		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Downloads only over Wi-Fi; otherwise this receiver schedules itself again, so it retries
		// every two hours until Wi-Fi is connected.
		if (wifi.isConnected()) {
			//start the service downloading plugin action list
			Intent downloadServiceIntent = new Intent(context, DownloadPluginActionListService.class);
			// Holds a wake lock until completeWakefulIntent is called with this intent.
			startWakefulService(context, downloadServiceIntent);
		} else {
			// no wifi connection, set the alarm to check 2 hours later
			Intent alarmIntent = new Intent(context, UpdatePluginActionListAlarmReceiver.class);
			// Same intent and request code each time, so the same PendingIntent comes back and a
			// new alarm replaces any pending one.
			PendingIntent broadcastIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);

			alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// 1000 * 60 * 60 * 2 = 7,200,000 ms, well within int range.
			int interval = 1000 * 60 * 60 * 2; // 2 hours
			// wake up device to refresh the plugin action list
			alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime() + interval,
					broadcastIntent);			
		}
	}

	/**
	 * Schedules the first check at once, with the same PendingIntent as the retry, so either
	 * replaces the other.
	 */
	public void setAlarm(Context context) {
		pendingIntent = PendingIntent.getBroadcast(context, 0,
				new Intent(context, UpdatePluginActionListAlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);
	}
}
