/*
 * Wraps a view that already exists in the container's layout instead of inflating one, so the
 * container must hold navi_overview. Hiding uses INVISIBLE, so the button keeps its space and its
 * neighbours don't shift.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.util.jar.JarUtils;
import com.cyviren.easyclick.mees_single_button_international.R;

/**
 * The route-overview button in the guidance container; tapping it leaves the overview.
 */
public class OverviewPanel {

	public interface OnOverviewClickListener {
		void onClicked();
	}

	private final View view;

	public OverviewPanel(Context context, View container) {
		// The context is not used.
		view = container.findViewById(R.id.navi_overview);
	}

	public View getView() {
		return view;
	}

	public void setOnOverviewClickListener(final OnOverviewClickListener l) {
		// Each call replaces the previous click listener. Every tap calls l once.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				l.onClicked();
			}
		});
	}

	public void show() {
		view.setVisibility(View.VISIBLE);
	}

	public void hide() {
		view.setVisibility(View.INVISIBLE);
	}

	public void reset() {
		// Resetting means hiding; no other state is kept.
		hide();
	}

	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setDayMode(boolean day) {
		view.setBackgroundDrawable(JarUtils.getResources().getDrawable(day ? R.drawable.navi_btn_bg_day : R.drawable.navi_btn_bg_night));
	}
}
