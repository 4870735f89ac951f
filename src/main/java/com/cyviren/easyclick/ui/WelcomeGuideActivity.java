/*
 * One-page welcome guide. When it ends, it records that the first run is over and moves on to the
 * screen chosen by DeviceBindActivity.nextScreen.
 */
package com.cyviren.easyclick.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.device.DeviceBindActivity;

public class WelcomeGuideActivity extends GuideActivity
{
    /**
     * Parallel to GUIDE_TITLES: index i pairs an image with a title, so GUIDE_TITLES needs at
     * least as many entries as this array or the loop below will index past its end.
     */
    private static final int[] GUIDE_IMAGES = { Drawable.guide_welcome_1, };

    private static final int[] GUIDE_TITLES = {
        StringIds.guide_welcome_1_title,
    };
    
    @Override
    protected void configurePages()
    {
        // Cleared first so a repeated configurePages call does not append duplicate pages.
        pages.clear();
        for (int i = 0; i < GUIDE_IMAGES.length; i++) {
            pages.add(createPage(GUIDE_IMAGES[i], GUIDE_TITLES[i]));
        }
        
    }
    
    @Override
    protected void finishGuide()
    {
        launchMain();
    }
    
    private void launchMain()
    {
        
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(WelcomeGuideActivity.this);
        SharedPreferences.Editor prefEditor = preferences.edit();
        // commit writes synchronously, so the first-run flag is stored before the next screen
        // starts.
        prefEditor.putBoolean("is_first_time_run", false);
        prefEditor.commit();
        
        Intent mainIntent = new Intent(this, DeviceBindActivity.nextScreen());
        // Brings an existing instance of the target to the front instead of creating a new one;
        // finishing afterwards removes the guide from the back stack.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        
        startActivity(mainIntent);
        this.finish();
    }
}
