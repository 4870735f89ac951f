/*
 * Blocks its thread until the service's running flag becomes true, then calls the optional
 * completion listener.
 */
package com.cyviren.vdrivo;

import com.cyviren.util.CommonUtil;

class ServiceWaiter implements Runnable {

    final VDrivoService service;
    private final CompletionListener completion;

    ServiceWaiter(VDrivoService service, CompletionListener completion) {
        this.service = service;
        this.completion = completion;
    }

    @Override
    public void run() {

        // running is set on the main thread by ServiceReadyRunnable, so this must run off the main
        // thread or it loops forever; it also never ends if startup never completes.
        while (!service.running) {
            CommonUtil.sleep(100);
        }

        if (completion != null)
            completion.onDone();
    }

}
