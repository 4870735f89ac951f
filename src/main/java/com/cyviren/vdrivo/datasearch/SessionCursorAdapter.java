package com.cyviren.vdrivo.datasearch;

/**
 * Maps a cursor move to a selection change and a cursor activation to an item activation.
 */
class SessionCursorAdapter implements CursorListener
{
	final private SearchSession session;
	
	SessionCursorAdapter(SearchSession session)
	{
		this.session=session;		
	}

	@Override
	public void onCursorMoved()
	{
		session.notifySelectionChanged();
	}

	@Override
	public void onCursorActivated()
	{
		session.notifyActivated();
	}
}
