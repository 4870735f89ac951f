/*
 * Connection phases of BluetoothOutgoingSocket.
 */
package com.cyviren.vdrivo.bluetooth;

public enum SocketState {
    IDLE, CONNECTING, CONNECTED
}
