/*
 * Receives key codes from a driver through ListenerNotifier, which ignores the returned boolean.
 */
package com.cyviren.vdrivo;

public interface KeyListener {

    public boolean onKey(int code);
}
