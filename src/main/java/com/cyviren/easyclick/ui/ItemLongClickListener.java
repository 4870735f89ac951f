/*
 * Forwards a long press to the adapter's long-click listener with the row's position. It always
 * returns true, which consumes the press, so no ordinary click fires afterwards, even when no
 * listener is set.
 */
package com.cyviren.easyclick.ui;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener
{
    final SelectableListAdapter adapter;
    private final int position;
    
    ItemLongClickListener(SelectableListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public boolean onLongClick(View v)
    {
        if(adapter.onItemLongClickListener != null){
            adapter.onItemLongClickListener.onItemLongClick(position);
        }
        
        return true;
    }
}
