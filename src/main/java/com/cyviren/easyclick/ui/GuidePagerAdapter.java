package com.cyviren.easyclick.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Serves the activity's prebuilt page views to the ViewPager. Each page view is its own key
 * object, so instantiateItem adds and returns the view and isViewFromObject compares by identity.
 * destroyItem removes the view at that position.
 */
class GuidePagerAdapter extends PagerAdapter {
	final GuideActivity activity;

	GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.activity.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(this.activity.pages.get(position));
		return this.activity.pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(this.activity.pages.get(position));
	}
}
