/*
 * Shows a transparent, wrap-content popup centered over an anchor view, holding a route's
 * distance, travel time and road name. The constructor inflates the layout and wires key, dismiss
 * and touch listeners that each receive this popup. show notifies the listener, re-measures,
 * displays the window and posts message 1 to a handler that holds this popup, two seconds later.
 * dismiss cancels that pending message and closes the window only while the activity is still
 * running.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.navisdk.ui.widget.AlwaysMarqueeTextView;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.RoutePlanUtil;
import com.cyviren.easyclick.mees_single_button_international.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RouteDescPopup extends PopupWindow {
	final Context context;
	protected RouteDescListener listener;
	private View anchorView;
	
	private AlwaysMarqueeTextView roadNameText;
	private TextView distanceValueText;
	private TextView distanceUnitText;
	private TextView timeText;

	private Handler handler = new RouteDescHandler(this);

	public RouteDescPopup(Context context, View anchorView, RouteDescListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		this.anchorView = anchorView;
		// The context is cast to Activity here and in show and dismiss, so a non-Activity context
		// fails with ClassCastException.
		View rootView = JarUtils.inflate((Activity)this.context, R.layout.navi_route_desc, null);
		distanceValueText = (TextView) rootView.findViewById(R.id.navi_desc_dist);
		distanceUnitText = (TextView) rootView.findViewById(R.id.navi_desc_dist_unit); 
		timeText = (TextView) rootView.findViewById(R.id.navi_desc_time);
		roadNameText = (AlwaysMarqueeTextView) rootView.findViewById(R.id.navi_desc_road);
		
		this.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setContentView(rootView);
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setAnimationStyle(android.R.style.Animation_Toast);
		// Measuring before the first show gives the window a real size; show measures again
		// because the text may have changed since.
		this.updateSize();
		this.setOutsideTouchable(true);
		this.getContentView().setFocusableInTouchMode(true);
		this.setTouchable(true);
		this.getContentView().setOnKeyListener(new RouteDescKeyListener(this));
		this.setOnDismissListener(new RouteDescDismissListener(this));
		this.setTouchInterceptor(new RouteDescTouchListener(this));
	}
	
	public void show() {
		LogUtil.e("RouteGuide", "show");
		// Any exception raised while showing is swallowed, so a failed show leaves no trace.
		try {
			if (context != null) {
				if (!((Activity) context).isFinishing()) {
					if (null != listener) {
						listener.onRouteDescWindowShow();
					}
					// setRouteInfo and setRoadName may have changed the content's size since the
					// last measure.
					updateSize();
					showAtLocation(anchorView, Gravity.CENTER, 0, 0);
					getContentView().setFocusable(true);
					setFocusable(true);
					//延迟消失
					handler.removeMessages(1);
					handler.sendEmptyMessageDelayed(1, 2000);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Width is capped at the screen width (AT_MOST) and height is unconstrained; for example,
	 * content wanting 1200 px on a 1080 px screen measures at no more than 1080.
	 */
	private void updateSize() {
		View view = getContentView();
		view.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtil.getWidth(context), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		setWidth(view.getMeasuredWidth());
		setHeight(view.getMeasuredHeight());
	}
	
	@Override
	public void dismiss() {
		// The timer is cancelled even when the activity is finishing or the window is hidden, so a
		// late message can't arrive after dismissal.
		handler.removeMessages(1);
		if (context != null) {
			if (!((Activity) context).isFinishing()) {
				if (isShowing()) {
					if (RouteDescPopup.this != null) {
						try {
							super.dismiss();
						} catch (Exception e) {
						}
					}
					// Focus is cleared only when the window was showing; otherwise focus state is
					// left untouched.
					setFocusable(false);
					getContentView().setFocusable(false);
				}
			}
		}
	}
	
	public void setRouteInfo(int distance, int time) {
		// Element 0 of the result fills the value field and element 1 the unit field; the unit
		// language is fixed to ZH.
		String dis[] = RoutePlanUtil.formatDistance(distance, RoutePlanUtil.UnitLangEnum.ZH);
		String t = RoutePlanUtil.formatTime2(time, 2);
		distanceValueText.setText(dis[0]);
		distanceUnitText.setText(dis[1]);
		setTime(t);
	}
	
	private void setTime(String time){
		Spannable span = new SpannableString(time);
		// Each run of digits, dots or '<' is colored opaque 0xFFB0F526; for "1.5h" only "1.5" is
		// colored and "h" keeps the default color.
		Pattern p = Pattern.compile("[0-9.<]+");
		Matcher m = p.matcher(time); 
		while(m.find()){
			span.setSpan(new ForegroundColorSpan(0xFFB0F526), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		timeText.setText(span);
	}
	
	public void setRoadName(String roadName) {
		roadNameText.setText(roadName);
	}
}
