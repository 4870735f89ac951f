/*
 * Forwards every remote key to the owning action's searcher, so the search session alone decides
 * whether a key was consumed.
 */
package com.cyviren.vdrivo.allcontactdial;

import com.cyviren.vdrivo.KeyListener;

class AllContactDialKeyListener implements KeyListener {
	final AllContactDialAction owner;

	AllContactDialKeyListener(AllContactDialAction owner) {
        this.owner = owner;
    }

	@Override
	public boolean onKey(int keyCode) {
		// Passes every key to the session and returns its answer; searcher must be initialised
		// first.
		return owner.searcher.handleKey(keyCode);
	}
}
