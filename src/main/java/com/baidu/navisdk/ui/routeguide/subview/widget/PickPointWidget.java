/*
 * Places a bubble over a map point using the map controller's projection. setMapController must
 * come before showAt, because showAt converts the point through it. The interactive flag is read
 * only inside showAt, so changing it does not affect a bubble already shown. The picked point
 * stays after dismiss until the next showAt.
 */
package com.baidu.navisdk.ui.routeguide.subview.widget;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.cyviren.easyclick.mees_single_button_international.R;

/**
 * The bubble over a point picked on the map. The map controller places it at the point's screen
 * position; its view must lie in a container that covers the map view.
 */
public class PickPointWidget {

	private final TextView bubble;
	private BNMapController mapController;
	private GeoPoint pickedPoint;
	private boolean interactive = true;

	public PickPointWidget(Activity activity) {
		bubble = (TextView) JarUtils.inflate(activity, R.layout.navi_pick_bubble, null);
		bubble.setVisibility(View.GONE);
	}

	public View getView() {
		return bubble;
	}

	/** When not interactive, taps on the bubble are not taken and reach the map. */
	public void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	public void setMapController(BNMapController mapController) {
		this.mapController = mapController;
	}

	/**
	 * Shows the bubble with the title over the point. detail, when not null, is a second line;
	 * iconId, when not 0, an icon left of the text; onClick, when not null, runs on a tap while
	 * interactive. With showPointer the bubble sits above the point, else centred on it.
	 */
	public void showAt(GeoPoint point, String title, String detail, int iconId, boolean showPointer,
			View.OnClickListener onClick) {
		pickedPoint = point;
		// Example: title "Gate" and detail "2 km" show as two lines, "Gate" then "2 km".
		bubble.setText(detail == null ? title : title + "\n" + detail);
		// An id of 0 on the left slot means no icon, and this also clears an icon from an earlier
		// call.
		bubble.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
		// setOnClickListener makes the view clickable, so setClickable must come after it. Then a
		// non-interactive bubble, or one with no listener, lets taps through.
		bubble.setOnClickListener(interactive ? onClick : null);
		bubble.setClickable(interactive && onClick != null);
		bubble.setVisibility(View.VISIBLE);
		// Measured with an unspecified size so its width and height are known now, before any
		// layout pass, and can place it below.
		bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		Point p = mapController.getScreenPosByGeoPos(point);
		// Example: point at (300, 500), bubble 120×40. x is 240. y is 460 with the pointer, or 480
		// when centred.
		bubble.setX(p.x - bubble.getMeasuredWidth() / 2f);
		bubble.setY(showPointer ? p.y - bubble.getMeasuredHeight() : p.y - bubble.getMeasuredHeight() / 2f);
	}

	public boolean isShowing() {
		return bubble.getVisibility() == View.VISIBLE;
	}

	public void dismiss() {
		bubble.setVisibility(View.GONE);
	}

	public GeoPoint getPickedPoint() {
		return pickedPoint;
	}
}
