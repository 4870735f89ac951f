/*
 * Session-level events a SearchSession forwards to its owner.
 */
package com.cyviren.vdrivo.datasearch;

public interface SessionListener
{
	void onSearchStarted();
	void onSearchEnded();
	void onResultsReady();
	
	void onSelectionChanged();
	void onItemActivated();
}
