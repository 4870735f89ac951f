// Stand-in for the navigation engine's search-result model (engine library, not served).
package com.baidu.navisdk.model;

import com.baidu.navisdk.model.datastruct.SearchPoi;

import java.util.ArrayList;
import java.util.List;

/** The results of the last finished search. */
public class PoiSearchModel {
	private List<SearchPoi> poiList = new ArrayList<SearchPoi>();

	public List getPoiList() {
		return poiList;
	}

	public void setPoiList(List<SearchPoi> list) {
		poiList = list;
	}
}
