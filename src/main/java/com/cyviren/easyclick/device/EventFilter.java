package com.cyviren.easyclick.device;

/**
 * The verifier passes the device-reported project id here to accept or reject it.
 */
public abstract class EventFilter {

    /**
     * Decides whether the given code is accepted.
     *
     * @param event The code to check.
     * @return true if the code is accepted, otherwise false.
     */
    public abstract boolean accept(int event);
}
