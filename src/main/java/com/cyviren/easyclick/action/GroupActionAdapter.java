/*
 * List adapter that draws each action in the group editor's actions copy as an icon and title row.
 * Rows have no click listener of their own; the list's item click listener handles taps on them.
 */
package com.cyviren.easyclick.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;

class GroupActionAdapter extends BaseAdapter 
{
    final AddGroupActivity owner;
    
    GroupActionAdapter(AddGroupActivity owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public Object getItem(int position) 
    {
        // Rows are resolved by position against owner.actions, never through the adapter.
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
        // Guards against a null list, counting 0 rows.
        return owner.actions != null ? owner.actions.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        GroupViewHolder holder = null;
        
        // Rows are inflated once and their child views cached in a holder tag; recycled rows reuse
        // that holder and only rebind the icon and title.
        if (convertView == null)
        {
            holder = new GroupViewHolder(this);
            convertView = LayoutInflater.from(owner).inflate(LayoutIds.item_user_action, null);
            holder.icon = ((ImageView)convertView.findViewById(ResourceIds.action_icon));
            holder.name = ((TextView)convertView.findViewById(ResourceIds.action_name));
            convertView.setTag(holder);
        }
        else
        {
            holder = (GroupViewHolder)convertView.getTag();
        }

        holder.icon.setImageResource(owner.actions.get(position).getIconRes());
        holder.name.setText(owner.actions.get(position).getTitle());
        
        return convertView;
    }

}
