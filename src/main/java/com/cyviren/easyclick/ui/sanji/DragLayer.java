/*
 * Root layout of the Sanji main screen that routes its events to a DragController set after
 * inflation. Keys go to the controller first, while touches and unhandled focus moves go only to
 * it. With no controller set, nothing is intercepted or handled.
 */
package com.cyviren.easyclick.ui.sanji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The main screen's root: it hands its touch and key events to the DragController, and takes the
 * touch stream over from its children while a drag is under way.
 */
public class DragLayer extends FrameLayout {

    private DragController dragController = null;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragController(DragController controller) {
        this.dragController = controller;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return (dragController != null && dragController.handleKeyEvent(event))
                || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the rest of the gesture away from the children and sends it to
        // onTouchEvent.
        return dragController != null && dragController.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return dragController != null && dragController.handleDragEvent(ev);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        return dragController != null && dragController.dispatchMove(focused, direction);
    }
}
