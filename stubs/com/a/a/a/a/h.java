// Stand-in for the obfuscated GAIA protocol library (com.a.a.a.a), which no registry serves:
// the kinds of message that the GAIA link hands to its receive handler (Message.what = ordinal).
package com.a.a.a.a;

public enum h {
    /** A packet from the device; Message.obj is the packet (e). */
    UNHANDLED,
    CONNECTED,
    /** The link could not be opened; Message.obj is the IOException. */
    ERROR,
    DEBUG,
    DISCONNECTED;

    /** The message kind for Message.what, or null for an unknown value. */
    public static h a(int what) {
        h[] all = values();
        return what >= 0 && what < all.length ? all[what] : null;
    }
}
