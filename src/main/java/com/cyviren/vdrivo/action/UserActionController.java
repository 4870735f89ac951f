/*
 * Tracks which action is current. start stores the ready listener, calls load, and then gives
 * every main and overlay action a CurrentActionSetter, so starting any of them makes it current.
 * switchTo exits the old action and executes the new one immediately. doSwitch completes a staged
 * switch held in next and pending. The ready listener and switchCount are driven from outside by
 * ActionSwitchListener.
 */
package com.cyviren.vdrivo.action;

import android.content.Context;

import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.common.ContextItem;

import java.util.List;

public abstract class UserActionController extends ContextItem {

    protected ActionRegistry registry = null;

    protected AbstractAction current = null;

    /**
     * Action to exit when doSwitch runs; it is cleared without exiting if next equals current.
     */
    protected AbstractAction pending = null;

    /**
     * Action to start on doSwitch; while set, getCurrentAction reports null.
     */
    protected AbstractAction next = null;
    
    /**
     * Incremented by ActionSwitchListener once per reported initialization.
     */
    protected int switchCount = 0;
    
    protected ReadyListener readyListener = null;

    protected ActionCallback switchListener = new ActionSwitchListener(this);

    public UserActionController(Context context, ActionRegistry registry) {
        super(context);

        this.registry = registry;
    }

    public void start(ReadyListener readyListener) {
        
        this.readyListener = readyListener;

        load();

        this.bindActions();
    }

    public AbstractAction getCurrentAction() {

        // With no switch staged, the current action is returned; during a staged switch the answer
        // is null.
        if (next == null)
            return current;

        return null;
    }

    public void switchTo(AbstractAction action) {

        // The same action (by equals) is executed again without an exit.
        if (this.current != null && !this.current.equals(action)) {
            this.current.exit();
        }

        // A null action still exits the old one and leaves current null.
        this.current = action;

        if (this.current != null)
            this.current.execute();
    }

    public void doSwitch() {
        
        AppLogger.debug("AbstractUserActionController", "doSwitch from: " + this.pending + " to: " + this.next);

        // Switching to the already current action only reopens its main activity and drops both
        // staged fields.
        if (next != null && next.equals(current)) {
            current.openMain();
            
            this.next = null;
            this.pending = null;
        } else{
            // The new action starts before the old one exits. For example, with current A, pending
            // A and next B: B executes, current becomes B, then A exits.
            if (next != null) {
                next.execute();
                current = next;
                next = null;
            }
            
            // With next null, only pending exits and current stays unchanged.
            if (pending != null) {
                pending.exit();
                pending = null;
            }
        }
    }

    protected abstract boolean isSwitchable();

    // makes each action become the current one when it starts
    private void bindActions() {

        List<AbstractAction> mainActions = this.registry.getMainActions();

        for (AbstractAction action : mainActions) {
            // Each action gets its own setter, replacing any start callback it had.
            action.setStartCallback(new CurrentActionSetter(this, action));
        }

        List<AbstractAction> overlayActions = this.registry.getOverlayActions();

        for (AbstractAction action : overlayActions) {
            action.setStartCallback(new CurrentActionSetter(this, action));
        }
    }

}
