/*
 * Progress comes in percent; onFinished fires on success and on error alike.
 */
package com.cyviren.vdrivo.utility;

public interface DownloadListener {
	void onProgress(int progress);
	void onCancelled();
	void onFinished();
}
