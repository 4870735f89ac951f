/*
 * Contract for drag sources: permission to start a drag and the result of the drop.
 */
package com.cyviren.easyclick.ui.sanji;

import android.view.View;

/**
 * A view a drag can start from. DragController asks canDrag before it starts, and reports the end
 * of a drop on a target with onDropCompleted.
 */
public interface Draggable {

    boolean canDrag();

    void onDropCompleted(View target, boolean success);
}
