/*
 * Holds the current result list and speaks single items through a TTS player, using a string
 * resource filled with the item's display text.
 */
package com.cyviren.vdrivo.datasearch;

import java.util.ArrayList;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.ResourceIds;

public class ResultPresenter
{
	private TtsPlayerBase				speaker	=null;
	private ArrayList<SearchItem>	results	=null;
	
	public ResultPresenter(TtsPlayerBase speaker, ArrayList<SearchItem> results)
	{
		this.speaker=speaker;
		// Copies into a fresh list, so later changes to the caller's list do not reach the
		// presenter; a null list gives an empty one.
		this.results=new ArrayList<SearchItem>();
		
		if(results!=null)this.results.addAll(results);		
	}
	
	public void setResults(ArrayList<SearchItem> results)
	{
		this.results=new ArrayList<SearchItem>();
		// Unlike the constructor, this needs a non-null list.
		this.results.addAll(results);		
	}
	
	public ArrayList<SearchItem> getResults()
	{
		// Returns the internal list itself, so callers such as SearchSession.resetSession can
		// clear it in place.
		return(results);
	}
	
	public void speakItem(int index)
	{
		// An index at or past the end is ignored and nothing is spoken.
		if(index<results.size())speaker.speakText(speaker.getResources().getString(ResourceIds.tts_list_holder_item, results.get(index).getDisplayText()), null);
	}
}
