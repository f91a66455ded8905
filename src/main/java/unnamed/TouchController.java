/*
 * Tracks one active sticker item and turns single-finger gestures into changes of its translation,
 * rotation and scale: the mode picked on down decides what each move does, and lastX/lastY, stored
 * after every event, make each move apply only the step since the previous event. Hit tests and
 * the frame both map the item's corners through its transform matrix and do nothing while selected
 * is false or no item is set, so a down on an unselected item starts a drag, never a rotation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * Moves, rotates and scales the active sticker item and draws its selection frame with two
 * handles: the action (delete) handle at the top-left corner and the rotate/scale handle at the
 * bottom-right one.
 */
public class TouchController {

    /**
     * Gesture modes, chosen on ACTION_DOWN and reset to NONE on up or cancel.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ROTATE = 2;

    private final Context context;
    /**
     * Handle radius in pixels, 12 times the display density: at density 2 that is 24 px, and the
     * frame stroke, a sixth of it, is 4 px.
     */
    private final float handleRadius;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StickerItem activeItem;
    private int mode = NONE;
    private float lastX;
    private float lastY;
    /**
     * Centre of the item in view coordinates, taken once when a rotate gesture starts, so turning
     * and scaling all pivot on that point.
     */
    private float centerX;
    private float centerY;

    /** While true the frame and handles of the active item are drawn and can be hit. */
    public boolean selected;

    public TouchController(Context context) {
        this.context = context;
        this.handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(handleRadius / 6);
        framePaint.setColor(Color.WHITE);
    }

    public Context getContext() {
        return context;
    }

    public StickerItem getActiveItem() {
        return activeItem;
    }

    public void setActiveItem(StickerItem item) {
        activeItem = item;
    }

    /** The four corners of the active item in view coordinates, clockwise from top-left. */
    private float[] corners() {
        float[] points = {0, 0, activeItem.width, 0, activeItem.width, activeItem.height, 0, activeItem.height};
        // mapPoints rewrites the array in place, from item to view coordinates.
        activeItem.getTransformMatrix().mapPoints(points);
        return points;
    }

    private boolean hitsCorner(int index, int x, int y) {
        if (!selected || activeItem == null) {
            return false;
        }
        float[] points = corners();
        // A hit is a touch within handleRadius of the corner: with radius 24 and the corner at
        // (200, 300), a touch at (215, 318) is 23.4 away and hits.
        return Math.hypot(x - points[index * 2], y - points[index * 2 + 1]) <= handleRadius;
    }

    public boolean hitsRotateHandle(int x, int y) {
        return hitsCorner(2, x, y);
    }

    public boolean hitsActionHandle(int x, int y) {
        return hitsCorner(0, x, y);
    }

    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (activeItem == null) {
                    mode = NONE;
                } else if (hitsRotateHandle((int) x, (int) y)) {
                    float[] center = {activeItem.width / 2, activeItem.height / 2};
                    activeItem.getTransformMatrix().mapPoints(center);
                    centerX = center[0];
                    centerY = center[1];
                    mode = ROTATE;
                } else {
                    // Any other down with an active item, even one off the item, starts a drag.
                    mode = DRAG;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activeItem == null) {
                    break;
                }
                if (mode == DRAG) {
                    // Moves by the finger's step since the last event: from (100, 100) to (120,
                    // 110) shifts the item by 20, 10.
                    activeItem.getTranslation().postTranslate(x - lastX, y - lastY);
                } else if (mode == ROTATE) {
                    double before = Math.atan2(lastY - centerY, lastX - centerX);
                    double after = Math.atan2(y - centerY, x - centerX);
                    // The turn is the change of the finger's angle about the fixed centre: going
                    // from (100, 0) to (0, 100) relative to it takes atan2 from 0 to π/2, so
                    // postRotate(90).
                    activeItem.getRotation().postRotate((float) Math.toDegrees(after - before));
                    double from = Math.hypot(lastX - centerX, lastY - centerY);
                    double to = Math.hypot(x - centerX, y - centerY);
                    // The scale is the ratio of the finger's distances from the centre, 50 to 75
                    // giving 1.5; the guard skips a zero distance, which would divide by zero or
                    // collapse the item.
                    if (from > 0 && to > 0) {
                        Matrix scale = new Matrix();
                        scale.setScale((float) (to / from), (float) (to / from));
                        activeItem.appendScale(scale);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // Stored after every event, down included, so the first move measures from the down point.
        lastX = x;
        lastY = y;
        // Without an active item the touch is left to the views below, such as collage cells.
        return activeItem != null;
    }

    public void draw(Canvas canvas) {
        if (!selected || activeItem == null) {
            return;
        }
        float[] p = corners();
        // Each side joins corner i to the next, wrapping from 3 back to 0.
        for (int i = 0; i < 4; i++) {
            int next = (i + 1) % 4;
            canvas.drawLine(p[i * 2], p[i * 2 + 1], p[next * 2], p[next * 2 + 1], framePaint);
        }
        handlePaint.setColor(Color.RED);
        canvas.drawCircle(p[0], p[1], handleRadius, handlePaint);
        handlePaint.setColor(Color.BLUE);
        canvas.drawCircle(p[4], p[5], handleRadius, handlePaint);
    }
}
