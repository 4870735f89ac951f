package com.cyviren.easyclick.action.usergroup;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a chooser row's icon and title views in the row tag, so ChooserAdapter can refill recycled
 * rows.
 */
final class ChooserViewHolder 
{
	final ChooserAdapter adapter;	// outer class
	
	public ImageView icon;
	public TextView	 name;

	ChooserViewHolder(ChooserAdapter adapter) 
	{
		this.adapter = adapter;
	}
}
