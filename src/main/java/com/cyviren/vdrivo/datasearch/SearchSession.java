/*
 * Joins a ResultHolder, ResultPresenter and ResultCursor into one search session and relays their
 * events to a single SessionListener. The constructor installs adapters on the holder and cursor,
 * so published results reach updateResults and cursor moves or activations reach
 * notifySelectionChanged and notifyActivated. Key codes move or activate the cursor.
 */
package com.cyviren.vdrivo.datasearch;

import java.util.ArrayList;

public class SearchSession extends BaseSearch
{
	protected ResultHolder		holder			=null;
	protected ResultPresenter	presenter	=null;
	protected ResultCursor		cursor			=null;
	protected SessionListener	listener		=null;
	
	public SearchSession(ResultHolder holder, ResultPresenter presenter, ResultCursor cursor)
	{
		super();
		this.holder=holder;
		this.presenter=presenter;
		this.cursor=cursor;
		// Replaces any listener already set on the holder or cursor.
		this.holder.setListener(new SessionResultsAdapter(this));
		this.cursor.setListener(new SessionCursorAdapter(this));	
	}

	public void refresh(){
		resetSession();
	}
    
	public void dispose()
	{
	}
	
	public void setListener(SessionListener listener)
	{
		this.listener=listener;
	}
	
	public void resetSession()
	{
		// Order: the presenter list is cleared, then notifyUpdate publishes the holder's results,
		// which through the adapter runs updateResults (new list, cursor back to -1,
		// onResultsReady) before onSearchStarted.
		presenter.getResults().clear();
		holder.onEmpty();
		holder.notifyUpdate();
	}

	
	public ArrayList<SearchItem> getResults()
	{
		return(presenter.getResults());
	}
	
	public int  getIndex()
	{
		return(cursor.getIndex());
	}
	
	public boolean handleKey(int keyCode){
		 switch (keyCode)
		 {
		     case 1001:
		    	 cursor.previous();
		         break;
		     case 1002:
		         cursor.next();
		         break;
		     case 1005:
		         cursor.activate();
		         break;
		     default:   		 
		    	 break;
		 }
		 // Returns false whether or not the key was handled.
		 return false;
	}
	
	protected void notifyStarted()
	{
		if(listener!=null)listener.onSearchStarted();
	}
	
	protected void notifyEnded()
	{
		if(listener!=null)listener.onSearchEnded();
	}

	protected void updateResults(ArrayList<SearchItem> list)
	{
		presenter.setResults(list);
		// After the reset the cursor sits at -1, so a following next() moves to index 0.
		cursor.reset();
		
		if(listener!=null)listener.onResultsReady();		
	}

	protected void notifySelectionChanged()
	{
		if(listener!=null)listener.onSelectionChanged();
	}
	
	protected void notifyActivated()
	{
		if(listener!=null)listener.onItemActivated();
	}	
}
