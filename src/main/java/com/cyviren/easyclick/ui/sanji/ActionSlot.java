/*
 * Pairs a slot position with its assigned action, which may be null until a drop fills it.
 */
package com.cyviren.easyclick.ui.sanji;

import com.cyviren.vdrivo.action.AbstractAction;

class ActionSlot {

    final SanjiMainActivity activity;

    public int position;
    public AbstractAction action;

    public ActionSlot(SanjiMainActivity activity, int pos, AbstractAction action) {
        this.activity = activity;
        position = pos;
        this.action = action;
    }
}
