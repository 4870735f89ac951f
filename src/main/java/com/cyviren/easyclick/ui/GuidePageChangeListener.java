/*
 * Only page selection is handled; the scrolling callbacks are left empty.
 */
package com.cyviren.easyclick.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * This keeps the indicators and finish button in step with page index i passed to onPageSelected.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity guideActivity;

	GuidePageChangeListener(GuideActivity guideActivity) {
		this.guideActivity = guideActivity;
	}

	@Override
	public void onPageSelected(int i) {
		// Only the dot at index i ends up selected; with three pages and i = 1, only the middle
		// dot is selected.
		for (int j = 0; j < this.guideActivity.indicatorLayout.getChildCount(); ++j) {
			if (j == i) {
				this.guideActivity.indicatorLayout.getChildAt(j).setSelected(true);
			} else {
				this.guideActivity.indicatorLayout.getChildAt(j).setSelected(false);
			}
		}

		// The finish button shows only on the last page: with three pages it appears for i = 2 and
		// is removed from layout for 0 and 1.
		if (i == this.guideActivity.indicatorLayout.getChildCount() - 1) {
			this.guideActivity.finishButton.setVisibility(View.VISIBLE);
		} else {
			this.guideActivity.finishButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}
}
