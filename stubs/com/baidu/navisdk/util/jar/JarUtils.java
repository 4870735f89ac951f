// Stand-in for the navigation engine's resource loader (engine library, not served): the engine
// loads its views' resources from its own package; here they are the app's resources, taken from
// the first context that inflates or loads through it.
package com.baidu.navisdk.util.jar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class JarUtils {
	private static Resources resources;

	public static View inflate(Activity activity, int layoutId, ViewGroup root) {
		remember(activity);
		return LayoutInflater.from(activity).inflate(layoutId, root);
	}

	public static Animation loadAnimation(Context context, int animId) {
		remember(context);
		return AnimationUtils.loadAnimation(context, animId);
	}

	public static Resources getResources() {
		return resources;
	}

	private static void remember(Context context) {
		if (resources == null) {
			resources = context.getApplicationContext().getResources();
		}
	}
}
