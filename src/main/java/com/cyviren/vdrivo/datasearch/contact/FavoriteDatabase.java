/*
 * SQLite helper for a "dialer" database with a favorite table of names, plus a dirty flag that
 * callers can set and read.
 */
package com.cyviren.vdrivo.datasearch.contact;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavoriteDatabase extends SQLiteOpenHelper {
	
    /**
     * Starts true, so a new instance reads as dirty.
     */
    private boolean dirty = true;
    
    
    public FavoriteDatabase(Context context) {
        super(context, "dialer", null, 1);
    }

    
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint with ON CONFLICT IGNORE skips an insert of a name already present,
        // so each name has at most one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS favorite(name TEXT, UNIQUE(name) ON CONFLICT IGNORE);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    
    public void setDirty(boolean flag) 	{
    	this.dirty = flag;
    }
    
    public boolean isDirty() {
    	return this.dirty;
    }
      
}
