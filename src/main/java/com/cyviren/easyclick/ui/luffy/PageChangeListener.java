/*
 * Keeps the car-mode page dots in step with the pager: on each page selection the dot at that
 * index is selected and every other dot cleared. With one page there are no dots, so the loop does
 * nothing; scroll callbacks are ignored.
 */
package com.cyviren.easyclick.ui.luffy;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final LuffyMainActivity activity;

    PageChangeListener(LuffyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {

        for (int i = 0; i < activity.pageIndicator.getChildCount(); i++) {
            if (i == position) {
                activity.pageIndicator.getChildAt(i).setSelected(true);
            } else {
                activity.pageIndicator.getChildAt(i).setSelected(false);
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
