/*
 * Gives the guidance views map access through a singleton that forwards each call to
 * BNMapController.getInstance(), so it holds no map state. The only logic of its own is the
 * scale-bar lookup, which is static and needs no map.
 */
package com.baidu.navisdk.ui.routeguide.guideview;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

/**
 * The guidance views' access to the map engine: camera, layers, scale and point conversion.
 */
public class GuideMapController {

	/** Scale-bar lengths in metres for zoom levels 3 to 20. */
	private static final int[] SCALE_METERS = { 2000000, 1000000, 500000, 200000, 100000, 50000,
			25000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 20, 10 };

	/**
	 * Created eagerly with the class, so getInstance never returns null.
	 */
	private static final GuideMapController INSTANCE = new GuideMapController();

	public static GuideMapController getInstance() {
		return INSTANCE;
	}

	public int getScreenWidth() {
		return BNMapController.getInstance().getScreenWidth();
	}

	public int getZoomLevel() {
		// The cast drops any fractional level, so 15.7 reads as 15.
		return (int) BNMapController.getInstance().getMapStatus()._Level;
	}

	public double getMetersPerPixel() {
		return BNMapController.getInstance().getMetersPerPixel();
	}

	/** The scale-bar length of a zoom level; levels outside 3 to 20 take the nearest one's. */
	public static int getScaleMeters(int level) {
		// Worked examples: level 15 gives index 12, which is 500 m; level 1 is clamped to 3,
		// giving 2000000; level 25 is clamped to 20, giving 10.
		return SCALE_METERS[Math.max(3, Math.min(20, level)) - 3];
	}

	public GeoPoint screenToGeoPoint(int x, int y) {
		return BNMapController.getInstance().getGeoPosByScreenPos(x, y);
	}

	public void clearLayer(int layer) {
		BNMapController.getInstance().clearLayer(layer);
	}

	public MapStatus getMapStatus() {
		return BNMapController.getInstance().getMapStatus();
	}

	public void setMapStatus(MapStatus status, int animationMs) {
		BNMapController.getInstance().setMapStatus(status, animationMs);
	}

	public void updateLayer(int layer) {
		BNMapController.getInstance().updateLayer(layer);
	}

	public void showLayer(int layer, boolean show) {
		BNMapController.getInstance().showLayer(layer, show);
	}
}
