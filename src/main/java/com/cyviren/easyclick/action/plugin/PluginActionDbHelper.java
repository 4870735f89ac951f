/*
 * Keeps the plugin action list in a SQLite table named "plugin" in the app's database folder.
 * importFromJson parses a JSON object whose "plugin_action" array holds one object per row and
 * inserts each one, then sets the static reloadNeeded flag. getActions rebuilds its cached list of
 * PluginAction objects from the table only while that flag is set. Because the flag is static, an
 * import through any helper makes every helper reread the table, and constructing a helper also
 * sets it.
 */
package com.cyviren.easyclick.action.plugin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.action.AbstractAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginActionDbHelper extends SQLiteOpenHelper {
	private Context context = null;
	private List<AbstractAction> actions = null;
	
	/**
	 * Shared by all instances; true means the cached list no longer matches the table.
	 */
	private static boolean reloadNeeded = true;
	
    public PluginActionDbHelper(Context context) {
        // The app's own database folder: the external storage root is not writable from Android 11.
        super(context, path(context), null, 1);
        SQLiteDatabase.openOrCreateDatabase(path(context), null);
        this.context = context;
        this.actions = new ArrayList<AbstractAction>();
        reloadNeeded = true;
    }

    private static String path(Context context) {
        // The parent folder is created so the database file can be opened there.
        File file = context.getDatabasePath("plugin_action");
        file.getParentFile().mkdirs();
        return file.getPath();
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Schema of version 1; id is UNIQUE, so a row whose id is already stored is not inserted
		// again, because insert returns -1 on the conflict instead of throwing.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "plugin" + "(id INT UNIQUE, name TEXT, owner TEXT, "
				+ "description TEXT, price DOUBLE, icon BLOB" + ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	/**
	 * The stored plugin actions, read from the table again after each import.
	 */
	public List<AbstractAction> getActions() {
		if (reloadNeeded) {
			actions.clear();
			SQLiteDatabase db = this.getReadableDatabase();
			// Rows are read in id order, and each icon blob is decoded into a Bitmap.
			Cursor cursor = db.query("plugin", new String[] {"id", "name", "owner", "description", "price", "icon"},
					null, null, null, null, "id");
			while (cursor.moveToNext()) {
				byte[] icon = cursor.getBlob(5);
				actions.add(new PluginAction(context, cursor.getInt(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getDouble(4), BitmapFactory.decodeByteArray(icon, 0, icon.length)));
			}
			cursor.close();
			db.close();
			// Later calls return the same list object until the next import sets the flag again.
			reloadNeeded = false;
		}
		return actions;
	}

	public void importFromJson(String jsonString) {
		// An empty string changes nothing and leaves the cache as it is.
		if (jsonString.isEmpty()) return;
		
		try {
			JSONObject root = new JSONObject(jsonString);
			insertPlugins(root);
		} catch (JSONException e) {
			AppLogger.error("PluginActionDBHelper", Log.getStackTraceString(e));
		}
		
	}
	
	private void insertPlugins (JSONObject root) throws JSONException {
		SQLiteDatabase db = this.getWritableDatabase();
		
		// A missing array or a missing or wrongly typed field throws JSONException; rows inserted
		// before that entry stay in the table.
		JSONArray plugins = root.getJSONArray("plugin_action");
		for (int i = 0; i < plugins.length(); ++i) {
			JSONObject plugin = plugins.getJSONObject(i);
			ContentValues values = new ContentValues();
			values.put("id", plugin.getInt("id"));
			values.put("name", plugin.getString("name"));
			values.put("owner", plugin.getString("owner"));
			values.put("description", plugin.getString("description"));
			values.put("price", plugin.getDouble("price"));
			// The icon arrives as Base64 text and is stored as raw bytes.
			values.put("icon", Base64.decode(plugin.getString("icon"), Base64.DEFAULT));
			db.insert("plugin", null, values);
		}
		db.close();
		
		reloadNeeded = true;
	}
	
}
