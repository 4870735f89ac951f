/*
 * Base type for pool entries, holding one data object and the names of the methods that last
 * acquired and released it; equality is object identity, and the hash, serial+31, only spreads
 * entries across buckets.
 */
package com.cyviren.util;

public abstract class PooledBuffer<E> {

	private int serial;

	private E data = null;

	protected String allocator = null;
	protected String releaser = null;


	public PooledBuffer(int size, int serial) {
		this.serial = serial;
 		// Runs before subclass constructors, so createData must not rely on subclass fields.
 		this.data = createData(size);
	}

	public E getData() {
		return data;
	}

	@Override
	public boolean equals(Object o) {
		if (o != null) {
			if (o == this) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return serial + 31;
	}

	@Override
	public String toString() {
		return String.valueOf(serial);
	}

	public abstract void reset();

	protected abstract E createData(int size);

	public void setAllocator(String allocator) {
		this.allocator = allocator;
	}

	public String getAllocator() {
		return allocator;
	}

	public void setReleaser(String releaser) {
		this.releaser = releaser;
	}

	public String getReleaser() {
		return releaser;
	}

}
