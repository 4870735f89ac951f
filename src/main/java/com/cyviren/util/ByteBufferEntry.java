/*
 * Pool entry holding a heap ByteBuffer wrapped around a new byte array; reset rewinds position and
 * restores limit to capacity for the next user.
 */
package com.cyviren.util;

import java.nio.ByteBuffer;

public class ByteBufferEntry extends PooledBuffer<ByteBuffer> {

	@Override
	protected ByteBuffer createData(int size) {
		return allocateBuffer(size);
	}

	public ByteBufferEntry(int size, int serial) {
		super(size, serial);

	}

	protected ByteBuffer allocateBuffer(int size) {
		return ByteBuffer.wrap(new byte[size]);
	}

	@Override
	public void reset() {
		ByteBuffer buffer = getData();
		if (buffer != null) {
			buffer.clear();
		}
	}

}
