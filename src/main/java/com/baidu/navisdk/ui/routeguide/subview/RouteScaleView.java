/*
 * Draws the map scale bar during guidance: it reads the zoom level, meters per pixel and screen
 * width from GuideMapController, chooses a distance and sets the label and the bar's pixel width.
 * show recomputes the scale before making the layout visible, and reset hides it. applyTheme
 * switches the label color and bar drawable between day and night.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.ui.routeguide.guideview.GuideMapController;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.cyviren.easyclick.mees_single_button_international.R;

/**
 * 路线图上显示比例尺的view
 * 
 */
public class RouteScaleView{

	private RelativeLayout layout = null;
	private TextView scaleLabelText = null;
	private TextView scaleBarText = null;
	private Context context = null;
	
	public RouteScaleView(Context context, View view) {
		this.context = context;
		
		layout = (RelativeLayout)view.findViewById(R.id.navi_scale);
		scaleLabelText = (TextView)view.findViewById(R.id.navi_scale_label);
		scaleBarText = (TextView)view.findViewById(R.id.navi_scale_bar);
	}

	public void updateScale() {
		int scaleMeterValue = 0;
		double scaleValue = 0.0;
		int pixelValue = 0;
		int mapLevel = 0;

		int mScrWidth = GuideMapController.getInstance()
				.getScreenWidth();

		mapLevel = GuideMapController.getInstance().getZoomLevel();
		scaleValue = GuideMapController.getInstance().getMetersPerPixel();
		scaleMeterValue = GuideMapController.getScaleMeters(mapLevel);

		LogUtil.e("Meter", "room updateScale dis=" + scaleMeterValue
				+ " level=" + mapLevel + " u=" + scaleValue);

		// step to the next level while the bar would take more than half the screen
		pixelValue = (int) Math.ceil(scaleMeterValue / scaleValue);
		if (pixelValue > mScrWidth / 2) {
			while (pixelValue > mScrWidth / 2) {

				// Steps up one level at a time only while the level is between 3 and 19, so the
				// loop stops at 20 at most even if the bar is still too wide.
				if (mapLevel >= 3 && mapLevel <= 19) {

					mapLevel += 1;
					scaleMeterValue = GuideMapController.getScaleMeters(mapLevel);

					pixelValue = (int) Math.ceil(scaleMeterValue / scaleValue);
				} else {
					break;
				}
			}
		}

		String curBarValue = "";

		// Kilometers use integer division, so 1500 m is shown as 1 km.
		if (scaleMeterValue >= 1000) {
			scaleMeterValue = scaleMeterValue / 1000;
			curBarValue = scaleMeterValue + JarUtils.getResources().getString(R.string.navi_unit_km);
		} else {
			curBarValue = scaleMeterValue + JarUtils.getResources().getString(R.string.navi_unit_m);
		}
		
		scaleLabelText.setText(curBarValue);
		// The bar is sized with the pixel width from the last level tried, matching the label's
		// distance.
		scaleBarText.setWidth(pixelValue);
	}
	
	public void show(){
		updateScale();
		if(layout != null){
			layout.setVisibility(View.VISIBLE);
		}
	}
	
	public void reset(){
		if(layout != null){
			layout.setVisibility(View.GONE);
		}
	}
	
	@SuppressLint("NewApi")
	public void applyTheme(boolean day){
		if(scaleLabelText != null){
			scaleLabelText.setTextColor(day?0xff363a3e:0xffeff0f0);
		}
		
		if(scaleBarText != null){
			scaleBarText.setBackgroundDrawable(day?JarUtils.getResources().getDrawable(R.drawable.navi_scale_bar_day):JarUtils.getResources().getDrawable(R.drawable.navi_scale_bar_night));
		}
	}
}
