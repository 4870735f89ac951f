/*
 * Shows the layout that AppValidationChecker opens when the installed version is older than the
 * cached valid one, and wires its upgrade button to InvalidAppClickListener.
 */
package com.cyviren.easyclick;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class EasyClickInvalidAppActivity extends Activity {
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		
    	setContentView(R.layout.activity_invalid_app);
    	setupUpgradeButton();
    }
	
	private void setupUpgradeButton()
    {
    	View upgradeButton = findViewById(R.id.button_upgrade);
    	
    	upgradeButton.setOnClickListener(new InvalidAppClickListener(this));
    }
}
