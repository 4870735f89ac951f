/*
 * Pairs a package name with a minimum version code, so the manager can tell whether an installed
 * package counts as a usable navigator. The name comparison ignores case, and the version bound is
 * inclusive.
 */
package com.cyviren.vdrivo.navigation;

class NavigatorInfo
{
    final NavigationManager manager;
    private String packageName;
    private int minVersionCode;

    public NavigatorInfo(NavigationManager manager, String packageName, int minVersionCode)
    {
        this.manager = manager;
        this.packageName = null;
        this.minVersionCode = 0;

        this.packageName = packageName;
        this.minVersionCode = minVersionCode;
    }

    public boolean matchesPackage(String packageName, int versionCode)
    {
        return this.packageName.equalsIgnoreCase(packageName) && versionCode >= this.minVersionCode;
    }
}
