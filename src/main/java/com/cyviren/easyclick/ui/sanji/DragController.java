/*
 * Drives a drag-and-drop gesture from touch input to drop targets. The owner feeds ACTION_DOWN
 * through onTouchEvent first, which records the touch point and the display size. startDrag then
 * snapshots the pressed view into a floating DragView anchored at that point. handleDragEvent
 * moves it, sends enter, over and exit calls to the registered targets, and on release runs dropAt
 * and then finishDrag. The dragging flag, down point, offsets, currentTarget and the shared
 * locationOnScreen buffer carry state between these calls, so a new drag must not begin before the
 * previous one has finished.
 */
package com.cyviren.easyclick.ui.sanji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.cyviren.util.AppLogger;

import java.util.ArrayList;

/**
 * Runs one drag at a time. It tracks the floating DragView, the Draggable source, its data, and
 * registered DropTargets.
 */
public class DragController {

    // Drag modes: keep the source view visible, or hide it while dragging
    public static int modeKeep = 1;
    public static int modeHide = 0;

    private View sourceView;
    private DragView dragView;
    private Context context;
    /**
     * Scratch buffer reused both for the source view's screen position and for target-relative
     * drop coordinates; every call overwrites it.
     */
    private int[] locationOnScreen = new int[2];
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Clamped screen point of the last ACTION_DOWN. startDragBitmap uses it as the grab point, so
     * it must be set before a drag starts.
     */
    private float downX;
    private float downY;
    /**
     * Grab point relative to the dragged view's top-left corner, passed to every DropTarget call.
     */
    private float offsetX;
    private float offsetY;
    private boolean dragging;
    private ArrayList<DropTarget> dropTargets = new ArrayList<DropTarget>();
    private DragListener listener;
    private InputMethodManager inputMethodManager;
    private IBinder windowToken;
    private View moveTarget;
    private Rect hitRect = new Rect();
    /**
     * Target the pointer was over at the last move, used to tell enter from over and to send exit
     * on leaving it.
     */
    private DropTarget currentTarget;
    private Draggable dragSource;
    private Object dragData;
    private Vibrator vibrator;

    public DragController(Context context) {
        this.context = context;
        this.vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Nothing happens unless source.canDrag(). The bitmap is recycled as soon as startDragBitmap
     * returns, so nothing may use it afterwards.
     */
    public void startDrag(View imageview, Draggable source, Object dragData, int mode) {
        if (source.canDrag()) {
            this.sourceView = imageview;
            Bitmap dragBitmap = createDragBitmap(imageview);
            if (dragBitmap != null) {
                int[] loc = locationOnScreen;
                imageview.getLocationOnScreen(loc);
                startDragBitmap(dragBitmap, loc[0], loc[1], 0, 0,
                        dragBitmap.getWidth(), dragBitmap.getHeight(), source,
                        dragData, mode);
                dragBitmap.recycle();
                // In modeHide the source view disappears while dragging; finishDrag makes it
                // visible again.
                if (mode == DragController.modeHide)
                    imageview.setVisibility(View.GONE);
            }
        }
    }

    public void startDragBitmap(Bitmap bitmap, int initialScreenX,
            int initialScreenY, int textureLeft, int textureTop,
            int textureWidth, int textureHeight, Draggable source,
            Object dragData, int mode) {

        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Hides the soft keyboard for the window given by setWindowToken before the drag view
        // appears.
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);

        if (listener != null) {
            listener.onDragStart(source, dragData, mode);
        }

        // The registration point is where the finger sits inside the bitmap. With downX 500 and
        // the view at screen x 450, registrationX is 50, so the DragView stays under the finger at
        // the same spot.
        final int registrationX = ((int) downX) - initialScreenX;
        final int registrationY = ((int) downY) - initialScreenY;

        this.offsetX = downX - initialScreenX;
        this.offsetY = downY - initialScreenY;

        dragging = true;
        dragSource = source;
        this.dragData = dragData;

        // A short 35 ms vibration marks the start of the drag.
        vibrator.vibrate(35);

        dragView = new DragView(context, bitmap, registrationX, registrationY,
                textureLeft, textureTop, textureWidth, textureHeight);
        dragView.show(windowToken, (int) downX, (int) downY);
    }

