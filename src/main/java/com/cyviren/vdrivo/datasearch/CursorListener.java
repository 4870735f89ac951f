package com.cyviren.vdrivo.datasearch;

/**
 * ResultCursor calls forward after each successful move and back on activate.
 */
public interface CursorListener
{
	void onCursorForward();
	void onCursorBack();
}
