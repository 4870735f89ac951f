/*
 * Called once with the installed package name taken from the broadcast's package: URI.
 */
package com.cyviren.vdrivo.utility;

public interface PackageAddedListener {
	void onPackageInstalled(String packageName);
}