    /**
     * Snapshots the view through its drawing cache and returns a copy, or null if no cache could
     * be built.
     */
    private Bitmap createDragBitmap(View view) {
        view.clearFocus();
        view.setPressed(false);

        // Caching is forced on and the cache background is made transparent (0) for the snapshot;
        // both settings are restored below.
        final boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        final int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);

        // A cache built with a non-zero background would keep that color, so it is discarded and
        // rebuilt.
        if (color != 0) {
            view.destroyDrawingCache();
        }

        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            AppLogger.error("DragController", "failed getViewBitmap(" + view + ")" + " error: "
                    + Log.getStackTraceString(new RuntimeException()));
            return null;
        }

        // A copy is needed because destroyDrawingCache below releases the cache bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    /**
     * Consumes key events whenever a drag is in progress.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        return dragging;
    }

    public void cancelDrag() {
        finishDrag();
    }

    /**
     * Acts only while dragging, so repeated calls from the cancel and release paths are harmless.
     * It restores the source view, tells the listener, and removes the floating view.
     */
    private void finishDrag() {
        if (dragging) {
            dragging = false;

            if (sourceView != null) {
                sourceView.setVisibility(View.VISIBLE);
            }

            if (listener != null) {
                listener.onDragEnd();
            }
            if (dragView != null) {
                dragView.remove();
                dragView = null;
            }
        }
    }

    /**
     * Returns whether a drag is active, so the caller can intercept the rest of the gesture.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            // Display size is read only on ACTION_DOWN; handleDragEvent relies on these metrics
            // for clamping.
            updateDisplayMetrics();
        }

        final int x = clamp((int) ev.getRawX(), 0, displayMetrics.widthPixels);
        final int y = clamp((int) ev.getRawY(), 0, displayMetrics.heightPixels);

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            downX = x;
            downY = y;
            // A fresh gesture starts with no hovered target.
            currentTarget = null;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                dropAt(x, y);
            }
            finishDrag();
            break;
        }

        return dragging;
    }

    public boolean dispatchMove(View view, int direction) {
        return moveTarget != null ? moveTarget.dispatchUnhandledMove(view,
                direction) : false;
    }

    /**
     * Returns false when not dragging, so the event flows on normally; otherwise it consumes every
     * event.
     */
    public boolean handleDragEvent(MotionEvent event) {

        if (!dragging) {
            return false;
        }

        final int action = event.getAction();
        final int x = clamp((int) event.getRawX(), 0, displayMetrics.widthPixels);
        final int y = clamp((int) event.getRawY(), 0, displayMetrics.heightPixels);

        switch (action) {

        case MotionEvent.ACTION_DOWN:
            downX = x;
            downY = y;
            break;
        case MotionEvent.ACTION_MOVE:
            // The floating view follows the unclamped raw position, while target lookup uses the
            // clamped point.
            dragView.move((int) event.getRawX(), (int) event.getRawY());
        
            int[] dropCoordinates = locationOnScreen;
            DropTarget dropTarget = findDropTarget(x, y, dropCoordinates);
            
            if (dropTarget != null) {
                // The same target as on the last move gets onDragOver. A new target gets
                // onDragEnter after the previous one gets onDragExit. Leaving all targets sends
                // onDragExit to the old one.
                if (currentTarget == dropTarget) {
                    dropTarget.onDragOver(this.dragSource, dropCoordinates[0], dropCoordinates[1],
                            (int) offsetX, (int) offsetY, dragView, dragData);
                } else {
                    if (currentTarget != null) {
                        currentTarget.onDragExit(this.dragSource, dropCoordinates[0], dropCoordinates[1],
                                (int) offsetX, (int) offsetY, dragView, dragData);
                    }
                    dropTarget.onDragEnter(this.dragSource, dropCoordinates[0], dropCoordinates[1],
                            (int) offsetX, (int) offsetY, dragView, dragData);
                }
            } else if (currentTarget != null) {
                currentTarget.onDragExit(this.dragSource, dropCoordinates[0], dropCoordinates[1],
                        (int) offsetX, (int) offsetY, dragView, dragData);
            }

            currentTarget = dropTarget;
            break;
        case MotionEvent.ACTION_UP:
            if (dragging) {
                dropAt(x, y);
            }
            finishDrag();
            break;
        // Cancel ends the drag without calling dropAt.
        case MotionEvent.ACTION_CANCEL:
            cancelDrag();
        }

        return true;
    }

    /**
     * Finds the target under the release point, sends it onDragExit, then asks acceptDrop; the
     * source's onDropCompleted learns the outcome. Returns true whenever a target was hit,
     * accepted or not. A release over no target notifies nobody.
     */
    private boolean dropAt(float x, float y) {
        boolean isDropFinished = false;

        final int[] dropCoordinates = locationOnScreen;
        final DropTarget dropTarget = findDropTarget((int) x, (int) y, dropCoordinates);
        
        if (dropTarget != null) {
            dropTarget.onDragExit(this.dragSource, dropCoordinates[0], dropCoordinates[1],
                    (int) offsetX, (int) offsetY, dragView, dragData);
            if (dropTarget.acceptDrop(this.dragSource, dropCoordinates[0],
                    dropCoordinates[1], (int) offsetX, (int) offsetY, dragView,
                    dragData)) {
                dropTarget.onDropped(this.dragSource, dropCoordinates[0], dropCoordinates[1],
                        (int) offsetX, (int) offsetY, dragView, dragData);
                // The cast requires every registered DropTarget to be a View.
                this.dragSource.onDropCompleted((View) dropTarget, true);
            } else {
                this.dragSource.onDropCompleted((View) dropTarget, false);
            }
            isDropFinished = true;
        }

        return isDropFinished;
    }

    // Finds the topmost drop target under (x, y); stores the point relative to it in dropCoordinates
    private DropTarget findDropTarget(int x, int y, int[] dropCoordinates) {
        final Rect r = hitRect;
        final ArrayList<DropTarget> dropTargets = this.dropTargets;

        // Walks from the last-added target down, so later registrations win where targets overlap.
        for (int i = dropTargets.size() - 1; i >= 0; i--) {
            final DropTarget target = dropTargets.get(i);
            target.getHitRect(r);
            target.getLocationOnScreen(dropCoordinates);
            // getHitRect is in parent coordinates; shifting it by screen location minus left/top
            // moves it to screen coordinates. Example: left 100, top 50, hit rect (100,50,300,150)
            // and screen location (120,200) give (120,200,320,300). A touch at (150,250) hits and
            // yields (30,50).
            r.offset(dropCoordinates[0] - target.getLeft(), dropCoordinates[1] - target.getTop());

            if (r.contains(x, y)) {
                dropCoordinates[0] = x - dropCoordinates[0];
                dropCoordinates[1] = y - dropCoordinates[1];
                return target;
            }
        }

        return null;
    }

    private void updateDisplayMetrics() {
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * Keeps val in [min, max). With a width of 1080, a raw x of 1200 becomes 1079 and -5 becomes
     * 0.
     */
    private static int clamp(int val, int min, int max) {
        if (val < min) {
            return min;
        } else if (val >= max) {
            return max - 1;
        } else {
            return val;
        }
    }

    public void setDragListener(DragListener listener) {
        this.listener = listener;
    }

    /**
     * The window the floating drag view is shown over.
     */
    public void setWindowToken(IBinder token) {
        this.windowToken = token;
    }

    /**
     * The view that gets the focus moves the drag layer leaves unhandled.
     */
    public void setMoveTarget(View view) {
        this.moveTarget = view;
    }

    public void addDropTarget(DropTarget target) {
        dropTargets.add(target);
    }

    /**
     * Swaps in a new empty list rather than clearing the old one.
     */
    public void clearDropTargets() {
        dropTargets = new ArrayList<DropTarget>();
    }

}
