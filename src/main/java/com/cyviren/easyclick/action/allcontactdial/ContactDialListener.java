package com.cyviren.easyclick.action.allcontactdial;

import android.os.Handler;

import com.cyviren.vdrivo.allcontactdial.AllContactSelectionCallback;

/**
 * Bridges search callbacks to the activity on the main looper; onListReady rebuilds the list,
 * onSelectionChanged only moves the selection.
 */
class ContactDialListener implements AllContactSelectionCallback
{
	final AllContactDialExecutionActivity activity;
	
	ContactDialListener(AllContactDialExecutionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onListReady()
	{
		new Handler(activity.getMainLooper()).post(new ContactListRefreshRunnable(this));
	}
	
	// current item changed
	@Override
	public void onSelectionChanged() 
	{
		new Handler(activity.getMainLooper()).post(new ContactSelectionScrollRunnable(this));
	}
}
