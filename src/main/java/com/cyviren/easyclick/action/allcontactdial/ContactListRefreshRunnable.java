/*
 * Runs on the main looper and rebuilds the activity's contact list from the current search
 * results.
 */
package com.cyviren.easyclick.action.allcontactdial;

class ContactListRefreshRunnable implements Runnable
{
	final ContactDialListener listener;
	
	ContactListRefreshRunnable(ContactDialListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void run() 
	{
		listener.activity.refreshList();
	}
}
