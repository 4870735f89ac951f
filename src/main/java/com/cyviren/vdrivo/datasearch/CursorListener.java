package com.cyviren.vdrivo.datasearch;

/**
 * ResultCursor calls onCursorMoved after each successful move and onCursorActivated on activate.
 */
public interface CursorListener
{
	void onCursorMoved();
	void onCursorActivated();
}
