/*
 * Rebuilds the favorite-contact results on each update: names are reread from the favorite table
 * only when the database is flagged dirty, otherwise the cached names are reused, and each name is
 * wrapped in a contact search result and reported to the listener. Code that writes the table must
 * set the dirty flag so that the next update rereads it.
 */
package com.cyviren.vdrivo.action.favoritedial;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.datasearch.ResultHolder;
import com.cyviren.vdrivo.datasearch.contact.ContactNumberSource;
import com.cyviren.vdrivo.datasearch.contact.ContactSearchResult;
import com.cyviren.vdrivo.datasearch.contact.FavoriteDatabase;

import java.util.ArrayList;

public class FavoriteContactLoader extends ResultHolder {
  private Context context = null;
  private FavoriteDatabase favoriteDb = null;
  private TtsPlayerBase ttsPlayer = null;
  private ContactNumberSource numberSource = null;
  /**
   * Names from the last table read, kept while the database stays clean.
   */
  private ArrayList<String> favoriteNames = null;

  public FavoriteContactLoader(Context context, FavoriteDatabase db,
      TtsPlayerBase ttsPlayer, ContactNumberSource numberSource) {
    this.context = context;
    this.favoriteDb = db;
    this.ttsPlayer = ttsPlayer;
    this.numberSource = numberSource;
    favoriteNames = new ArrayList<String>();
  }

  @Override
  public void notifyUpdate() {
    super.notifyUpdate();

    if (favoriteDb.isDirty()) {
      favoriteNames.clear();
      String[] columns = {
        "name"
      };
      SQLiteDatabase readableDb = favoriteDb.getReadableDatabase();

      Cursor cursor = readableDb
          .query("favorite", columns,
              null, null, null, null, null);

      // On an empty table the cursor starts after the last row, so the loop adds nothing.
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        String name = cursor.getString(0);
        favoriteNames.add(name);
        cursor.moveToNext();
      }
      cursor.close();

      favoriteDb.setDirty(false);
    }
    // Runs even with a clean cache, so each update makes new result objects.
    for (String name : favoriteNames) {
      ContactSearchResult result = new ContactSearchResult(
          name, context, ttsPlayer, numberSource, listener);
      results.add(result);
    }
    // With no listener the results are built but nobody is told. An empty list raises onSearchEnd
    // instead of onResults.
    if (listener != null) {
      if (results.isEmpty()) {
        listener.onSearchEnd();
      } else {
        listener.onResults(results);
      }
    }
  }

}
