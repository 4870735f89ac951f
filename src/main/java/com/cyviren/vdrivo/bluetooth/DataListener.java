/*
 * Receives the data bytes of a registered device event.
 */
package com.cyviren.vdrivo.bluetooth;

public interface DataListener
{
    void onData(byte[] data);
}
