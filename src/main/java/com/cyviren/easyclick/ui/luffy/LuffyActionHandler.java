/*
 * Maps device key codes to launcher behaviour on top of KeyManager. setContext must run with the
 * VDrivoService as its context before handleKey is called, since it fills in the dialer, SMS
 * manager, hub, navigation manager, TTS player and phone state that key handling uses. handleKey
 * offers each accepted key to the SMS speaker first, then handles navigation, power-save,
 * remote-state and next-action keys itself. handleDefaultKey passes other keys to the current
 * action's handler. LuffyActionListener reads ttsPlayer and context from this handler.
 */
package com.cyviren.easyclick.ui.luffy;

import android.content.Context;
import android.content.Intent;

import com.cyviren.easyclick.ui.PowerSaveScreenActivity;
import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.KeyManager;
import com.cyviren.vdrivo.action.OnSelectListener;
import com.cyviren.vdrivo.bluetooth.BluetoothVtcpRemoteDevice;
import com.cyviren.vdrivo.bluetooth.StateCallback;
import com.cyviren.vdrivo.common.PhoneStateMonitor;
import com.cyviren.vdrivo.navigation.NavigationManager;
import com.cyviren.vdrivo.sms.SmsManager;
import com.cyviren.vdrivo.utility.DialerController;

public class LuffyActionHandler extends KeyManager {
    private DialerController dialer = null;

    private SmsManager smsManager = null;

    private StateCallback stateCallback = null;

    LuffyUserActionController actionRepository = null;

    private NavigationManager navigationManager = null;

    TtsPlayerBase ttsPlayer = null;

    private PhoneStateMonitor phoneState = null;

    /**
     * Built around this handler so that key 1008 can announce the new selection through this
     * handler's TTS player.
     */
    private OnSelectListener actionListener = new LuffyActionListener(this);

    public LuffyActionHandler(Context ctx) {

        super(ctx);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cyviren.vdrivo.action.KeyManager#setContext(android.content.Context)
     */
    @Override
    public void setContext(Context ctx) {

        super.setContext(ctx);

        // The cast means the context must be the service itself; any other non-null Context throws
        // ClassCastException.
        VDrivoService service = (VDrivoService) ctx;
        if (service != null) {
            this.dialer = service.getDialer();
            this.smsManager = service.getSmsManager();
            // Only a VTCP remote has a state to toggle with key 1012; other drivers leave it null.
            if (service.getNavigator() instanceof BluetoothVtcpRemoteDevice) {
                this.stateCallback = ((BluetoothVtcpRemoteDevice) service.getNavigator())
                        .getStateCallback();
            }
            // The hub is cast to the Luffy controller, so this handler only works when the
            // service's hub is one.
            actionRepository = (LuffyUserActionController) service.getHub();
            navigationManager = service.getNavigationManager();
            ttsPlayer = service.getTtsPlayer();
            phoneState = service.getPhoneState();
        }
    }

    /**
     * Keys other than 1010, 1012, 1014 and 1016 are only handled while the
     * state is 0; otherwise they are reported as handled.
     */
    @Override
    protected boolean handleKey(int keyCode) {

        boolean result = true;

        if (dialer.getCallState() == 0 || keyCode == 1012
                || keyCode == 1010 || keyCode == 1014
                || keyCode == 1016) {
            // The SMS speaker gets first refusal on each accepted key; the switch below runs only
            // when it declines.
            boolean handled = smsManager.getSpeaker().onKey(keyCode);

            if (!handled) {
                // Listed keys return true even when their condition leaves nothing to do, e.g.
                // 1014 while not navigating; unlisted keys return false.
                switch (keyCode) {
                    case 1010:
                        // Only while navigating: a foreground navigator switches to this UI,
                        // otherwise the navigator is brought to the front.
                        if (navigationManager.isNavigating()) {
                            if (navigationManager.isNavigatorForeground()) {
                                showUi();
                            } else {
                                showNavigator();
                            }
                        }
                        handled = true;
                        break;
                    case 1014:
                        if (navigationManager.isNavigating()) {
                            navigationManager.exitNavigation();
                        }
                        handled = true;
                        break;
                    case 1016:
                        // Toggles by whether the power-save screen's activity is currently
                        // resumed.
                        if (isPowerSaveScreenShown()) {
                            showUi();
                        } else {
                            openPowerSaveScreen();
                        }
                        handled = true;
                        break;
                    case 1012:
                        if (stateCallback != null) {
                            stateCallback.onStateChanged();
                        }
                        handled = true;
                        break;
                    case 1008:
                        // The listener speaks the newly selected action and posts a switch step
                        // one second later.
                        actionRepository.switchToNextAction(actionListener);
                        handled = true;
                        break;
                    default:
                        handled = false;
                        break;
                }
            }
            result = handled;
        }
        return result;
    }

    @Override
    protected boolean handleDefaultKey(int keyCode) {

        // Passes the key to the current action's handler if there is a current action; with none,
        // the key is reported unhandled.
        if (actionRepository.getCurrentAction() != null
                && actionRepository.getCurrentAction().getHandler().onKey(keyCode)) {
            return true;
        }
        return false;
    }

    /**
     * This, openPowerSaveScreen and showNavigator all set the phone state to 5 before acting.
     */
    private void showUi() {

        phoneState.setState(5);
        VDrivoService service = VDrivoService.getInstance();
        if (service != null)
            service.showOrToggleUi();
    }

    private void openPowerSaveScreen() {

        phoneState.setState(5);
        // context is the service set in setContext, so NEW_TASK is needed to start an activity
        // from it; NO_HISTORY keeps the power-save screen out of the back stack once it is left.
        Intent intent = new Intent(context, PowerSaveScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }

    private void showNavigator() {

        phoneState.setState(5);
        navigationManager.bringNavigatorToFront();
    }

    private boolean isPowerSaveScreenShown() {

        // Reads the activity's static resumed flag instead of tracking the screen here.
        return PowerSaveScreenActivity.getResumed();
    }

}
