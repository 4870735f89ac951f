/*
 * Keeps a result list and reports it to one SearchListener. publishResults clears the list before
 * handing it to onResults, so listeners receive an empty list, and notifyUpdate then signals
 * onSearchStart.
 */
package com.cyviren.vdrivo.datasearch;

import java.util.ArrayList;

public class ResultHolder
{
	protected SearchListener					listener			= null;
	protected ArrayList<SearchItem>	results		= null;
	
	public ResultHolder()
	{
		results=new ArrayList<SearchItem>();
	}

	public void setListener(SearchListener listener)
	{
		this.listener=listener;
	}
	
	public void notifyUpdate()
	{
		publishResults();
		
		if(listener!=null)listener.onSearchStart();
	}

	public void onEmpty()
	{
		
	}

	/**
	 * The listener gets this holder's own list, not a copy.
	 */
	public void publishResults()
	{
		results.clear();
		
		if(this.listener!=null)listener.onResults(this.results);		
	}
}
