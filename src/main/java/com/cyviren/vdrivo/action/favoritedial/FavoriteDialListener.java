package com.cyviren.vdrivo.action.favoritedial;

/**
 * Raised by FavoriteDialSearchListener when results are ready and when the selection changes.
 */
public interface FavoriteDialListener {

  void onListReady();

  void onSelectionChanged();

}
