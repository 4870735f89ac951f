/*
 * Relays search-session events for the all-contact dial action to the owner's selection callback
 * when one is set, and ignores search start and end events.
 */
package com.cyviren.vdrivo.allcontactdial;

import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.datasearch.SessionListener;

class AllContactDataListener implements SessionListener {
	final AllContactDialAction owner;

	AllContactDataListener(AllContactDialAction owner) {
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
		// Selects the result at the session's current index first, then shows the all-contact dial
		// event message.
		owner.searcher.getResults().get(owner.searcher.getIndex()).select();
		VDrivoService.showMessage(ResourceIds.event_all_contact_dial);
	}
}
