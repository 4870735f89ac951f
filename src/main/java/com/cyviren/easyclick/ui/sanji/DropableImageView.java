/*
 * Drop target for the shortcut bar: when a drag enters it tints the icon, it clears the tint on
 * exit, and on a drop it passes the source to the listener set by SanjiMainActivity, which does
 * the binding.
 */
package com.cyviren.easyclick.ui.sanji;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A shortcut slot's icon. It takes drops of action icons, is tinted while one hovers over it, and
 * hands each drop to its DropCompletedListener.
 */
public class DropableImageView extends ImageView implements DropTarget {

    /**
     * Color given to setColorFilter with SRC_ATOP, so it covers only the icon's drawn pixels and
     * not its transparent ones.
     */
    private static final int HOVER_TINT = 0x8033B5E5;

    private DropCompletedListener dropListener = null;

    public DropableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setDropCompletedListener(DropCompletedListener listener) {
        this.dropListener = listener;
    }

    @Override
    public void onDragEnter(Draggable source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        setColorFilter(HOVER_TINT, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onDragOver(Draggable source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
    }

    @Override
    public void onDragExit(Draggable source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        clearColorFilter();
    }

    @Override
    public void onDropped(Draggable source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        // Without a listener the drop is accepted but changes nothing.
        if (dropListener != null) {
            dropListener.onDrop(source);
        }
    }

    @Override
    public boolean acceptDrop(Draggable source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        // Only launcher icons are accepted; any other Draggable is refused.
        return source instanceof DragableImageView;
    }
}
