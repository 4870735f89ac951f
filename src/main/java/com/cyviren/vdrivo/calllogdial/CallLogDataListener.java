/*
 * Relays search-session events for the call-log dial action to its selection callback if one is
 * registered, and ignores search start and end events.
 */
package com.cyviren.vdrivo.calllogdial;

import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.datasearch.SessionListener;

class CallLogDataListener implements SessionListener {
	final CallLogDialAction owner;

	CallLogDataListener(CallLogDialAction owner) {
		this.owner = owner;
	}

	@Override
	public void onSearchStarted() {
	    }

	@Override
	public void onSearchEnded() {
	}

	@Override
	public void onResultsReady() {
		if (owner.listener != null) {
            owner.listener.onListReady();
        }
	}

	@Override
	public void onSelectionChanged() {
		if (owner.listener != null) {
            owner.listener.onSelectionChanged();
        }
	}

	@Override
	public void onItemActivated() {
		// Selects the item at the session's current index; for a CallLogItem this speaks the call
		// prompt and dials once it ends, and then the recent-dial message is shown.
		owner.searcher.getResults().get(owner.searcher.getIndex()).select();
		VDrivoService.showMessage(ResourceIds.event_recent_dial);
	}
}
