// Stand-in for the navigation engine's map view (an OpenGL map renderer, not served): it draws no
// map; it reports its size and single taps to the engine's map controller.
package com.baidu.nplatform.comapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;

public class MapGLSurfaceView extends View {
	/** Map event: a gesture; arg1 514 is a single tap, with the MotionEvent as data. */
	public static final int EVENT_GESTURE = 2;
	public static final int GESTURE_SINGLE_TAP = 514;

	private final GestureDetector detector;

	public MapGLSurfaceView(Context context) {
		this(context, null);
	}

	public MapGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				BNMapController.getInstance().notifyObservers(EVENT_GESTURE, GESTURE_SINGLE_TAP, e);
				return true;
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		BNMapController.getInstance().setScreenSize(w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}
}
