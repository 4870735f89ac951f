/*
 * Default key handler that consumes no keys and returns false for every code.
 */
package com.cyviren.vdrivo.action;

import com.cyviren.vdrivo.KeyListener;

class DefaultKeyHandler implements KeyListener {

    final AbstractAction action;

    DefaultKeyHandler(AbstractAction action) {
        this.action = action;
    }

    @Override
    public boolean onKey(int code) {
        return false;
    }
}
