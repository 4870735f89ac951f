/*
 * Routes remote keys for the Sanji build. setContext caches the SMS manager and the hub from the
 * VDrivoService. handleKey offers a key to the SMS speaker and then to the current action's
 * handler. handleDefaultKey maps the key to a shortcut slot and switches the hub to the action
 * bound there.
 */
package com.cyviren.easyclick.ui.sanji;

import android.content.Context;

import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.KeyManager;
import com.cyviren.vdrivo.bluetooth.VtmbRemoteKeyMap;
import com.cyviren.vdrivo.sms.SmsManager;

/**
 * Key handler of the Sanji build. A remote key goes first to the message alert; then, while the
 * current action's own screen is in front, to that action only, which takes it; otherwise it runs
 * the action bound to its shortcut slot.
 */
public class SanjiActionHandler extends KeyManager {

    private SmsManager smsManager = null;

    private SanjiUserActionController hub = null;

    public SanjiActionHandler(Context ctx) {
        super(ctx);
    }

    /**
     * ctx must be the VDrivoService whose modules are read here.
     */
    @Override
    public void setContext(Context ctx) {
        super.setContext(ctx);

        // A null context leaves smsManager and hub unchanged; the cast itself succeeds on null.
        VDrivoService service = (VDrivoService) ctx;
        if (service != null) {
            smsManager = service.getSmsManager();
            hub = (SanjiUserActionController) service.getHub();
        }
    }

    @Override
    protected boolean handleKey(int keyCode) {
        if (smsManager != null && smsManager.getSpeaker().onKey(keyCode)) {
            return true;
        }
        AbstractAction current = hub.getCurrentAction();
        // Returns false, leaving the key unhandled here, when no action is current or its screen
        // is not on top.
        if (current == null || !current.isTargetActivityOnTop()) {
            return false;
        }
        current.getHandler().onKey(keyCode);
        // The key counts as used even if the action's handler does nothing with it.
        return true;
    }

    @Override
    protected boolean handleDefaultKey(int keyCode) {
        // Keys other than the three shortcut keys look up slot 0.
        AbstractAction action = hub.getAction(toShortcut(keyCode));
        if (action == null) {
            return false;
        }
        hub.switchTo(action);
        return true;
    }

    /**
     * The remote's select key is shortcut 1, its second and third keys shortcuts 2 and 3 (the
     * order of the slot captions in the key map); other keys have none (0).
     */
    private static int toShortcut(int keyCode) {
        if (keyCode == VtmbRemoteKeyMap.CODE_1005) {
            return 1;
        } else if (keyCode == VtmbRemoteKeyMap.CODE_1001) {
            return 2;
        } else if (keyCode == VtmbRemoteKeyMap.CODE_1002) {
            return 3;
        }
        return 0;
    }
}
