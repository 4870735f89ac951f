/*
 * Builds the file name for a captured picture from the current time.
 */
package com.cyviren.easyclick.action.takepicure;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names a captured picture after the moment it is saved, to the millisecond, so each capture gets
 * its own file: IMG_20240131_081502_123.jpg.
 */
public class PictureFileNamer {

	public static String generateFileName() {
		// Locale.US keeps the digits ASCII whatever the device locale is; the quoted parts are
		// literal text.
		return new SimpleDateFormat( "'IMG'_yyyyMMdd_HHmmss_SSS'.jpg'", Locale.US ).format( new Date() );
	}
}
