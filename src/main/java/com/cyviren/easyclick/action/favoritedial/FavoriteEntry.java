/*
 * Holds one favorite name and whether its row is checked in selection mode; contactEntries keeps
 * one entry per name, matched to rows by position.
 */
package com.cyviren.easyclick.action.favoritedial;

class FavoriteEntry {
    final FavoriteDialExecutionActivity activity;
    public String contactName;
    public boolean selected;

    public FavoriteEntry(FavoriteDialExecutionActivity favoriteDialExecutionActivity, String contactName, boolean selected) {
        activity = favoriteDialExecutionActivity;
        this.contactName = "";
        this.selected = false;
        this.contactName = contactName;
        this.selected = selected;
    }
}
