/*
 * Drag start and end callbacks, with the source, data and mode given at the start.
 */
package com.cyviren.easyclick.ui.sanji;

/**
 * Told by DragController when a drag starts and when it ends, dropped or not.
 */
public interface DragListener {

    void onDragStart(Draggable source, Object dragInfo, int dragAction);

    void onDragEnd();
}
