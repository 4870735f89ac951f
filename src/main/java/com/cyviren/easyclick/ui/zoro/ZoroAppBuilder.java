/*
 * Supplies the Zoro variants to the LuffyAppBuilder factory methods: the hub, the key manager and
 * the main activity class, each built from the inherited service.
 */
package com.cyviren.easyclick.ui.zoro;

import com.cyviren.easyclick.ActionProvider;
import com.cyviren.easyclick.ui.luffy.LuffyAppBuilder;
import com.cyviren.vdrivo.action.KeyManager;
import com.cyviren.vdrivo.action.UserActionController;

/**
 * Example builder of the Zoro screens: ZoroMainActivity is the main screen and its
 * ShortcutActionController the hub. Zoro has no key handler of its own, so its key handler
 * takes no key.
 */
public class ZoroAppBuilder extends LuffyAppBuilder {

    @Override
    protected UserActionController createHub(ActionProvider core) {
        return new ShortcutActionController(service, core);
    }

    @Override
    protected KeyManager createKeyManager() {
        // The anonymous subclass overrides nothing, so its dispatchKey returns false for every
        // key.
        return new KeyManager(service) { };
    }

    @Override
    protected Class<?> getMainActivityClass() {
        return ZoroMainActivity.class;
    }
}
