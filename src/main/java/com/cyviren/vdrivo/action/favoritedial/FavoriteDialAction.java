/*
 * Sets up the favorite-dial action: on init it opens the favorite database and wires a loader,
 * presenter, cursor and contact search session, with a session listener that sends events back to
 * this action. Execute refreshes the session before opening the main view, and exit disposes it.
 * Adding or removing a favorite writes the table, marks the database dirty and refreshes, so the
 * loader rereads the names. These methods all use fields set in initSearch, so they rely on
 * notifyInit having run first.
 */
package com.cyviren.vdrivo.action.favoritedial;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.DrawableIds;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.ActionCallback;
import com.cyviren.vdrivo.datasearch.ResultCursor;
import com.cyviren.vdrivo.datasearch.ResultHolder;
import com.cyviren.vdrivo.datasearch.ResultPresenter;
import com.cyviren.vdrivo.datasearch.SearchSession;
import com.cyviren.vdrivo.datasearch.SessionListener;
import com.cyviren.vdrivo.datasearch.contact.ContactNumberSource;
import com.cyviren.vdrivo.datasearch.contact.ContactSearchSession;
import com.cyviren.vdrivo.datasearch.contact.FavoriteDatabase;

public class FavoriteDialAction extends AbstractAction {

  /**
   * Read directly by the key listener and the session listener in this package.
   */
  SearchSession searchEngine      = null;
  /**
   * Read by FavoriteDialSearchListener; while null, session events are not passed on.
   */
  FavoriteDialListener listener         = null;
  private TtsPlayerBase ttsPlayer                 = null;
  private ContactNumberSource numberSource       = null;
  private FavoriteDatabase favoriteDb             = null;

  private SessionListener searchListener = new FavoriteDialSearchListener(this);

  public FavoriteDialAction(Context context, Class<?> targetActivity,
                            TtsPlayerBase ttsPlayer, ContactNumberSource numberSource) {
    super(context, targetActivity);

    this.ttsPlayer = ttsPlayer;
    this.numberSource = numberSource;

    actionId     = 100001;
    iconRes      = DrawableIds.icon_favorite_dial;
    title        = this.context.getString(ResourceIds.action_favorite_dial_name);
    order        = ResourceIds.tts_action_favorite_dial;
    description = this.context.getString(ResourceIds.title_help_message_favorite_dial);
  }

  @Override
  protected void notifyInit(ActionCallback callback) {
    initSearch();
    super.notifyInit(callback);
  }

  @Override
  public void execute() {
    super.execute();
    // Refreshing first makes the loader rebuild the results before the main view opens.
    searchEngine.refresh();
    openMain();
  }

  @Override
  public void exit() {
    super.exit();
    searchEngine.dispose();
  }

  @Override
  protected void createDefaultHandler() {
    handler = new FavoriteDialKeyListener(this);
  }
  
  public SearchSession getSearchEngine() {
    return searchEngine;
  }

  public void setListener(FavoriteDialListener listener) {
    this.listener = listener;
  }
  
  public void addFavorite(String name) {
    SQLiteDatabase db = favoriteDb.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("name", name);
    db.insert("favorite", null, values);
    // Without the dirty flag the loader would keep its cached names and the new entry would not
    // show.
    favoriteDb.setDirty(true);
    searchEngine.refresh();
  }
  
  public void removeFavorite(String name) {
    SQLiteDatabase db = favoriteDb.getWritableDatabase();
    // Deletes every row with this name, so a name added twice is removed in full.
    db.delete("favorite", 
             "name=?",
             new String[] { name });
    favoriteDb.setDirty(true);
    searchEngine.refresh();
  }
 
  private void initSearch() {
    favoriteDb = new FavoriteDatabase(context);
    ResultHolder holder = new FavoriteContactLoader(
        context, favoriteDb, ttsPlayer, numberSource);
    ResultPresenter presenter = new ResultPresenter(ttsPlayer, null);
    ResultCursor cursor = new ResultCursor(presenter);
    searchEngine = new ContactSearchSession(holder, presenter, cursor);
    searchEngine.setListener(searchListener);
  }

}
