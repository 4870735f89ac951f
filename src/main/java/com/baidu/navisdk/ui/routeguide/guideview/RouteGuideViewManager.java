/*
 * Keeps one process-wide instance that owns the route-guidance overlay views and dialogs for a
 * host container, and forwards calls from the navigation flow to whichever of those views
 * currently exists. init must run first: it stores the activity, container and listener, builds
 * the guide info, map info, button, search and route-description views, and wires the map info
 * callback, while releaseViews undoes this and drops the activity and context. The HUD panel,
 * bottom POI panel, pick-point view and dialogs are created on demand and torn down by their hide
 * or dismiss methods. A main-looper handler drives the exit dialog's once-a-second countdown, and
 * posted runnables hide controls after a delay or refresh the HUD state. Most update methods do
 * nothing while their target view is null.
 */
package com.baidu.navisdk.ui.routeguide.guideview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.ContinueNaviHistoryHelper;
import com.baidu.navisdk.ui.routeguide.model.RGHUDDataModel;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.ui.routeguide.subview.MapInfoView.SubviewCallback;
import com.baidu.navisdk.ui.routeguide.subview.RouteDescListener;
import com.baidu.navisdk.ui.routeguide.subview.MapInfoView;
import com.baidu.navisdk.ui.routeguide.subview.RouteGuideButtonPanel;
import com.baidu.navisdk.ui.routeguide.subview.RouteSearchView;
import com.baidu.navisdk.ui.routeguide.subview.RoutePickPointView;
import com.baidu.navisdk.ui.routeguide.subview.RouteDescPopup;
import com.baidu.navisdk.ui.routeguide.subview.GuideInfoView;
import com.baidu.navisdk.ui.routeguide.subview.RoutePoiSearchView;
import com.baidu.navisdk.ui.routeguide.subview.hud.HudPanel;
import com.baidu.navisdk.ui.widget.BNCommonProgressDialog;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.ui.widget.NewerGuideDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.RoutePlanUtil;
import com.baidu.navisdk.util.logic.RoutePlanUtil.UnitLangEnum;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.cyviren.easyclick.mees_single_button_international.R;

public class RouteGuideViewManager {

	/**
	 * Host ViewGroup from init, passed to every subview and on-demand panel constructor; init
	 * makes it consume the touches that reach it.
	 */
	private ViewGroup container;

	/**
	 * Application context taken from the activity in init; used by the map info view, the button
	 * panel and the history helper, and cleared by releaseViews.
	 */
	Context context;

	/**
	 * Host activity from init; the dialog methods check that it is non-null and not finishing
	 * before showing or dismissing.
	 */
	Activity activity;

	/**
	 * Receives exit confirm, exit timeout and menu selections, and is also handed to each subview
	 * it creates.
	 */
	private RouteDescListener subviewListener;

	GuideInfoView guideInfoView = null;

	MapInfoView mapInfoView = null;

	RouteGuideButtonPanel buttonPanel = null;

	RouteSearchView searchView = null;

	RouteDescPopup mapOverlayView = null;

	private HudPanel hudView = null;

	/**
	 * Current exit countdown dialog; a handler tick rewrites its message only while both this and
	 * countdownText are set.
	 */
	BNDialog exitDialog;

	/**
	 * Inflated TextView used to format the countdown string, whose text is then copied into the
	 * exit dialog's message.
	 */
	TextView countdownText;

	private NewerGuideDialog guideDialog;

	private BNDialog routeDialog;

	private RoutePoiSearchView bottomPanelView = null;

	private RoutePickPointView pickPointView = null;

	private BNDialog confirmDialog;

	private BNCommonProgressDialog progressDialog = null;

	/**
	 * Last theme given to setDayMode, kept so the bottom panel and pick-point view pick it up when
	 * they are created later.
	 */
	private boolean isDayMode = true;

	/**
	 * True between onResume and onPause; refreshHudPanel refreshes the HUD only while it is set.
	 */
	private boolean isResumed;

	/**
	 * Set by onGuideStarted and never cleared here; isNaviStarted reports it.
	 */
	private boolean isStarted;

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully constructed manager
	 * to other threads.
	 */
	private static volatile RouteGuideViewManager instance = null;

	public static RouteGuideViewManager getInstance() {
		// The second null check inside the lock stops two threads that both saw null from each
		// creating a manager.
		if (instance == null) {
			synchronized (RouteGuideViewManager.class) {
				if (instance == null) {
					instance = new RouteGuideViewManager();
				}
			}
		}
		return instance;
	}

