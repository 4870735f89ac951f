/*
 * Single-method callback that receives the dropped source.
 */
package com.cyviren.easyclick.ui.sanji;

/**
 * Called by a DropableImageView when a drag is dropped on it.
 */
interface DropCompletedListener {

    void onDrop(Draggable dragged);
}
