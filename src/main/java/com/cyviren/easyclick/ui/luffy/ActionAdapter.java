/*
 * Feeds the phone-mode action list, reading LuffyMainActivity's actions list on every call instead
 * of keeping a copy, so the activity and its listeners must call notifyDataSetChanged after
 * changing that list. Rows are inflated once and reused through an ActionViewHolder kept in the
 * row's tag.
 */
package com.cyviren.easyclick.ui.luffy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;

class ActionAdapter extends BaseAdapter {
    final LuffyMainActivity activity;

    ActionAdapter(LuffyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return (activity.actions != null) ? activity.actions.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ActionViewHolder holder;
        if (convertView == null) {
            holder = new ActionViewHolder(this);
            // Inflated without a parent, so the row root's layout params are not resolved against
            // the list.
            convertView = LayoutInflater.from(activity).inflate(LayoutIds.item_user_action, null);

            holder.icon = (ImageView) convertView.findViewById(ResourceIds.action_icon);
            holder.label = (TextView) convertView.findViewById(ResourceIds.action_name);

            convertView.setTag(holder);
        } else {
            holder = (ActionViewHolder) convertView.getTag();
        }

        // Icon and title are set on every call, new row or recycled, since a recycled row still
        // shows its previous action.
        holder.icon.setImageResource(activity.actions.get(position).getIconRes());
        holder.label.setText(activity.actions.get(position).getTitle());

        return convertView;
    }
}
