/*
 * Grid adapter that draws each of the chooser's actions as an icon and title cell. It reads the
 * owner's actions list directly on every call rather than keeping its own copy.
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

class ActionChooserAdapter extends BaseAdapter
{
    final ActionChooserActivity owner;

    ActionChooserAdapter(ActionChooserActivity owner)
    {
        super();
        this.owner = owner;
        
    }

    @Override
    public Object getItem(int position) {
        // Items are never looked up through the adapter; each cell's click listener carries its
        // position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        // Counts 0 before the list exists, so an early layout pass finds no cells.
        return owner.actions != null ? owner.actions.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooserViewHolder holder = null;
        
        // New cells are inflated once and their child views cached in a holder tag; recycled cells
        // reuse that holder.
        if (convertView == null)
        {
            holder = new ChooserViewHolder(this);
            convertView = LayoutInflater.from(owner).inflate(LayoutIds.item_action_chooser, null);
            holder.icon = ((ImageView)convertView.findViewById(ResourceIds.action_icon));
            holder.name = ((TextView)convertView.findViewById(ResourceIds.action_name));
            convertView.setTag(holder);
        }
        else
        {
            holder = (ChooserViewHolder)convertView.getTag();
        }
        
        holder.icon.setImageResource(owner.actions.get(position).getIconRes());
        holder.name.setText(owner.actions.get(position).getTitle());
        // Set again on every bind so that a recycled cell opens the action at its new position,
        // not its old one.
        convertView.setOnClickListener(new ChooserItemClickListener(this, position));
        
        return convertView;
    }

}
