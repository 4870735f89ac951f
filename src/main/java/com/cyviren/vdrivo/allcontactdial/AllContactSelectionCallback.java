/*
 * Callback for when the contact list is ready and when the selection moves.
 */
package com.cyviren.vdrivo.allcontactdial;

public interface AllContactSelectionCallback {
	public void onListReady();
	public void onSelectionChanged();
}
