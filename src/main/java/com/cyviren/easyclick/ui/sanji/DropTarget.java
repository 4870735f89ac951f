/*
 * Callbacks a drop target gets as a drag enters, moves over, leaves and drops on it, plus a check
 * of whether it takes the drop.
 */
package com.cyviren.easyclick.ui.sanji;

import android.graphics.Rect;

/**
 * A view a drag can end on. x and y are the touch point relative to the target; xOffset and
 * yOffset the point inside the dragged view. The View methods at the end are those DragController
 * uses for its hit test.
 */
public interface DropTarget {

    void onDragEnter(Draggable source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    void onDragOver(Draggable source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    void onDragExit(Draggable source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    void onDropped(Draggable source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    boolean acceptDrop(Draggable source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    /**
     * Any View subclass already has these four methods, so an implementing view need not write
     * them.
     */
    void getHitRect(Rect outRect);

    void getLocationOnScreen(int[] location);

    int getLeft();

    int getTop();
}
