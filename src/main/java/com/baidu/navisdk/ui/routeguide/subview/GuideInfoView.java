/*
 * Keeps one Bundle of merged guide values and redraws all views from it in refresh.
 * setSimpleGuideInfo starts that Bundle afresh, while updateGuideInfo adds to it. The view is
 * inflated into the container at construction and stays there until dispose. Visibility changes
 * through show and hide (onResume and onPause) and through updateHudState.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.RoutePlanUtil;
import com.cyviren.easyclick.mees_single_button_international.R;

/**
 * The next-turn panel: turn icon, distance to the turn, road name and remaining time, from the
 * simple-guide bundle (keys resid, remain_dist, road_name, remain_time). It steps aside while a
 * HUD panel exists.
 */
public class GuideInfoView extends BaseSubView {

	private final ViewGroup container;
	private View rootView;
	private final ImageView turnIcon;
	private final TextView distText;
	private final TextView roadText;
	private final TextView timeText;
	/**
	 * A missing int key reads as 0 and a missing string as null, so an empty bundle shows 0
	 * distance, no road and 0 time.
	 */
	private final Bundle guideInfo = new Bundle();

	public GuideInfoView(Activity activity, ViewGroup container, RouteDescListener listener) {
		this.listener = listener;
		this.container = container;
		// Inflated with no parent; it gets the container's layout params only when addView runs
		// below.
		rootView = JarUtils.inflate(activity, R.layout.navi_guide_info, null);
		turnIcon = (ImageView) rootView.findViewById(R.id.navi_guide_turn);
		distText = (TextView) rootView.findViewById(R.id.navi_guide_dist);
		roadText = (TextView) rootView.findViewById(R.id.navi_guide_road);
		timeText = (TextView) rootView.findViewById(R.id.navi_guide_time);
		container.addView(rootView);
	}

	/** Replaces the shown values with the bundle's. */
	public void setSimpleGuideInfo(Bundle bundle) {
		// Clearing first keeps values from the previous guidance from surviving into the new one.
		guideInfo.clear();
		updateGuideInfo(bundle);
	}

	/** Changes the values the bundle holds and keeps the others. */
	public void updateGuideInfo(Bundle bundle) {
		guideInfo.putAll(bundle);
		refresh();
	}

	public void refresh() {
		// The icon changes only when resid is present, so an update without it keeps the last
		// icon. Distance, road and time are rewritten on every refresh.
		if (guideInfo.containsKey("resid")) {
			turnIcon.setImageResource(guideInfo.getInt("resid"));
		}
		StringBuffer dist = new StringBuffer();
		// formatDistance writes the formatted text into dist, using ZH units.
		RoutePlanUtil.formatDistance(guideInfo.getInt("remain_dist"), RoutePlanUtil.UnitLangEnum.ZH, dist);
		distText.setText(dist);
		roadText.setText(guideInfo.getString("road_name"));
		timeText.setText(RoutePlanUtil.formatTime2(guideInfo.getInt("remain_time"), 2));
	}

	/** This panel shows no engine status. */
	public void setStatus(Integer status) {
	}

	public void updateHudState(boolean hudShown) {
		// GONE rather than INVISIBLE, so the panel takes no space while the HUD shows.
		rootView.setVisibility(hudShown ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onResume() {
		rootView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPause() {
		rootView.setVisibility(View.GONE);
	}

	/**
	 * Goes through show, so onResume makes the view visible and then the empty showControls runs.
	 */
	public void resume() {
		show();
	}

	/** Public so that the manager's auto-hide can drive it; the panel has no controls of its own. */
	@Override
	public void showControls() {
	}

	@Override
	public void hideControls() {
	}

	public void setDayMode(boolean day) {
		rootView.setBackgroundDrawable(JarUtils.getResources().getDrawable(day ? R.drawable.navi_btn_bg_day : R.drawable.navi_btn_bg_night));
		// Opaque colours: dark text for day and light text for night, applied to all three texts
		// alike.
		int color = day ? 0xff333333 : 0xffeff0f0;
		distText.setTextColor(color);
		roadText.setTextColor(color);
		timeText.setTextColor(color);
	}

	public void dispose() {
		// Only removes the view; the panel object keeps its references.
		container.removeView(rootView);
	}
}
