package com.cyviren.util;

import java.util.regex.Pattern;

public class TextUtil {
	
	/**
	 * Check if it's a Chinese text.
	 * 
	 * @param str
	 * @return true if it's Chinese
	 */
	public static boolean isChinese(String str) {
		// The whole string must fall in this range. An empty string returns false because '+'
		// needs at least one character.
		String regEx = "[\\u4E00-\\u9FA5]+";
		return str.matches(regEx);
	}
	
	/**
	 * Check if the text is numeric.
	 * 
	 * @param str
	 * @return true if numeric, otherwise false
	 */
	public static boolean isNumeric(String str) {
		// Accepts an optional minus sign and fraction, for example "-3.5" or "42".
		boolean result = str.matches("-?\\d+(\\.\\d+)?");
		if (!result) {
			Pattern pattern = Pattern.compile("[0-9]+(\\.[0-9]+)?");
			result = pattern.matcher(str).matches();
		}
		
		return result;
	}
}
