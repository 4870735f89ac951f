/*
 * Robolectric tests of the RouteGuideViewManager singleton inside a plain Activity that hosts the
 * navi_route_guide_host layout. setUp initialises the manager for each test and tearDown releases
 * it, so no state carries over between tests. Time moves only by idling the main looper, which
 * runs posted countdown ticks and refreshes without real waiting.
 */
package com.baidu.navisdk.ui.routeguide.guideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.subview.RouteDescListener;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.baidu.nplatform.comjni.tools.JNITools;
import com.cyviren.easyclick.mees_single_button_international.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RouteGuideViewManagerTest {

	/**
	 * Counts only exit-dialog timeouts and confirms; the other callbacks do nothing because no
	 * test checks them.
	 */
	static class Listener implements RouteDescListener {
		int timeouts, confirms;
		@Override public void onExitDialogTimeOut() { timeouts++; }
		@Override public void onExitDialogConfirm() { confirms++; }
		@Override public void onMenuSelectedRouteDetail() {}
		@Override public void onMenuSelectedRoutePlan() {}
		@Override public void onRouteDescWindowShow() {}
		@Override public void onRouteDescWindowHide() {}
		@Override public void eventOccured(int event, long arg1, long arg2, Object data) {}
	}

	private Activity activity;
	private ViewGroup container;
	private final Listener listener = new Listener();
	private RouteGuideViewManager manager;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.navi_route_guide_host);
		container = activity.findViewById(R.id.navi_container);
		manager = RouteGuideViewManager.getInstance();
		manager.init(activity, container, (MapGLSurfaceView) activity.findViewById(R.id.navi_map), listener);
	}

	@After
	public void tearDown() {
		// One test already calls release itself, so this second release has to be tolerated.
		RouteGuideViewManager.release();
	}

	private static void idle(int seconds) {
		// Runs every main-looper task that falls due within the span, so idle(1) advances the
		// countdown by one tick.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void exitDialogCountsDownThenTimesOut() {
		manager.showExitDialog();
		assertEquals(activity.getString(R.string.navi_exit_countdown, 5), manager.countdownText.getText().toString());
		idle(1);
		assertEquals(activity.getString(R.string.navi_exit_countdown, 4), manager.countdownText.getText().toString());
		assertEquals(0, listener.timeouts);
		// After the first second the text reads 4. A further 5 seconds covers the remaining ticks
		// and the timeout, which fires exactly once. confirms stays 0 because nothing was clicked.
		idle(5);
		assertEquals(1, listener.timeouts);
		assertEquals(0, listener.confirms);
	}

	@Test
	public void searchResultAppearsInThePanel() {
		// Centres the map at longitude 116.40, latitude 39.90, converted to the engine's MC
		// coordinates, with rotation 30, so the later check can see the rotation reset.
		Bundle mc = JNITools.LL2MC(116.40, 39.90);
		MapStatus status = GuideMapController.getInstance().getMapStatus();
		status._CenterPtX = mc.getInt("MCx");
		status._CenterPtY = mc.getInt("MCy");
		status._Rotation = 30;
		GuideMapController.getInstance().setMapStatus(status, 0);
		// The catalog id is the first entry of navi_catalog_codes read as hex, so the offline POI
		// is filed under the catalog that the test expects the first category button to search.
		int catalog = Integer.decode("0x" + activity.getResources().getStringArray(R.array.navi_catalog_codes)[0]);
		SearchPoi poi = new SearchPoi();
		poi.mName = "Station by the ring road";
		poi.mViewPoint = new GeoPoint(11640500, 3990200);
		BNPoiSearcher.getInstance().addOfflinePoi(catalog, poi);

		manager.showBottomPanel();
		container.findViewById(R.id.navi_poi_cat1).performClick();
		idle(1);
		// The assertions read the panel after it is set to state 0: the detail is visible, the POI
		// name is shown, and the map rotation has gone from 30 to 0.
		manager.setBottomPanelState(0);

		assertEquals(View.VISIBLE, container.findViewById(R.id.navi_poi_detail).getVisibility());
		assertEquals("Station by the ring road", ((TextView) container.findViewById(R.id.navi_poi_name)).getText().toString());
		assertEquals(0, GuideMapController.getInstance().getMapStatus()._Rotation);
	}

	@Test
	public void releaseFromAFinishingScreenClosesItsDialogsAndCancelsAPendingRefresh() {
		manager.scheduleRefresh();
		manager.showExitDialog();
		Dialog exit = ShadowDialog.getLatestDialog();
		manager.showRouteDialog();
		Dialog route = ShadowDialog.getLatestDialog();
		// The activity is finishing when release runs, which is the case under test; idling
		// afterward lets any refresh that was not cancelled run before the dialogs are checked.
		activity.finish();
		RouteGuideViewManager.release();
		idle(1);
		assertFalse(exit.isShowing());
		assertFalse(route.isShowing());
	}
}
