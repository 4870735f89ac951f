package com.cyviren.easyclick;

import com.cyviren.vdrivo.KeyListener;

class GroupActionCallback implements KeyListener {
	final EasyClickController controller;
	
	GroupActionCallback(EasyClickController controller)
	{
		this.controller = controller;
	}
	
	//forwards key events to the controller's UI handler
	@Override
	public boolean onKey(int keyId) {
		// Reads uiHandler on each key, so a later change to the controller's field takes effect.
		return controller.uiHandler.dispatchKey(keyId);
	}
}
