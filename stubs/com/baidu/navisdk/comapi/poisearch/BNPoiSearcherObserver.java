// Stand-in for the navigation engine's POI-search observer interface (engine library, not served).
package com.baidu.navisdk.comapi.poisearch;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.model.datastruct.SearchPoi;

import java.util.ArrayList;

/**
 * Search events have type 3; code 258 is a finished search and 259 a failed one, with a SearchArg.
 */
public interface BNPoiSearcherObserver {
	void update(BNSubject subject, int type, int code, Object arg);

	class SearchArg {
		/** 0 offline, 1 online. */
		public int mNetMode;
		public ArrayList<SearchPoi> mPoiList = new ArrayList<SearchPoi>();
	}
}
