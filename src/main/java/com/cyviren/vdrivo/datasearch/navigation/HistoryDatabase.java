/*
 * SQLite helper for a navigation_history database whose history table stores title, detail and
 * coordinates as text. save removes any row at the same coordinates, inserts the new row and
 * prunes older titles; each write sets the dirty flag. Coordinates are written with
 * String.valueOf(double), and deleteByLocation converts the same way, so a match needs exactly
 * equal text.
 */
package com.cyviren.vdrivo.datasearch.navigation;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyviren.vdrivo.datasearch.SearchItem;

import java.util.ArrayList;

public class HistoryDatabase extends SQLiteOpenHelper
{
	private boolean						dirty				=true;
	private ArrayList<SearchItem>	results		=null;
	private Context context = null;
	
	public HistoryDatabase(Context context)
	{
		super(context, "navigation_history", null, 1);
		
		this.context=context;
		this.results=new ArrayList<SearchItem>();		
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE IF NOT EXISTS history(title TEXT, detail TEXT, latitude TEXT, longitude TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		
	}
	
	
	public void save (String title, String detail, double latitude, double longitude)
	{
		SQLiteDatabase db=getWritableDatabase();
		
		// Deleting first means a revisited location moves to the newest rowid instead of appearing
		// twice.
		deleteByLocation(latitude, longitude);
		
		ContentValues values = new ContentValues();  
		values.put("title", title);  
		values.put("detail", detail); 
		values.put("latitude", String.valueOf(latitude)); 
		values.put("longitude", String.valueOf(longitude)); 
		db.insert("history", null, values);
		
		// Keep only rows whose title is among the ten most recent
		db.beginTransaction();
		// Pruning goes by title: a row survives if its title appears among the ten highest rowids,
		// so with repeated titles more than ten rows can remain. With eleven distinct titles, the
		// oldest row goes.
		db.execSQL("DELETE FROM history WHERE title NOT IN (SELECT title FROM history ORDER BY rowid DESC LIMIT 10)");
		db.setTransactionSuccessful();
		db.endTransaction();
		
		dirty=true;
	}
	
	
	public void deleteByLocation(double latitude, double longitude)
	{
		// Example: latitude 1.5 is matched as the text "1.5".
		getWritableDatabase().delete("history", "latitude=? AND longitude=?", new String[] { String.valueOf(latitude), String.valueOf(longitude) } );
		dirty=true;
	}
}
