/*
 * Turns the update-check callback into an UpdateResult for the listener. A newer version gives
 * code 1 with the fields read from the info map; any other state gives code 2.
 */
package com.cyviren.vdrivo.utility;

import com.baidu.kirin.CheckUpdateListener;
import com.baidu.kirin.objects.KirinCheckState;

import java.util.HashMap;

class ManualUpdateResponseHandler implements CheckUpdateListener {

	final UpdateChecker checker;
	private final UpdateResultListener listener;

	ManualUpdateResponseHandler(UpdateChecker checker, UpdateResultListener listener) {
		this.checker = checker;
		this.listener = listener;
	}
	
	@Override
	public void checkUpdateResponse(KirinCheckState state, final HashMap<String, String> info) {
		// Only this state reads the info map; a missing or non-numeric buildid makes
		// Integer.valueOf throw before the listener is called.
		if (state == KirinCheckState.NEWER_VERSION_FOUND) {
	     	// 设置检查结果参数
			listener.onUpdateResult(new UpdateResult(
					this.checker, 
					1, 
					Integer.valueOf(info.get("buildid")).intValue(),
					info.get("version"),
					info.get("appname"),
					info.get("appurl"),
					info.get("note")));
		}
		else {
			listener.onUpdateResult(new UpdateResult(this.checker, 2));
		}
	}
}
