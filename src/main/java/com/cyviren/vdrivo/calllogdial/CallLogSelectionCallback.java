/*
 * Callback for when the call-log list is ready and when the selection moves.
 */
package com.cyviren.vdrivo.calllogdial;

public interface CallLogSelectionCallback {
	public void onListReady();
	public void onSelectionChanged();
}
