// Stand-in for the obfuscated GAIA protocol library (com.a.a.a.a), which no registry serves:
// the GAIA event ids, carried in the first payload byte of an event notification and of a
// notification registration (ordinal = wire value, so USER_ACTION is 0x0B).
package com.a.a.a.a;

public enum c {
    START,
    RSSI_LOW_THRESHOLD,
    RSSI_HIGH_THRESHOLD,
    BATTERY_LOW_THRESHOLD,
    BATTERY_HIGH_THRESHOLD,
    DEVICE_STATE_CHANGED,
    PIO_CHANGED,
    DEBUG_MESSAGE,
    BATTERY_CHARGED,
    CHARGER_CONNECTION,
    CAPSENSE_UPDATE,
    USER_ACTION,
    SPEECH_RECOGNITION,
    AV_COMMAND,
    REMOTE_BATTERY_LEVEL,
    KEY,
    DFU_STATE,
    UART_RECEIVED_DATA,
    VMU_PACKET;

    static c fromValue(int value) {
        c[] all = values();
        return value >= 0 && value < all.length ? all[value] : null;
    }
}
