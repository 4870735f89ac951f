/*
 * Looks a phone number up in the contacts provider, falling back to the number itself when no name
 * can be read.
 */
package com.cyviren.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

/**
 * Finds the contact name that goes with a phone number.
 */
public class ContactResolver {

	/**
	 * @param context application context
	 * @param number phone number
	 * @return the display name of the contact holding the number, else the number itself
	 */
	public static String resolveContactName(Context context, String number) {
		if (number == null || number.isEmpty()) {
			return number;
		}
		// Uri.encode keeps characters such as + or # from being read as URI syntax.
		Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		Cursor cursor = context.getContentResolver().query(uri, new String[] { PhoneLookup.DISPLAY_NAME }, null, null, null);
		if (cursor == null) {
			return number;
		}
		try {
			// Only the first row counts when several contacts share the number; column 0 is the
			// one projected column.
			return cursor.moveToFirst() ? cursor.getString(0) : number;
		} finally {
			cursor.close();
		}
	}
}
