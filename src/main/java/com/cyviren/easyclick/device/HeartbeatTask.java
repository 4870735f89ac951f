package com.cyviren.easyclick.device;

import java.util.TimerTask;

/**
 * Each run asks for the battery level through the owner's connection.
 */
class HeartbeatTask extends TimerTask {

    final EasyClickRemoteDevice owner;

    HeartbeatTask(EasyClickRemoteDevice owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.connection.requestBatteryLevel();
    }
}
