/*
 * Callback run once a waited-for condition completes, as in ServiceWaiter.
 */
package com.cyviren.vdrivo;

public interface CompletionListener {

    public void onDone();
}
