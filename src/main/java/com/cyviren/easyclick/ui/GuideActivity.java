/*
 * Shows a portrait, swipeable guide of page views with one indicator dot per page and a finish
 * button on the last page. Subclasses fill pages in configurePages, for example with createPage.
 * onCreate then builds the dots and hands the pages to GuidePagerAdapter. GuidePageChangeListener
 * keeps the dots and the button in step.
 */
package com.cyviren.easyclick.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {
	protected ViewPager pager = null;
	protected LinearLayout indicatorLayout = null;
	protected Button finishButton = null;
	protected List<View> pages = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(LayoutIds.activity_base_guide);
		pages = new ArrayList<View>();
		
		pager = (ViewPager) findViewById(ResourceIds.viewpager_main);
		indicatorLayout = (LinearLayout) findViewById(ResourceIds.linearlayout_page_indicator);
		finishButton = (Button) findViewById(ResourceIds.button_finish);
		// Must run before setAdapter, since the adapter's count is read from pages.
		setupGuide();
		
		pager.setAdapter(new GuidePagerAdapter(this));
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
		finishButton.setOnClickListener(new GuideFinishClickListener(this));
		
		// make sure the finish button state is right.
		if (pager.getCurrentItem() == indicatorLayout.getChildCount() - 1) {
			finishButton.setVisibility(View.VISIBLE);
		}
	}

	protected void finishGuide() {
		finish();
	}
	
	/**
	 * Empty here, so pages stays empty unless a subclass adds views.
	 */
	protected void configurePages() {
		// subclass should define this.
	}
	
	protected void addIndicators() {
		for (int i = 0; i < pages.size(); ++i) {
			indicatorLayout.addView(createIndicatorView());
		}
		
		// The first dot starts selected to match the pager's initial page; with fewer than two
		// pages the dots are hidden but keep their space.
		indicatorLayout.getChildAt(0).setSelected(true);
		if (pages.size() < 2) {
			indicatorLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	protected View createIndicatorView() {
		return LayoutInflater.from(getApplicationContext()).inflate(LayoutIds.layout_page_indicator, null);
	}
	
	/**
	 * Inflates one guide page and sets its image and text from resource ids; the caller adds it to
	 * pages.
	 */
	protected View createPage(int imageResId, int textResId) {
		final View itemView = LayoutInflater.from(this).inflate(LayoutIds.item_guide, null);
		final ImageView imageView = (ImageView) itemView.findViewById(ResourceIds.imageview_content);
		final TextView textView = (TextView) itemView.findViewById(ResourceIds.textview_welcome_guide_title);

		imageView.setImageResource(imageResId);
		textView.setText(textResId);
		
		return itemView;
	}
	
	private void setupGuide() {
		configurePages();
		addIndicators();
	}
	
	
}
