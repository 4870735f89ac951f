package com.cyviren.easyclick.action.plugin;

/**
 * Callback when action list is pulled. 
 */

interface ActionListCallback {
	/**
	 * Called on the fetch thread with a non-empty response string.
	 */
	void onActionListReceived(String actionListJson);
}
