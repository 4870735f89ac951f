/*
 * Runs one outgoing VTCP link. connect() creates a socket and starts a reader thread. That thread
 * connects and then loops on reads, passing each chunk to the data listener. state holds 0 when
 * idle, 2 while connecting (set in connect) and 1 once connected (set by the reader thread).
 * disconnect() resets it to 0 and clears socket, which ends the read loop.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.cyviren.util.AppLogger;
import com.cyviren.util.ByteBufferEntry;
import com.cyviren.util.DefaultBufferPool;

public class BluetoothVtcpSession {
	int state = 0;
	Thread readThread = null;
	BluetoothOutgoingSocket socket = null;
	VtcpSessionListener sessionListener = null;
	private DefaultBufferPool bufferPool = new DefaultBufferPool(1024, 4, false);
	private VtcpDataListener dataListener;

	public synchronized void connect(BluetoothDevice device, VtcpSessionListener sessionListener) {
		if (device == null) {
			AppLogger.debug("Vtcp", "BluetoothVtcpSession:Connect, device is null");
			return;
		}

		AppLogger.debug("Vtcp", "initiateConnect, state:" + state);
		// A second connect() while connecting or connected is ignored; only state 0 starts a new
		// socket.
		if (state == 1 || state == 2) {
			return;
		}

		state = 2;

		socket = new BluetoothOutgoingSocket(device);
		startReader(sessionListener);
	}

	public synchronized boolean isConnected() {
		return state == 1;
	}

	private synchronized void startReader(VtcpSessionListener sessionListener) {
		if (socket == null) {
			return;
		}
		this.sessionListener = sessionListener;

		readThread = new Thread(new VtcpReadRunnable(this));
		readThread.start();
	}

	final void readLoop() {
		// The loop ends when disconnect() clears socket or when a read returns a negative length.
		// Buffers handed to onData are not released here. Each pass reads the field once, as
		// disconnect() may clear it on another thread.
		BluetoothOutgoingSocket socket;
		while ((socket = this.socket) != null) {
			// The pool holds four 1024-byte buffers. A buffer passed to onData is not released
			// here.
			ByteBufferEntry data = (ByteBufferEntry) bufferPool.acquire();
			int len = socket.read(data.getData());
			if (len > 0) {
				if (dataListener != null) {
					dataListener.onData(data, len);
				}
			} else if (len < 0) {
				bufferPool.release(data);
				// Only a session that reached state 1 reports the lost link, with tryAgain false.
				// A reader that never connected reports through VtcpReadRunnable instead.
				if (this.state == 1) {
					if (len < 0) {
						disconnect();
						if (this.sessionListener != null) {
							this.sessionListener.onConnectResult(false);
						}
					}
				}
				break;
			}
		}
	}

	public synchronized void disconnect() {
		AppLogger.debug("Vtcp", "VTCP Disconnect");

		if (socket != null) {
			socket.disconnect();

			if (readThread != null) {
				readThread.interrupt();
			}

			// Clearing socket ends readLoop the next time its while condition reads the field.
			socket = null;
		}
		state = 0;
	}
}
