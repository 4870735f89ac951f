package com.cyviren.easyclick.ui.luffy;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Serves the activity's pages list, which must be built before the pager is attached.
 */
class LauncherPagerAdapter extends PagerAdapter {
    final LuffyMainActivity activity;

    public LauncherPagerAdapter(LuffyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view is added to the container and returned as the key for isViewFromObject.
        container.addView(activity.pages.get(position));
        return activity.pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.pages.get(position));
    }
}
