/*
 * Forwards SearchListener callbacks to the package-level notify and update methods of a
 * SearchSession, so holder and result events reach the session.
 */
package com.cyviren.vdrivo.datasearch;

import java.util.ArrayList;

class SessionResultsAdapter implements SearchListener
{
	final private SearchSession session;
	
	SessionResultsAdapter(SearchSession session)
	{
		this.session=session;
	}

	@Override
	public void onSearchStart()
	{
		session.notifyStarted();
	}

	@Override
	public void onSearchEnd()
	{
		session.notifyEnded();
	}

	@Override
	public void onResults(ArrayList<SearchItem> results)
	{
		session.updateResults(results);
	}
}
