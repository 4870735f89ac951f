/*
 * Reports status 2 when the connect timer fires before the reply chain stops it.
 */
package com.cyviren.easyclick.device;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {

    final EasyClickRemoteDevice owner;

    TimeoutTask(EasyClickRemoteDevice owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // Clearing the callback under the owner lock keeps a later firing from reporting again.
        synchronized (owner) {
            if (owner.connectCallback != null) {
                owner.connectCallback.onStatus(2);
                owner.connectCallback = null;
            }
        }
    }
}
