/*
 * Holds the logo image and name text views of one contact row, tied to its adapter.
 */
package com.cyviren.easyclick.action.favoritedial;

import android.widget.ImageView;
import android.widget.TextView;

final class ContactViewHolder {
	final FavoriteSettingAdapter owner;
	public ImageView logo;
	public TextView name;
	
	ContactViewHolder(FavoriteSettingAdapter o) {
		owner = o;
	}
}
