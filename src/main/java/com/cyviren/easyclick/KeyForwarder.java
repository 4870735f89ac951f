/*
 * Adapts the vdrivo KeyListener to the controller, returning dispatchKey's result as whether the
 * key was handled.
 */
package com.cyviren.easyclick;

import com.cyviren.vdrivo.KeyListener;

class KeyForwarder implements KeyListener {
	final EasyClickController controller;
	
	KeyForwarder(EasyClickController controller)
	{
		this.controller = controller;
	}
	
	//forwards key events to the controller's key manager
	@Override
	public boolean onKey(int keyId) {
		// Reads keyManager on each key, so a later change to the controller's field takes effect.
		return controller.keyManager.dispatchKey(keyId);
	}
}
