/*
 * Shows a search keyword and remembers which page and tab started that search. A line is inflated
 * hidden and added at construction, and removed only by dispose. update replaces the text and the
 * origin together. isMatched lets a page check whether the current search is its own.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.util.jar.JarUtils;
import com.cyviren.easyclick.mees_single_button_international.R;

/**
 * The route search line: the keyword of a search that a page of the host started during guidance
 * (bundle keys "keyword", "class_name" and "tab_tag"); isMatched tells whether a page and tab
 * started it.
 */
public class RouteSearchView extends BaseSubView {

	private final ViewGroup container;
	private final TextView rootView;
	private String className;
	private String tabTag;

	public RouteSearchView(Activity activity, ViewGroup container, RouteDescListener listener) {
		this.listener = listener;
		this.container = container;
		rootView = (TextView) JarUtils.inflate(activity, R.layout.navi_route_search, null);
		rootView.setVisibility(View.GONE);
		container.addView(rootView);
	}

	public void update(Bundle param) {
		// Missing keys store null, so an update without them also forgets the previous origin.
		className = param.getString("class_name");
		tabTag = param.getString("tab_tag");
		rootView.setText(param.getString("keyword"));
	}

	public boolean isMatched(String className, String tabTag) {
		// className must be non-null and equal, while tabTag uses TextUtils.equals, so two nulls
		// match. Example: stored ("A", null) and query ("A", null) give true. A query of (null,
		// null) gives false even when the stored page is null.
		return className != null && className.equals(this.className) && TextUtils.equals(tabTag, this.tabTag);
	}

	@Override
	protected void onResume() {
		rootView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPause() {
		rootView.setVisibility(View.GONE);
	}

	/** The line is laid out by its container, so a new configuration needs only a new layout pass. */
	public void onConfigurationChanged(Configuration newConfig) {
		rootView.requestLayout();
	}

	public void dispose() {
		container.removeView(rootView);
	}
}
