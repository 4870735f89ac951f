/*
 * Routes key presses of the call log dial action to its searcher and reports whether the searcher
 * handled them.
 */
package com.cyviren.vdrivo.calllogdial;

import com.cyviren.vdrivo.KeyListener;

class CallLogDialKeyListener implements KeyListener {
	final CallLogDialAction owner;

	CallLogDialKeyListener(CallLogDialAction owner) {
        this.owner = owner;
    }

	@Override
	public boolean onKey(int keyCode) {
		// Passes every key to the session and returns its answer; searcher must be initialised
		// first.
		return owner.searcher.handleKey(keyCode);
	}
}
