package com.cyviren.easyclick.action.usergroup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped action's id to the calling activity as the "action_id" extra with RESULT_OK,
 * then closes the chooser. UserGroupSettingActivity reads that same key in onActivityResult.
 */
class ChooserItemClickListener implements AdapterView.OnItemClickListener
{
	final ActionChooserActivity2 chooser;
	
	ChooserItemClickListener(ActionChooserActivity2 chooser)
	{
		this.chooser = chooser;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		Intent intent = new Intent();
		intent.putExtra("action_id", chooser.actions.get(position).getActionId());
		chooser.setResult(Activity.RESULT_OK, intent);
		chooser.finish();
	}
}
