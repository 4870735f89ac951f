/*
 * Keeps reusable buffers that callers take with acquire and return with release, with both guarded
 * by one ReentrantLock. The constructor fills the free set through the subclass's createEntry with
 * serials 0 to count-1; when the set is empty, acquire logs a warning and creates another entry
 * with the next serial instead of waiting. In debug mode the pool also stores which method took
 * and returned each buffer, keeps taken buffers in inUse, and checkLeaks logs the ones still held.
 */
package com.cyviren.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

public abstract class AbstractBufferPool {

	/**
	 * Entries created so far, also used as the next serial.
	 */
	private int allocatedCount;
	private int bufferSize;

	private HashSet<PooledBuffer> freeBuffers;
	protected HashSet<PooledBuffer> inUse;
	protected boolean debugMode;
	protected ReentrantLock lock;

	/**
	 * @param bufferSize size of each buffer
	 * @param count number of buffers allocated up front
	 * @param debugMode track buffers in use for leak reports
	 */
	protected AbstractBufferPool(int bufferSize, int count, boolean debugMode) {
		this.bufferSize = bufferSize;
		this.debugMode = debugMode;
		this.freeBuffers = new HashSet<PooledBuffer>();
		this.inUse = new HashSet<PooledBuffer>();
		this.lock = new ReentrantLock();
		for (; this.allocatedCount < count; this.allocatedCount++) {
			this.freeBuffers.add(createEntry(bufferSize, this.allocatedCount));
		}
	}

	public PooledBuffer acquire() {

		PooledBuffer buffer = null;

		lock.lock();
		if (this.freeBuffers.isEmpty()) {
			AppLogger.warn("BufferPool", "no element, allocate new, check memory leak!!!!");
			buffer = createEntry(this.bufferSize, this.allocatedCount);

			this.allocatedCount++;
			if (debugMode) {
				checkLeaks();
			}
		} else {
			Iterator<PooledBuffer> it = this.freeBuffers.iterator();
			if (it.hasNext()) {
				buffer = it.next();
			} else {
				buffer = null;
			}
			this.freeBuffers.remove(buffer);
		}

		if (debugMode) {
			if (!this.inUse.contains(buffer)) {
				this.inUse.add(buffer);
			}
			// Frame 0 is acquire itself, so frame 1 names its caller, which is kept as the
			// allocator for leak reports.
			StackTraceElement[] st = (new Throwable()).getStackTrace();
			if (st.length > 1) {
				buffer.setAllocator(st[1].getMethodName());
			}
			buffer.setReleaser(null);
		}

		buffer.reset();

		lock.unlock();

		return buffer;
	}

	protected abstract PooledBuffer createEntry(int size, int serial);

	public void release(PooledBuffer buffer) {

		lock.lock();
		String caller = null;

		if (debugMode) {
			StackTraceElement[] st = (new Throwable()).getStackTrace();
			if (st.length > 1) {
				caller = st[1].getMethodName();
			}
		}
		// reset buffer for reuse
		buffer.reset();

		if (debugMode) {
			this.inUse.remove(buffer);
		}

		// Entry equality is identity, so this catches the same object released twice; the set is
		// left unchanged and only debug mode logs it.
		if (this.freeBuffers.contains(buffer)) {
			if (debugMode) {
				AppLogger.warn("BufferPool", "!!!duplicate release Buffer in:" + caller + ", already released in:" + buffer.getReleaser());
			}
		} else {
			this.freeBuffers.add(buffer);
			if (debugMode) {
				buffer.setReleaser(caller);
			}
		}
		lock.unlock();
	}

	public void checkLeaks() {
		if (debugMode) {

			Iterator<PooledBuffer> it = inUse.iterator();
			while (it.hasNext()) {
				PooledBuffer buffer = it.next();
				if (buffer != null) {
					AppLogger.debug("BufferPool", "!!!leaked buffer:" + buffer + ", allocated by:" + buffer.getAllocator());
				}
			}
		}
	}
}
