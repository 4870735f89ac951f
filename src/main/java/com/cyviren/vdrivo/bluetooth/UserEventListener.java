/*
 * Told when a notification registration reply reports success.
 */
package com.cyviren.vdrivo.bluetooth;

public interface UserEventListener {
    void onNotificationRegistered();
}
