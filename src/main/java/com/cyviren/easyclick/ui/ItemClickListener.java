/*
 * Forwards a row tap to the adapter's item listener, using the position fixed at bind time. The
 * listener is read on each tap, so one set later still applies, and nothing happens while it is
 * null.
 */
package com.cyviren.easyclick.ui;

import android.view.View;

class ItemClickListener implements View.OnClickListener
{
    final SelectableListAdapter adapter;
    private final int position;
    
    ItemClickListener(SelectableListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v)
    {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(position);
        }
    }
    
}