	/**
	 * After this the next getInstance call returns a fresh manager, which must be initialised
	 * again with init.
	 */
	public static void release() {
		if (instance != null) {
			synchronized (RouteGuideViewManager.class) {
				if (instance != null) {
					instance.releaseViews();
				}
			}
		}
		instance = null;
	}

	private void releaseViews() {
		// Cancels a pending delayRunnable, which calls guideInfoView.hideControls and would hit
		// the guideInfoView that is nulled just below.
		handler.removeCallbacks(delayRunnable);
		if (guideInfoView != null) {
			guideInfoView.dispose();
			guideInfoView = null;
		}
		if (buttonPanel != null) {
			buttonPanel.reset();
			buttonPanel = null;
		}
		if (searchView != null) {
			searchView.dispose();
			searchView = null;
		}
		mapOverlayView = null;
		if (bottomPanelView != null) {
			bottomPanelView.destroy();
			bottomPanelView = null;
		}
		subviewListener = null;
		// A failing dismiss is swallowed so the rest of the teardown still runs; the reference is
		// cleared either way.
		if (exitDialog != null && activity != null) {
			try {
				exitDialog.dismiss();
			} catch (Exception e) {
			}
		}
		exitDialog = null;
		countdownText = null;
		if (routeDialog != null && activity != null) {
			if (routeDialog.isShowing()) {
				routeDialog.dismiss();
			}
			routeDialog = null;
		}
		if (progressDialog != null && activity != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
		if (hudView != null) {
			hudView.hide();
		}
		hudView = null;
		if (guideDialog != null && activity != null) {
			guideDialog.dismiss();
		}
		guideDialog = null;
		if (pickPointView != null) {
			pickPointView.release();
			pickPointView = null;
		}
		// Activity and context are cleared last because the dismiss checks above test activity for
		// null.
		activity = null;
		context = null;
	}

	public void init(Activity activity, ViewGroup container, MapGLSurfaceView mapView,
			RouteDescListener subviewListener) {
		// guideInfoView, searchView and mapOverlayView get the activity, while mapInfoView and
		// buttonPanel get the application context; mapOverlayView is tied to the map view rather
		// than the container.
		context = activity.getApplicationContext();
		this.activity = activity;
		this.container = container;
		this.subviewListener = subviewListener;
		guideInfoView = new GuideInfoView(activity, container, subviewListener);
		mapInfoView = new MapInfoView(context, container, subviewListener);
		buttonPanel = new RouteGuideButtonPanel(context, container,
				subviewListener);
		searchView = new RouteSearchView(activity, container, subviewListener);
		mapOverlayView = new RouteDescPopup(activity, mapView, subviewListener);
		// Returning true for every event consumes touches that reach the container itself, so they
		// do not fall through to whatever lies beneath it.
		container.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		mapInfoView.setSubviewCallback(viewCallback);
	}

	/*
	 * HUD
	 */
	public void showHud() {
		// Created only once; the new panel is seeded from the shared simple-guide bundle's
		// remaining and start distances, converted to HUD keys, and later data arrives through
		// updateHud.
		if (hudView == null) {
			hudView = new HudPanel(activity, container);
			// Shared static bundle filled by prepareRouteData; getInt yields 0 for a missing
			// distance key.
			Bundle bundle = RGSimpleGuideModel.sSimpleGuideBundle;
			int remainDist = bundle.getInt("remain_dist");
			int startDist = bundle.getInt("start_dist");
			Bundle data = convertSimpleGuideToHud(RGSimpleGuideModel.getInstance().getData(
					1, remainDist, startDist));
			this.getInstance().updateHud(data);
		}
	}

	/**
	 * Builds a new bundle with hud_ keys: the formatted remaining distance always, the turn icon
	 * and next road only when the source has resid and road_name, and the head angle from the HUD
	 * model.
	 */
	public Bundle convertSimpleGuideToHud(Bundle bundle) {

		LogUtil.e("RouteGuide", "simpleGuideToHUD");
		Bundle data = new Bundle();
		bundle.getInt("updatetype");
		int remainDist = bundle.getInt("remain_dist");
		StringBuffer formatter = new StringBuffer();
		// formatDistance writes the remaining distance as text with Chinese units into formatter.
		RoutePlanUtil.formatDistance(remainDist, UnitLangEnum.ZH, formatter);
		if (formatter != null) {
			LogUtil.e("hud", "containKey RemainDist");
			data.putString("hud_remaindist", formatter.toString());
		}

		if (bundle.containsKey("resid")) {
			LogUtil.e("hud", "containKey ResId");
			// Icons without a HUD counterpart keep their original id.
			int resId = mapIconResource(bundle.getInt("resid"));
			data.putInt("hud_resid", resId);
		}
		if (bundle.containsKey("road_name")) {
			LogUtil.e("hud", "containKey RoadName");
			data.putString("hud_nextroad", bundle.getString("road_name"));
		}

		// The head angle comes from RGHUDDataModel, not from the input bundle.
		data.putString("hud_head_angle",RGHUDDataModel.getInstance().getData().getString("hud_head_angle"));
		return data;
	}

	public void onBackPressed(){

	}

	public void onConfigurationChanged(Configuration newConfig) {
		// While the state machine is in "SpaceSearch", the search, HUD and map info views are not
		// told about the change; the compass location is updated in every state.
		if (!"SpaceSearch".equals(RouteGuideFSM.getInstance().getCurrentState())) {
			if (searchView != null) {
				searchView.onConfigurationChanged(newConfig);
			}

			if ("HUD".equals(RouteGuideFSM.getInstance().getCurrentState())) {
				refreshHudPanel();
			}
			if (mapInfoView != null) {
				mapInfoView.onConfigurationChanged(newConfig);
			}
		}

		BNavigator.getInstance().updateCompassLocation(context);
	}

	/*
	 * Dialogs
	 */
	public void showExitDialog() {
		// The countdown restarts at 5 on every call; the handler lowers it once per second.
		countdownSeconds = 5;
		countdownText = (TextView)JarUtils.inflate(activity, R.layout.navi_exit_countdown, null);
		String text = "";
		// Locate mode 2 selects the _sim strings; the handler tick makes the same choice.
		if (BNavConfig.pRGLocateMode == 2) {
			text = JarUtils.getResources().getString(R.string.navi_exit_countdown_sim,
					countdownSeconds);
		} else {
			text = JarUtils.getResources().getString(R.string.navi_exit_countdown,
					countdownSeconds);
		}
		countdownText.setText(text);
		// Any earlier exit dialog is dismissed before the reference is replaced.
		dismissExitDialog();
		exitDialog = new BNDialog(activity).enableBackKey(true)
				.setTitleText(JarUtils.getResources().getString(R.string.navi_dialog_title))
				.setContentMessage(countdownText.getText().toString())
				.setFirstBtnText(JarUtils.getResources().getString(R.string.navi_btn_ok))
				.setOnFirstBtnClickListener(new BNDialog.OnClickConfirmListener() {
					@Override
					public void onClick() {
						// Stops the countdown so a confirmation is not followed by a timeout
						// report.
						handler.removeMessages(1);
						notifyExitConfirm();
					}
				});
		if (!exitDialog.isShowing() && activity != null && !activity.isFinishing()) {
			// show throws BadTokenException when the activity's window is no longer valid; the
			// failure is only logged.
			try {
				exitDialog.show();
			} catch (WindowManager.BadTokenException e) {
				LogUtil.e("RouteGuide", "dialog show failed because activity is NOT running!");
			}
		}

		// Removing queued ticks first keeps repeated calls from running two countdowns; the first
		// tick comes after 1000 ms.
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, 1000);
	}

