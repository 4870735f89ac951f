// Stand-in for the navigation engine's map controller (a map renderer, not served). It keeps the
// map camera and converts between screen and map points; it draws nothing, so layers are flags.
package com.baidu.navisdk.comapi.mapcontrol;

import android.graphics.Point;
import android.os.Bundle;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BNMapController extends BNSubject {
	private static final BNMapController INSTANCE = new BNMapController();

	private final List<BNMapObserver> observers = new ArrayList<BNMapObserver>();
	private final Set<Integer> shownLayers = new HashSet<Integer>();
	private MapStatus status = new MapStatus();
	private int screenWidth;
	private int screenHeight;

	public static BNMapController getInstance() {
		return INSTANCE;
	}

	/** The engine's low-level map controller; in this stand-in it is the same object. */
	public BNMapController getMapController() {
		return this;
	}

	public void addObserver(BNMapObserver observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public void deleteObserver(BNMapObserver observer) {
		observers.remove(observer);
	}

	public void notifyObservers(int what, int arg1, Object data) {
		for (BNMapObserver o : new ArrayList<BNMapObserver>(observers)) {
			o.update(this, what, arg1, data);
		}
	}

	public void showLayer(int layer, boolean show) {
		if (show) {
			shownLayers.add(layer);
		} else {
			shownLayers.remove(layer);
		}
	}

	/** Redraws a layer; there is no renderer here. */
	public void updateLayer(int layer) {
	}

	public void clearLayer(int layer) {
		shownLayers.remove(layer);
	}

	public MapStatus getMapStatus() {
		return status.copy();
	}

	/** Moves the camera at once; there is no animation here. */
	public void setMapStatus(MapStatus status, int animationMs) {
		this.status = status.copy();
	}

	public void setScreenSize(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	/** Ground metres per screen pixel at the camera centre. */
	public double getMetersPerPixel() {
		return mercatorPerPixel() * Math.cos(Math.toRadians(toGeo(status._CenterPtX, status._CenterPtY)[1]));
	}

	public GeoPoint getGeoPosByScreenPos(int x, int y) {
		double[] ll = toGeo(status._CenterPtX + (x - screenWidth / 2.0) * mercatorPerPixel(),
				status._CenterPtY - (y - screenHeight / 2.0) * mercatorPerPixel());
		return new GeoPoint((int) Math.round(ll[0] * 100000), (int) Math.round(ll[1] * 100000));
	}

	public Point getScreenPosByGeoPos(GeoPoint point) {
		Bundle mc = JNITools.LL2MC(point.getLongitudeE6() / 100000.0, point.getLatitudeE6() / 100000.0);
		return new Point(
				(int) Math.round(screenWidth / 2.0 + (mc.getInt("MCx") - status._CenterPtX) / mercatorPerPixel()),
				(int) Math.round(screenHeight / 2.0 - (mc.getInt("MCy") - status._CenterPtY) / mercatorPerPixel()));
	}

	/** Mercator metres per pixel: 1 at level 18, doubling with each level below. */
	private double mercatorPerPixel() {
		return Math.pow(2, 18 - status._Level);
	}

	private static double[] toGeo(double x, double y) {
		double lon = Math.toDegrees(x / JNITools.EARTH_RADIUS);
		double lat = Math.toDegrees(2 * Math.atan(Math.exp(y / JNITools.EARTH_RADIUS)) - Math.PI / 2);
		return new double[] { lon, lat };
	}
}
