// Stand-in for the navigation engine's route text formatting (engine library, not served).
package com.baidu.navisdk.util.logic;

public class RoutePlanUtil {
	/** The language of the units. */
	public enum UnitLangEnum {
		ZH
	}

	/** Appends the distance with its unit, e.g. "850米" or "12.5公里". */
	public static void formatDistance(int meters, UnitLangEnum lang, StringBuffer out) {
		String[] parts = formatDistance(meters, lang);
		out.append(parts[0]).append(parts[1]);
	}

	/** The distance as [value, unit]: metres below 1 km, else kilometres with one decimal. */
	public static String[] formatDistance(int meters, UnitLangEnum lang) {
		if (meters < 1000) {
			return new String[] { String.valueOf(Math.max(meters, 0)), "米" };
		}
		String km = String.format(java.util.Locale.US, "%.1f", meters / 1000.0);
		return new String[] { km.endsWith(".0") ? km.substring(0, km.length() - 2) : km, "公里" };
	}

	/**
	 * The time in hours and minutes, e.g. "1小时20分钟"; under a minute it is "<1分钟". Detail 1 drops
	 * the minutes once there are hours; 2 keeps them.
	 */
	public static String formatTime2(int seconds, int detail) {
		int minutes = seconds / 60;
		if (minutes < 1) {
			return "<1分钟";
		}
		int hours = minutes / 60;
		if (hours == 0) {
			return minutes + "分钟";
		}
		return detail < 2 || minutes % 60 == 0 ? hours + "小时" : hours + "小时" + minutes % 60 + "分钟";
	}
}
