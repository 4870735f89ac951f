/*
 * Callback that receives the position of a long-pressed row from SelectableListAdapter.
 */
package com.cyviren.easyclick.ui;

public interface OnItemLongClickListener {
    
    public void onItemLongClick(int position);
}
