/*
 * Builder that differs from EasyClickAppBuilder only in the build type it reports, which is 0.
 */
package com.cyviren.easyclick.ui.luffy;

import com.cyviren.easyclick.EasyClickAppBuilder;

/**
 * Example builder of build type 0: the Luffy hub, key handler and main screen in place of the
 * Sanji ones.
 */
public class LuffyAppBuilder extends EasyClickAppBuilder {

    @Override
    protected int getBuildType() {
        return 0;
    }
}
