/*
 * Keeps a merged Bundle of HUD values and redraws from it on every update. The view is added to
 * the container at construction, and show and hide toggle it between VISIBLE and GONE. This class
 * is not a BaseSubView, so the manager's panel hooks don't reach it.
 */
package com.baidu.navisdk.ui.routeguide.subview.hud;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.util.jar.JarUtils;
import com.cyviren.easyclick.mees_single_button_international.R;

/**
 * The head-up panel: turn icon, distance text, next road and heading from the HUD bundle (keys
 * hud_resid, hud_remaindist, hud_nextroad, hud_head_angle). Values absent from an update stay.
 */
public class HudPanel {

	private final View rootView;
	private final ImageView turnIcon;
	private final TextView distText;
	private final TextView roadText;
	private final TextView headingText;
	private final Bundle data = new Bundle();

	public HudPanel(Activity activity, ViewGroup container) {
		rootView = JarUtils.inflate(activity, R.layout.navi_hud, null);
		turnIcon = (ImageView) rootView.findViewById(R.id.navi_hud_turn);
		distText = (TextView) rootView.findViewById(R.id.navi_hud_dist);
		roadText = (TextView) rootView.findViewById(R.id.navi_hud_road);
		headingText = (TextView) rootView.findViewById(R.id.navi_hud_heading);
		container.addView(rootView);
	}

	public void update(Bundle bundle) {
		// Merging means a bundle carrying one key changes only that value.
		data.putAll(bundle);
		refresh();
	}

	public void refresh() {
		// The icon is set only when hud_resid is present. The text keys are read with getString,
		// so senders must put preformatted strings, and a missing key gives null text.
		if (data.containsKey("hud_resid")) {
			turnIcon.setImageResource(data.getInt("hud_resid"));
		}
		distText.setText(data.getString("hud_remaindist"));
		roadText.setText(data.getString("hud_nextroad"));
		headingText.setText(data.getString("hud_head_angle"));
	}

	public void show() {
		rootView.setVisibility(View.VISIBLE);
	}

	public void hide() {
		rootView.setVisibility(View.GONE);
	}
}
