// Stand-in for the navigation engine's map camera state (map platform library, not served).
package com.baidu.nplatform.comapi.basestruct;

/**
 * The map camera: centre in Mercator metres (see JNITools.LL2MC), zoom level, rotation, tilt and
 * screen offsets of the centre.
 */
public class MapStatus {
	public int _CenterPtX;
	public int _CenterPtY;
	public float _Level = 15.0f;
	public int _Rotation;
	public int _Overlooking;
	public int _Xoffset;
	public int _Yoffset;

	public MapStatus copy() {
		MapStatus s = new MapStatus();
		s._CenterPtX = _CenterPtX;
		s._CenterPtY = _CenterPtY;
		s._Level = _Level;
		s._Rotation = _Rotation;
		s._Overlooking = _Overlooking;
		s._Xoffset = _Xoffset;
		s._Yoffset = _Yoffset;
		return s;
	}
}
