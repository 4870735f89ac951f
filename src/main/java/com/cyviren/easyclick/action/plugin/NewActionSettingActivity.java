/*
 * Setting screen for a plugin action that shows the action's description and uses its price as the
 * done button's label. The action must be a PluginAction, because setupBackButton casts it, and
 * pressing done only closes the screen.
 */
package com.cyviren.easyclick.action.plugin;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.action.ActionSettingActivity;

/**
 * Settings screen for a plugin action: shows its name and description, and uses the price as the
 * done button's label.
 */
public class NewActionSettingActivity extends ActionSettingActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The parent onCreate may already have finished the activity; the layout is then not
		// built.
		if (isFinishing()) {
			return;
		}
		
		setContentView(LayoutIds.activity_new_action_setting);
		setupBackButton();
		helpMessage = this.getString(StringIds.title_help_message_call_log_dial);
	}
	
	@Override
	protected void setupBackButton ()  {
		super.setupBackButton();
		
		PluginAction pluginAction = (PluginAction)action;
		
		TextView textView = (TextView)findViewById(ResourceIds.textview_action_description);
		textView.setText(pluginAction.getDescription());
		Button doneButton = (Button)findViewById(ResourceIds.btn_setting_done);
		// The currency sign string, a space, then the price as a double; a price of 2.5 reads
		// "<sign> 2.5".
		String priceString = getString(StringIds.rmb_dolla_sign) + " " + pluginAction.getPrice();
		doneButton.setText(priceString);
	}

	@Override
	protected void confirmDone() {
		// Nothing is saved here; done only closes the screen.
		finish();
	}


}
