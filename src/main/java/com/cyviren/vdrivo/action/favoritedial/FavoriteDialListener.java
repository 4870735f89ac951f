package com.cyviren.vdrivo.action.favoritedial;

/**
 * Raised by FavoriteDialSearchListener: onStart when results are ready, onStop on the next item.
 */
public interface FavoriteDialListener {

  void onStart();

  void onStop();

}
