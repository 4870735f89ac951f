/*
 * Abstract store of actions, split into main and overlay lists. Subclasses fill the lists in load
 * and look actions up by id.
 */
package com.cyviren.vdrivo.action;

import android.content.Context;

import com.cyviren.vdrivo.common.ContextItem;

import java.util.List;

public abstract class ActionRegistry extends ContextItem {

    /**
     * Stays null until a subclass fills it; UserActionController.start iterates both lists, so
     * they must be set first.
     */
    protected List<AbstractAction> mainActions = null;

    protected List<AbstractAction> overlayActions = null;

    public ActionRegistry(Context context) {
        super(context);
    }

    public abstract AbstractAction getAction(int id);

    public List<AbstractAction> getMainActions() {
        return this.mainActions;
    }

    public List<AbstractAction> getOverlayActions() {
        return this.overlayActions;
    }

    public abstract void load();

    public abstract void refresh();
}
