/*
 * Feeds a SingleChoiceDialog's string items into its list, one title and check box per row. It
 * reads items and selectedIndex straight from the dialog, so a row tap can change the selection
 * and trigger a redraw.
 */
package com.cyviren.easyclick.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;

class SingleChoiceAdapter extends BaseAdapter {
    final SingleChoiceDialog dialog;
    
    SingleChoiceAdapter(SingleChoiceDialog dialog){
        this.dialog = dialog;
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
        // With no items the count is 0, so getView never reads the null list.
        return dialog.items != null ? dialog.items.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceViewHolder holder = null;
        
        // A row is inflated only when no recycled view is offered. Its views are kept in a holder
        // stored as the view's tag, so later reuse skips the lookups.
        if(convertView == null){
            holder = new ChoiceViewHolder(this);
            
            convertView = LayoutInflater.from(dialog.getContext()).inflate(LayoutIds.item_single_choice_list, null);
            
            holder.itemLayout = convertView.findViewById(ResourceIds.linearlayout_item);
            holder.titleView = (TextView)convertView.findViewById(ResourceIds.textview_item_title);
            holder.checkBox = (CheckBox)convertView.findViewById(ResourceIds.checkbox_item_select);
            
            convertView.setTag(holder);
        }else{
            holder = (ChoiceViewHolder) convertView.getTag();
        }
        
        holder.titleView.setText(dialog.items.get(position));
        // Both branches set the state because a recycled row keeps its old check; for example,
        // selectedIndex 1 checks only row 1.
        if(position == dialog.selectedIndex){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }
        
        // Rebound on every call so a reused row reports its new position.
        holder.itemLayout.setOnClickListener(new ChoiceItemClickListener(this, position));
        
        return convertView;
    }
}
