/*
 * Binds a list of strings to rows of a selectable list. A row is inflated only when the list has
 * none to recycle, and the string at each position is written into the row's text view.
 */
package com.cyviren.easyclick.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;

import java.util.List;

public class ContactNameAdapter extends SelectableListAdapter {
	protected Context context = null;
	protected List<String> items = null;

	public ContactNameAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as is, so updateItemStyle and bindClickListeners run on every
		// bind with the current position, not only on inflation.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(LayoutIds.item_contact_name, null);
		}

		TextView tv = (TextView) view.findViewById(ResourceIds.textview_contact_name);
		tv.setText(items.get(position));
		updateItemStyle(view, tv, position);
		bindClickListeners(view, position);
		return view;
	}
}
