/*
 * Each intent is handled on the IntentService worker thread, one at a time. onHandleIntent starts
 * the fetch, and when the fetch ends, ActionListSaveCallback stores the list. importActionList
 * parses the JSON into the plugin action database and passes any IOException to its caller. Each
 * wakeful intent must be completed exactly once, either here or by the callback.
 */
package com.cyviren.easyclick.action.plugin;

import android.app.IntentService;
import android.content.Intent;

import java.io.IOException;

/**
 * Started by UpdatePluginActionListAlarmReceiver with a wake lock: fetches the plugin action list
 * and stores it. ActionListSaveCallback releases the wake lock once storing the list ends.
 */
public class DownloadPluginActionListService extends IntentService {

	public DownloadPluginActionListService() {
		// The name given to the worker thread.
		super("DownloadPluginActionListService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// The fetch runs on its own thread; without a transport nothing runs, so the wake lock
		// is released here.
		if (!new PluginActionListClient(this, this).fetchActionList(0, new ActionListSaveCallback(this, intent))) {
			// The callback will not run, so this is the only completion for this intent.
			UpdatePluginActionListAlarmReceiver.completeWakefulIntent(intent);
		}
	}

	static void importActionList(DownloadPluginActionListService service, String actionListJson) throws IOException {
		new PluginActionDbHelper(service).importFromJson(actionListJson);
	}
}
