/*
 * Link states; a request that arrives in a transitional state is deferred or dropped.
 */
package com.cyviren.vdrivo.bluetooth;

public enum ConnectionState
{
    DISCONNECTED,
    DISCONNECTING,
    CONNECTING,
    CONNECTED
}
