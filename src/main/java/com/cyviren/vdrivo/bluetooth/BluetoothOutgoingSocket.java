/*
 * Opens an insecure RFCOMM link to one device on the serial port UUID and gives a blocking read
 * into a ByteBuffer. connect() runs create, connect and stream setup in that order, and stops at
 * the first step that fails. The socket and the two streams each have their own lock, so
 * disconnect() can close the socket while connect() or read() is blocked. State is CONNECTED only
 * after a successful socket connect, and goes back to IDLE on disconnect or on a failed create.
 */
package com.cyviren.vdrivo.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.cyviren.util.AppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.UUID;

@TargetApi(10)
public class BluetoothOutgoingSocket {
	/**
	 * The standard Serial Port Profile UUID.
	 */
	private static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	//TODO: remove it
	public static int port = 804;

	private BluetoothDevice device = null;

	private BluetoothSocket socket = null;
	private InputStream inputStream = null;
	private OutputStream outputStream = null;
	private SocketState state = SocketState.IDLE;

	private Object socketLock = new Object();
	private Object inputLock = new Object();
	private Object outputLock = new Object();

	public BluetoothOutgoingSocket(BluetoothDevice device) {
		this.device = device;
	}

	/**
	 * Start connecting.
	 * 
	 */
	public boolean connect() {
		AppLogger.debug("Vtcp", "BluetoothOutgoingSocket:Connect");

		// The && chain short-circuits. A failed create skips the connect, and a failed connect
		// skips fetching the streams.
		return createSocket() && connectSocket() && setupStreams();
	}

	private boolean connectSocket() {
		boolean connected = false;
		BluetoothSocket socket;
		synchronized (socketLock) {
			socket = this.socket;
		}
		if (socket != null) {
			try {
				// Blocks until the link is up or fails with IOException. socketLock is not held, so
				// disconnect() can close the socket meanwhile and end the wait.
				socket.connect();
				setState(SocketState.CONNECTED);
				connected = true;
			} catch (IOException e) {
				AppLogger.error("Vtcp", "BluetoothOutgoingSocket:connect fail " + e);
			}
		}
		return connected;
	}

	private boolean setupStreams() {
		// Checks CONNECTED so the streams are only fetched after connectSocket succeeded.
		return state == SocketState.CONNECTED && openInputStream() && openOutputStream();
	}

	private boolean openInputStream() {
		boolean res = false;
		synchronized (socketLock) {
			// If disconnect() cleared the socket after it connected, this returns false and
			// connect() fails.
			if (socket != null) {
				synchronized (inputLock) {
					try {
						inputStream = socket.getInputStream();
						res = true;
					} catch (IOException e) {
						AppLogger.error("Vtcp", "BluetoothOutcomingSocket:getInputStream fail " + e);
					}
				}
			}
		}
		return res;
	}

	private boolean openOutputStream() {
		boolean res = false;
		synchronized (socketLock) {
			if (socket != null) {
				synchronized (outputLock) {
					try {
						outputStream = socket.getOutputStream();
						res = true;
					} catch (IOException e) {
						AppLogger.error("Vtcp", "BluetoothOutcomingSocket:getOutputStream fail " + e);
					}
				}
			}
		}
		return res;
	}

	/**
	 * Create a Bluetooth serial port interface.
	 * 
	 * @return true if it is created successfully.
	 */
	private boolean createSocket() {
		synchronized (socketLock) {
			try {
				// An insecure RFCOMM socket does not require an authenticated or encrypted link.
				socket = device.createInsecureRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
				return true;
			} catch (IOException ioE) {
				AppLogger.error("Vtcp", "bluetooth socket failed to create: " + ioE.getMessage());
				setState(SocketState.IDLE);
			}
		}
		return false;
	}

	/**
	 * Disconnect the session immediately. The session can be optionally
	 * re-established by calling connect().
	 */
	public void disconnect() {
		AppLogger.debug("Vtcp", "BluetoothOutcomingSocket:Disconnect");
		// Closing the socket first makes a blocked read() fail and let go of inputLock;
		// closeInputStream would otherwise wait on that lock.
		closeSocket();
		closeOutputStream();
		closeInputStream();
		setState(SocketState.IDLE);
	}

	private void closeInputStream() {
		synchronized (inputLock) {
			try {
				if (inputStream != null) {
					inputStream.close();
					inputStream = null;
				}
			} catch (IOException e) {
				AppLogger.error("Vtcp", Log.getStackTraceString(e));
			}
		}
	}

	private void closeOutputStream() {
		synchronized (outputLock) {
			try {
				if (outputStream != null) {
					outputStream.close();
					outputStream = null;
				}
			} catch (IOException e) {
				AppLogger.error("Vtcp", Log.getStackTraceString(e));
			}
		}
	}

	private void closeSocket() {
		synchronized (socketLock) {
			try {
				if (socket != null) {
					socket.close();
					socket = null;
				}
			} catch (IOException e) {
				AppLogger.error("Vtcp", Log.getStackTraceString(e));
			}
		}
	}

	/**
	 * Synchronizes on the instance, which is a separate monitor from the three lock objects.
	 */
	public synchronized void setState(SocketState state) {
		this.state = state;
	}

	public int read(ByteBuffer buffer) {
		synchronized (inputLock) {
			int res = 0;
			if (inputStream != null) {
				try {
					// Reads into the whole backing array from index 0, whatever the buffer's
					// position is, so the buffer must be array-backed. For example, 20 bytes read
					// leaves position 20 and limit 20. It returns 0 if there is no stream, and -1
					// at end of stream or on an IOException.
					res = inputStream.read(buffer.array());
					if (res > 0) {
						((Buffer) buffer).position(res);
						((Buffer) buffer).limit(res);
					}
				} catch (IOException e) {
					AppLogger.warn("Vtcp", "Read exception:" + e);
					res = -1;
				}
			}
			return res;
		}
	}

}
