/*
 * A list adapter that reads activity.contacts directly on every call, so changes to that list show
 * once the list redraws. Rows reuse a ContactViewHolder kept in each row's tag. Items are not
 * exposed as objects, so callers work by position.
 */
package com.cyviren.easyclick.action.favoritedial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;

class FavoriteSettingAdapter extends BaseAdapter {
	final FavoriteDialSettingActivity activity;
	
    FavoriteSettingAdapter(FavoriteDialSettingActivity a) {
        super();
        activity = a;
    }

    
    @Override
	public Object getItem(int position) {
		// No item object is given; a caller maps the position to activity.contacts itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public int getCount() {
        // A null contact list shows as an empty list instead of failing.
        return activity.contacts == null ? 0: activity.contacts.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder = null;
        // Inflate and look up child views only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
        	holder = new ContactViewHolder(this);
            // Inflated with no parent; the ListView supplies layout params when it adds the row.
            convertView = LayoutInflater.from(activity).inflate(LayoutIds.item_setting_contact, null);
            holder.logo = (ImageView) convertView.findViewById(ResourceIds.imageview_contact_logo);
            holder.name = (TextView) convertView.findViewById(ResourceIds.textview_contact_name);
            convertView.setTag(holder);
        }
        else {
        	holder = (ContactViewHolder)convertView.getTag();
        }
        
        // Both views are rebound every time because a recycled row still shows its previous
        // contact.
        holder.logo.setImageResource(activity.contacts.get(position).getLogoResId());
        holder.name.setText(activity.contacts.get(position).getName());
        
        return convertView;
	}

}
