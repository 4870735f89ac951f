/*
 * Runs on the main looper, scrolling the activity's list to the session's current index and
 * highlighting it.
 */
package com.cyviren.easyclick.action.allcontactdial;

class ContactSelectionScrollRunnable implements Runnable
{
	final ContactDialListener listener;
	
	ContactSelectionScrollRunnable(ContactDialListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void run() 
	{
		listener.activity.scrollToSelection();
	}
}
