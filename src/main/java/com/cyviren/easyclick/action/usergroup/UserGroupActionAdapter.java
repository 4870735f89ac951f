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
 * Shows the group's member actions from UserGroupSettingActivity.actions as icon-and-title rows,
 * using the chooser's row layout. Each row's views are kept in a UserGroupViewHolder tag.
 */
class UserGroupActionAdapter extends BaseAdapter
{
	final UserGroupSettingActivity setting;
	
	UserGroupActionAdapter(UserGroupSettingActivity setting)
	{
		this.setting = setting;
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
		// Reports zero rows while the setting activity's actions list has not been created.
		return (setting.actions != null) ? setting.actions.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		UserGroupViewHolder holder;
		if (convertView == null)
		{
			holder = new UserGroupViewHolder(this);
			convertView = LayoutInflater.from(setting).inflate(LayoutIds.item_user_action, null);
			holder.icon = (ImageView)convertView.findViewById(ResourceIds.action_icon);
			holder.name = (TextView)convertView.findViewById(ResourceIds.action_name);
			convertView.setTag(holder);
		}
		else
		{
			// A recycled row already holds its views in the tag, so no findViewById calls repeat.
			holder = (UserGroupViewHolder)(convertView.getTag());
		}
		
		// Rows are read by position from setting.actions, which the drop and remove listeners edit
		// before calling notifyDataSetChanged.
		holder.icon.setImageResource(setting.actions.get(position).getIconRes());
		holder.name.setText(setting.actions.get(position).getTitle());
		return convertView;
	}
}
