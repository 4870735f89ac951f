/*
 * Drives a map point-picking mode during route guidance. The constructor adds an inflated pick bar
 * and a PickPointWidget to the parent view, and onResume registers a PickMapObserver with the
 * shared BNMapController. A map tap reaches handleSingleClick, which converts the screen position
 * to a GeoPoint and shows the widget there, labeled by RGCacheStatus.sPickPointType.
 * applyPickedPoint later hides the widget and hands the point to RoutePointManager as a via point
 * (type 1) or end point (type 2). onResume and onPause toggle the root view and set the guide
 * state to 4 or 3.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.guideview.RouteGuideStateManager;
import com.baidu.navisdk.ui.routeguide.guideview.RouteGuideViewManager;
import com.baidu.navisdk.ui.routeguide.guideview.RoutePointManager;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.ui.routeguide.subview.widget.PickPointWidget;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.cyviren.easyclick.mees_single_button_international.R;

public class RoutePickPointView extends BaseSubView implements View.OnClickListener {

	private PickPointWidget mPickPointWidget;
	private ViewGroup parentView;
	private View viewRoot;
	
	private RelativeLayout layout;
	private ImageButton leftButton;
	private ImageButton rightButton;
	private TextView textView;
	
	/**
	 * Set by handleSingleClick; applyPendingPick applies the point only after a tap has set it.
	 */
	private boolean isPick = false;
	
	/**
	 * Registered on every onResume but removed only by release, so it keeps receiving map events
	 * while paused.
	 */
	private BNMapObserver mapObserver = new PickMapObserver(this);
	
	private Activity mActivity;
	
	
	public RoutePickPointView(Activity activity, ViewGroup parentView, RouteDescListener listener){
		this.mActivity = activity;
		this.listener = listener;
		this.parentView = parentView;
		viewRoot = JarUtils.inflate(activity, R.layout.navi_pick_point, null);
		// The root is attached before the lookups below, so the bar's ids are found through
		// parentView.
		this.parentView.addView(viewRoot);
		mPickPointWidget = new PickPointWidget(activity);
		mPickPointWidget.setInteractive(false);
		mPickPointWidget.setMapController(BNMapController.getInstance().getMapController());
		this.parentView.addView(mPickPointWidget.getView());
		
		layout = (RelativeLayout) this.parentView.findViewById(R.id.navi_pick_bar);
		textView = (TextView) this.parentView.findViewById(R.id.navi_pick_text);
		leftButton = (ImageButton) this.parentView.findViewById(R.id.navi_pick_left);
		leftButton.setOnClickListener(new LeftButtonClickListener(this));
		
		rightButton = (ImageButton) this.parentView.findViewById(R.id.navi_pick_right);
		rightButton.setOnClickListener(new RightButtonClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Map events reach handleSingleClick and applyPickedPoint only after this registration.
		BNMapController.getInstance().addObserver(mapObserver);
		if (null != viewRoot) {
			viewRoot.setVisibility(View.VISIBLE);
		}
		RouteGuideStateManager.getInstance().setState(4);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (null != viewRoot) {
			viewRoot.setVisibility(View.INVISIBLE);
		}
		RouteGuideStateManager.getInstance().setState(3);
	}
	
	public void release() {
		// Once viewRoot is null, repeated calls skip the removal, but they still unregister the
		// observer.
		if (null != parentView && null != viewRoot) {
			parentView.removeView(viewRoot);
			viewRoot = null;
		}
		BNMapController.getInstance().deleteObserver(mapObserver);
	}

	@Override
	public void onClick(View view) {
	}
	
	public void applyHighlight(boolean highlighted) {
		// Returns quietly if any bar view is missing, so no partial restyle happens.
		if (null == leftButton || null == rightButton || null == layout || null == textView) {
			return;
		}
		
		Resources resource = JarUtils.getResources();
		// true selects dark text and the *_day drawables, false selects light text and the *_night
		// drawables; the right button gets only a new background, not a new image.
		textView.setTextColor(highlighted ? 0xFF333333 : 0xFFB2BDC1);
		leftButton.setBackgroundDrawable(resource.getDrawable(highlighted ? R.drawable.navi_btn_bg_day :  R.drawable.navi_btn_bg_night));
		leftButton.setImageDrawable(resource.getDrawable(highlighted ? R.drawable.navi_ic_pick_back_day :  R.drawable.navi_ic_pick_back_night));
		rightButton.setBackgroundDrawable(resource.getDrawable(highlighted ? R.drawable.navi_btn_bg_day :  R.drawable.navi_btn_bg_night));
		layout.setBackgroundDrawable(resource.getDrawable(highlighted ?  R.drawable.navi_btn_bg_day : R.drawable.navi_btn_bg_night));
	}

	void handleSingleClick(MotionEvent touchEvent) {
		LogUtil.e("RouteGuide", "handleSingleClick START");
		// Touch coordinates are truncated to whole pixels before conversion, e.g. x 120.7 becomes
		// 120.
		GeoPoint geoPoint = BNMapController.getInstance().getGeoPosByScreenPos((int) touchEvent.getX(), (int) touchEvent.getY());
		((RoutePlanModel)NaviDataEngine.getInstance().getModel("RoutePlanModel")).getPointSelectNode().setFrom(4);
		// label of the picked point depends on the pick type
		String name = JarUtils.getResources().getString(R.string.navi_pick_default);
		// Type 1 uses the via label, type 2 the end label, and any other value keeps the default
		// label.
		if (RGCacheStatus.sPickPointType == 1) {
			name = JarUtils.getResources().getString(R.string.navi_pick_via);
		} else if (RGCacheStatus.sPickPointType == 2) {
			name = JarUtils.getResources().getString(R.string.navi_pick_end);
		}
		if (mPickPointWidget != null) {
			mPickPointWidget.showAt(geoPoint, name, null, 0, true, null);
		}
		isPick = true;
	}

	final void applyPickedPoint() {
		LogUtil.e("RouteGuide", "BNPoiSearcherObserver");
		// A callback that arrives without a visible widget, such as one before any tap, does
		// nothing.
		if (null == mPickPointWidget || !mPickPointWidget.isShowing()) {
			return;
		}
		mPickPointWidget.dismiss();
		// The point is read from the widget after hiding it, so it is the last position shown by
		// handleSingleClick.
		GeoPoint geoPoint = mPickPointWidget.getPickedPoint();
		// Any type other than 1 or 2 only hides the widget and changes no route point.
		switch (RGCacheStatus.sPickPointType) {
		case 1:
			RoutePointManager.getInstance().addViaPoint(geoPoint);
			LogUtil.e("RouteGuide", "PICK_VIA_POINT");
			break;
		case 2:
			RoutePointManager.getInstance().setEndPoint(geoPoint);
			LogUtil.e("RouteGuide", "PICK_END_POINT ");
			break;
		default :
			break;
		} 
	}

	/**
	 * Lets callers confirm a pick only after a tap; without one it does nothing.
	 */
	final void applyPendingPick() {
		if (isPick) {
			applyPickedPoint();
		}
	}
	
	public void onBackPressed(){
		// The state event runs before route data is prepared and navigation restarts; a widget
		// still showing is then hidden, so an unconfirmed pick is dropped.
		RouteGuideFSM.getInstance().run("[返回]按钮点击");
		RouteGuideViewManager.getInstance().prepareRouteData();
		RouteGuideViewManager.getInstance().startNavigation();
		if (mPickPointWidget != null && mPickPointWidget.isShowing()) {
			mPickPointWidget.dismiss();
		}
	}
	
	
}
