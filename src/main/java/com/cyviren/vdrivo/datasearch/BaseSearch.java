/*
 * Empty abstract base that SearchSession extends; it holds no state.
 */
package com.cyviren.vdrivo.datasearch;

public abstract class BaseSearch
{
	
	public BaseSearch()
	{
		
	}

}
