/*
 * Callbacks a result source uses to report search start, results and end.
 */
package com.cyviren.vdrivo.datasearch;

import java.util.ArrayList;

public interface SearchListener
{
	void onSearchStart();
	void onResults(ArrayList<SearchItem> results);
	void onSearchEnd();
}
