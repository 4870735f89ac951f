/*
 * Start callback bound to one action. When that action starts, it makes the action the
 * controller's current one.
 */
package com.cyviren.vdrivo.action;

public class CurrentActionSetter implements StartCallback {

    final UserActionController manager;

    public CurrentActionSetter(UserActionController manager, AbstractAction action) {
        this.manager = manager;

        this.action = null;

        this.action = action;
    }

    private AbstractAction action;

    @Override
    public void onStart() {
        this.manager.current = this.action;
    }
}
