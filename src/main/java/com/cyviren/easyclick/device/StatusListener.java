package com.cyviren.easyclick.device;

/**
 * Single-method callback for integer status codes; each sender defines their meaning.
 */
public interface StatusListener {

    /**
     * Called with a status code.
     *
     * @param status Status code.
     */
    void onStatus(int status);
}
