// Stand-in for the navigation engine's continue-navigation history (engine library, not served):
// the engine keeps it on storage; this one keeps it while the process runs.
package com.baidu.navisdk.ui.routeguide.model;

import android.content.Context;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;
import java.util.List;

public class ContinueNaviHistoryHelper {
	private static final ContinueNaviHistoryHelper INSTANCE = new ContinueNaviHistoryHelper();

	private final List<RoutePlanNode> histories = new ArrayList<RoutePlanNode>();

	public static ContinueNaviHistoryHelper getInstance(Context context) {
		return INSTANCE;
	}

	public synchronized void clearAllHistories() {
		histories.clear();
	}

	public synchronized void addHistory(RoutePlanNode node) {
		histories.add(node);
	}
}
