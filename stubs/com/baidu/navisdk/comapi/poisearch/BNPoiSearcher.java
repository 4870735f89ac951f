// Stand-in for the navigation engine's POI searcher (engine with offline map data and an online
// service, not served). It searches the places it was given as offline data by catalog and
// distance; it has no online service, so an online search fails.
package com.baidu.navisdk.comapi.poisearch;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BNPoiSearcher extends BNSubject {
	public static final int EVENT_TYPE_SEARCH = 3;
	public static final int SEARCH_SUCCESS = 258;
	public static final int SEARCH_FAILED = 259;

	private static final BNPoiSearcher INSTANCE = new BNPoiSearcher();

	private final List<BNPoiSearcherObserver> observers = new ArrayList<BNPoiSearcherObserver>();
	private final SparseArray<List<SearchPoi>> offlineData = new SparseArray<List<SearchPoi>>();
	private final SparseArray<ArrayList<GeoPoint>> bkgCache = new SparseArray<ArrayList<GeoPoint>>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable pending;

	public static BNPoiSearcher getInstance() {
		return INSTANCE;
	}

	/** Adds a place to the offline data, which the real engine loads from its map package. */
	public void addOfflinePoi(int catalog, SearchPoi poi) {
		if (offlineData.get(catalog) == null) {
			offlineData.put(catalog, new ArrayList<SearchPoi>());
		}
		offlineData.get(catalog).add(poi);
	}

	public void setObserver(BNPoiSearcherObserver observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public void deleteObserver(BNPoiSearcherObserver observer) {
		observers.remove(observer);
	}

	/** Whether the search engine of the net mode exists: offline needs data, online is absent. */
	public boolean isCreateSuccess(int netMode) {
		return netMode == 0 && offlineData.size() > 0;
	}

	/**
	 * Starts a search for the catalog within the circle; the result (nearest first, at most
	 * pageSize) reaches the observers later on the main thread and is kept in the PoiSearchModel.
	 */
	public boolean asynSpaceSearchByCatalog(int catalog, final SearchCircle circle, int pageSize, int netMode) {
		cancelQuery();
		final BNPoiSearcherObserver.SearchArg arg = new BNPoiSearcherObserver.SearchArg();
		arg.mNetMode = netMode;
		final int code = isCreateSuccess(netMode) ? SEARCH_SUCCESS : SEARCH_FAILED;
		if (code == SEARCH_SUCCESS && offlineData.get(catalog) != null) {
			for (SearchPoi poi : offlineData.get(catalog)) {
				if (distance(poi.mViewPoint, circle.mCenter) <= circle.mRadius) {
					arg.mPoiList.add(poi);
				}
			}
			Collections.sort(arg.mPoiList, new Comparator<SearchPoi>() {
				@Override
				public int compare(SearchPoi a, SearchPoi b) {
					return Double.compare(distance(a.mViewPoint, circle.mCenter), distance(b.mViewPoint, circle.mCenter));
				}
			});
			while (arg.mPoiList.size() > pageSize) {
				arg.mPoiList.remove(arg.mPoiList.size() - 1);
			}
		}
		pending = new Runnable() {
			@Override
			public void run() {
				pending = null;
				if (code == SEARCH_SUCCESS) {
					((PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel")).setPoiList(arg.mPoiList);
				}
				for (BNPoiSearcherObserver o : new ArrayList<BNPoiSearcherObserver>(observers)) {
					o.update(BNPoiSearcher.this, EVENT_TYPE_SEARCH, code, arg);
				}
			}
		};
		handler.post(pending);
		return true;
	}

	public void cancelQuery() {
		if (pending != null) {
			handler.removeCallbacks(pending);
			pending = null;
		}
	}

	/** The result markers of a catalog slot, which the map draws. */
	public void updateBkgCache(ArrayList<GeoPoint> points, int slot) {
		bkgCache.put(slot, points);
	}

	public void clearBkgCache() {
		bkgCache.clear();
	}

	/** Great-circle distance in metres. */
	static double distance(GeoPoint a, GeoPoint b) {
		double lat1 = Math.toRadians(a.getLatitudeE6() / 100000.0);
		double lat2 = Math.toRadians(b.getLatitudeE6() / 100000.0);
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 100000.0);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
