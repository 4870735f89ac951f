/*
 * Serves the activity's prebuilt launcherPages views to a ViewPager. instantiateItem adds the page
 * view and returns that same view as its key, so isViewFromObject is an identity check.
 * destroyItem removes the view at that position.
 */
package com.cyviren.easyclick.ui.sanji;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class SanjiPagerAdapter extends PagerAdapter {

    final SanjiMainActivity activity;

    public SanjiPagerAdapter(SanjiMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.launcherPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(activity.launcherPages.get(position));
        return activity.launcherPages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.launcherPages.get(position));
    }
}
