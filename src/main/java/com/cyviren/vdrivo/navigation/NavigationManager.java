/*
 * Keeps the supported navigator apps, the one chosen as current and the package names found
 * installed, and routes navigation requests to them. A request saves the destination to the
 * history, then finds a navigator by package name, which announces the destination and starts the
 * route. The chosen package is kept through the ContextItem loadState and saveState hooks.
 * PackageChangeReceiver rescans installed packages. stopNavigation unregisters both receivers and
 * stops any active navigator, while exitNavigation announces the exit and stops the current
 * navigator after a delay.
 */
package com.cyviren.vdrivo.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.common.ContextItem;
import com.cyviren.vdrivo.common.StatusReporter;
import com.cyviren.vdrivo.datasearch.navigation.HistoryDatabase;
import com.cyviren.vdrivo.location.Coordinates;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationManager extends ContextItem
{
    protected Context context;
    private TtsPlayerBase voicePlayer;
    private List<NavigatorApp> navigators;
    private HistoryDatabase history;
    NavigatorApp currentNavigator;
    List<String> installedNavigators;
    private PackageChangeReceiver packageReceiver;
    private SmsNavigationReceiver navigationReceiver;

    /**
     * Leaves every field of this class null and registers no receivers; the ContextItem part gets
     * a null context.
     */
    protected NavigationManager()
    {
        super(null);
    }

    /**
     * Knows one navigator per known app, this app's own first; restores the saved choice, and
     * follows package installs and the address navigation requests of SMS alerts.
     */
    public NavigationManager(Context context, TtsPlayerBase voicePlayer, HistoryDatabase history, StatusReporter statusReporter)
    {
        super(context);
        this.context = context;
        this.voicePlayer = voicePlayer;
        this.history = history;
        this.navigators = new ArrayList<NavigatorApp>();
        this.navigators.add(new BuiltInNavigator(context, voicePlayer, statusReporter));
        this.navigators.add(new AMapNavigator(context, "com.autonavi.xmgd.navigator", voicePlayer, statusReporter));
        this.navigators.add(new AMapNavigator(context, "com.autonavi.minimap", voicePlayer, statusReporter));
        this.navigators.add(new BaiduMapNavigator(context, voicePlayer, statusReporter));
        this.navigators.add(new GoogleMapsNavigator(context, voicePlayer, statusReporter));
        // loadState checks the saved choice against this list, so it has to be filled before load
        // runs.
        this.installedNavigators = getInstalledNavigators();
        // With no saved choice the first navigator is used, as loadState does when the saved one is gone.
        this.currentNavigator = this.navigators.get(0);
        load();

        this.packageReceiver = new PackageChangeReceiver();
        this.packageReceiver.manager = this;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        // Install and removal broadcasts carry a package: data URI, so without this scheme the
        // filter would match none of them.
        context.registerReceiver(this.packageReceiver, filter);

        this.navigationReceiver = new SmsNavigationReceiver(this);
        filter = new IntentFilter("com.cyviren.sms.action_sms_navigation");
        // From Android 13, a receiver registered at runtime must declare whether it is exported.
        // Marking it not exported keeps broadcasts from other apps away from it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            context.registerReceiver(this.navigationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            context.registerReceiver(this.navigationReceiver, filter);
    }

    public void stopNavigation()
    {
        // Each receiver is nulled after unregistering, so a second call does not unregister it
        // again.
        if(this.packageReceiver != null)
        {
            this.context.unregisterReceiver(packageReceiver);
            this.packageReceiver = null;
        }
        if (this.navigationReceiver != null)
        {
            this.context.unregisterReceiver(navigationReceiver);
            this.navigationReceiver = null;
        }
        for (int i = 0; i < this.navigators.size(); i++)
        {
            if (this.navigators.get(i).isActive())
            {
                this.navigators.get(i).stop();
            }
        }
    }

    public void navigateWithDefault(String title, String detail, Coordinates destination)
    {
        // The current navigator is found again by its package name and goes through the same
        // history save as any other request.
        navigateWithNavigator(this.currentNavigator.getPackageName(), title, detail, destination);
    }

    public void navigateWithNavigator(String packageName, String title, String detail, Coordinates destination)
    {
        // The destination is saved to the history before the lookup, so it is recorded even when no
        // navigator matches. destination must be non-null.
        this.history.save(title, detail, destination.getLatitude(), destination.getLongitude());
        // A package name with no matching navigator does nothing beyond the history save above.
        NavigatorApp navigator = findNavigator(packageName);
        if (navigator != null)
        {
            navigator.navigateTo(title, destination);
        }
    }

    public void exitNavigation()
    {
        if (this.currentNavigator != null)
        {
            // The exit prompt is spoken with no completion callback. Instead, the stop is posted
            // to the main looper 3500 ms later, which gives the prompt time to play before the
            // navigator app is killed.
            this.voicePlayer.speakResource(ResourceIds.tts_exit_navigation, null);
            Handler handler = new Handler(this.context.getMainLooper());
            handler.postDelayed(new StopNavigationTask(this), 3500);
        }
    }

    public boolean isNavigating()
    {
        return this.currentNavigator != null ? this.currentNavigator.isActive() : false;
    }

    public void bringNavigatorToFront()
    {
        if (this.currentNavigator != null)
            this.currentNavigator.bringToFront();
    }

    public boolean isNavigatorForeground()
    {
        return this.currentNavigator != null ? this.currentNavigator.isForeground() : false;
    }

    private NavigatorApp findNavigator(String packageName)
    {
        NavigatorApp navigator;
        Iterator<NavigatorApp> iterator = this.navigators.iterator();
        while (iterator.hasNext())
        {
            navigator = iterator.next();
            // Case is ignored, and the first navigator in list order with that package is
            // returned.
            if (navigator.getPackageName().equalsIgnoreCase(packageName))
            {
                return navigator;
            }
        }
        return null;
    }

    public List<String> getInstalledNavigators()
    {
        List<String> installedNavigators = new ArrayList<String>();
        // This app's own package is listed first with no version check. Its entry in
        // getKnownNavigators can add it a second time when its installed version code is at least
        // 100.
        installedNavigators.add(this.context.getPackageName());

        List<NavigatorInfo> knownNavigators = getKnownNavigators();
        List<PackageInfo> infos = this.context.getPackageManager().getInstalledPackages(0);

        PackageInfo info;
        // Each installed package is checked against every known entry and added once per match.
        // For example, com.autonavi.minimap at version code 440 is skipped, while 441 or higher is
        // added.
        for (int i = 0; i < infos.size(); i++)
        {
            info = infos.get(i);
            for (NavigatorInfo kinfo : knownNavigators)
            {
                if (kinfo.matchesPackage(info.packageName, info.versionCode))
                {
                    installedNavigators.add(info.packageName);
                }
            }
        }

        return installedNavigators;
    }

    private List<NavigatorInfo> getKnownNavigators()
    {
        List<NavigatorInfo> navigators = new ArrayList<NavigatorInfo>();

        navigators.add(new NavigatorInfo(this, this.context.getPackageName(), 100));
        navigators.add(new NavigatorInfo(this, "com.autonavi.xmgd.navigator", 1029));
        navigators.add(new NavigatorInfo(this, "com.autonavi.minimap", 441)); // 高德
        navigators.add(new NavigatorInfo(this, "com.baidu.BaiduMap", 506)); // 百度
        // A minimum of 0 accepts any installed version.
        navigators.add(new NavigatorInfo(this, "com.google.android.apps.maps", 0));
        return navigators;
    }

    @Override
    protected String getPrefsName()
    {
        return "navigation_manager";
    }

    @Override
    protected void loadState(JSONObject prefs) throws JSONException
    {
        // A missing key makes getString throw, which leaves the constructor's default in place. A
        // saved package that is no longer installed is ignored and the current choice is kept. An
        // installed package with no matching navigator yields null, which the fallback below
        // replaces with the first navigator.
        String navigatorPackageName = prefs.getString("navigator_package_name");
        NavigatorApp navigator = findNavigator(navigatorPackageName);
        if (this.installedNavigators.contains(navigatorPackageName))
        {
            this.currentNavigator = navigator;
        }
        if(this.currentNavigator == null)
        {
            this.currentNavigator = this.navigators.get(0);
        }
    }

    @Override
    protected void saveState(JSONObject prefs) throws JSONException
    {
        if (this.currentNavigator != null)
        {
            prefs.put("navigator_package_name", currentNavigator.getPackageName());
        }
    }
}
