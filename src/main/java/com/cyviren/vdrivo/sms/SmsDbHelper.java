package com.cyviren.vdrivo.sms;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyviren.util.AppLogger;

import java.util.ArrayList;

/**
 * Stores received messages in table "sms". Status 0 means unread and 1 means read, as set by
 * saveSms and markSmsRead.
 */
public class SmsDbHelper extends SQLiteOpenHelper
{
	/**
	 * 
	 * @param context the context
	 */
	public SmsDbHelper (Context context)
	{
		// Schema version 3. Opening a database created at a lower version runs onUpgrade with that
		// old version.
		super(context, "received_sms", null, 3);
	}
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// A fresh install gets every column at once, so onUpgrade only runs for databases created
		// at an older version.
		String sqlCreate = "CREATE TABLE IF NOT EXISTS sms(sender TEXT, text TEXT, type integer, locationTitle TEXT, status integer);";
		db.execSQL(sqlCreate);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db,
						  int oldVersion,
						  int newVersion)
	{
		// The steps are cumulative: a version 1 database runs both blocks, a version 2 database
		// only the second. A failed ALTER is logged and the upgrade carries on.
		if (oldVersion < 2)
		{
			try
			{
				String sql = "ALTER TABLE sms ADD type integer;";
				db.execSQL(sql);
				sql = "ALTER TABLE sms ADD locationTitle TEXT;";
				db.execSQL(sql);
			}
			catch (SQLException e)
			{
				AppLogger.debug("SmsDBHelper", "update table failed");
			}
		}
		if (oldVersion < 3)
		{
			try
			{
				String sql = "ALTER TABLE sms ADD status integer;";
				db.execSQL(sql);
			}
			catch (SQLException e)
			{
				AppLogger.debug("SmsDBHelper", "update table failed");
			}
		}
	}
	/**
	 * Gets the unread sms messages.
	 * 
	 * @return the unread sms
	 */
	public synchronized ArrayList<StoredSms> getUnreadSms()
	{
		String[] columns = new String[] { "sender", "text", "type", "locationTitle", "status" };
		SQLiteDatabase db = this.getReadableDatabase();
		
		// status=0 selects only rows not yet marked read.
		Cursor cursor = db.query("sms", columns, "status=0", null, null, null, null);
		ArrayList<StoredSms> smsList = new ArrayList<StoredSms>();
		
		if (cursor == null)
		{
			return smsList;
		}
					
		while (cursor.moveToNext())
		{
			int type = cursor.getInt(cursor.getColumnIndex("type"));
			String sender = cursor.getString(cursor.getColumnIndex("sender"));
			String text = cursor.getString(cursor.getColumnIndex("text"));
			String locationTitle = cursor.getString(cursor.getColumnIndex("locationTitle"));
			
			StoredSms sms = new StoredSms(this, type, sender, text, locationTitle);
			smsList.add(sms);
		}
		
		cursor.close();		
		// Returns null rather than an empty list when no unread rows exist, so callers must check
		// for both.
		return smsList.isEmpty() ? null : smsList;
	}
	/**
	 * Checks if is duplicate.
	 * 
	 * @param type the type
	 * @param sender the sender
	 * @param text the text
	 * @return true, if is duplicate
	 */
	private boolean isDuplicate(int type, String sender, String text)
	{
		String[] columns = new String[] { "sender", "text", "type" };
		// A row counts as a duplicate when type, sender and text all match, whatever its status. A
		// failed query reports no duplicate.
		boolean isDuplicate = false;
		
		try
		{
			SQLiteDatabase db = this.getReadableDatabase();
			// String.valueOf binds a null sender or text as the string "null".
			Cursor cursor = db.query("sms", columns,
				"type=? AND sender=? AND text=?",
				new String[] { String.valueOf(type), String.valueOf(sender), String.valueOf(text) },
				null, null, null);
			if (cursor == null)
			{
				isDuplicate = false;
			}
			else
			{			
				isDuplicate = cursor.moveToFirst();
				cursor.close();
			}
		}
		catch (SQLException e) {
			AppLogger.debug("SmsDBHelper", "query SMS failed");
		}

		return isDuplicate;
	}
	/**
	 * 
	 * @param type the sms type: SMS, location share or navigation sharing
	 * @param sender the sender 
	 * @param text the text within the sms
	 * @param locationTitle the location title
	 */
	public synchronized void saveSms(int type, String sender, String text, String locationTitle)
	{
		// Exact repeats are dropped even if the earlier copy was already read, so such a message
		// is never stored or spoken again.
		if (isDuplicate(type, sender, text))
		{
			AppLogger.debug("SmsDBHelper", "Is duplicate from:" + sender);
			return;
		}


		// Add the new record
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put("sender", sender);
		values.put("text", text);
		values.put("type", String.valueOf(type));
		values.put("locationTitle", locationTitle);
		// New rows start unread so that getUnreadSms picks them up.
		values.put("status", 0);

		try
		{
			db.insert("sms", null, values);
		}
		catch (SQLException e)
		{
			AppLogger.debug("SmsDBHelper", "insert SMS failed");			
		}
	}

	public synchronized void clearSms()
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row, read or unread.
		db.delete("sms", null, null);
	}
	/**
	* 
	* Mark a message as read
	*
	* @param type the sms type
	* @param sender the sender of the sms
	* @param text the text of the  sms
	* 
	*/

	public synchronized void markSmsRead(int type, String sender, String text)
	{
		// Just mark it as read, don't delete the row in DB 
		SQLiteDatabase db = this.getWritableDatabase();
		// Every row matching type, sender and text is set to read, not just one.
		String sql = "UPDATE sms SET status=1 WHERE type=? AND sender=? AND text=?;";		
		
		try
		{
			db.execSQL(sql, new Object[] { type, String.valueOf(sender), String.valueOf(text) });
		}
		catch (SQLException e)
		{
			AppLogger.debug("SmsDBHelper", "update failed");
		}
	}
}
