/*
 * Settings screen with four rows built from a shared row layout. Two of the rows are toggles, for
 * keeping the screen on and for auto start, and are stored as booleans under "keep_screen_on" and
 * "app_auto_start" in the default shared preferences. The other two are the FM transmitter and
 * About rows. The overridden setupBackButton runs from onCreate after the layout is set; it reads
 * each stored value into a field, fills each row's icon and title, and registers this activity as
 * the click listener. onClick flips a field, swaps its check image and writes the value back, so
 * the field, the image and the preference always agree.
 */
package com.cyviren.easyclick.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.ui.BaseActionBarActivity;

public class SettingActivity extends BaseActionBarActivity implements
        View.OnClickListener
{
    
    /**
     * Mirrors the stored preference; it is loaded in setupKeepScreenOn and flipped on each tap of
     * that row.
     */
    private boolean keepScreenOn = false;
    private boolean autoStart = false;
    
    /**
     * Check image of the keep-screen-on row, cached so onClick can redraw it without another
     * lookup; it is null until setupKeepScreenOn runs.
     */
    private ImageView keepScreenOnButton = null;
    private ImageView autoStartButton = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_setting);
        
        setupBackButton();
    }
    
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        
        if (id == ResourceIds.btn_action_bar_back) {
            finish();
        } else if (id == ResourceIds.prefKeepScreenOn) {
            // Flips the flag: false becomes true and true becomes false.
            keepScreenOn = !keepScreenOn ? true : false;
            
            if (keepScreenOn) {
                keepScreenOnButton.setImageResource(Drawable.btn_check);
            } else {
                keepScreenOnButton.setImageResource(Drawable.btn_uncheck);
            }
            // -- changes in settings store in prefs as well
            SharedPreferences preferences = PreferenceManager
                    .getDefaultSharedPreferences(SettingActivity.this);
            SharedPreferences.Editor prefEditor = preferences.edit();
            prefEditor.putBoolean("keep_screen_on", keepScreenOn);
            // commit writes synchronously, so the new value is already stored when this tap
            // finishes.
            prefEditor.commit();
            
        } else if (id == ResourceIds.prefAutoStart) {
            // Same flip for auto start; for example, a stored false becomes true on the first tap
            // and the row shows btn_check.
            autoStart = !autoStart ? true : false;
            
            if (autoStart) {
                autoStartButton.setImageResource(Drawable.btn_check);
            } else {
                autoStartButton.setImageResource(Drawable.btn_uncheck);
            }
            
            // -- changes in settings store in prefs as well
            SharedPreferences preferences = PreferenceManager
                    .getDefaultSharedPreferences(SettingActivity.this);
            SharedPreferences.Editor prefEditor = preferences.edit();
            prefEditor.putBoolean("app_auto_start", autoStart);
            prefEditor.commit();
            
        } else if (id != ResourceIds.prefFMTransmitter && id == ResourceIds.prefAbout) {
            // Opens the About screen on top of the settings screen.
            openActivity(AboutActivity.class);
        }
    }
    
    @Override
    protected void setupBackButton()
    {
        super.setupBackButton();
        setActionBarTitle(StringIds.title_action_bar_setting);
        
        // Each row setup looks up views created by setContentView, so these calls only work once
        // onCreate has set the layout.
        setupKeepScreenOn();
        setupAutoStart();
        setupFmTransmitter();
        setupAbout();
    }
    
    private void setupKeepScreenOn()
    {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(SettingActivity.this);
        // Defaults to false when the key has never been written.
        keepScreenOn = preferences.getBoolean("keep_screen_on", false);
        
        // All rows share child ids such as prefIcon and prefTitle, so lookups go through the row
        // view to reach this row's own children.
        View newLayout = this.findViewById(ResourceIds.prefKeepScreenOn);
        newLayout.setOnClickListener(this);
        ImageView imageView = (ImageView) newLayout
                .findViewById(ResourceIds.prefIcon);
        imageView.setImageResource(Drawable.icon_setting_keep_screen_on);
        TextView textView = (TextView) newLayout
                .findViewById(ResourceIds.prefTitle);
        textView.setText(StringIds.title_setting_keep_screen_on_title);
        
        keepScreenOnButton = (ImageView) newLayout
                .findViewById(ResourceIds.prefActionButton);
        if (keepScreenOn) {
            keepScreenOnButton.setImageResource(Drawable.btn_check);
        } else {
            keepScreenOnButton.setImageResource(Drawable.btn_uncheck);
        }
    }
    
    private void setupAutoStart()
    {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(SettingActivity.this);
        autoStart = preferences.getBoolean("app_auto_start", false);
        
        View newLayout = this.findViewById(ResourceIds.prefAutoStart);
        newLayout.setOnClickListener(this);
        ImageView imageView = (ImageView) newLayout
                .findViewById(ResourceIds.prefIcon);
        imageView.setImageResource(Drawable.icon_setting_auto_start);
        TextView textView = (TextView) newLayout
                .findViewById(ResourceIds.prefTitle);
        textView.setText(StringIds.title_setting_auto_start_when_bluetooth_connected_title);
        TextView infoText = (TextView) newLayout
                .findViewById(ResourceIds.prefInfo);
        infoText.setText(StringIds.title_setting_auto_start_when_bluetooth_connected_info);
        
        autoStartButton = (ImageView) newLayout
                .findViewById(ResourceIds.prefActionButton);
        if (autoStart) {
            autoStartButton.setImageResource(Drawable.btn_check);
        } else {
            autoStartButton.setImageResource(Drawable.btn_uncheck);
        }
        
        // Only this row shows its info text; the other rows leave prefInfo as the layout defines
        // it.
        View resultInfo = newLayout.findViewById(ResourceIds.prefInfo);
        resultInfo.setVisibility(View.VISIBLE);

    }

    private void setupFmTransmitter()
    {
        // This row gets only an icon and a title, with no stored state.
        View newLayout = this.findViewById(ResourceIds.prefFMTransmitter);
        newLayout.setOnClickListener(this);
        ImageView imageView = (ImageView) newLayout
                .findViewById(ResourceIds.prefIcon);
        imageView.setImageResource(Drawable.icon_setting_fm_transmitter);
        TextView textView = (TextView) newLayout
                .findViewById(ResourceIds.prefTitle);
        textView.setText(StringIds.title_setting_fm_transmitter_title);
    }
    
    private void setupAbout()
    {
        View newLayout = this.findViewById(ResourceIds.prefAbout);
        newLayout.setOnClickListener(this);
        ImageView imageView = (ImageView) newLayout
                .findViewById(ResourceIds.prefIcon);
        imageView.setImageResource(Drawable.icon_setting_about);
        TextView textView = (TextView) newLayout
                .findViewById(ResourceIds.prefTitle);
        textView.setText(StringIds.title_setting_about_title);
    }
    
    /**
     * Starts the given activity class with an explicit intent from this context.
     */
    private void openActivity(Class<?> clazz)
    {
        Intent i = new Intent();
        i.setClass(SettingActivity.this, clazz);
        startActivity(i);
    }
    
}
