/*
 * A logo resource id and a contact name, tied to the setting activity; the favorite-dial delete
 * listener removes favorites by this name.
 */
package com.cyviren.easyclick.action.favoritedial;

class FavoriteContact {
	final FavoriteDialSettingActivity activity;
	private int logoResId = 0;
	private String name = "";
	
	public FavoriteContact(FavoriteDialSettingActivity a, int resId, String name) {
		activity = a;
		logoResId = resId;
		this.name = name;
	}

	/**
	 * @return the logoResId
	 */
	public int getLogoResId() {
		return logoResId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	
}
