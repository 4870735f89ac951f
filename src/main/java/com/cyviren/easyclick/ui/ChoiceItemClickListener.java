/*
 * Handles a tap on one single-choice row: it writes the row's fixed position into the dialog's
 * selectedIndex, then redraws the list so the check mark moves.
 */
package com.cyviren.easyclick.ui;

import android.view.View;

class ChoiceItemClickListener implements View.OnClickListener

{
    final SingleChoiceAdapter adapter;
    private final int position;
    
    ChoiceItemClickListener(SingleChoiceAdapter adapter, int index) {
        this.adapter = adapter;
        this.position = index;
    }
    
    @Override
    public void onClick(View v)
    {
        adapter.dialog.selectedIndex = position;
        adapter.notifyDataSetChanged();
    }
}
