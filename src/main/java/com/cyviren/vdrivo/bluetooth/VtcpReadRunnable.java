package com.cyviren.vdrivo.bluetooth;

class VtcpReadRunnable implements Runnable {
	final BluetoothVtcpSession session;

	VtcpReadRunnable(BluetoothVtcpSession session) {
		this.session = session;
	}

	@Override
	public void run() {
		// connect() blocks on this thread. If disconnect() cleared socket meanwhile, the state is
		// not set to 1; if it cleared it before this thread ran, the connect counts as failed.
		BluetoothOutgoingSocket socket = session.socket;
		if (socket != null && socket.connect()) {
			if (session.socket != null) {
				session.state = 1;
				if (session.sessionListener != null) {
					session.sessionListener.onConnected();
				}
				session.readLoop();
			}
		} else {
			// Try again.
			session.disconnect();
			if (session.sessionListener != null) {
				// A failed connect reports tryAgain true, while a dropped link reports false.
				session.sessionListener.onConnectResult(true);
			}
		}
		session.readThread = null;
	}
}
