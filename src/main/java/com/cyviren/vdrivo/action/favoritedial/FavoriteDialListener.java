package com.cyviren.vdrivo.action.favoritedial;

/**
 * Raised by FavoriteDialSearchListener: onStart when results are ready, onStop when the selection changes.
 */
public interface FavoriteDialListener {

  void onStart();

  void onStop();

}
