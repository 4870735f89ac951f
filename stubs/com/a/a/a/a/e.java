// Stand-in for the obfuscated GAIA protocol library (com.a.a.a.a), which no registry serves:
// one GAIA packet (vendor id, command id, payload), as read from or written to the link.
package com.a.a.a.a;

public class e {
    /** Set in the command id of an acknowledgement. */
    static final int ACK = 0x8000;

    final int vendor;
    final int command;
    final byte[] payload;

    e(int vendor, int command, byte[] payload) {
        this.vendor = vendor;
        this.command = command;
        this.payload = payload;
    }

    /** True for an acknowledgement. */
    public boolean a() {
        return (command & ACK) != 0;
    }

    /** An acknowledgement's status (its first payload byte); null for any other packet. */
    public d d() {
        return a() && payload.length > 0 ? d.fromValue(payload[0] & 0xff) : null;
    }

    /** The command id without the acknowledgement bit. */
    public int g() {
        return command & ~ACK & 0xffff;
    }

    /** The payload byte at index i, signed. */
    public int b(int i) {
        return payload[i];
    }

    /** The big-endian 16-bit value at payload index i. */
    public int c(int i) {
        return ((payload[i] & 0xff) << 8) | (payload[i + 1] & 0xff);
    }

    /** The event id in the first payload byte; null when there is none or it is unknown. */
    public c c() {
        return payload.length > 0 ? c.fromValue(payload[0] & 0xff) : null;
    }

    /** The whole payload, an acknowledgement's status byte included. */
    public byte[] e() {
        return payload;
    }
}
