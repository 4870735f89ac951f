/*
 * Starts update checks through StatUpdateAgent and remembers one build number chosen to be
 * ignored, which UpdateConfig persists. Silent checks go through UpdateResponseHandler, which
 * skips the ignored build; manual checks use ManualUpdateResponseHandler. Both methods do nothing
 * when the listener is null.
 */
package com.cyviren.vdrivo.utility;

import android.content.Context;

import com.baidu.kirin.StatUpdateAgent;

public class UpdateChecker {

	protected Context context = null;
	protected int ignoredBuild = 0;
	protected UpdateConfig config = null;

	protected UpdateResultListener listener = null;

	public UpdateChecker(Context context) {
		this.context = context;
		config = new UpdateConfig(this, this.context);
		// Loads the saved ignored build at once, so the first check already filters it.
		config.load();
	}
	
	public void clearListener() {
		listener = null;
	}
	
    public void checkUpdateSilently(UpdateResultListener listener) {
    	if (listener != null) {
            StatUpdateAgent.checkUpdate(context, true, new UpdateResponseHandler(this, listener));
    	}
    }
	
    public void checkUpdateManually(UpdateResultListener listener) {
    	if (listener != null) {
            StatUpdateAgent.checkUpdate(context, false, new ManualUpdateResponseHandler(this, listener));
    	}
    }
    
    public void setIgnoredBuild(int build) {
    	this.ignoredBuild = build;
    	// Saved at once, so the choice survives a restart.
    	config.save();
    }
}
