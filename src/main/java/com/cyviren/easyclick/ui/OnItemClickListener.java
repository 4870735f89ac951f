/*
 * Callback that receives the position of a tapped row from SelectableListAdapter.
 */
package com.cyviren.easyclick.ui;

public interface OnItemClickListener {
    
    public void onItemClick(int position);
    
}
