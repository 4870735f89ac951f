/*
 * Translates raw remote codes to app key codes and commands; toKeyCode returning 0 makes
 * BluetoothVtmbRemoteDevice drop the press.
 */
package com.cyviren.vdrivo.bluetooth;

public abstract class VtmbRemoteKeyMap {
    public static int CODE_1005 = 1005;
    public static int CODE_1011 = 1011;
    public static int CODE_1002 = 1002;
    public static int CODE_1001 = 1001;

    public abstract int toKeyCode(int abCode);

    public abstract int getFirstCode();
    public abstract int getSecondCode();
    public abstract int getThirdCode();
    public abstract int getFourthCode();

    public abstract int toCommand(int code);
}
