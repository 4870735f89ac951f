// Stand-in for the navigation engine's usage statistics (an analytics service, not served): it
// sends nothing.
package com.baidu.navisdk.util.common;

import android.content.Context;

public class BNStatisticsManager {
	public static void onEvent(Context context, String eventId, String label) {
	}
}
