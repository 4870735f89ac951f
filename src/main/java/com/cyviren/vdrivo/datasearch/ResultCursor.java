package com.cyviren.vdrivo.datasearch;

import android.media.MediaPlayer;

public class ResultCursor
{
	protected ResultPresenter	presenter	=null;
	/**
	 * -1 means no item is selected. Valid positions run from 0 to size-1.
	 */
	protected int							index			=-1;
	
	private CursorListener		listener		=null;
	private MediaPlayer				player			=null;
	
	public ResultCursor(ResultPresenter presenter)
	{
		this.presenter=presenter;
	}
	
	public void setListener(CursorListener listener)
	{
		this.listener=listener;
	}
	
	public void reset()
	{
		index=-1;
	}
	
	public void moveTo(int index)
	{
		seekTo(index, false);
	}
	
	public int getIndex()
	{
		return(index);
	}
	
	public void previous()
	{
		moveTo(index-1);
	}
	
	public void next()
	{
		moveTo(index+1);
	}

	/**
	 * Fires onCursorActivated only while the cursor sits on an existing result.
	 */
	public void activate()
	{
		if(index>=0 && index < presenter.getResults().size() && listener!=null)listener.onCursorActivated();
	}
	
	/**
	 * Moving to the current index does nothing, and an out-of-range target leaves the index
	 * unchanged. With silent set, the item is not spoken.
	 */
	private void seekTo(int newIndex, boolean silent)
	{
		if(newIndex==index)return;

		if(newIndex!=index && newIndex>=0 && newIndex < presenter.getResults().size())
		{
			index=newIndex;
			if(!silent)presenter.speakItem(newIndex);
			if(listener!=null)listener.onCursorMoved();
		}
		else
		{
			if(player!=null)player.start();
		}
	}
}
