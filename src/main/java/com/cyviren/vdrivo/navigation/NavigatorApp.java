/*
 * Base for each navigator app. navigateTo speaks the destination, and GpsCheckListener then checks
 * GPS before calling the subclass's startNavigation, which can open the app through startApp. The
 * app counts as running when a running task's top activity has a package name starting with this
 * navigator's package. That task is used both to decide whether navigation is active and to bring
 * the app to front. The static checkingGps flag is set when the announcement ends and cleared by
 * stop, so isActive needs both the flag and a running task.
 */
package com.cyviren.vdrivo.navigation;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.util.TaskUtil;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.common.StatusReporter;
import com.cyviren.vdrivo.location.Coordinates;

import java.util.Iterator;
import java.util.List;

public abstract class NavigatorApp
{
    protected Context context;
    protected String packageName;
    protected TtsPlayerBase voicePlayer;
    StatusReporter statusReporter;

    /**
     * Static, so one navigator's stop clears it for every navigator.
     */
    static boolean checkingGps = false;

    protected NavigatorApp(Context context, String packageName, TtsPlayerBase voicePlayer, StatusReporter statusReporter)
    {
        this.context = context;
        this.packageName = packageName;
        this.voicePlayer = voicePlayer;
        this.statusReporter = statusReporter;
    }

    protected abstract void startNavigation(String location, Coordinates destination);

    public void navigateTo(String location, Coordinates destination)
    {
        // A null location starts nothing and speaks nothing.
        if (location == null)
        {
            return;
        }

        this.voicePlayer.speakText(this.voicePlayer.getResources().getString(ResourceIds.tts_set_destination_to, location),
                new GpsCheckListener(this, location, destination));
    }

    public void stop()
    {
        NavigatorApp.checkingGps = false;
        this.killTask();
    }

    public boolean isActive()
    {
        // For example, once navigateTo's prompt has ended and the app's task is running, this is
        // true. After stop, it is false even if the task is still listed.
        return NavigatorApp.checkingGps && findRunningTask(this.context, this.packageName) != null;
    }

    public void bringToFront()
    {
        RunningTaskInfo task = findRunningTask(this.context, this.packageName);
        if (task != null)
            TaskUtil.bringTaskToFront(this.context, task.id, task.topActivity);
    }

    public String getPackageName()
    {
        return this.packageName;
    }

    public boolean isForeground()
    {
        // Only the topmost running task is inspected; with none, no navigator is in front.
        ComponentName top = TaskUtil.getTopActivity(this.context);
        return top != null && this.getPackageName().equalsIgnoreCase(top.getPackageName());
    }

    /**
     * Starts this navigator's app on a navigation URI of its own scheme.
     */
    protected void startApp(String uri)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(this.packageName);
        // NEW_TASK is needed because the context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    protected void killTask()
    {
        TaskUtil.returnHomeAndKill(this.context, this.packageName);
    }

    final boolean isGpsEnabled()
    {
        LocationManager service = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        return service.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private RunningTaskInfo findRunningTask(Context context, String packageName)
    {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 50 tasks returned are searched.
        List<RunningTaskInfo> list = manager.getRunningTasks(50);
        Iterator<RunningTaskInfo> iterator = list.iterator();
        while (iterator.hasNext())
        {
            RunningTaskInfo task = iterator.next();
            String name = task.topActivity.getPackageName();
            // Matching is by prefix, so a top activity from a package that extends this name, such
            // as this name followed by a suffix, also counts.
            if (name != null && name.startsWith(packageName))
            {
                return task;
            }
        }
        return null;
    }

}
