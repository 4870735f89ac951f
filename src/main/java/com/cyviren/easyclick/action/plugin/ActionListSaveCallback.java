package com.cyviren.easyclick.action.plugin;

import android.content.Intent;
import android.util.Log;

import com.cyviren.util.AppLogger;

import java.io.IOException;

/**
 * Stores a fetched action list through the service, then ends the wakeful work.
 */
class ActionListSaveCallback implements ActionListCallback {
	final DownloadPluginActionListService service;
	private final Intent intent;

	ActionListSaveCallback(DownloadPluginActionListService s, Intent i) {
		service = s;
		intent = i;
	}

	@Override
	public void onActionListReceived(String actionListJson) {
		
		try {
			DownloadPluginActionListService.importActionList(service, actionListJson);
		} catch (IOException e) {
			AppLogger.error("PluginActionListPullService", Log.getStackTraceString(e));
		} finally {
			// Releases the wake lock taken when the download service was started, whether or not
			// the list could be stored.
			UpdatePluginActionListAlarmReceiver.completeWakefulIntent(intent);
		}
		
	}

}
