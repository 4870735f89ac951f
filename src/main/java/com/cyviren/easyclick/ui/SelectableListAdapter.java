/*
 * Base adapter for lists with one highlighted row. It keeps the selected position and the click
 * and long-click callbacks, and gives subclasses helpers to style a row and bind per-row
 * listeners. Subclasses still supply getCount and getView.
 */
package com.cyviren.easyclick.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

public abstract class SelectableListAdapter extends BaseAdapter {
    
    /**
     * -1 matches no position, so no row is highlighted until setSelectedIndex is called.
     */
    protected int selectedIndex = -1;
    
    protected OnItemClickListener onItemClickListener = null;
    
    protected OnItemLongClickListener onItemLongClickListener = null;
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
    
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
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
    
    public void setSelectedIndex(int index){
        selectedIndex = index;
        
        // Redraws the rows so the old and new selections restyle at once.
        notifyDataSetChanged();
    }
    
    protected void updateItemStyle(View itemView, TextView titleView, int position){
        // update item style
        if (selectedIndex == position) {
            // The selected row gets a half-transparent white background and half-transparent black
            // text; for example, selectedIndex 2 styles only position 2 this way.
            itemView.setBackgroundColor(0x80ffffff);

            titleView.setTextColor(0x80000000);
        } else {
            itemView.setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));

            titleView.setTextColor(Color.WHITE);
        }
    }
    
    protected void bindClickListeners(View itemView, int position){
        // New listeners are created on each bind, so a recycled row view reports its current
        // position rather than the one it had before.
        itemView.setOnClickListener(new ItemClickListener(this, position));
        itemView.setOnLongClickListener(new ItemLongClickListener(this, position));
    }
}
