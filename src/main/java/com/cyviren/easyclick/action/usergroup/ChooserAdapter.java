package com.cyviren.easyclick.action.usergroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;

/**
 * Feeds the chooser's actions list to a ListView. Each action becomes an icon-and-title row, and
 * recycled rows are reused through a ChooserViewHolder kept in the row tag.
 */
class ChooserAdapter extends BaseAdapter
{
	final ActionChooserActivity2 chooser;
	
	ChooserAdapter(ActionChooserActivity2 chooser)
	{
		this.chooser = chooser;
	}
	
	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public int getCount()
	{
		// Reports zero rows while the actions list has not been created.
		return (chooser.actions != null) ? chooser.actions.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ChooserViewHolder holder;
		if (convertView == null)
		{
			holder = new ChooserViewHolder(this);
			convertView = LayoutInflater.from(chooser).inflate(LayoutIds.item_user_action, null);
			holder.icon = (ImageView)convertView.findViewById(ResourceIds.action_icon);
			holder.name = (TextView)convertView.findViewById(ResourceIds.action_name);
			convertView.setTag(holder);
		}
		else
		{
			// A recycled row already carries its holder, so its child views are not looked up
			// again.
			holder = (ChooserViewHolder)(convertView.getTag());
		}
		
		// position indexes chooser.actions directly, so the list must not change without
		// notifyDataSetChanged.
		holder.icon.setImageResource(chooser.actions.get(position).getIconRes());
		holder.name.setText(chooser.actions.get(position).getTitle());
		return convertView;
	}
}
