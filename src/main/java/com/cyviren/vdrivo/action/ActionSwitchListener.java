/*
 * Initialization callback that counts the actions that finished initializing. It fires the
 * controller's ready listener whenever isSwitchable holds, so it can fire more than once.
 */
package com.cyviren.vdrivo.action;

class ActionSwitchListener implements ActionCallback {

    final UserActionController manager;

    ActionSwitchListener(UserActionController manager) {
        this.manager = manager;
    }

    @Override
    public void onInitialized() {
        
        this.manager.switchCount += 1;

        if (this.manager.isSwitchable() && this.manager.readyListener != null) {

            this.manager.readyListener.onReady();
        }
    }
}
