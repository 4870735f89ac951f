/*
 * Builds and drives the route-guidance button panel. The constructor looks up the buttons in the
 * given view and sets their first icons and visibility from BNavConfig.pRGLocateMode and the
 * feature flags. It also wires click handlers that either forward hook events to the listener or
 * act directly on the guider, the map and preferences. showControls and hideControls animate the
 * buttons in and out as a group, and setDayMode redraws every button from the shared fields
 * dayMode, guidePauseState, guidanceSpeedLevel and itsEnabled. In locate mode 2 the net refresh,
 * hint and road condition fields stay null, so each method that touches them checks for null
 * first.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.control.LocationController;
import com.baidu.navisdk.ui.routeguide.control.MapController;
import com.baidu.navisdk.ui.routeguide.guideview.RouteGuideViewManager;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.BNStatisticsManager;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;
import com.cyviren.easyclick.mees_single_button_international.R;

/**
 * Extends BaseSubView, whose showControls and hideControls are called at the end of the overrides
 * here, after the panel's own buttons are handled.
 */
public class RouteGuideButtonPanel extends BaseSubView {
	private OverviewPanel overviewPanel; // 全览面板
	private RouteScaleView scaleView;
	/**
	 * Assigned first in the constructor. initRoadCondition, the statistics calls and the
	 * animations all read it, so it must be set before initRoadCondition runs.
	 */
	Context context;
	private ImageButton cameraSwitchButton,pauseOrTipButton,guidanceSpeedButton,netRefreshButton,roadConditionButton,locateButton;
	LinearLayout newbieGuideLayout;
	private ImageView newbieGuideIcon;
	private ProgressBar progressBar;
	/**
	 * Set by setCameraIcon to 1 for the 3D car icon, 2 for the north-up 2D icon and 3 for the
	 * browse icon.
	 */
	int displayMode;
	/**
	 * Runs from 1 to 3 and is advanced by cycleGuidanceSpeed; setDayMode reads it to redraw the
	 * matching speed icon.
	 */
	private int guidanceSpeedLevel=1;
	private int guidePauseState=1;
	/**
	 * Starts true, so the constructor always picks day drawables; only setDayMode changes it and
	 * redraws the buttons.
	 */
	private boolean dayMode=true;
	/**
	 * Mirrors the NAVI_ITS_ON_OFF preference; it is seeded in initRoadCondition and flipped only
	 * by toggleItsService.
	 */
	private boolean itsEnabled=false;
	/**
	 * Lets setCameraIcon send its statistics event once, for the first 3D car or north-up icon;
	 * the browse icon leaves it set.
	 */
	private boolean firstCameraEvent=true;

