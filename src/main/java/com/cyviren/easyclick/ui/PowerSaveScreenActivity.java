/*
 * Full-screen, nearly dark screen that can appear over the lock screen and closes on one tap of
 * its content. A static flag, read through getResumed, is true from onResume until onStop, so
 * other code can tell whether this screen is in front.
 */
package com.cyviren.easyclick.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.KeyHandlingActivity;

public class PowerSaveScreenActivity extends KeyHandlingActivity
{

    /**
     * Static, so it is shared by all instances rather than kept per activity; onResume sets it and
     * onStop clears it.
     */
    private static boolean resumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppLogger.debug("PowerSaveScreenActivity", "onCreate");
        
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the layout.
        setupWindow();
        setContentView(LayoutIds.activity_power_save);

        findViewById(ResourceIds.view_content).setOnClickListener(
                new PowerSaveClickListener(this));

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        
        AppLogger.debug("PowerSaveScreenActivity", "onResume");
        
        // Dimming and hiding the navigation bar are redone on every resume, because the system
        // clears the hide-navigation flag when the user interacts with the screen.
        dimScreen();
        
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            hideSystemUi();
        }

        resumed = true;
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        resumed = false;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    public static boolean getResumed()
    {
        return resumed;
    }

    private void setupWindow()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Lets this window show on top of the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    private void dimScreen()
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Brightness is a fraction from 0 to 1 and applies only to this window; 0.01 keeps the
        // screen nearly dark without changing the system setting.
        lp.screenBrightness = 0.01f;
        getWindow().setAttributes(lp);
    }

    @SuppressLint({ "NewApi", "InlinedApi" })
    private void hideSystemUi()
    {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

}