	public void notifyExitTimeout() {
		if (subviewListener != null) {
			subviewListener.onExitDialogTimeOut();
		}
	}

	public void notifyExitConfirm() {
		if (subviewListener != null) {
			subviewListener.onExitDialogConfirm();
		}
	}

	final void dismissExitDialog() {
		// The reference is dropped only while the activity is live; if it is finishing, the old
		// dialog stays referenced.
		if (exitDialog != null && activity != null && !activity.isFinishing()) {
			if (exitDialog.isShowing()) {
				try {
					exitDialog.dismiss();
				} catch (Exception e) {
					LogUtil.e("test", e.toString());
				}
			}
			exitDialog = null;
		}
	}

	/**
	 * Builds a new dialog on every call; the first (close) button reports exit confirmation and
	 * the second (OK) button adds no action.
	 */
	public void showRouteDialog() {
		if (activity == null) {
			return;
		}
		String content = "";
		if (BNavConfig.pRGLocateMode == 2) {
			content = JarUtils.getResources().getString(R.string.navi_route_end_sim);
		} else {
			content = JarUtils.getResources().getString(R.string.navi_route_end);
		}
		routeDialog = new BNDialog(activity).enableBackKey(true)
				.setTitleText(JarUtils.getResources().getString(R.string.navi_dialog_title))
				.setContentMessage(content)
				.setSecondBtnText(JarUtils.getResources().getString(R.string.navi_btn_ok))
				.setOnSecondBtnClickListener(new DialogSecondConfirmListener())
				.setFirstBtnText(JarUtils.getResources().getString(R.string.navi_btn_close))
				.setOnFirstBtnClickListener(new DialogFirstConfirmListener());
		if (!routeDialog.isShowing() && activity != null && !activity.isFinishing()) {
			routeDialog.show();
		}
	}

