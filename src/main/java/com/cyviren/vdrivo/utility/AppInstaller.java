/*
 * Tracks in-flight APK downloads by package name and owns the single receiver that reports when a
 * package has been installed. enqueue() refuses a second download for a package already in the
 * list. The receiver is registered on demand by AppDownload.launchInstaller and unregistered
 * either by PackageReceiver after the first install broadcast or by stop().
 */
package com.cyviren.vdrivo.utility;

import android.content.Context;
import android.content.IntentFilter;
import android.widget.Toast;

import com.cyviren.vdrivo.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class AppInstaller {

	Context context = null;

	/**
	 * Entries leave this list through AppDownload.launchInstaller or when a DownloadTask ends.
	 */
	List<AppDownload> downloads = null;

	String appDir = "";
	boolean showToasts = false;

	private PackageReceiver receiver = null;
	/**
	 * One shared callback: AppDownload.install sets it and PackageReceiver clears it after it
	 * fires once.
	 */
	PackageAddedListener installListener = null;

	public AppInstaller(Context context, String appDir) {
		this.context = context;
		this.downloads = new ArrayList<AppDownload>();
		this.appDir = appDir;
	}

	public void stop() {
		unregisterReceiver();
	}

	public AppDownload enqueue(String packageName, String appName, String url) {
		AppDownload download = null;

		// In this case the method returns null, so callers must check before calling install().
		if (hasDownload(packageName)) {
			if (showToasts) {
				Toast.makeText(context, context.getString(ResourceIds.download_running), Toast.LENGTH_SHORT).show();
			}
		} else {
			download = new AppDownload(this, packageName, appName, url);
			this.downloads.add(download);
		}

		return download;
	}

	private boolean hasDownload(String packageName) {
		boolean yes = false;
		// Scans the whole list without stopping early; enqueue keeps package names unique.
		for (AppDownload download : downloads) {
			if (download.getPackageName().equals(packageName))
				yes = true;
		}
		return yes;
	}

	final void registerReceiver() {
		if (receiver == null) {
			receiver = new PackageReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.PACKAGE_ADDED");
			filter.addAction("android.intent.action.PACKAGE_INSTALL");
			// Package broadcasts carry the package name as a package: URI, so the filter must name
			// that scheme to match them.
			filter.addDataScheme("package");
			context.registerReceiver(receiver, filter);
		}
	}

	final void unregisterReceiver() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
