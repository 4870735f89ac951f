/*
 * Holds one single-choice row's views so SingleChoiceAdapter can reuse them through the view tag
 * instead of looking them up again.
 */
package com.cyviren.easyclick.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

final class ChoiceViewHolder
{
    final SingleChoiceAdapter adapter;

    ChoiceViewHolder(SingleChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    public View     itemLayout;
    public TextView titleView;
    public CheckBox checkBox;

};