	public void showConfirmDialog() {
		// Built once and reused; the end button confirms exit and the close button dismisses and
		// drops it, so the next call rebuilds it.
		if (confirmDialog == null) {
			confirmDialog = new BNDialog(activity)
					.setTitleText(JarUtils.getResources().getString(R.string.navi_dialog_title))
					.setContentMessage(
							JarUtils.getResources().getString(R.string.navi_confirm_exit))
					.setFirstBtnText(JarUtils.getResources().getString(R.string.navi_btn_end))
					.setOnFirstBtnClickListener(new BNDialog.OnClickConfirmListener() {

						@Override
						public void onClick() {
							// Also cancels any running exit countdown so it cannot report a
							// timeout after the confirmation.
							handler.removeMessages(1);
							notifyExitConfirm();
						}
					})
					.setSecondBtnText(JarUtils.getResources().getString(R.string.navi_btn_close))
					.setOnSecondBtnClickListener(new BNDialog.OnClickConfirmListener() {

						@Override
						public void onClick() {
							dismissConfirmDialog();
						}
					});
		}
		if (activity != null && !activity.isFinishing()) {
			try {
				confirmDialog.show();
			} catch (Exception e) {
				LogUtil.e("RouteGuide", "dialog show failed because activity is NOT running!");
			}
		}
	}

