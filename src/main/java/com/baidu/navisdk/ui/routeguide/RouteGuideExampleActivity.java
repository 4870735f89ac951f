/*
 * Hosts the guidance screen and keeps no state of its own: the route and the views live in the
 * RouteGuideViewManager and RoutePointManager singletons, and this activity only forwards calls to
 * them. onCreate must run init before any other manager call, and each place arriving by intent
 * goes through guideTo. The manager reports back through RouteDescListener. Back only opens the
 * exit dialog, and only that dialog's timeout or confirm ends the activity.
 */
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.baidu.navisdk.ui.routeguide.guideview.RouteGuideViewManager;
import com.baidu.navisdk.ui.routeguide.guideview.RoutePointManager;
import com.baidu.navisdk.ui.routeguide.subview.RouteDescListener;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.cyviren.easyclick.mees_single_button_international.R;

/**
 * An example host of the route-guide views: a map view with the guidance container over it. It
 * hands both to RouteGuideViewManager, shows the panels, makes the place it is given (extras
 * "address", "latitude", "longitude", also when it is already in front) the route's end, passes
 * on its lifecycle, and ends when the user leaves the guidance.
 */
public class RouteGuideExampleActivity extends Activity implements RouteDescListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navi_route_guide_host);
		RouteGuideViewManager manager = RouteGuideViewManager.getInstance();
		// The casts assume the layout's navi_container is a ViewGroup and navi_map is a
		// MapGLSurfaceView. This activity is passed as the listener for every later callback.
		manager.init(this, (ViewGroup) findViewById(R.id.navi_container),
				(MapGLSurfaceView) findViewById(R.id.navi_map), this);
		manager.setDayMode(true);
		manager.showBottomPanel();
		manager.startHideTimer(10000);
		// This runs after init, so prepareRouteData reaches a manager that already has its views.
		guideTo(getIntent());
	}

	/** The screen in front (singleTop) takes a newly given place. */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, a later getIntent would still return the intent that first created
		// the activity, not this new place.
		setIntent(intent);
		guideTo(intent);
	}

	private void guideTo(Intent intent) {
		// Only latitude is checked, so an intent without longitude routes to longitude 0. Example:
		// latitude 39.915 and longitude 116.404 give GeoPoint(11640400, 3991500), longitude first.
		// The largest longitude, 180, gives 18000000, well inside int.
		if (intent.hasExtra("latitude")) {
			// GeoPoint holds degrees times 100000.
			GeoPoint end = new GeoPoint((int) Math.round(intent.getDoubleExtra("longitude", 0) * 100000),
					(int) Math.round(intent.getDoubleExtra("latitude", 0) * 100000));
			// The end point is set before prepareRouteData, so the prepared data already holds the
			// new destination.
			RoutePointManager.getInstance().setEndPoint(end, intent.getStringExtra("address"));
			RouteGuideViewManager.getInstance().prepareRouteData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		RouteGuideViewManager.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		// The manager pauses before the activity does, the reverse of onResume's order.
		RouteGuideViewManager.getInstance().onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The manager is released while the activity's views still exist.
		RouteGuideViewManager.release();
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		RouteGuideViewManager.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back alone never closes the screen.
		RouteGuideViewManager.getInstance().showExitDialog();
	}

	@Override
	public void onExitDialogTimeOut() {
		finish();
	}

	@Override
	public void onExitDialogConfirm() {
		finish();
	}

	@Override
	public void onMenuSelectedRouteDetail() {
		RouteGuideViewManager.getInstance().showMapInfo();
	}

	@Override
	public void onMenuSelectedRoutePlan() {
		RouteGuideViewManager.getInstance().showConfirmDialog();
	}

	/**
	 * Nothing to do when the description window opens.
	 */
	@Override
	public void onRouteDescWindowShow() {
	}

	@Override
	public void onRouteDescWindowHide() {
	}

	@Override
	public void eventOccured(int event, long arg1, long arg2, Object data) {
		// Only the event code is logged, at error level; arg1, arg2 and data are dropped.
		LogUtil.e("RouteGuide", "event " + event);
	}
}
