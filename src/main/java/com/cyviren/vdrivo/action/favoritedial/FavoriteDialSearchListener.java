package com.cyviren.vdrivo.action.favoritedial;

import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SessionListener;

/**
 * Maps session events onto the action. Results ready raises onListReady, a selection change
 * raises onSelectionChanged, and an activation selects the current result.
 */
class FavoriteDialSearchListener implements SessionListener {

  final FavoriteDialAction action;

  FavoriteDialSearchListener(FavoriteDialAction action) {
    this.action = action;
  }

  @Override
  public void onSearchStarted() {
  }

  @Override
  public void onSearchEnded() {
  }

  @Override
  public void onResultsReady() {
    if (action.listener != null) {
      action.listener.onListReady();
    }
  }

  @Override
  public void onSelectionChanged() {
    if (action.listener != null) {
      action.listener.onSelectionChanged();
    }
  }

  @Override
  public void onItemActivated() {
    // Needs a non-empty result list and an index in range, otherwise get throws.
    SearchItem item = action.searchEngine.getResults()
        .get(action.searchEngine.getIndex());
    item.select();
    VDrivoService.showMessage(ResourceIds.event_favorite_dial);
  }

}
