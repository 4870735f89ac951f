// Stand-in for the obfuscated GAIA protocol library (com.a.a.a.a), which no registry serves:
// the status byte that starts a GAIA acknowledgement's payload (ordinal = wire value).
package com.a.a.a.a;

public enum d {
    SUCCESS,
    NOT_SUPPORTED,
    NOT_AUTHENTICATED,
    INSUFFICIENT_RESOURCES,
    AUTHENTICATING,
    INVALID_PARAMETER,
    INCORRECT_STATE,
    IN_PROGRESS;

    static d fromValue(int value) {
        d[] all = values();
        return value >= 0 && value < all.length ? all[value] : null;
    }
}
