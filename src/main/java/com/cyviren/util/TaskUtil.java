/*
 * Helpers that inspect and change which app task is in the foreground. bringTaskToFront asks
 * getTopActivity for the current top activity and does nothing if it already matches; otherwise it
 * moves the task by id on Honeycomb and later, and on older releases starts the activity by
 * component, falling back to the package's launch intent when isActivityExported says the activity
 * cannot be started from outside. returnHomeAndKill shows the home screen first and kills the
 * package's background processes 1.5 seconds later on the main thread.
 */
package com.cyviren.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.util.List;

/**
 * Utility class for task.
 * 
 *
 */
public class TaskUtil {
	private static final String TAG = "TaskUtil";
	
	public static ComponentName getTopActivity(Context context) {
		
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the single most recent task is asked for, and its top activity is returned; with no
		// task, null.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		return tasks.isEmpty() ? null : tasks.get(0).topActivity;
	}
	
	public static boolean isActivityExported(Context context, ComponentName cn) {
		boolean result = false;
		
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					cn.getPackageName(), PackageManager.GET_ACTIVITIES);
			
			// A package with the caller's own uid counts as startable without checking; for other
			// packages the matching activity's exported flag decides, and no match leaves false.
			if (pinfo.applicationInfo.uid != context.getApplicationInfo().uid) {
				for (ActivityInfo info : pinfo.activities) {
					if (info.name.equalsIgnoreCase(cn.getClassName())) {
						result = info.exported;
						break;
					}
				}
			} else {
				result = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			AppLogger.error(TAG, Log.getStackTraceString(e));
		}
		
		return result;
	}
	
	public static void bringTaskToFront(Context context, int taskId, ComponentName cn) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ComponentName top = getTopActivity(context);
		if (top.equals(cn)) {
			return ;
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			moveTaskToFrontCompat(am, taskId);
		} else {
			String pkgName = cn.getPackageName();
			if (isActivityExported(context, cn)) {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(pkgName, cn.getClassName()));
				if (intent != null) {
					// NEW_TASK is needed to start an activity from a non-activity context, and
					// REORDER_TO_FRONT brings an existing instance forward instead of creating
					// another.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
							| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					try {
						context.startActivity(intent);
					} catch (ActivityNotFoundException anfe) { 
						AppLogger.error(TAG, Log.getStackTraceString(anfe));
					}
				}
			} else {
				AppLogger.debug(TAG, "Activity:" + cn.getClassName() 
						+ " is not exported, launch the Main activity");
				Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
				if (intent != null) {
					context.startActivity(intent);
				}
			}
		
		}
		
	}
	
	/**
	 * Move task to front.
	 * 
	 * @param manager
	 * @param taskId
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static void moveTaskToFrontCompat(final ActivityManager manager, final int taskId) {
		// MOVE_TASK_WITH_HOME places the home screen behind the moved task, so leaving it returns
		// home.
		manager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME);
	}
	
	
	public static void returnHomeAndKill(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
 
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
		context.startActivity(startMain);
		
		Handler handler = new Handler(context.getMainLooper());
		// The delay gives the home intent time to move the package to the background, since
		// killBackgroundProcesses acts only on background processes.
		handler.postDelayed(new KillProcessTask(am, packageName), 1500);
	}
}
