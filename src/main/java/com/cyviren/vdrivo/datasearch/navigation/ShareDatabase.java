/*
 * SQLite helper for a navigation_share database whose share table stores titles, details and
 * coordinates as text. save removes rows with the same location or title, inserts the new row and
 * prunes to the ten newest titles; lookups return the newest matching row as a LocationResult. The
 * dirty flag is static, so every instance shares it and each constructor sets it again.
 */
package com.cyviren.vdrivo.datasearch.navigation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.location.Coordinates;

import java.util.ArrayList;

public class ShareDatabase extends SQLiteOpenHelper
{
	/**
	 * Static, so a write through any instance marks all of them dirty.
	 */
	private static boolean						dirty				=true;
	private ArrayList<SearchItem>	results		=null;
	private Context context = null;
	
	public ShareDatabase(Context context)
	{
		super(context, "navigation_share", null, 1);
		
		this.context=context;
		this.results=new ArrayList<SearchItem>();		
		dirty=true;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE IF NOT EXISTS share(title TEXT, detail TEXT, latitude TEXT, longitude TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		
	}
	
	
	public void save (String title, String detail, double latitude, double longitude)
	{
		SQLiteDatabase db=getWritableDatabase();
		
		deleteByLocation(latitude, longitude);
		// Example: saving "Office" at new coordinates removes the old "Office" row and any row at
		// those coordinates, leaving one row per title.
		deleteByTitle(title);
		
		ContentValues values = new ContentValues();  
		values.put("title", title);  
		values.put("detail", detail); 
		values.put("latitude", String.valueOf(latitude)); 
		values.put("longitude", String.valueOf(longitude)); 
		db.insert("share", null, values);  
		
		// Keep only rows whose title is among the ten most recent
		db.beginTransaction();
		// Pruning goes by title; since save keeps titles unique, at most ten rows remain.
		db.execSQL("DELETE FROM share WHERE title NOT IN (SELECT title FROM share ORDER BY rowid DESC LIMIT 10)");
		db.setTransactionSuccessful();
		db.endTransaction();
		 
		dirty=true;
	}
	
	
	public void deleteByLocation(double latitude, double longitude)
	{
		getWritableDatabase().delete("share", "latitude=? AND longitude=?", new String[] { String.valueOf(latitude), String.valueOf(longitude) } );
		dirty=true;
	}
	
	public void deleteByTitle(String title)
	{
		getWritableDatabase().delete("share", "title=?", new String[] { title } );
		dirty=true;
	}
	

	public LocationResult findByTitle(String title)
	{
		String query = "title=?";
		// String.valueOf turns a null title into the text "null", which is then searched for.
		return query(query, new String[] { String.valueOf(title) });
	}
	
	
	private LocationResult query(String selection, String[] args)
	{
		LocationResult result = null;
		String[] columns = { "title", "detail", "latitude", "longitude" };  
		// The LIMIT clause rides inside ORDER BY, so only the newest matching row comes back.
		String orderBy = "rowid desc limit 1"; 
        Cursor cursor = getReadableDatabase().query("share", columns, selection, args, null, null, orderBy);  
        if (cursor != null) {
        	if (cursor.moveToFirst()) {
        		// Coordinates are parsed back from text; when no row matches, the result stays
        		// null.
        		result = new LocationResult(this.context, cursor.getString(0), cursor.getString(1), new Coordinates(Double.parseDouble(cursor.getString(2)), Double.parseDouble(cursor.getString(3))));
        	}
        	cursor.close();
        }
        
        return result;
	}
	
	
	public LocationResult findByLocation(double latitude, double longitude)
	{
		// The numbers are written into the SQL text rather than bound as arguments, unlike
		// deleteByLocation.
		String query = "latitude=" + latitude + " AND longitude=" + longitude;
		
		return query(query, null);
	}

}
