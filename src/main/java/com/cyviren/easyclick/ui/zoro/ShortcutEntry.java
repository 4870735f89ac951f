/*
 * One row of the zoro shortcut list: the shortcut key it stands for and the action bound to it, or
 * null when the row is empty. The activity and listeners update action in place.
 */
package com.cyviren.easyclick.ui.zoro;

import com.cyviren.vdrivo.action.AbstractAction;

class ShortcutEntry {
    public AbstractAction action = null;
    public int shortcutKey = 0;
    final ZoroMainActivity activity;

    public ShortcutEntry(ZoroMainActivity zoroMainActivity, int key, AbstractAction act) {
        activity = zoroMainActivity;
        shortcutKey = key;
        action = act;
    }
}
