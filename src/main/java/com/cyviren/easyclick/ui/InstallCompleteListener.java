/*
 * Listens for finished package installs; when the speech package named below finishes installing,
 * the running service's TTS player is reinitialized, and any other package or a stopped service
 * changes nothing.
 */
package com.cyviren.easyclick.ui;

import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.utility.PackageAddedListener;

class InstallCompleteListener implements PackageAddedListener {

    final InstallIflytekDialog dialog;

    InstallCompleteListener(InstallIflytekDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onPackageInstalled(String pkgName) {

        if (pkgName.equals("com.iflytek.speechcloud")) {
            VDrivoService service = VDrivoService.getInstance();
            if (service != null) {
                service.getTtsPlayer().reinitialize();
            }
        }
    }
}
