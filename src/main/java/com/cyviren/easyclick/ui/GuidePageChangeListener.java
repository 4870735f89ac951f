package com.cyviren.easyclick.ui;

import android.support.v4.view.bm;
import android.view.View;

/**
 * This keeps the indicators and finish button in step with page index i passed to a_.
 */
class GuidePageChangeListener implements bm {
	final GuideActivity guideActivity;

	GuidePageChangeListener(GuideActivity guideActivity) {
		this.guideActivity = guideActivity;
	}

	@Override
	public void a_(int i) {
		// Only the indicator at index i is selected, and all others are cleared.
		for (int j = 0; j < this.guideActivity.indicatorLayout.getChildCount(); ++j) {
			if (j == i) {
				this.guideActivity.indicatorLayout.getChildAt(j).setSelected(true);
			} else {
				this.guideActivity.indicatorLayout.getChildAt(j).setSelected(false);
			}
		}

		// The finish button is visible only on the last page and hidden (GONE) elsewhere.
		if (i == this.guideActivity.indicatorLayout.getChildCount() - 1) {
			this.guideActivity.finishButton.setVisibility(View.VISIBLE);
		} else {
			this.guideActivity.finishButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void a(int i, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void c(int i) {

	}
}
