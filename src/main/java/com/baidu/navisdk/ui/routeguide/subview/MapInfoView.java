/*
 * A single TextView is inflated hidden and added to the container at construction. show and hide
 * from BaseSubView only toggle its visibility. update changes only the text. dismiss hides the
 * view, then notifies the optional callback. onChildViewChanged is declared here but no code here
 * calls it.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviren.easyclick.mees_single_button_international.R;

/**
 * The route-detail line on the map: the road the route detail bundle names ("road_name").
 * dismiss() hides it and tells the SubviewCallback.
 */
public class MapInfoView extends BaseSubView {

	public interface SubviewCallback {
		void onMapInfoViewDisappear();

		void onChildViewChanged(int viewstate);
	}

	private final TextView rootView;
	private SubviewCallback callback;

	public MapInfoView(Context context, ViewGroup container, RouteDescListener listener) {
		this.listener = listener;
		rootView = (TextView) LayoutInflater.from(context).inflate(R.layout.navi_map_info, null);
		// Hidden until the first show, so nothing appears before there is a detail to show.
		rootView.setVisibility(View.GONE);
		container.addView(rootView);
	}

	public void setSubviewCallback(SubviewCallback callback) {
		this.callback = callback;
	}

	public void update(Bundle bundle) {
		// A bundle without road_name sets null text.
		rootView.setText(bundle.getString("road_name"));
	}

	@Override
	protected void onResume() {
		rootView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPause() {
		rootView.setVisibility(View.GONE);
	}

	public void dismiss() {
		// Hidden first, so the callback runs with the line already gone.
		hide();
		// The callback is optional; without one, dismiss only hides.
		if (callback != null) {
			callback.onMapInfoViewDisappear();
		}
	}

	/** The line is laid out by its container, so a new configuration needs only a new layout pass. */
	public void onConfigurationChanged(Configuration newConfig) {
		rootView.requestLayout();
	}
}
