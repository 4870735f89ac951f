/*
 * Represents one APK download owned by an AppInstaller. install() starts a DownloadTask when the
 * .apk is missing under installer.appDir; otherwise it reports finished and opens the system
 * package installer straight away. DownloadTask reads the cancelled flag, the listener and the
 * task, and calls launchInstaller() after a successful download. launchInstaller() registers the
 * installer's package receiver before starting the install screen and removes this entry from
 * installer.downloads, so the same package can be enqueued again.
 */
package com.cyviren.vdrivo.utility;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.cyviren.util.FileUtil;
import com.cyviren.vdrivo.ResourceIds;

import java.io.File;

public class AppDownload {
	
	final AppInstaller installer;

	private String packageName = "";
	private String url = "";
	private String fileName = "";
	
	DownloadTask task = null;
	DownloadListener listener = null;
	boolean cancelled = false;

	/**
	 * Always this; launchInstaller and DownloadTask use it to remove this entry from
	 * installer.downloads.
	 */
	AppDownload self = null;
	
	public AppDownload(AppInstaller installer, String packageName, String fileName, String url) {
		this.installer = installer;
		this.packageName = packageName;
		this.url = url;
		this.fileName = fileName;
		this.self = this;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	public void install(PackageAddedListener installListener) {
		// The installer holds only one install listener, so the last install() call replaces any
		// earlier one.
		installer.installListener = installListener;

		// Cleared so a download cancelled earlier can start again; DownloadTask checks this flag
		// on every buffer read.
		cancelled = false;
		// The finished file is fileName plus .apk; for example appDir /sdcard/x and fileName Nav
		// give /sdcard/x/Nav.apk.
		File file = FileUtil.getOrCreateFile(installer.appDir + "/" + fileName + ".apk");
        if (file == null || !file.exists()) {
        	task = new DownloadTask(this, installer.context, packageName, fileName);
            task.execute(url);
            if (installer.showToasts) {
                Toast.makeText(
                        installer.context, 
                        installer.context.getString(ResourceIds.download_start),
                        Toast.LENGTH_SHORT
                        ).show();
            }
        } else {
        	if (listener != null) {
        		listener.onFinished();
        	}
			launchInstaller();
        }
    }

	public void cancel() {
		if (task != null && !task.isCancelled()) {
			task.cancel(true);
		}
		// Set even when no task was started, and stays set until the next install() clears it.
		cancelled = true;
    	if (listener != null) {
    		listener.onCancelled();
    	}
	}
	
	final void launchInstaller() {
		// Registered before the install screen opens so the package broadcast can be caught;
		// calling it again while a receiver exists does nothing.
		installer.registerReceiver();
        String toInstall = "file://" + FileUtil.getOrCreateFile(installer.appDir + "/" + fileName + ".apk").getAbsolutePath();
        installer.downloads.remove(self);
        Intent promptInstall = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(toInstall), "application/vnd.android.package-archive");
        promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installer.context.startActivity(promptInstall);
	}
}
