/*
 * Result entry with one text; display text equals it, and select does nothing unless a subclass
 * overrides it.
 */
package com.cyviren.vdrivo.datasearch;

public class SearchItem
{
	protected String	text	=null;

	public SearchItem(String text)
	{
		this.text=text;
	}
	
	public String getText()
	{
		return(text);
	}
	
	public String getDisplayText()
	{
		return(text);
	}
	
	public void select()
	{
		
	}
}
