/*
 * Forwards each key event to the favorite-dial search session and returns whether the session
 * handled it; the session exists only after the action's init.
 */
package com.cyviren.vdrivo.action.favoritedial;

import com.cyviren.vdrivo.KeyListener;

class FavoriteDialKeyListener implements KeyListener {

  final FavoriteDialAction action;

  FavoriteDialKeyListener(FavoriteDialAction action) {
    this.action = action;
  }

  @Override
  public boolean onKey(int event) {
    return action.searchEngine.handleKey(event);
  }

}
