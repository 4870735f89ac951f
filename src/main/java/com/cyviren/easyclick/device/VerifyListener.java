package com.cyviren.easyclick.device;

/**
 * Called once per verify request, from the calling thread or a worker thread.
 */
interface VerifyListener {

    /**
     * The callback when verification is completed.
     *
     * @param verified True if the device is verified, otherwise false.
     */
    void onVerified(boolean verified);
}
