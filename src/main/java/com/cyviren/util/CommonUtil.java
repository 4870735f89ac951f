/*
 * Sleeps for ms milliseconds unless ms is not positive; interruptions are logged, not thrown.
 */
package com.cyviren.util;

public class CommonUtil {

	public static void sleep(int ms) {
		if (ms > 0) {
			try {
				Thread.sleep(ms);
			} catch (InterruptedException e) {
				AppLogger.error("CommonUtil", android.util.Log.getStackTraceString(e));
			}
		}
	}

}
