/*
 * Floating drag image: the constructor copies a rectangle of the given bitmap into its own
 * ARGB_8888 bitmap, and show adds the view as a sub-panel window placed so the grab point stays
 * under the finger. move repositions that window and remove takes it off the screen; both are
 * valid only after show, which creates the layout params.
 */
package com.cyviren.easyclick.ui.sanji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * The picture of the dragged view that follows the finger, in a panel window of its own above the
 * activity. It keeps its own copy of the picture, because DragController recycles the bitmap it
 * passes in.
 */
public class DragView extends View {

    private final Bitmap bitmap;
    private final int registrationX;
    private final int registrationY;
    private final WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * registrationX/Y is the touch point inside the picture; left, top, width and height cut the
     * picture out of bitmap.
     */
    public DragView(Context context, Bitmap bitmap, int registrationX, int registrationY,
            int left, int top, int width, int height) {
        super(context);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.registrationX = registrationX;
        this.registrationY = registrationY;
        // The copy is width by height; drawing the source at (-left, -top) puts source pixel
        // (left, top) at (0, 0), so left 10 and top 20 with width 50 copy source columns 10 to 59.
        this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(this.bitmap).drawBitmap(bitmap, -left, -top, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sized to the copy so the WRAP_CONTENT window matches the picture.
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * Adds the window so that the registration point lies under the touch point (x, y) on screen.
     */
    public void show(IBinder windowToken, int x, int y) {
        // With a touch at (300, 400) and registration point (25, 30), the window's top-left lands
        // at (275, 370); FLAG_NOT_TOUCHABLE lets touches pass through the window.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                x - registrationX, y - registrationY,
                WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // A sub-panel window needs its parent window's token, which the caller supplies.
        layoutParams.token = windowToken;
        windowManager.addView(this, layoutParams);
    }

    public void move(int x, int y) {
        layoutParams.x = x - registrationX;
        layoutParams.y = y - registrationY;
        windowManager.updateViewLayout(this, layoutParams);
    }

    public void remove() {
        windowManager.removeView(this);
    }
}
