/*
 * Concrete pool whose entries are ByteBufferEntry instances; subclasses can override
 * newByteBufferEntry to supply another ByteBufferEntry subtype.
 */
package com.cyviren.util;

public class DefaultBufferPool extends AbstractBufferPool {

	public DefaultBufferPool(int bufferSize, int count, boolean debugMode) {
		super(bufferSize, count, debugMode);
	}

	@Override
	protected PooledBuffer createEntry(int size, int serial) {
		return newByteBufferEntry(size, serial);
	}

	protected ByteBufferEntry newByteBufferEntry(int size, int serial) {
		return new ByteBufferEntry(size, serial);
	}

}
