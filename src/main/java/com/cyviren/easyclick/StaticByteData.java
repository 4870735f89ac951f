package com.cyviren.easyclick;

/**
 * Holds one shared array; every reader gets the same instance.
 */
public class StaticByteData {
    // PKCS#12 keystore bytes (3381 bytes); supply the real keystore contents here.
    public static final byte[] encodedData = new byte[3381];
}