	public void dismissConfirmDialog() {
		// Like dismissExitDialog, the cached dialog is dropped only while the activity is live.
		if (confirmDialog != null && activity != null && !activity.isFinishing()) {
			if (confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
			confirmDialog = null;
		}
	}

	private class DialogFirstConfirmListener implements
			BNDialog.OnClickConfirmListener {
		@Override
		public void onClick() {
			notifyExitConfirm();
		}
	}

	private class DialogSecondConfirmListener implements
			BNDialog.OnClickConfirmListener {
		@Override
		public void onClick() {
		}
	}

	/*
	 * Timers
	 */
	public void startHideTimer(int duration) {
		// Shows the button panel and guide controls now, then hides them after duration ms; each
		// call cancels the earlier delay and restarts it.
		if (buttonPanel != null) {
			buttonPanel.show();
		}
		if (guideInfoView != null) {
			guideInfoView.showControls();
		}
		if (handler != null && hideTask != null) {
			handler.removeCallbacks(hideTask);
			handler.postDelayed(hideTask, duration);
		}
	}

	/**
	 * Cancels the pending hide, leaving the controls as they are.
	 */
	public void stopHideTimer() {
		if (handler != null && hideTask != null) {
			handler.removeCallbacks(hideTask);
		}
	}

	/*
	 * Route guiding
	 */
	public void prepareRouteData() {

		// Reads direction data from the route result, merges it into the shared simple-guide
		// bundle and shows it, updates the overlay with time, distance and destination name,
		// snapshots the node list, then saves history on a background thread. guideInfoView must
		// exist and RoutePlanModel must be registered.
		int dirTime = RouteResultData.getInstance().getDirTime();
		int dirDist = RouteResultData.getInstance().getDirDist();
		int dirIcon = RouteResultData.getInstance().getDirIcon();
		String dirName = RouteResultData.getInstance().getDirName();
		int carLoc = RouteResultData.getInstance().getCarLoc();
		Bundle simpleBundle = RGSimpleGuideModel.getInstance().getDataFromRouteResult(carLoc, dirIcon,
				dirName, dirTime, dirDist);
		// putAll merges, so keys absent from the new bundle keep their earlier values.
		RGSimpleGuideModel.sSimpleGuideBundle.putAll(simpleBundle);

		guideInfoView.setSimpleGuideInfo(RGSimpleGuideModel.sSimpleGuideBundle);

		RoutePlanModel routePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");

		updateMapProgress(dirTime, dirDist);

		RoutePlanNode node = routePlanModel.getEndNode();
		if (node != null) {
			String name = routePlanModel.getNodeName(context, node, false);
			setOverlayText(name);
		}
		// Static snapshot read later by saveNaviHistory on the background thread.
		RoutePlanModel.sNavNodeList = routePlanModel.getRouteInput();

		new Thread(new RoutePrepareRunnable(this)).start();

	}

	final void saveNaviHistory() {
		// Clears all stored history and re-adds nodes from index 1, skipping the first; for
		// [start, waypoint, end] it stores waypoint and end, and with one or no nodes only the
		// clear happens.
		ContinueNaviHistoryHelper.getInstance(context).clearAllHistories();
		for (int i = 1; i < RoutePlanModel.sNavNodeList.size(); i++) {
			ContinueNaviHistoryHelper.getInstance(context).addHistory(RoutePlanModel.sNavNodeList.get(i));
		}
	}

	public void startNavigation() {
		// Marks guidance started before the engine is asked to start, then posts a runnable 500 ms
		// later.
		RouteGuideViewManager.this.getInstance().onGuideStarted();
		BNRouteGuider.getInstance().startRouteGuide();
		try {
			handler.postDelayed(new StartNavigationRunnable(), 500);
		} catch (Exception e) {
			LogUtil.e("test", e.toString());
		}
	}

	/**
	 * Stores the navigation nodes as continue-navigation history off the UI thread.
	 */
	private static class RoutePrepareRunnable implements Runnable {
		private final RouteGuideViewManager manager;

		RoutePrepareRunnable(RouteGuideViewManager manager) {
			this.manager = manager;
		}

		@Override
		public void run() {
			manager.saveNaviHistory();
		}
	}

	private static class StartNavigationRunnable implements Runnable {
		@Override
		public void run() {
		}
	}

	/*
	 * Map overlay updates
	 */
	public void onGuideStarted() {
		isStarted = true;
	}

	/**
	 * Any exception from the overlay is swallowed, so a failed progress update does not reach the
	 * caller.
	 */
	public void updateMapProgress(int time, int distance) {
		try {
			if (mapOverlayView != null) {
				mapOverlayView.setRouteInfo(distance, time);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Each call sets the road name and shows the overlay again.
	 */
	public void setOverlayText(String text) {
		try {
			if (mapOverlayView != null) {
				mapOverlayView.setRoadName(text);
				mapOverlayView.show();
			}
		} catch (Exception e) {
		}

	}

	public void updateGuideInfo(Bundle bundle) {
		if (guideInfoView != null) {
			guideInfoView.updateGuideInfo(bundle);
		}
	}

	/**
	 * Ignored until showHud has created the panel.
	 */
	public void updateHud(Bundle bundle) {
		if (hudView != null) {
			hudView.update(bundle);
		}
	}

	public void onBundleUpdate(Bundle bundle) {

	}

	/*
	 * Route detail view
	 */
	public void updateRouteDetail(Bundle bundle) {
		if (mapInfoView != null) {
			mapInfoView.update(bundle);
		}
	}

	public void showMapInfo() {
		if (mapInfoView != null) {
			mapInfoView.show();
		}
	}

	public void hideMapInfo() {
		if (mapInfoView != null) {
			mapInfoView.dismiss();
		}
	}

	/*
	 * Route search view
	 */
	public boolean isSearchMatched(String className, String tabTag) {
		// Without a search view nothing matches.
		if (searchView != null) {
			return searchView.isMatched(className, tabTag);
		}

		return false;
	}

	public void updateSearch(Bundle param) {
		if (searchView != null) {
			searchView.update(param);
		}
	}

	public void showSearch() {
		if (searchView != null) {
			searchView.show();
		}
	}

	public void hideSearch() {
		if (searchView != null) {
			searchView.hide();
		}
	}

	/*
	 * Refresh view
	 */
	public void postRefresh() {
		// The runnable runs through the activity's runOnUiThread, not the handler; activity must
		// be non-null.
		if (handler != null && refreshRunnable != null) {
			activity.runOnUiThread(refreshRunnable);
		}
	}

	/*
	 * Timeout view
	 */
	public void setTrafficInterval(int interval) {
		if (buttonPanel != null) {
			buttonPanel.setInterval(interval);
		}
	}

	public void startTimeoutTimer(int interval) {
		// Restarts the delay on each call; the posted timeoutRunnable does nothing.
		if (handler != null && timeoutRunnable != null) {
			handler.removeCallbacks(timeoutRunnable);
			handler.postDelayed(timeoutRunnable, interval);
		}
	}

	public void stopTimeoutTimer() {
		if (handler != null && timeoutRunnable != null) {
			handler.removeCallbacks(timeoutRunnable);
		}
	}

	public void showTrafficInfo() {
		if (buttonPanel != null) {
			buttonPanel.showTrafficInfo();
		}
	}

	public void pauseViews() {
		// Not null-guarded: calling before init or after release throws.
		guideInfoView.hide();
		mapInfoView.hide();
		buttonPanel.hide();
	}

	public void resumeGuideInfo() {
		guideInfoView.resume();
	}

	public void onResume() {
		// The HUD is shown only if it exists and the activity is live, but the resumed flag is set
		// regardless.
		if (hudView != null && activity != null && !activity.isFinishing()) {
			hudView.show();
		}
		isResumed = true;
	}

	public void onPause() {
		if (hudView != null && activity != null && !activity.isFinishing()) {
			hudView.hide();
		}
		isResumed = false;
	}

	public boolean isResumed() {
		return isResumed;

	}

	public void onDestroyView() {

	}

	public void onExitView() {
	}

	public boolean isNaviStarted() {
		return isStarted;
	}

	public void setGuideStatus(int status) {
		// -1 means no status and is ignored; other values are boxed and passed on.
		if (status != -1 && guideInfoView != null) {
			guideInfoView.setStatus(Integer.valueOf(status));
		}
	}

	public void onRouteDetailSelected() {
		if (subviewListener != null) {
			subviewListener.onMenuSelectedRouteDetail();
		}
	}

	public void onRoutePlanSelected() {
		if (subviewListener != null) {
			subviewListener.onMenuSelectedRoutePlan();
		}
	}

	public BNCommonProgressDialog showProgressDialog(String msg) {
		// A single dialog is created once and reused; each call replaces its message and makes it
		// cancelable, and the dialog is returned even if showing failed.
		if (progressDialog == null) {
			progressDialog = new BNCommonProgressDialog(activity);
		}
		if (progressDialog != null) {
			progressDialog.setMessage(msg).setCancelable(true);
		}
		if (!progressDialog.isShowing() && activity != null
				&& !activity.isFinishing()) {
			try {

				progressDialog.show();

			} catch (Exception e) {
			}
		}

		return progressDialog;
	}

	public void dismissProgressDialog() {
		// Only dismisses; the instance is kept for the next showProgressDialog.
		if (progressDialog != null && activity != null
				&& !activity.isFinishing()) {
			progressDialog.dismiss();
		}
	}

	public void clearGuideViews() {
		// Requires init; both views are dereferenced without null checks.
		guideInfoView.hide();
		mapInfoView.hide();
	}

	/**
	 * The panel is created only once; later calls only reshow the button panel. Day mode is
	 * applied after show. buttonPanel must already exist.
	 */
	public void showBottomPanel() {
		if (bottomPanelView == null) {
			bottomPanelView = new RoutePoiSearchView(activity, container,
					subviewListener);
			bottomPanelView.show();
			bottomPanelView.applyTheme(isDayMode);
		}
		// The button panel is shown on every call, even when the bottom panel already exists.
		buttonPanel.show();
	}

	public void hideBottomPanel() {
		// Destroying and dropping the panel makes the next showBottomPanel build it again with the
		// current theme.
		if (bottomPanelView != null) {
			bottomPanelView.hide();
			bottomPanelView.destroy();
			bottomPanelView = null;
		}
	}

	public void updateBottomPanel() {
		if (bottomPanelView != null) {
			bottomPanelView.update();
		}
	}

	public void setNetRefreshEnabled(boolean enabled) {
		// Visibility changes only when net refresh is enabled in the configuration; otherwise the
		// call does nothing.
		if (BNavConfig.pRGNetRefreshEnable && buttonPanel != null) {
			buttonPanel.setNetRefreshVisible(enabled);
		}
	}

	public void setTrafficVisible(boolean visible) {
		if (buttonPanel != null) {
			buttonPanel.setTrafficVisible(visible);
		}
	}

	public void setBottomPanelVisible(boolean visible) {
		if (bottomPanelView != null) {
			bottomPanelView.setCloseVisible(visible);
		}
	}

	public void setRoadConditionEnabled(boolean enabled) {
		// Same config gate as setNetRefreshEnabled, using the road-condition flag.
		if (BNavConfig.pRGRoadConditionEnable && buttonPanel != null) {
			buttonPanel.setRoadConditionVisible(enabled);
		}
	}

	public void setTrafficEnabled(boolean enabled) {
		if (buttonPanel != null) {
			buttonPanel.setTrafficEnabled(enabled);
		}
	}

	public void setBottomPanelState(int state) {
		if (bottomPanelView != null) {
			bottomPanelView.showPoi(state);
		}
	}

	public void refreshBottomPanel() {
		if (bottomPanelView != null) {
			bottomPanelView.resumeSearch();
		}
	}

	public void refreshGuideInfo() {
		guideInfoView.refresh();
	}

	public void refreshHudPanel() {
		// Skipped while paused, so a configuration change or posted refresh in the background does
		// not touch the HUD.
		if (isResumed && hudView != null) {
			hudView.refresh();
		}
	}

	public void onHudStateChanged(int state) {

	}

	public void updateBottomPanelStatus() {
		if (bottomPanelView != null) {
			bottomPanelView.updateStatus();
		}
	}

	public void updatePickPoint() {
		if (pickPointView != null) {
			pickPointView.update();
		}
	}

	public void setDayMode(boolean enabled) {
		// Stored first so panels created later start with this theme; existing views are updated
		// now.
		isDayMode = enabled;
		if (guideInfoView != null) {
			guideInfoView.setDayMode(enabled);
		}
		if (buttonPanel != null) {
			buttonPanel.setDayMode(enabled);
		}
		if (bottomPanelView != null) {
			bottomPanelView.applyTheme(isDayMode);
		}
		if (pickPointView != null) {
			pickPointView.applyHighlight(isDayMode);
		}
	}

	public void setTrafficAlert(boolean alert) {
		if (buttonPanel != null) {
			buttonPanel.setTrafficAlert(alert);
		}
	}

	public void scheduleRefresh() {
		// Each call queues another run without removing earlier ones; releaseViews removes all
		// pending runs.
		if (handler != null && delayRunnable != null) {
			handler.postDelayed(delayRunnable, 300);
		}
	}

	public void onRouteRefresh() {

	}

	/**
	 * Created only once; later calls do nothing until hidePickPoint disposes it.
	 */
	public void showPickPoint() {
		if (pickPointView == null) {
			pickPointView = new RoutePickPointView(activity, container,
					subviewListener);
			pickPointView.show();
			pickPointView.applyHighlight(isDayMode);
		}
	}

	public void hidePickPoint() {
		// Releasing and dropping the view lets the next showPickPoint create a new one.
		if (pickPointView != null) {
			pickPointView.hide();
			pickPointView.release();
			pickPointView = null;
		}
	}

	/**
	 * Counts the exit dialog down once a second and reports a timeout when it runs out.
	 */
	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Message 1 is the countdown tick; other codes are ignored.
			if (msg.what == 1) {
				// When the activity is gone, no further tick is scheduled and the countdown stops
				// without a timeout report.
				if (activity != null && !activity.isFinishing()) {
					if (countdownText != null && exitDialog != null) {
						countdownSeconds--;
						String text = "";
						if (BNavConfig.pRGLocateMode == 2) {
							text = JarUtils.getResources().getString(R.string.navi_exit_countdown_sim,
									countdownSeconds);
						} else {
							text = JarUtils.getResources().getString(R.string.navi_exit_countdown,
									countdownSeconds);
						}
						countdownText.setText(text);
						exitDialog.setContentMessage(countdownText.getText().toString());
					} else {
						LogUtil.e("RouteGuide", "text = null or dialog = null");
					}
					// Starting from 5 the ticks show 4, 3, 2, 1, 0 and -1; the tick that reaches
					// -1 reports the timeout, about six seconds after showExitDialog.
					if (countdownSeconds < 0) {
						handler.removeMessages(1);
						notifyExitTimeout();
						return;
					}
					// Re-posts itself so ticks keep coming once per second until the count drops
					// below zero.
					handler.sendEmptyMessageDelayed(1, 1000);
				}
			}
		}
	};

	/**
	 * Shared between showExitDialog, which resets it, and the handler tick, which lowers it.
	 */
	int countdownSeconds = 5;
	/**
	 * Posted by startHideTimer; hides the button panel and the guide controls when the delay ends.
	 */
	final Runnable hideTask = new Runnable() {
		@Override
		public void run() {
			if (buttonPanel != null) {
				buttonPanel.hide();
			}
			if (guideInfoView != null) {
				guideInfoView.hideControls();
			}
		}
	};

	/**
	 * Tells the guide info view whether a HUD panel exists, then refreshes the HUD if resumed;
	 * guideInfoView must exist.
	 */
	private Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			guideInfoView.updateHudState(hudView != null);
			refreshHudPanel();
		}
	};

