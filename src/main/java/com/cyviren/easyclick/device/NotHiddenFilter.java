/*
 * Accepts a field only when its 0x1000 bit is clear; for example, 0x0FFF passes and 0x1001 does
 * not.
 */
package com.cyviren.easyclick.device;

public class NotHiddenFilter extends EventFilter {
	
	@Override
	public boolean accept(int field) {
		return (field & 0x1000) == 0;
	}
	
}
