/*
 * Turns a tap on a row into a select call on the search result at that position. Taps are ignored
 * when there is no session or the position is outside the results.
 */
package com.cyviren.easyclick.action.allcontactdial;

import com.cyviren.easyclick.ui.OnItemClickListener;

class ContactItemClickListener implements OnItemClickListener
{
	final AllContactDialExecutionActivity activity;
	
	ContactItemClickListener(AllContactDialExecutionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position)
	{
		if (activity.contactSearch == null)
			return;
		if (position < 0 || position >= activity.contactSearch.getResults().size())
			return;
		activity.contactSearch.getResults().get(position).select();
	}
}
