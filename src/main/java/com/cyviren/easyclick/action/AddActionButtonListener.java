/*
 * Footer button listener on the group editor. It opens the second action chooser under
 * requestCodeAddAction; AddGroupActivity's onActivityResult then adds the picked id to the group.
 */
package com.cyviren.easyclick.action;

import android.content.Intent;
import android.view.View;

import com.cyviren.easyclick.action.usergroup.ActionChooserActivity2;

class AddActionButtonListener implements View.OnClickListener {

	final AddGroupActivity owner;

	AddActionButtonListener(AddGroupActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, ActionChooserActivity2.class);
		owner.startActivityForResult(intent, AddGroupActivity.requestCodeAddAction);
	}

}
