package com.cyviren.vdrivo.datasearch;

/**
 * Maps cursor forward to item-next and cursor back to item-previous.
 */
class SessionCursorAdapter implements CursorListener
{
	final private SearchSession session;
	
	SessionCursorAdapter(SearchSession session)
	{
		this.session=session;		
	}

	@Override
	public void onCursorForward()
	{
		session.notifyNext();
	}

	@Override
	public void onCursorBack()
	{
		session.notifyPrevious();
	}
}
