/*
 * Builds a portrait settings screen whose rows show and change features of the running
 * VDrivoService. onCreate sets the layout, then calls setupBackButton, which this class overrides
 * to fill in every row, so rows are built only after the content view exists. Each row init
 * registers this activity as the click listener, and onClick routes by view id to a toggle, dialog
 * or navigation method. Toggles flip a flag on the service's dialer or on actions fetched from its
 * core, then repaint the row's check icon. Rows whose action is absent are hidden.
 */
package com.cyviren.easyclick.ui.sanji;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.action2.DialerAction;
import com.cyviren.easyclick.device.EasyClickRemoteDevice;
import com.cyviren.easyclick.setting.AboutActivity;
import com.cyviren.easyclick.ui.BaseActionBarActivity;
import com.cyviren.easyclick.ui.ConfirmDialog;
import com.cyviren.easyclick.ui.SingleChoiceDialog;
import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.musicapp.ThirdPartyMusicAction;
import com.cyviren.vdrivo.action.notificationreader.NotificationReaderAction;
import com.cyviren.vdrivo.action.smsreader.SmsReaderAction;
import com.cyviren.vdrivo.utility.NotificationReaderService;

import java.util.ArrayList;
import java.util.List;

public class SanjiSettingActivity extends BaseActionBarActivity implements View.OnClickListener {
    /**
     * Check icons of the toggle rows, captured in the init methods and repainted by the toggles;
     * they are null until setupBackButton runs.
     */
    private ImageView speakIncomingCallIcon = null;
    private ImageView speakSmsIcon = null;
    private ImageView notificationReaderIcon = null;
    private ImageView extraIcon = null;
    /**
     * Label showing the selected music app; it is assigned only when initMusicAppRow finds the
     * service and its music action.
     */
    TextView musicAppValue = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutIds.activity_sanji_setting);
        setupBackButton();
    }
    
    @Override
    public void onClick(View view) {
        // Ids come from the rows wired up in the init methods; any other id is ignored.
        int id = view.getId();
        if (id == ResourceIds.btn_action_bar_back) {
            finish();
        } else if (id == ResourceIds.setting_speak_incoming_call_contact_name) {
            toggleIncomingCallSpeak();
        } else if (id == ResourceIds.setting_speak_sms_message) {
            toggleSmsSpeak();
        } else if (id == ResourceIds.setting_eanble_notification_reader) {
            toggleNotificationReader();
        } else if (id == ResourceIds.setting_about) {
            openAbout();
        } else if (id == ResourceIds.btn_exit) {
            exitApp();
        } else if (id == ResourceIds.setting_unbind_device) {
            showUnbindDialog();
        } else if (id == ResourceIds.setting_third_party_music_app) {
            selectMusicApp();
        } else if (id == ResourceIds.setting_check_update) {
            checkUpdate();
        }
    }


    /**
     * Asks for confirmation. After show(), the OK button is looked up and given an
     * UnbindConfirmListener built from this activity and the dialog.
     */
    private void showUnbindDialog() {
        ConfirmDialog dialog = new ConfirmDialog(SanjiSettingActivity.this);
        dialog.setMessage(getString(StringIds.dialog_unbind_device_confirm_title));
        dialog.show();
        View okBtn = dialog.findViewById(ResourceIds.button_ok);
        okBtn.setOnClickListener(new UnbindConfirmListener(this, dialog));
    }

    /**
     * Starts SanjiMainActivity with exit_app set to true and closes this screen.
     */
    private void exitApp() {
        Intent intent = new Intent(this, SanjiMainActivity.class);
        intent.putExtra("exit_app", true);
        startActivity(intent);
        finish();
    }

    private void openAbout() {
        openActivity(AboutActivity.class);
    }

    /**
     * Does nothing without a running service; otherwise the update checker reports back through an
     * UpdateCheckCallback holding this activity.
     */
    private void checkUpdate() {
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            service.getUpdateChecker().checkUpdateManually(new UpdateCheckCallback(this));
        }
    }

    /**
     * Until NotificationReaderService is enabled in the system accessibility settings, a tap only
     * prompts and leaves the icon alone. After that it flips the action's flag. A missing service
     * or action paints the icon unchecked.
     */
    private void toggleNotificationReader() {
        boolean enabled = false;
        
        if (!isNotificationReaderEnabled()) {
            promptEnableNotificationService();
        } else {
            VDrivoService service = VDrivoService.getInstance();
            if (service != null) {
                NotificationReaderAction action = (NotificationReaderAction) service.getCore()
                        .getAction(1000018);
                if (action != null) {
                    enabled = !action.isEnabled();
                    action.setEnabled(enabled);
                }
            }
            
            if (enabled) {
                notificationReaderIcon.setImageResource(Drawable.btn_check);
            } else {
                notificationReaderIcon.setImageResource(Drawable.btn_uncheck);
            }
        }
    }

    /**
     * Flips the SMS reader action's flag and paints the icon with the new value; without a service
     * or action the icon shows unchecked.
     */
    private void toggleSmsSpeak() {
        boolean enabled = false;
        
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            SmsReaderAction action = (SmsReaderAction) service.getCore().getAction(100012);
            if (action != null) {
                enabled = !action.isEnabled();
                action.setEnabled(enabled);
            }
        }
        
        if (enabled) {
            speakSmsIcon.setImageResource(Drawable.btn_check);
        } else {
            speakSmsIcon.setImageResource(Drawable.btn_uncheck);
        }
    }

    private void toggleIncomingCallSpeak() {
        boolean enabled = false;
        
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            enabled = !((DialerAction) service.getDialer()).isSpeakContactNameEnabled();
            ((DialerAction) service.getDialer()).setSpeakContactName(enabled);
            // Reads the flag back after setting it, so the icon shows what the dialer kept rather
            // than what was requested.
            enabled = ((DialerAction) service.getDialer()).isSpeakContactNameEnabled();
        }
        
        if (enabled) {
            speakIncomingCallIcon.setImageResource(Drawable.btn_check);
        } else {
            speakIncomingCallIcon.setImageResource(Drawable.btn_uncheck);
        }
    }
    
    /**
     * Called from onCreate after setContentView, so findViewById in the row inits finds the
     * layout; each init works only on its own row.
     */
    @Override
    protected void setupBackButton() {
        super.setupBackButton();
        
        setActionBarTitle(StringIds.title_action_bar_setting);
        
        initSpeakIncomingCallRow();
        initSpeakSmsRow();
        initNotificationReaderRow();
        initMusicAppRow();
        initAboutRow();
        initUnbindRow();
        initCheckUpdateRow();
        initExitRow();
        
        hideFeatureDivider();
    }

    /**
     * With no running service the divider stays visible.
     */
    private void hideFeatureDivider() {
        View divider = findViewById(ResourceIds.layout_feature_divider);
        
        VDrivoService service = VDrivoService.getInstance();
        // Hide the divider when neither the caller-name nor the SMS feature is available
        if (service != null && !((DialerAction) service.getDialer()).isDeviceSupported()
                && service.getCore().getAction(100012) == null) {
            divider.setVisibility(View.GONE);
        }
    }

    private void initSpeakIncomingCallRow() {
        View speakIncomingCallLayout = findViewById(ResourceIds.setting_speak_incoming_call_contact_name);
        speakIncomingCallLayout.setOnClickListener(this);
        TextView speakIncomingCall = (TextView) speakIncomingCallLayout.findViewById(ResourceIds.textview_setting_title);
        speakIncomingCall.setText(StringIds.setting_enable_speak_incoming_call_contact_name_title);
        
        speakIncomingCallIcon = (ImageView) speakIncomingCallLayout.findViewById(ResourceIds.imageview_setting_action);
        boolean enabled = false;
        
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            // The row is hidden when the device isn't supported, but its icon is still set from
            // the stored flag.
            if (!((DialerAction) service.getDialer()).isDeviceSupported()) {
                speakIncomingCallLayout.setVisibility(View.GONE);
            }
            enabled = ((DialerAction) service.getDialer()).isSpeakContactNameEnabled();
        }
        if (enabled) {
            speakIncomingCallIcon.setImageResource(Drawable.btn_check);
        } else {
            speakIncomingCallIcon.setImageResource(Drawable.btn_uncheck);
        }
    }

    private void initSpeakSmsRow() {
        View speakSmsLayout = findViewById(ResourceIds.setting_speak_sms_message);
        speakSmsLayout.setOnClickListener(this);
        
        TextView speakSms = (TextView) speakSmsLayout.findViewById(ResourceIds.textview_setting_title);
        speakSms.setText(StringIds.setting_enable_speak_sms_message_title);
        
        speakSmsIcon = (ImageView) speakSmsLayout.findViewById(ResourceIds.imageview_setting_action);
        
        boolean enabled = false;
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            SmsReaderAction action = (SmsReaderAction) service.getCore().getAction(100012);
            if (action != null) {
                enabled = action.isEnabled();
            } else {
                // No SMS reader action: the row is hidden and the icon falls through to unchecked.
                speakSmsLayout.setVisibility(View.GONE);
            }
        }
        
        if (enabled) {
            speakSmsIcon.setImageResource(Drawable.btn_check);
        } else {
            speakSmsIcon.setImageResource(Drawable.btn_uncheck);
        }
    }

    private void initNotificationReaderRow() {
        boolean enabled = false;
        
        View notificationReaderLayout = findViewById(ResourceIds.setting_eanble_notification_reader);
        notificationReaderLayout.setOnClickListener(this);
        
        TextView notificationReader = (TextView) notificationReaderLayout.findViewById(ResourceIds.textview_setting_title);
        notificationReader.setText(StringIds.setting_enable_notification_reader_title);
        
        notificationReaderIcon = (ImageView) notificationReaderLayout.findViewById(ResourceIds.imageview_setting_action);
        
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            NotificationReaderAction action = (NotificationReaderAction) service
                    .getCore().getAction(1000018);
            if (action != null) {
                enabled = action.isEnabled();
            } else {
                notificationReaderLayout.setVisibility(View.GONE);
            }
        }
        
        // The check needs both the system accessibility grant and the action's own flag; if either
        // is off, the icon shows unchecked.
        if (isNotificationReaderEnabled() && enabled) {
            notificationReaderIcon.setImageResource(Drawable.btn_check);
        } else {
            notificationReaderIcon.setImageResource(Drawable.btn_uncheck);
        }
    }

    private void initAboutRow() {
        View about = findViewById(ResourceIds.setting_about);
        about.setOnClickListener(this);
        
        TextView aboutTitle = (TextView) about.findViewById(ResourceIds.textview_setting_title);
        aboutTitle.setText(StringIds.title_setting_about_title);
    }
    
    private void initMusicAppRow() {
        View musicApp = findViewById(ResourceIds.setting_third_party_music_app);
        musicApp.setOnClickListener(this);
        
        TextView musicAppTitle = (TextView) musicApp.findViewById(ResourceIds.textview_setting_title);
        musicAppTitle.setText(StringIds.title_setting_music_app_title);
        
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            ThirdPartyMusicAction action = (ThirdPartyMusicAction) service.getCore()
                    .getAction(100016);
            if (action != null) {
                musicAppValue = (TextView) musicApp.findViewById(ResourceIds.textview_setting_value);
                // The package name of the current selection is turned into a label through
                // getAppLabel.
                musicAppValue.setText(getAppLabel(action.getSelectedApp()));
                musicAppValue.setVisibility(View.VISIBLE);
            } else {
                musicApp.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Maps a package name to a display label. This app's own package gives the default title, an
     * installed app gives its label, and an unknown package gives an empty string. packageName
     * must not be null, since equalsIgnoreCase is called on it.
     */
    String getAppLabel(String packageName) {
        String appLabel = "";
        
        if (packageName.equalsIgnoreCase(getPackageName())) {
            appLabel = getString(StringIds.default_title);
        } else {
            PackageManager pm = getPackageManager();
            ApplicationInfo ai = null;
            try {
                ai = pm.getApplicationInfo(packageName, 0);
            } catch (final PackageManager.NameNotFoundException e) {
                ai = null;
            }
            if (ai != null) {
                appLabel = (String) pm.getApplicationLabel(ai);
            }
        }
        return appLabel;
    }
    
    private void selectMusicApp() {
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            ThirdPartyMusicAction action = (ThirdPartyMusicAction) service.getCore()
                    .getAction(100016);
            if (action != null) {
                // The action is initialized before it is asked for the available apps.
                action.init(null);
                List<String> apps = action.getAvailableApps();
                List<String> appLabels = new ArrayList<String>();
                
                // Preselects the current app. It stays 0 if the app is not in the list, and if
                // several entries match ignoring case, the last one wins.
                int selected = 0;
                
                for (int i = 0; i < apps.size(); i++) {
                    String label = getAppLabel(apps.get(i));
                    // appLabels stays parallel to apps, so a dialog index picks the matching
                    // package.
                    appLabels.add(label);
                    
                    if (action.getSelectedApp().equalsIgnoreCase(apps.get(i))) {
                        selected = i;
                    }
                }
                
                SingleChoiceDialog dialog = new SingleChoiceDialog(SanjiSettingActivity.this);
                dialog.setDialogTitle(getString(StringIds.dialog_select_music_app_title));
                dialog.setItems(appLabels);
                dialog.setSelectedIndex(selected);
                dialog.show();
                View okBtn = dialog.findViewById(ResourceIds.button_ok);
                // MusicAppSelectListener receives the action, the package list and the dialog so
                // it can apply the choice.
                okBtn.setOnClickListener(new MusicAppSelectListener(this, action, apps, dialog));
            }
        }
    }
    
    private void initUnbindRow() {
        View unbind = findViewById(ResourceIds.setting_unbind_device);
        unbind.setOnClickListener(this);
        
        TextView unbindTitle = (TextView) unbind.findViewById(ResourceIds.textview_setting_title);
        String title = getString(StringIds.setting_unbind_device_title);
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            // The navigator is cast to EasyClickRemoteDevice to read the bound Bluetooth device;
            // the device name is appended only when it is non-empty.
            BluetoothDevice btDevice = ((EasyClickRemoteDevice) service.getNavigator()).getDevice();
            if (btDevice != null && !TextUtils.isEmpty(btDevice.getName())) {
                title += ": " + btDevice.getName();
            }
        }
        unbindTitle.setText(title);
        
        TextView unbindValue = (TextView) unbind.findViewById(ResourceIds.textview_setting_value);
        unbindValue.setText(StringIds.setting_unbind_device_value);
    }
    
    private void initCheckUpdateRow() {
        View checkUpdate = findViewById(ResourceIds.setting_check_update);
        checkUpdate.setOnClickListener(this);
        
        TextView updateTitle = (TextView) checkUpdate.findViewById(ResourceIds.textview_setting_title);
        String title = getString(StringIds.setting_check_update_title);
        // Appends the installed versionName; if the lookup fails, the error is logged and the bare
        // title is shown.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            title += ": " + info.versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            AppLogger.error("SanjiSettingActivity", Log.getStackTraceString(e));
        }
        updateTitle.setText(title);
        
        TextView updateValue = (TextView) checkUpdate.findViewById(ResourceIds.textview_setting_value);
        updateValue.setText(StringIds.setting_check_update_value);
    }
    
    private void initExitRow() {
        View exit = findViewById(ResourceIds.btn_exit);
        exit.setOnClickListener(this);
    }
    
    private void openActivity(Class<?> activityClass) {
        Intent intent = new Intent();
        intent.setClass(this, activityClass);
        startActivity(intent);
    }
    
    // True when NotificationReaderService is among the enabled accessibility services
    private boolean isNotificationReaderEnabled() {
        // A missing ACCESSIBILITY_ENABLED setting is logged and treated as 0, so the method
        // returns false.
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(getContentResolver(),
                    android.provider.Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            AppLogger.error("SanjiSettingActivity", Log.getStackTraceString(e));
        }
        // ENABLED_ACCESSIBILITY_SERVICES is a colon-separated list of component names; each entry
        // is checked for the service's class name as a substring.
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        
        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(getContentResolver(),
                    android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                splitter.setString(settingValue);
                while (splitter.hasNext()) {
                    String accessibilityService = splitter.next();
                    if (accessibilityService.contains(NotificationReaderService.class.getName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Shows the enable prompt only when the service and the notification action exist and the
     * action reports its accessibility service as disabled; NotificationSettingsListener handles
     * the OK press.
     */
    private void promptEnableNotificationService() {
        VDrivoService service = VDrivoService.getInstance();
        
        NotificationReaderAction action = service == null ? null
                : (NotificationReaderAction) service.getCore().getAction(1000018);
        if (action != null) {
            boolean permission = action.isAccessibilityServiceEnabled();
            if (!permission) {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage(getString(StringIds.dialog_enable_notification_service_confirm_title));
                dialog.setOkListener(new NotificationSettingsListener(this));
                dialog.show();
            }
        }
    }
    
}