	private Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
		}
	};

	/**
	 * Posted by scheduleRefresh 300 ms ahead; guideInfoView must still exist when it runs.
	 */
	private Runnable delayRunnable = new Runnable() {

		@Override
		public void run() {
			guideInfoView.hideControls();
		}
	};

	/**
	 * Maps a simple-guide turn icon to the icon shown on the HUD; other ids are returned unchanged.
	 */
	private int mapIconResource(int iconId){
		int iconIdReal = iconId;
		// Most HUD icons cover two turn icons, e.g. navi_turn_02 and navi_turn_03 both give
		// navi_hud_turn_02, while navi_turn_14 to navi_turn_17 all give navi_hud_turn_08.
		switch (iconId){
			case R.drawable.navi_turn_01:
				iconIdReal = R.drawable.navi_hud_turn_01;
				break;
			case R.drawable.navi_turn_02:
			case R.drawable.navi_turn_03:
				iconIdReal = R.drawable.navi_hud_turn_02;
				break;
			case R.drawable.navi_turn_04:
			case R.drawable.navi_turn_05:
				iconIdReal = R.drawable.navi_hud_turn_03;
				break;
			case R.drawable.navi_turn_06:
			case R.drawable.navi_turn_07:
				iconIdReal = R.drawable.navi_hud_turn_04;
				break;
			case R.drawable.navi_turn_08:
			case R.drawable.navi_turn_09:
				iconIdReal = R.drawable.navi_hud_turn_05;
				break;
			case R.drawable.navi_turn_10:
			case R.drawable.navi_turn_11:
				iconIdReal = R.drawable.navi_hud_turn_06;
				break;
			case R.drawable.navi_turn_12:
			case R.drawable.navi_turn_13:
				iconIdReal = R.drawable.navi_hud_turn_07;
				break;
			case R.drawable.navi_turn_14:
			case R.drawable.navi_turn_15:
			case R.drawable.navi_turn_16:
			case R.drawable.navi_turn_17:
				iconIdReal = R.drawable.navi_hud_turn_08;
				break;
			case R.drawable.navi_turn_18:
			case R.drawable.navi_turn_19:
				iconIdReal = R.drawable.navi_hud_turn_09;
				break;
			case R.drawable.navi_turn_20:
			case R.drawable.navi_turn_21:
				iconIdReal = R.drawable.navi_hud_turn_10;
				break;
			case R.drawable.navi_turn_22:
			case R.drawable.navi_turn_23:
				iconIdReal = R.drawable.navi_hud_turn_11;
				break;
			case R.drawable.navi_turn_24:
			case R.drawable.navi_turn_25:
				iconIdReal = R.drawable.navi_hud_turn_12;
				break;
			case R.drawable.navi_turn_26:
			case R.drawable.navi_turn_27:
				iconIdReal = R.drawable.navi_hud_turn_13;
				break;
			case R.drawable.navi_turn_28:
			case R.drawable.navi_turn_29:
				iconIdReal = R.drawable.navi_hud_turn_14;
				break;
			case R.drawable.navi_turn_30:
			case R.drawable.navi_turn_31:
				iconIdReal = R.drawable.navi_hud_turn_15;
				break;
			case R.drawable.navi_turn_32:
			case R.drawable.navi_turn_33:
				iconIdReal = R.drawable.navi_hud_turn_16;
				break;
			case R.drawable.navi_turn_34:
			case R.drawable.navi_turn_35:
				iconIdReal = R.drawable.navi_hud_turn_17;
				break;
			case R.drawable.navi_turn_36:
			case R.drawable.navi_turn_37:
				iconIdReal = R.drawable.navi_hud_turn_18;
				break;
			case R.drawable.navi_turn_38:
			case R.drawable.navi_turn_39:
				iconIdReal = R.drawable.navi_hud_turn_19;
				break;
			case R.drawable.navi_turn_40:
			case R.drawable.navi_turn_41:
				iconIdReal = R.drawable.navi_hud_turn_20;
				break;

		}
		return iconIdReal;
	}

	/**
	 * Registered on the map info view in init; both handlers do nothing.
	 */
	public SubviewCallback viewCallback = new SubviewCallback() {
		@Override
		public void onMapInfoViewDisappear() {
		}

		@Override
		public void onChildViewChanged(int viewstate) {
		}
	};

}
