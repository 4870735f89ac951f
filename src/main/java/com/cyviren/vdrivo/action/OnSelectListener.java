/*
 * Callback that receives the id of a selected item.
 */
package com.cyviren.vdrivo.action;

public interface OnSelectListener {

    public void onSelect(int selectedId);
}
