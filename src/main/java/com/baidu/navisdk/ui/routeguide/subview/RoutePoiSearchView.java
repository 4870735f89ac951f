/*
 * Runs a place-category search panel during route guidance and shows the results as map markers.
 * The constructor inflates the panel, wires the click handlers and registers poiObserver with the
 * BNPoiSearcher singleton; destroy removes the panel and unregisters, so each view must be
 * destroyed once it is no longer used. A category tap stores the category and calls startSearch,
 * and the result arrives asynchronously in poiObserver, which updates the overlay text and
 * markers, recenters the map and enables the action button. showPoi reads the stored result list
 * from PoiSearchModel, centers on one entry and opens the detail card, and tapping that card adds
 * the entry as a via point. inRouteMode, set by enterSearchMode, decides whether back returns to
 * navigation.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver.SearchArg;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.guideview.GuideMapController;
import com.baidu.navisdk.ui.routeguide.guideview.GuideRouteController;
import com.baidu.navisdk.ui.routeguide.guideview.RouteGuideViewManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;
import com.cyviren.easyclick.mees_single_button_international.R;

import java.util.ArrayList;

public class RoutePoiSearchView  extends BaseSubView implements OnClickListener {
	Activity activity;
	private ViewGroup container;
	private View rootView;
	private LinearLayout backLayout;
	private TextView titleText;
	private LinearLayout catalogsLayout;
	private RelativeLayout catalog1Layout;
	private ImageView catalog1Icon;
	private TextView catalog1Text;
	private RelativeLayout catalog2Layout;
	private ImageView catalog2Icon;
	private TextView catalog2Text;
	private RelativeLayout catalog3Layout;
	private ImageView catalog3Icon;
	private TextView catalog3Text;
	private RelativeLayout catalog4Layout;
	private ImageView catalog4Icon;
	private TextView catalog4Text;
	private View[] dividerViews;
	private RelativeLayout detailLayout;
	private TextView detailTitleText;
	private TextView poiNameText;
	private ImageView detailCloseIcon;
	ImageButton actionButton;
	private LinearLayout backToRouteLayout;

	private String[] catalogCodes;
	private String[] altCatalogCodes;
	/**
	 * Stays -1 until a category is tapped; it then chooses the search radius in startSearch and is
	 * passed to updateBkgCache.
	 */
	private int catalogIndex = -1;
	/**
	 * Becomes true after the first successful result, so resumeSearch does nothing until a search
	 * has succeeded.
	 */
	boolean searchReady;
	/**
	 * The catalog code and circle are kept in fields so the failure handler can repeat the same
	 * query online.
	 */
	int searchCatalog;
	SearchCircle searchCircle;
	/**
	 * Counts successful searches: while it is 0 the search centers on the car, afterwards on the
	 * screen center.
	 */
	int pointSource = 0;
	/**
	 * Set by enterSearchMode and cleared by goBack; it controls whether back returns to navigation
	 * and whether the detail card shows the back-to-route control.
	 */
	private boolean inRouteMode = false;
	
	/**
	 * Entry most recently opened by showPoi; addViaPoint sends it to the route controller.
	 */
	private SearchPoi selectedPoi;
	
	public RoutePoiSearchView(Activity activity, ViewGroup container,
			RouteDescListener listener) {
		this.activity = activity;

		this.listener = listener;
		this.container = container;
		rootView = JarUtils.inflate(activity, R.layout.navi_poi_search, null);

		backLayout = (LinearLayout) rootView.findViewById(R.id.navi_poi_back);
		titleText = (TextView) rootView.findViewById(R.id.navi_poi_title);
		catalogsLayout = (LinearLayout) rootView.findViewById(R.id.navi_poi_catalogs);
		catalog1Layout = (RelativeLayout) rootView.findViewById(R.id.navi_poi_cat1);
		catalog1Icon = (ImageView) rootView.findViewById(R.id.navi_poi_cat1_icon);
		catalog1Text = (TextView) rootView.findViewById(R.id.navi_poi_cat1_label);
		catalog2Layout = (RelativeLayout) rootView.findViewById(R.id.navi_poi_cat2);
		catalog2Icon = (ImageView) rootView.findViewById(R.id.navi_poi_cat2_icon);
		catalog2Text = (TextView) rootView.findViewById(R.id.navi_poi_cat2_label);
		catalog3Layout = (RelativeLayout) rootView
				.findViewById(R.id.navi_poi_cat3);
		catalog3Icon = (ImageView) rootView.findViewById(R.id.navi_poi_cat3_icon);
		catalog3Text = (TextView) rootView
				.findViewById(R.id.navi_poi_cat3_label);
		catalog4Layout = (RelativeLayout) rootView.findViewById(R.id.navi_poi_cat4);
		catalog4Icon = (ImageView) rootView.findViewById(R.id.navi_poi_cat4_icon);
		catalog4Text = (TextView) rootView.findViewById(R.id.navi_poi_cat4_label);
		dividerViews = new View[3];
		dividerViews[0] = rootView.findViewById(R.id.navi_poi_div1);
		dividerViews[1] = rootView.findViewById(R.id.navi_poi_div2);
		dividerViews[2] = rootView.findViewById(R.id.navi_poi_div3);
		detailLayout = (RelativeLayout) rootView
				.findViewById(R.id.navi_poi_detail);
		detailTitleText = (TextView) rootView
				.findViewById(R.id.navi_poi_detail_title);
		poiNameText = (TextView) rootView
				.findViewById(R.id.navi_poi_name);
		detailCloseIcon = (ImageView) rootView.findViewById(R.id.navi_poi_detail_close);
		backToRouteLayout = (LinearLayout) rootView.findViewById(R.id.navi_poi_back_route);
		// The detail card stays hidden until showPoi opens it, and the plain back control shows
		// instead of back-to-route.
		detailLayout.setVisibility(View.GONE);
		showBackToRoute(false);
		
		// The action button must be assigned before setCloseIcon runs, because setCloseIcon uses
		// it without a null check.
		actionButton = (ImageButton) rootView.findViewById(R.id.navi_poi_close);
		// The button stays hidden and unclickable until poiObserver reports a successful search.
		actionButton.setVisibility(View.INVISIBLE);
		actionButton.setClickable(false);
		setCloseIcon(R.drawable.navi_ic_poi_close_night);
		actionButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		// onClick reads entries 0 to 3 of this array, so the resource needs at least four codes.
		catalogCodes = JarUtils.getResources().getStringArray(
				R.array.navi_catalog_codes);
		altCatalogCodes = JarUtils.getResources().getStringArray(
				R.array.navi_catalog_codes);

		backLayout.setOnClickListener(this);
		catalog1Layout.setOnClickListener(this);
		catalog2Layout.setOnClickListener(this);
		catalog3Layout.setOnClickListener(this);
		catalog4Layout.setOnClickListener(this);
		detailCloseIcon.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		backToRouteLayout.setOnClickListener(this);

		// destroy undoes this registration with deleteObserver.
		BNPoiSearcher.getInstance().setObserver(poiObserver);

		searchReady = false;
		this.container.addView(rootView);
	}

	@Override
	public void show() {
		if(rootView != null){
			rootView.setVisibility(View.VISIBLE);
		}
		super.show();
	}
	
	@Override
	public void hide() {
		if(rootView != null){
			rootView.setVisibility(View.GONE);
		}
		super.hide();
	}
	
	/**
	 * After this rootView is null, which is why show and hide check it first.
	 */
	public void destroy(){
		if(container != null && rootView != null){
			container.removeView(rootView);
			rootView = null;
		}
		
		BNPoiSearcher.getInstance().deleteObserver(poiObserver);
	}
	
	private BNPoiSearcherObserver poiObserver = new BNPoiSearcherObserver() {

		@Override
		public void update(BNSubject subject, int type, int code, Object arg) {
			LogUtil.e("RouteGuide", "event:" + code);
			if (3 == type) {

				switch (code) {
				// search succeeded
				case 258: {
					LogUtil.e(
							"RouteGuide",
							"searchSpace. asynSpaceSearchByCatalog success, netmode = "
									+ ((SearchArg) arg).mNetMode);
					String searchResultInfo;
					// The message is the found text, the count and the suffix, so 7 results give
					// the found text, then "7", then the suffix.
					if (((SearchArg) arg).mPoiList.size() > 0) {
						searchResultInfo = JarUtils.getResources().getString(
								R.string.navi_search_found)
								+ ((SearchArg) arg).mPoiList.size()
								+ JarUtils.getResources().getString(
										R.string.navi_search_found_suffix);
					} else {
						searchResultInfo = JarUtils.getResources().getString(
								R.string.navi_search_none);
					}
					RouteGuideViewManager.getInstance().setOverlayText(searchResultInfo);
					updateMarkers(
							((BNPoiSearcherObserver.SearchArg) arg).mPoiList);
					RouteGuideViewManager.getInstance().dismissProgressDialog();
					setCloseIcon(R.drawable.navi_ic_poi_close_day);
					// Marking the search ready lets resumeSearch repeat it, and the button becomes
					// clickable so it can return to navigation.
					searchReady = true;
					actionButton.setClickable(true);
					// After the first success, later searches center on the screen instead of the
					// car.
					++pointSource;
					break;
				}
				// search failed; an offline failure is retried online
				case 259: {
					LogUtil.e(
							"RouteGuide",
							"searchSpace. asynSpaceSearchByCatalog failed, netmode = "
									+ ((SearchArg) arg).mNetMode);
					// A nonzero net mode means the online search failed, so nothing is retried and
					// only a message is shown.
					if (((SearchArg) arg).mNetMode != 0) {
						LogUtil.e("RouteGuide",
								"searchSpace. asynSpaceSearchByCatalog failed when ONLINE");
						TipTool.onCreateToastDialog(
								activity,
								JarUtils.getResources().getString(
										R.string.navi_search_online_failed));
						RouteGuideViewManager.getInstance()
								.dismissProgressDialog();
					} else {
						// An offline failure is retried online only when a network is available.
						if (!NetworkUtils.isNetworkAvailable(activity)) {
							TipTool.onCreateToastDialog(
									activity,
									JarUtils.getResources().getString(
											R.string.navi_no_network));
							RouteGuideViewManager.getInstance()
									.dismissProgressDialog();
						} else {
							LogUtil.e(
									"RouteGuide",
									"searchSpace. asynSpaceSearchByCatalog try ONLINE");
							// The retry uses net mode 1 with page size 20, matching what
							// startSearch uses for online searches; if the call cannot be started,
							// the progress dialog is closed here, since no result will close it.
							if (!BNPoiSearcher.getInstance()
									.asynSpaceSearchByCatalog(
											searchCatalog,
											searchCircle,
											20,
											1))
								RouteGuideViewManager.getInstance()
										.dismissProgressDialog();
						}
					}
					break;
				}
				}
			}

		}
	};

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (R.id.navi_poi_back == id) {
			handleBack();
		} else if (R.id.navi_poi_cat1 == id) {
			// The resource string is parsed as hexadecimal, so a code "10" gives 16; a code that
			// is not valid hex would throw NumberFormatException.
			searchCatalog = Integer.decode("0x" + catalogCodes[0]);
			catalogIndex = 0;
			startSearch();
		} else if (R.id.navi_poi_cat2 == id) {
			searchCatalog = Integer.decode("0x" + catalogCodes[1]);
			catalogIndex = 1;
			startSearch();
		} else if (R.id.navi_poi_cat3 == id) {
			searchCatalog = Integer.decode("0x" + catalogCodes[2]);
			catalogIndex = 2;
			startSearch();
		} else if (R.id.navi_poi_cat4 == id) {
			searchCatalog = Integer.decode("0x" + catalogCodes[3]);
			catalogIndex = 3;
			startSearch();
		} else if (R.id.navi_poi_detail_close == id) {
			detailLayout.setVisibility(View.GONE);
		} else if (R.id.navi_poi_detail == id) {
			// Tapping anywhere on the detail card adds the shown entry as a via point.
			addViaPoint();
 		} else if(R.id.navi_poi_back_route == id){
 			goBack();
		}
	}

	private void startSearch() {
		// A new search closes any open detail card, since its entry belongs to the previous result
		// list.
		if (detailLayout != null)
			detailLayout.setVisibility(View.GONE);
		RouteGuideViewManager.getInstance().setOverlayText(
				JarUtils.getResources().getString(
						R.string.navi_searching));
		// The pending query is cancelled before a new one starts, so only the latest query keeps
		// running.
		BNPoiSearcher.getInstance().cancelQuery();
		GeoPoint startPoint = new GeoPoint();

		// The screen center excludes the status bar: on a 1080x1920 screen with a 72 px bar the
		// point is (540, 924).
		int top = ScreenUtil.getStatusBarHeight(activity);
		if (pointSource == 0) {
			startPoint = GuideRouteController.getInstance()
					.getCarPoint();
			// If the car position is not valid, the screen center is used instead.
			if (!startPoint.isValid())
				startPoint = GuideMapController.getInstance()
						.screenToGeoPoint(
								ScreenUtil.getWidth(activity) / 2,
								(ScreenUtil.getHeight(activity) - top) / 2);
		} else {
			startPoint = GuideMapController.getInstance()
					.screenToGeoPoint(
							ScreenUtil.getWidth(activity) / 2,
							(ScreenUtil.getHeight(activity) - top) / 2);
		}

		// The category at index 3 searches a 60000 radius; the others use 5000.
		int searchRadius = catalogIndex == 3 ? 60000 : 5000;
		searchCircle = new SearchCircle(startPoint, searchRadius);

		// If the local searcher was created, the search runs offline (mode 0, page size 100);
		// otherwise it runs online (mode 1, page size 20).
		boolean canLocalSearch = BNPoiSearcher.getInstance()
				.isCreateSuccess(0);
		LogUtil.e("RouteGuide", "searchSpace. isSupportLocalSearch = "
				+ canLocalSearch);

		// net mode 0: offline, 1: online
		int netMode = canLocalSearch ? 0 : 1;

		if (canLocalSearch) {
			LogUtil.e("RouteGuide",
					"searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OffLine");
		} else {
			LogUtil.e("RouteGuide",
					"searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OnLine");
		}

		int pageNum = netMode == 0 ? 100
				: (netMode == 1 ? 20 : 0);

		// The network check applies only to online searches, since offline ones do not need it.
		if (!NetworkUtils.isNetworkAvailable(activity)
				&& (netMode == 1)) {
			TipTool.onCreateToastDialog(
					activity,
					JarUtils.getResources().getString(
							R.string.navi_no_network));
			RouteGuideViewManager.getInstance().dismissProgressDialog();
		} else {
			

			LogUtil.e("RouteGuide", "searchSpace by catalog:"
					+ searchCatalog + " center:" + searchCircle
					+ " in netMode:" + netMode);

			// If the search cannot be started, the progress dialog is closed here because no
			// observer event will close it.
			if (!BNPoiSearcher.getInstance().asynSpaceSearchByCatalog(
					searchCatalog, searchCircle, pageNum, netMode))
				RouteGuideViewManager.getInstance().dismissProgressDialog();
		}
	}

	/**
	 * Repeats the last category search with a freshly computed center, but only after a search has
	 * succeeded.
	 */
	public void resumeSearch() {
		if (searchReady == true)
			startSearch();
	}

	private void updateMarkers(ArrayList<SearchPoi> poiList) {
		LogUtil.e("RouteGuide", "updateBkgLayer()");

		ArrayList<GeoPoint> poiArray = new ArrayList<GeoPoint>();
		poiArray.clear();
		

		// With no results, the cache receives an empty list, is then cleared and layer 4 is
		// cleared, so markers from the previous search disappear.
		if (poiList.size() == 0) {
			BNPoiSearcher.getInstance().updateBkgCache(poiArray,
					catalogIndex);
			BNPoiSearcher.getInstance().clearBkgCache();
			GuideMapController
					.getInstance().clearLayer(4);
		} else {			

			// Marker positions come from each entry's mViewPoint, in list order.
			for (SearchPoi poi : poiList) {
				poiArray.add(poi.mViewPoint);
			}

			BNMapController
					.getInstance().showLayer(4,
							true);

			// The layer is shown before the cache is filled, and updateLayer then redraws layer 4
			// from the cache.
			BNPoiSearcher.getInstance().updateBkgCache(poiArray,
					catalogIndex);
			BNMapController
					.getInstance().updateLayer(4);
			
			centerMapOnSearch(poiList);
		}
	}

	/**
	 * Recenters on the search circle's center rather than on the results, resetting zoom to level
	 * 15 with no rotation, tilt or offset.
	 */
	private void centerMapOnSearch(ArrayList<SearchPoi> list) {
		MapStatus mapStatus = GuideMapController
				.getInstance().getMapStatus();

		if (mapStatus != null) {
			double e6 = 100000.0;
			// The center is converted with JNITools.LL2MC, and the map position is read back from
			// the "MCx" and "MCy" bundle keys.
			Bundle b = JNITools.LL2MC(searchCircle.mCenter.getLongitudeE6() / e6, searchCircle.mCenter.getLatitudeE6() / e6);
			mapStatus._CenterPtX = b.getInt("MCx");
			mapStatus._CenterPtY = b.getInt("MCy");
			
			mapStatus._Level = 15.0f;
			mapStatus._Rotation = 0;
			mapStatus._Overlooking = 0;
			
			mapStatus._Xoffset = 0;
			mapStatus._Yoffset = 0;
		}
		GuideMapController.getInstance().setMapStatus(mapStatus, 500);
	}
	
	public void setCloseIcon(int id){
		actionButton.setImageDrawable(JarUtils.getResources().getDrawable(id));
	}

	/**
	 * Hiding uses GONE, which frees the button's space; the constructor hides it with INVISIBLE.
	 */
	public void setCloseVisible(boolean visible){
		if(actionButton != null){
			if(visible){
				actionButton.setVisibility(View.VISIBLE);
			}else{
				actionButton.setVisibility(View.GONE);
			}
		}
	}
	
	public void showPoi(int poiIndex){
		LogUtil.e("RouteGuide", "poiIndex = " + poiIndex);
		PoiSearchModel model = (PoiSearchModel) NaviDataEngine.getInstance()
				.getModel("PoiSearchModel");
		// selectedPoi is reset before the range check, so an out-of-range index leaves an empty
		// entry selected and the card closed.
		selectedPoi = new SearchPoi();
		// With a 3-entry list, index 3 fails the check because 3 > 2.
		if(model.getPoiList() == null || poiIndex > model.getPoiList().size()-1){
			return;
		}
		selectedPoi = (SearchPoi)model.getPoiList().get(poiIndex);
		
		MapStatus mapStatus = GuideMapController
				.getInstance().getMapStatus();

		// Unlike centerMapOnSearch, this keeps the current zoom level and only moves the center,
		// rotation, tilt and offset.
		if (mapStatus != null) {
			double e6 = 100000.0;
			Bundle b = JNITools.LL2MC(selectedPoi.mViewPoint.getLongitudeE6() / e6, selectedPoi.mViewPoint.getLatitudeE6() / e6);
			mapStatus._CenterPtX = b.getInt("MCx");
			mapStatus._CenterPtY = b.getInt("MCy");

			mapStatus._Rotation = 0;
			mapStatus._Overlooking = 0;
			
			mapStatus._Xoffset = 0;
			mapStatus._Yoffset = 0;
		}
		GuideMapController.getInstance().setMapStatus(mapStatus, 300);

		detailLayout.setVisibility(View.VISIBLE);
		// The back-to-route control appears on the card only while in route mode.
		showBackToRoute(inRouteMode);
		detailCloseIcon.setVisibility(View.VISIBLE);
		poiNameText.setText(selectedPoi.mName);
	}
	
	private void addViaPoint(){
		// A failure is only logged; the card stays open and nothing is shown to the user.
		boolean ret = GuideRouteController.getInstance().addViaPoint(selectedPoi);
		if (!ret){
			LogUtil.e("RouteGuide", "addViaPtToCalcRoute Failed");
		}
		
	}
	
	/**
	 * Called from outside to enter route mode: it zooms to the whole route and shows layers 3 and
	 * 4 while hiding layer 14.
	 */
	public void enterSearchMode(){
		inRouteMode = true;
		showBackToRoute(true);
		zoomToRouteBound();
		GuideMapController.getInstance().updateLayer(3);
		GuideMapController.getInstance().showLayer(3, true);
		GuideMapController.getInstance().showLayer(4, true);
		GuideMapController.getInstance().showLayer(14, false);
	}
	
	private void zoomToRouteBound(){
		BNRoutePlaner.getInstance().zoomToRouteBound();
	}
	
	/**
	 * Sends the back-click event to the guidance state machine, prepares route data, restarts
	 * navigation and then leaves route mode.
	 */
	private void goBack(){
		RouteGuideFSM.getInstance().run("[返回]按钮点击");
		RouteGuideViewManager.getInstance().prepareRouteData();
		RouteGuideViewManager.getInstance().startNavigation();
		inRouteMode = false;
	}
	
	/**
	 * Outside route mode, back only sends the event to the state machine, without restarting
	 * navigation.
	 */
	public void handleBack(){
		if(inRouteMode){
			goBack();
		}else{
			RouteGuideFSM.getInstance().run("[返回]按钮点击");
		}
	}
	
	public void applyTheme(boolean day){
		// Returns without changing anything if any listed view is missing.
		if(backLayout == null || actionButton == null || actionButton == null
				|| catalogsLayout == null || detailLayout == null
				|| catalog1Text == null || catalog2Text == null || catalog4Text == null
				|| catalog3Text == null || detailTitleText == null
				|| poiNameText == null || titleText == null){
			return;
		}
		backLayout.setBackgroundDrawable(day?JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_day):JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_night));
		actionButton.setBackgroundDrawable(day?JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_day):JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_night));
		if(actionButton.isClickable()){
			actionButton.setImageDrawable(day?JarUtils.getResources().getDrawable(R.drawable.navi_ic_poi_close_day):JarUtils.getResources().getDrawable(R.drawable.navi_ic_poi_close_night));
		}else{
			actionButton.setImageDrawable(day?JarUtils.getResources().getDrawable(R.drawable.navi_ic_poi_close_day):JarUtils.getResources().getDrawable(R.drawable.navi_ic_poi_close_night));
		}
		catalogsLayout.setBackgroundDrawable(day?JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_day):JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_night));
		detailLayout.setBackgroundDrawable(day?JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_day):JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_night));
		
		catalog1Layout.setBackgroundDrawable(day?JarUtils.getResources().getDrawable(R.drawable.navi_poi_item_day):JarUtils.getResources().getDrawable(R.drawable.navi_poi_item_night));
		catalog2Layout.setBackgroundDrawable(day?JarUtils.getResources().getDrawable(R.drawable.navi_poi_item_day):JarUtils.getResources().getDrawable(R.drawable.navi_poi_item_night));
		catalog4Layout.setBackgroundDrawable(day?JarUtils.getResources().getDrawable(R.drawable.navi_poi_item_day):JarUtils.getResources().getDrawable(R.drawable.navi_poi_item_night));
		catalog3Layout.setBackgroundDrawable(day?JarUtils.getResources().getDrawable(R.drawable.navi_poi_item_day):JarUtils.getResources().getDrawable(R.drawable.navi_poi_item_night));
		
		catalog1Text.setTextColor(day?0xff3f484b:0xff88969e);
		catalog2Text.setTextColor(day?0xff3f484b:0xff88969e);
		catalog4Text.setTextColor(day?0xff3f484b:0xff88969e);
		catalog3Text.setTextColor(day?0xff3f484b:0xff88969e);
		detailTitleText.setTextColor(day?0xff3f484b:0xff7d8487);
		poiNameText.setTextColor(day?0xff333333:0xffb2ddc1);
		
		catalog2Icon.setImageDrawable(day?JarUtils.getResources().getDrawable(R.drawable.navi_ic_cat2_day):JarUtils.getResources().getDrawable(R.drawable.navi_ic_cat2_night));
		catalog1Icon.setImageDrawable(day?JarUtils.getResources().getDrawable(R.drawable.navi_ic_cat1_day):JarUtils.getResources().getDrawable(R.drawable.navi_ic_cat1_night));
		catalog3Icon.setImageDrawable(day?JarUtils.getResources().getDrawable(R.drawable.navi_ic_cat3_day):JarUtils.getResources().getDrawable(R.drawable.navi_ic_cat3_night));
		catalog4Icon.setImageDrawable(day?JarUtils.getResources().getDrawable(R.drawable.navi_ic_cat4_day):JarUtils.getResources().getDrawable(R.drawable.navi_ic_cat4_night));
		titleText.setTextColor(day?0xff3f484b:0xff88969e);
		// Divider entries that were not found in the layout are skipped.
		for(int i = 0; i < dividerViews.length; i++){
			if(dividerViews[i] != null){
				dividerViews[i].setBackgroundDrawable(day?JarUtils.getResources().getDrawable(R.drawable.navi_poi_divider_day):JarUtils.getResources().getDrawable(R.drawable.navi_poi_divider_night));
			}
		}
	}
	
	/**
	 * Exactly one of the two back controls is visible at a time; INVISIBLE keeps the hidden one's
	 * layout space.
	 */
	private void showBackToRoute(boolean visible){

		if(backToRouteLayout == null || backLayout == null)
			return;
		
		if(visible){
			backToRouteLayout.setVisibility(View.VISIBLE);
			backLayout.setVisibility(View.INVISIBLE);
		}else{
			backToRouteLayout.setVisibility(View.INVISIBLE);
			backLayout.setVisibility(View.VISIBLE);
		}
	}
}
