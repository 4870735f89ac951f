// Plain stand-in for the embedded speech synthesizer SDK (com.velvalia.ejtts), an outside engine
// that no registry serves: the bounded byte pipe that carries PCM from the synthesizer's thread
// to the player's. write() waits for room, read() for data; after forceClose() a reader gets
// what is left and then -1; close() ends the pipe and drops what is left.
package com.velvalia.ejtts;

public class AudioPipe {
    private byte[] buffer = new byte[0];
    private int head = 0;
    private int count = 0;
    private boolean open = false;
    private boolean inputEnded = false;

    public AudioPipe() {
    }

    public synchronized void allocate(int size) {
        buffer = new byte[size];
        head = 0;
        count = 0;
    }

    public synchronized void open() {
        open = buffer.length > 0;
        inputEnded = false;
        head = 0;
        count = 0;
    }

    /** Writes all length bytes; returns length, or -1 when the pipe is not open for input. */
    public synchronized int write(byte[] data, int offset, int length) {
        int written = 0;
        while (written < length) {
            while (open && !inputEnded && count == buffer.length) {
                if (!await()) {
                    return -1;
                }
            }
            if (!open || inputEnded) {
                return -1;
            }
            int n = Math.min(length - written, buffer.length - count);
            for (int i = 0; i < n; i++) {
                buffer[(head + count + i) % buffer.length] = data[offset + written + i];
            }
            count += n;
            written += n;
            notifyAll();
        }
        return written;
    }

    /** Reads up to length bytes, waiting for some; -1 once no more will come. */
    public synchronized int read(byte[] data, int offset, int length) {
        while (open && !inputEnded && count == 0) {
            if (!await()) {
                return -1;
            }
        }
        if (!open || count == 0) {
            return -1;
        }
        int n = Math.min(length, count);
        for (int i = 0; i < n; i++) {
            data[offset + i] = buffer[(head + i) % buffer.length];
        }
        head = (head + n) % buffer.length;
        count -= n;
        notifyAll();
        return n;
    }

    /** Ends the input, so that a waiting reader stops waiting. */
    public synchronized void forceClose() {
        inputEnded = true;
        notifyAll();
    }

    public synchronized void close() {
        open = false;
        count = 0;
        notifyAll();
    }

    public synchronized void release() {
        close();
        buffer = new byte[0];
    }

    private boolean await() {
        try {
            wait();
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
