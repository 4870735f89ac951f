/*
 * Setting screen for the SMS reader action: it hides the run button and shows one checkbox bound
 * to the action's enabled flag.
 */
package com.cyviren.easyclick.action.smsreader;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.action.ActionSettingActivity;
import com.cyviren.vdrivo.action.smsreader.SmsReaderAction;

public class SmsReaderSettingActivity extends ActionSettingActivity {	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent onCreate may have finished the activity already; nothing is set up then.
        if (isFinishing()) {
            return;
        }
        
        setContentView(LayoutIds.activity_sms_reader_setting);
        
        helpMessage = this.getString(StringIds.title_help_message_sms_reader);
        
        setupBackButton();
    }
    
    @Override
    protected void setupBackButton ()  {
    	super.setupBackButton();
    	
    	// hide run button
    	Button runBtn = (Button)findViewById(ResourceIds.btn_setting_run);
    	runBtn.setVisibility(View.GONE);
    	
    	TextView itemTitle = (TextView)findViewById(ResourceIds.textview_setting_item_title);
    	itemTitle.setText(getString(StringIds.title_enable_read_sms));
    	
    	CheckBox smsReaderCheckbox = (CheckBox)findViewById(ResourceIds.imageview_setting_item_checkbox);
    	// The box is checked before the listener is attached, so showing the current state does
    	// not call setEnabled again.
    	smsReaderCheckbox.setChecked(((SmsReaderAction)action).isEnabled());
    	// From here on every toggle is written to the action at once; there is no separate save
    	// step.
    	smsReaderCheckbox.setOnCheckedChangeListener(new SmsReaderCheckListener(this));
    }
    
}