	/**
	 * All lookups and listeners happen here, before any show, hide or day-mode call, because
	 * showControls, hideControls and setCameraVisible use cameraSwitchButton, locateButton and
	 * overviewPanel without null checks.
	 */
	public RouteGuideButtonPanel(Context context,View view,RouteDescListener listener){
		this.context=context;
		this.listener=listener;
		scaleView=new RouteScaleView(context,view);
		cameraSwitchButton=(ImageButton)view.findViewById(R.id.navi_view_mode);
		// The camera and locate buttons start hidden. showControls reveals them.
		cameraSwitchButton.setVisibility(View.INVISIBLE);
		progressBar=(ProgressBar)view.findViewById(R.id.navi_progress);
		progressBar.setVisibility(View.GONE);
		cameraSwitchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only forwards the click as a hook event with zero arguments and no payload; the
				// panel changes no icon itself here.
				listener.eventOccured(RouteGuide.HOOK_EVENT_CHANGEVIEW, 0L, 0L,null);
			}
		});
		overviewPanel=new OverviewPanel(context, view);
		// The overview panel starts hidden like the camera and locate buttons, until showControls
		// runs.
		overviewPanel.getView().setVisibility(View.INVISIBLE);
		overviewPanel.setOnOverviewClickListener(new OverviewPanel.OnOverviewClickListener()
		{
			@Override
			public void onClicked()
			{
				listener.eventOccured(RouteGuide.HOOK_EVENT_EXIT_OVERVIEW, 0L, 0L,null);
			}});
		
		pauseOrTipButton=(ImageButton) view.findViewById(R.id.navi_library);
		pauseOrTipButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Every tap stops and restarts the view manager's hide timer with 5000 before the
				// action is chosen.
				RouteGuideViewManager.getInstance().stopHideTimer();
				RouteGuideViewManager.getInstance().startHideTimer(5000);
				// In the SpaceSearch FSM state the tap goes to handleSpaceSearch; otherwise locate
				// mode 2 toggles pause and any other mode shows the route tip, which starts the
				// hide timer again with 60000.
				if(!"SpaceSearch".equals(RouteGuideFSM.getInstance().getCurrentState())) {
					if(BNavConfig.pRGLocateMode==2){
						togglePauseRouteGuide(context);
					}else{
						showRouteTip(context);
					}
				} else {
					handleSpaceSearch();
				}	
			}
		});
		// The button's role is fixed here by locate mode: mode 2 shows it as pause, and any other
		// mode gives it the route tip icon and keeps it invisible until showControls.
		if(BNavConfig.pRGLocateMode==2){
			pauseOrTipButton.setImageDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_pause_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_ic_pause_night));
			pauseOrTipButton.setVisibility(View.VISIBLE);
		}else{
			pauseOrTipButton.setImageDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_route_tip_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_ic_route_tip_night));
			pauseOrTipButton.setVisibility(View.INVISIBLE);
		}
		guidanceSpeedButton=(ImageButton) view.findViewById(R.id.navi_speed);
		guidanceSpeedButton.setImageDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_speed1_day)
				:JarUtils.getResources().getDrawable(R.drawable.navi_ic_speed1_night));
		guidanceSpeedButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				cycleGuidanceSpeed();
			}
		});
		
		// In mode 2 the net refresh, hint and road condition lookups below are skipped, so those
		// fields stay null for the panel's lifetime.
		if(BNavConfig.pRGLocateMode==2){
			guidanceSpeedButton.setVisibility(View.VISIBLE);
		}else{
			guidanceSpeedButton.setVisibility(View.INVISIBLE);
			netRefreshButton=(ImageButton) view.findViewById(R.id.navi_net_refresh);
			newbieGuideLayout=(LinearLayout)view.findViewById(R.id.navi_refresh_hint);
			newbieGuideIcon=(ImageView)view.findViewById(R.id.navi_refresh_hint_icon);
			if(BNavConfig.pRGNetRefreshEnable){
				netRefreshButton.setBackgroundDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_day)
						:JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_night));
				netRefreshButton.setImageDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_refresh_day)
						:JarUtils.getResources().getDrawable(R.drawable.navi_ic_refresh_night));
				netRefreshButton.setVisibility(View.VISIBLE);
				// The hint preference defaults to true, so the hint shows until its icon is tapped
				// once; the tap stores false, so later constructions skip it.
				PreferenceHelper mPreferenceHelper=PreferenceHelper.getInstance(context.getApplicationContext());
				if(mPreferenceHelper.getBoolean("sp_net_refresh_newbie_guide", true)){
					newbieGuideLayout.setVisibility(View.VISIBLE);
					newbieGuideIcon.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							mPreferenceHelper.putBoolean("sp_net_refresh_newbie_guide", false);
							newbieGuideLayout.setVisibility(View.INVISIBLE);
							
						}					
					});
				}
				netRefreshButton.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						listener.eventOccured(RouteGuide.HOOK_EVENT_NETREFRESH, 0L, 0L,null);
					}				
				});
			}else{
				// With net refresh disabled the button and hint are still looked up, so null
				// checks elsewhere pass on them; only showControls, hideControls and setDayMode
				// also test pRGNetRefreshEnable.
				netRefreshButton.setVisibility(View.INVISIBLE);
				newbieGuideLayout.setVisibility(View.INVISIBLE);
			}
			// Called only outside mode 2 and after context is set, because it reads preferences
			// through context.
			initRoadCondition(view);
		}
		locateButton=(ImageButton)view.findViewById(R.id.navi_locate);
		locateButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				listener.eventOccured(RouteGuide.HOOK_EVENT_GOLOCATION, 0L, 0L,null);
			}
		});
		locateButton.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Resets the scale view first and then the overview panel; button visibility and the pause,
	 * speed and traffic state are left as they are.
	 */
	public void reset() {
		stopMapController();
		stopOverviewPanel();
	}
	
	@Override
	protected void showControls() {
        // The same loaded animation is attached only to buttons not yet on screen, so buttons
        // already visible don't replay the entry animation.
        Animation viewIn = JarUtils.loadAnimation(context, R.anim.navi_controls_in);
        scaleView.show();
        if(!cameraSwitchButton.isShown()){
        	cameraSwitchButton.setAnimation(viewIn);
        }
        cameraSwitchButton.setVisibility(View.VISIBLE);
        if(!locateButton.isShown()){
        	locateButton.setAnimation(viewIn);
        }
        locateButton.setVisibility(View.VISIBLE);
        if(!overviewPanel.getView().isShown()){
        	overviewPanel.getView().setAnimation(viewIn);
        }
        overviewPanel.show();
        // The pause-or-tip button is left alone only when road condition is enabled in locate mode 1.
        // In that case initRoadCondition hid it and the road condition button holds its place.
        // hideControls and setPauseOrTipVisible apply the same test, so the three must stay in step.
        if(!BNavConfig.pRGRoadConditionEnable||BNavConfig.pRGLocateMode!=1){
        	if(!pauseOrTipButton.isShown()){
            	pauseOrTipButton.setAnimation(viewIn);
            }
            pauseOrTipButton.setVisibility(View.VISIBLE);
        }
        // In mode 2 the icon is redrawn from guidePauseState on every show; for example, state 2
        // gives the resume icon.
        if(BNavConfig.pRGLocateMode==2){
        	if(1==guidePauseState){
        		pauseOrTipButton.setImageDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_pause_day)
						:JarUtils.getResources().getDrawable(R.drawable.navi_ic_pause_night));
        	}else{
        		pauseOrTipButton.setImageDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_resume_day)
						:JarUtils.getResources().getDrawable(R.drawable.navi_ic_resume_night));
        	}  
        	if(!guidanceSpeedButton.isShown()){
            	guidanceSpeedButton.setAnimation(viewIn);
        	}
        	guidanceSpeedButton.setVisibility(View.VISIBLE);
        }else{
        	// Outside mode 2 the speed button is forced invisible. Net refresh and road condition
        	// show only when their flags are on and the constructor set their fields; the newbie
        	// hint is not brought back here.
        	guidanceSpeedButton.setVisibility(View.INVISIBLE);
        	if(BNavConfig.pRGNetRefreshEnable&&netRefreshButton!=null){
        		if(!netRefreshButton.isShown()){
        			netRefreshButton.setAnimation(viewIn);
            	}
        		netRefreshButton.setVisibility(View.VISIBLE);
        	}
        	if(BNavConfig.pRGRoadConditionEnable&&roadConditionButton!=null){
        		if(!roadConditionButton.isShown()){
        			roadConditionButton.setAnimation(viewIn);
        		}
        		roadConditionButton.setVisibility(View.VISIBLE);
        	}
        }
        // Base handling runs last, after every button has its visibility set.
        super.showControls();
	}

	@Override
	protected void hideControls() {
        // Mirrors showControls: only views currently shown get the exit animation, and then each
        // one is set INVISIBLE.
        Animation viewOut = JarUtils.loadAnimation(context, R.anim.navi_controls_out);
		if(overviewPanel.getView().isShown()){
        	overviewPanel.getView().setAnimation(viewOut);
        } 
        overviewPanel.hide();
        if(cameraSwitchButton.isShown()){
        	cameraSwitchButton.setAnimation(viewOut);
        }
        cameraSwitchButton.setVisibility(View.INVISIBLE);
        if(locateButton.isShown()){
        	locateButton.setAnimation(viewOut);
        }
        locateButton.setVisibility(View.INVISIBLE);
        if(!BNavConfig.pRGRoadConditionEnable||BNavConfig.pRGLocateMode!=1){
        	if(pauseOrTipButton.isShown()){
                pauseOrTipButton.setAnimation(viewOut);
            }
            pauseOrTipButton.setVisibility(View.INVISIBLE);
        }
        // The speed button is only ever visible in mode 2, so the exit animation is limited to
        // that mode, but the button is hidden in every mode.
        if(BNavConfig.pRGLocateMode==2&&guidanceSpeedButton.isShown()){
         	guidanceSpeedButton.setAnimation(viewOut);
        }
        guidanceSpeedButton.setVisibility(View.INVISIBLE);
        // The newbie hint is hidden together with the net refresh button, and nothing in
        // showControls shows it again.
        if(BNavConfig.pRGNetRefreshEnable&&netRefreshButton!=null&&newbieGuideLayout!=null){
    		if(netRefreshButton.isShown()){
    			netRefreshButton.setAnimation(viewOut);
        	}
    		if(newbieGuideLayout.isShown()){
    			newbieGuideLayout.setAnimation(viewOut);
        	}
    		netRefreshButton.setVisibility(View.INVISIBLE);
    		newbieGuideLayout.setVisibility(View.INVISIBLE);
    	}
        if(BNavConfig.pRGRoadConditionEnable&&roadConditionButton!=null){
        	if(roadConditionButton.isShown()){
    			roadConditionButton.setAnimation(viewOut);
    		}
        	roadConditionButton.setVisibility(View.INVISIBLE);
        }
        super.hideControls();
	}	
	
	private void stopMapController() {
		scaleView.reset();
	}
	
	private void stopOverviewPanel() {
		overviewPanel.reset();
	}
	
	/**
	 * Takes one of three day drawable ids as a key and draws the day or night version for the
	 * current dayMode; any other id changes nothing, including displayMode.
	 */
	public void setCameraIcon(int icon) {
		if(icon==R.drawable.navi_ic_car3d_day){
			cameraSwitchButton.setImageDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_car3d_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_ic_car3d_night));
			displayMode=1;
			// Only the first 3D car or north-up icon logs an event, with the event chosen by
			// whether locate mode is 2. For example, browse followed by car3d still logs on the
			// car3d call, because browse leaves firstCameraEvent true.
			if(firstCameraEvent&&context!=null){
				if(BNavConfig.pRGLocateMode == 2){
					BNStatisticsManager.onEvent(context, "10123", "10123");
				}else{
					BNStatisticsManager.onEvent(context, "10129", "10129");
				}
				firstCameraEvent=false;
			}
		}else if(icon==R.drawable.navi_ic_north2d_day){
			cameraSwitchButton.setImageDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_north2d_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_ic_north2d_night));
			displayMode=2;
			if(firstCameraEvent&&context!=null){
				if(BNavConfig.pRGLocateMode == 2){
					BNStatisticsManager.onEvent(context, "10121", "10121");
				}else{
					BNStatisticsManager.onEvent(context, "10127", "10127");
				}
				firstCameraEvent=false;
			}
		}else if(icon==R.drawable.navi_ic_browse_day){
			cameraSwitchButton.setImageDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_browse_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_ic_browse_night));
			displayMode=3;
			}
	}
	
	/**
	 * Uses the same locate-mode and road-condition test as showControls and hideControls, so in
	 * mode 1 with road condition on this call does nothing. Hiding here uses GONE, so the button
	 * also gives up its layout space.
	 */
	public void setPauseOrTipVisible(boolean display) {
		if(!BNavConfig.pRGRoadConditionEnable||BNavConfig.pRGLocateMode!=1){
			if(pauseOrTipButton!=null){
				if(display){
					pauseOrTipButton.setVisibility(View.VISIBLE);
				}else{
					pauseOrTipButton.setVisibility(View.GONE);
				}	
			}
		}
	}
	
	/**
	 * Hiding also hides the newbie hint, but showing brings back only the button.
	 */
	public void setNetRefreshVisible(boolean display) {
		if(netRefreshButton!=null){
			if(display){
				netRefreshButton.setVisibility(View.VISIBLE);
			}else{
				netRefreshButton.setVisibility(View.INVISIBLE);
				if(newbieGuideLayout!=null)
				newbieGuideLayout.setVisibility(View.INVISIBLE);
			}	
		}
	}
	
	/**
	 * Does nothing when the button was never looked up, that is in mode 2 or with road condition
	 * disabled.
	 */
	public void setRoadConditionVisible(boolean display) {
		if(roadConditionButton!=null){
			if(display){
				roadConditionButton.setVisibility(View.VISIBLE);
			}else{
				roadConditionButton.setVisibility(View.INVISIBLE);
			}	
		}
	}
	
	public void setCameraVisible(boolean display) {
		if (display) {
			cameraSwitchButton.setVisibility(View.VISIBLE);
		} else {
			cameraSwitchButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Steps the level 1 to 2 to 3 and back to 1, sending the matching value to the guider and
	 * drawing the icon for the new level. For example, three taps from the start send 20, 40 and
	 * -60 and end at level 1 with the speed1 icon. A level outside 1 to 3 matches no case and
	 * nothing changes.
	 */
	final void cycleGuidanceSpeed() {
		switch (guidanceSpeedLevel) {
		case 1:
			BNRouteGuider.getInstance().setGuidanceSpeed(20);
			guidanceSpeedButton.setImageDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_speed2_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_ic_speed2_night));
			guidanceSpeedLevel = 2;
			break;
		case 2:
			BNRouteGuider.getInstance().setGuidanceSpeed(40);
			guidanceSpeedButton.setImageDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_speed3_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_ic_speed3_night));
			guidanceSpeedLevel = 3;
			break;
		case 3:
			BNRouteGuider.getInstance().setGuidanceSpeed(-60);
			guidanceSpeedButton.setImageDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_speed1_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_ic_speed1_night));
			guidanceSpeedLevel = 1;
			break;
		}
	}
	
	/**
	 * guidePauseState 1 means guidance is running and 2 means it is paused. Any other value is
	 * ignored. showControls and setDayMode choose the pause-or-tip icon from this same state.
	 */
	private void togglePauseRouteGuide(Context context) {
		// Logs the event before calling the guider, then swaps the icon and the state so the next
		// tap goes the other way.
		if(guidePauseState==1){
			BNStatisticsManager.onEvent(context, "10116", "10116");
			BNRouteGuider.getInstance().pauseRouteGuide();
			pauseOrTipButton.setImageDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_resume_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_ic_resume_night));
			guidePauseState=2;
		}else if(guidePauseState==2){
			BNStatisticsManager.onEvent(context, "10117", "10117");
			BNRouteGuider.getInstance().resumeRouteGuide();
			pauseOrTipButton.setImageDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_pause_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_ic_pause_night));
			guidePauseState=1;
		}
	}
	
	/**
	 * Starts the hide timer with 60000 right after the click handler started it with 5000; no
	 * guider call is made.
	 */
	private void showRouteTip(Context context){
		BNStatisticsManager.onEvent(context, "10139", "10139");
		RouteGuideViewManager.getInstance().startHideTimer(60000);
	}
	
	final void handleSpaceSearch(){
		
	}
	
	public void onGuideStarted(){
	}
    
	/**
	 * Resets rotation, overlooking and both offsets to 0, converts the current location through
	 * JNITools.LL2MC and reads MCx and MCy back as the new centre, then applies the status with
	 * 300. If the map controller returns no status, nothing happens.
	 */
	final void recenterMap() {
		GeoPoint centerGeoPoint = LocationController.getInstance().getCurrentLocation();
		MapStatus status = MapController.getInstance().getMapStatus();
		if(status != null) {
			status._Rotation = 0; 
			status._Overlooking = 0; 
			status._Xoffset = 0; 
			status._Yoffset = 0;
			Bundle bundle = JNITools.LL2MC(centerGeoPoint.getLongitudeE6()/100000.0, centerGeoPoint.getLatitudeE6()/100000.0);
			status._CenterPtX = bundle.getInt("MCx");
			status._CenterPtY = bundle.getInt("MCy");
			MapController.getInstance().setMapStatus(status, 300);
		} 
	}
	
	/**
	 * The flag is stored before the null guard, so even when the views are not ready, later icon
	 * draws such as those in cycleGuidanceSpeed use the new mode.
	 */
	public void setDayMode(boolean dayMode){
		this.dayMode=dayMode;
		if(scaleView==null||cameraSwitchButton==null||pauseOrTipButton==null||overviewPanel==null||locateButton==null){
			return;
		}
		// The camera icon is picked from the FSM state name, not from displayMode; a state other
		// than Car3D, North2D, BrowseMap or SpaceSearch keeps the old image.
		String currentState=RouteGuideFSM.getInstance().getCurrentState();
		cameraSwitchButton.setBackgroundDrawable(this.dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_day)
				:JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_night));
		locateButton.setBackgroundDrawable(this.dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_day)
				:JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_night));
		if("Car3D".equals(currentState)){
			cameraSwitchButton.setImageDrawable(this.dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_car3d_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_ic_car3d_night));
		}else if("North2D".equals(currentState)){
			cameraSwitchButton.setImageDrawable(this.dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_north2d_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_ic_north2d_night));
		}else if("BrowseMap".equals(currentState)||"SpaceSearch".equals(currentState)){
			cameraSwitchButton.setImageDrawable(this.dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_browse_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_ic_browse_night));
		}
		pauseOrTipButton.setBackgroundDrawable(this.dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_day)
				:JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_night));
		// The icon is chosen as in the constructor and showControls: pause or resume from
		// guidePauseState in mode 2, and the route tip icon otherwise.
		if(BNavConfig.pRGLocateMode==2){
			if(1==guidePauseState){
				pauseOrTipButton.setImageDrawable(this.dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_pause_day)
						:JarUtils.getResources().getDrawable(R.drawable.navi_ic_pause_night));
			}else{
				pauseOrTipButton.setImageDrawable(this.dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_resume_day)
						:JarUtils.getResources().getDrawable(R.drawable.navi_ic_resume_night));
			}			
		}else{
			pauseOrTipButton.setImageDrawable(this.dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_route_tip_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_ic_route_tip_night));
		}
		overviewPanel.setDayMode(dayMode);
		// The speed button is looked up in every mode, so this block runs even outside mode 2
		// where it stays hidden; the switch only redraws the icon for the stored level.
		if(guidanceSpeedButton!=null){
			guidanceSpeedButton.setBackgroundDrawable(this.dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_night));
			switch(guidanceSpeedLevel){
				case 1:
					guidanceSpeedButton.setImageDrawable(this.dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_speed1_day)
							:JarUtils.getResources().getDrawable(R.drawable.navi_ic_speed1_night));
					break;
				case 2:
					guidanceSpeedButton.setImageDrawable(this.dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_speed2_day)
							:JarUtils.getResources().getDrawable(R.drawable.navi_ic_speed2_night));
					break;
				case 3:
					guidanceSpeedButton.setImageDrawable(this.dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_speed3_day)
							:JarUtils.getResources().getDrawable(R.drawable.navi_ic_speed3_night));
					break;
			}
		}
		if(BNavConfig.pRGNetRefreshEnable&&netRefreshButton!=null){
			netRefreshButton.setBackgroundDrawable(this.dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_night));
			netRefreshButton.setImageDrawable(this.dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_refresh_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_ic_refresh_night));
		}
		// The traffic icon is redrawn through updateRoadConditionIcon, which reads the dayMode
		// field set at the top of this method.
		if(BNavConfig.pRGRoadConditionEnable&&roadConditionButton!=null){
			roadConditionButton.setBackgroundDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_day)
					:JarUtils.getResources().getDrawable(R.drawable.navi_btn_bg_night));
			updateRoadConditionIcon();
		}
		// The scale view takes the new flag directly, as the overview panel did above.
		scaleView.applyTheme(dayMode);
	}
	
	public void setOverviewVisible(boolean display){
		if(overviewPanel!=null){
			overviewPanel.setVisible(display);
		}
	}
	
	/**
	 * Runs from the constructor only outside mode 2. It seeds itsEnabled from NAVI_ITS_ON_OFF with
	 * default false, logs one of two statistics events by that value and draws the matching icon
	 * before wiring the toggle.
	 */
	private void initRoadCondition(View view){
		if(BNavConfig.pRGRoadConditionEnable){
			roadConditionButton=(ImageButton) view.findViewById(R.id.navi_traffic);
			itsEnabled=PreferenceHelper.getInstance(context).getBoolean("NAVI_ITS_ON_OFF", false);
			if(itsEnabled){
				BNStatisticsManager.onEvent(context, "10153", "10153");
			}else{
				BNStatisticsManager.onEvent(context, "10154", "10154");
			}
			updateRoadConditionIcon();
			roadConditionButton.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					toggleItsService();
				}				
			});
			// The road condition button takes the pause-or-tip button's place, so that button is
			// hidden here.
			pauseOrTipButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Acts only when itsEnabled and the stored preference agree: both false turns traffic on if
	 * the network is up, and both true turns it off. If they disagree, neither branch runs, but
	 * the general event is still logged and the icon is redrawn from itsEnabled.
	 */
	final void toggleItsService(){
		if(!itsEnabled&&!PreferenceHelper.getInstance(context).getBoolean("NAVI_ITS_ON_OFF", false)){
			//判断网络
			if (NetworkUtils.isNetworkAvailable(context)) {
				MapController.getInstance().updateTraffic(true);
				MapController.getInstance().showTrafficMap(true);
				PreferenceHelper.getInstance(context).putBoolean("NAVI_ITS_ON_OFF", true);
				itsEnabled=true;
				TipTool.onCreateToastDialog(context, JarUtils.getResources().getString(R.string.navi_traffic_on));
				BNStatisticsManager.onEvent(context, "10153", "10153");
			}else{
				TipTool.onCreateToastDialog(context, JarUtils.getResources().getString(R.string.navi_no_network));
				itsEnabled=false;
			}		
		}else if(itsEnabled&&PreferenceHelper.getInstance(context).getBoolean("NAVI_ITS_ON_OFF", false)) {
			// Turning off only hides the traffic map; no updateTraffic call is made.
			MapController.getInstance().showTrafficMap(false);
			PreferenceHelper.getInstance(context).putBoolean("NAVI_ITS_ON_OFF", false);
			itsEnabled=false;
			TipTool.onCreateToastDialog(context, JarUtils.getResources().getString(R.string.navi_traffic_off));
			BNStatisticsManager.onEvent(context, "10154", "10154");
		}
		BNStatisticsManager.onEvent(context, "10152", "10152");
		updateRoadConditionIcon();
	}
	/**
	 * Chooses on or off from itsEnabled and day or night from dayMode; for example, enabled at
	 * night gives the on-night icon. With no button it does nothing.
	 */
	private void updateRoadConditionIcon() {
		if(roadConditionButton!=null){
			if(itsEnabled)
				{
				roadConditionButton.setImageDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_traffic_on_day)
						:JarUtils.getResources().getDrawable(R.drawable.navi_ic_traffic_on_night));
			}
			else
				{
				roadConditionButton.setImageDrawable(dayMode?JarUtils.getResources().getDrawable(R.drawable.navi_ic_traffic_off_day)
						:JarUtils.getResources().getDrawable(R.drawable.navi_ic_traffic_off_night));
			}
		}
	}
}
