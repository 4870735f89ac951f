/*
 * Receives the outcome of an update check, once for each reported result.
 */
package com.cyviren.vdrivo.utility;

public interface UpdateResultListener {
	void onUpdateResult(UpdateResult result);
}
