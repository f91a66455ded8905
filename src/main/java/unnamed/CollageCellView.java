/*
 * Scroll and pinch callbacks post translations and scales onto userMatrix. onDraw composes that
 * matrix after a centre-crop fit that it recomputes on every frame, so only the user's offset
 * lasts between draws. Each draw builds a box from changePadding and the shadow size, stretches
 * path from the whole view into that box, and rotates the canvas by rotationDegree about its
 * centre. It then paints the shadow, the picture, the white frame and the selection outline, in
 * that order. The shape, radius, shadow, tilt and padding setters only store values; a later
 * invalidate, updateShape or applyRadius makes the change show.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * One cell of a grid collage: draws its picture inside the cell's polygon (and mask), with rounded
 * corners, padding, a drop shadow of the same shape, a tilt and a selection rectangle. The picture
 * fills the cell on load and can be dragged and pinched up to maxScale. A tap reports the cell to
 * cellTouchListener (as reselected only while it is highlighted with its long click on, so a tap on
 * a swap's source reaches onCellSelected); a long press goes to the long-click listener once the
 * editor enables it.
 */
public class CollageCellView extends ImageView {

    public interface OnCellTouchListener {
        void onCellSelected(int index);

        void onCellReselected(int index);
    }

    public interface OnCellLongClickListener {
        void onCellLongClick(int index);
    }

    /**
     * Public and set directly by the owner; while it is null, a tap falls back to the view's own
     * click handling.
     */
    public OnCellTouchListener cellTouchListener;
    private OnCellLongClickListener longClickListener;
    private int index;
    private boolean fitToScreen;
    /**
     * Doubles as selection state: while true the outline is drawn, and together with
     * longclickEnable it turns a tap into a reselect.
     */
    private boolean drowRectangle;
    private boolean longclickEnable;
    /**
     * Starts true, so a long press is reported as soon as longclickEnable is switched on, unless
     * this is cleared.
     */
    private boolean isLongclick = true;
    /**
     * Upper bound on the zoom scale read from userMatrix; the lower bound is 1, the fitted size.
     */
    private float maxScale = 4.0f;
    /**
     * Holds only the user's drag and zoom, never the fit, and is reset to identity whenever the
     * picture or the shape is fitted again.
     */
    private final Matrix userMatrix = new Matrix();
    /**
     * Coordinates span the whole view, 0 to width by 0 to height; onDraw squeezes them into the
     * padded box.
     */
    private Path path;
    private Bitmap mask;
    private boolean canCorner = true;
    private boolean showFrame;
    private int radius;
    private boolean usingShadow;
    private int rotationDegree;
    private int changePadding;
    /**
     * 4dp in pixels: it is the shadow offset, and half of it is the stroke width of the frame and
     * the selection outline.
     */
    private final int shadowSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * DST_IN keeps what is already in the layer only where the mask is opaque, which cuts the
     * shadow and the picture to the mask's shape.
     */
    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;

    public CollageCellView(Context context) {
        super(context);
        shadowSize = DisplayUtil.dip2px(context, 4);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture, so the later scroll, tap and long-press
                // callbacks arrive.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are how far the finger moved back since the last event, so negating
                // them moves the picture with the finger.
                userMatrix.postTranslate(-dx, -dy);
                invalidate();
                return true;
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] values = new float[9];
                userMatrix.getValues(values);
                // Reading only MSCALE_X relies on the scale being equal on both axes, as it is for
                // every scale posted by this callback.
                float scale = values[Matrix.MSCALE_X];
                // Clamps the step so the scale after it stays between 1 and maxScale. At scale 3.5
                // with maxScale 4, a pinch factor of 1.5 is cut to 4 / 3.5, about 1.14, which
                // lands exactly on 4.
                float factor = Math.max(1f / scale, Math.min(maxScale / scale, detector.getScaleFactor()));
                // Scaling about the focus point keeps the spot between the fingers still.
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public void setFitToScreen(boolean fitToScreen) {
        this.fitToScreen = fitToScreen;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCustomeLongClickListener(OnCellLongClickListener listener) {
        this.longClickListener = listener;
    }

    public Boolean getDrowRectangle() {
        return drowRectangle;
    }

    public void setDrowRectangle(boolean drowRectangle) {
        this.drowRectangle = drowRectangle;
        invalidate();
    }

    public void setlongclickEnable(boolean enable) {
        this.longclickEnable = enable;
    }

    public void setIsLongclick(boolean isLongclick) {
        this.isLongclick = isLongclick;
    }

    /**
     * Shows bitmap; true fits it to the cell again, false keeps the current drag and zoom.
     */
    public void setPictureBitmap(Bitmap bitmap, boolean reset) {
        if (reset) {
            userMatrix.reset();
        }
        // The bitmap is wrapped in a BitmapDrawable because getPicture recognises only that type;
        // null clears the cell.
        super.setImageDrawable(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    /**
     * matrix, when given, replaces the fit; maxScale bounds the user's zoom.
     */
    public void loadPictureBitmap(Bitmap bitmap, boolean reset, Matrix matrix, float maxScale) {
        this.maxScale = maxScale;
        setPictureBitmap(bitmap, reset);
        // The matrix is copied after setPictureBitmap, so even with reset true the given matrix
        // replaces the cleared one.
        if (matrix != null) {
            userMatrix.set(matrix);
        }
    }

    /**
     * Swaps the bitmap but leaves userMatrix as it is, so the current drag and zoom carry over.
     */
    public void setImageBitmapWithStatKeep(Bitmap bitmap) {
        setPictureBitmap(bitmap, false);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setPictureBitmap(bitmap, true);
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
    }

    public void setIsCanCorner(boolean canCorner) {
        this.canCorner = canCorner;
    }

    public void setIsShowFrame(boolean showFrame) {
        this.showFrame = showFrame;
    }

    /**
     * The outline in the cell's own pixels; null fills the whole cell.
     */
    public void setPath(Path path) {
        this.path = path;
    }

    /**
     * The outline changed, so the picture is fitted to it again.
     */
    public void updateShape() {
        // Only the user matrix is cleared; onDraw recomputes the fit itself from the new box.
        userMatrix.reset();
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void applyRadius(int radius) {
        setRadius(radius);
        invalidate();
    }

    public void setIsUsingShadow(boolean usingShadow) {
        this.usingShadow = usingShadow;
    }

    public void setRotationDegree(int degree) {
        this.rotationDegree = degree;
    }

    public void setChangePadding(int padding) {
        this.changePadding = padding;
    }

    /**
     * Drops the drawable and mask references without recycling either bitmap.
     */
    public void release() {
        super.setImageDrawable(null);
        mask = null;
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any OnClickListener first; when the cell listener is set, it
        // decides the result.
        boolean handled = super.performClick();
        if (cellTouchListener != null) {
            // A highlighted cell in long-click mode reports a reselect, as the source of a swap
            // does; otherwise it reports a plain select.
            if (drowRectangle && longclickEnable) {
                cellTouchListener.onCellReselected(index);
            } else {
                cellTouchListener.onCellSelected(index);
            }
            return true;
        }
        return handled;
    }

    @Override
    public boolean performLongClick() {
        // All three conditions must hold; otherwise the normal long-click path runs, so an
        // OnLongClickListener set on the view still fires.
        if (longclickEnable && isLongclick && longClickListener != null) {
            longClickListener.onCellLongClick(index);
            return true;
        }
        return super.performLongClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first. Taps and scrolls are skipped while a pinch is
        // in progress, so a two-finger gesture does not also drag.
        scaler.onTouchEvent(event);
        if (!scaler.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        // Always consumes the event, so the rest of the gesture stream keeps coming here.
        return true;
    }

    private Bitmap getPicture() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int shadow = usingShadow ? shadowSize : 0;
        // The shadow is taken only off the right and bottom, leaving room for the shadow drawn
        // shifted by that amount. A 300x300 view with padding 10 and a 4px shadow gives a box from
        // 10,10 to 286,286.
        RectF box = new RectF(changePadding, changePadding, w - changePadding - shadow, h - changePadding - shadow);
        // Padding of half the view or more leaves nothing to draw.
        if (box.width() <= 0 || box.height() <= 0) {
            return;
        }
        Path shape = new Path();
        if (path != null) {
            Matrix toBox = new Matrix();
            // FILL stretches the path's full-view coordinates into the box separately on each
            // axis.
            toBox.setRectToRect(new RectF(0, 0, w, h), box, Matrix.ScaleToFit.FILL);
            path.transform(toBox, shape);
        } else {
            shape.addRect(box, Path.Direction.CW);
        }
        // CornerPathEffect rounds every corner of the shape by radius, polygon corners included; a
        // radius of 0 or canCorner set to false keeps them sharp.
        CornerPathEffect corner = canCorner && radius > 0 ? new CornerPathEffect(radius) : null;
        canvas.save();
        // The rotation wraps everything drawn below, so the shadow, picture and outlines tilt
        // together; the final restore undoes it.
        canvas.rotate(rotationDegree, w / 2f, h / 2f);
        if (usingShadow) {
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(0x66000000);
            linePaint.setPathEffect(corner);
            // The shadow gets its own layer, so the mask's DST_IN cuts only the shadow and not
            // what lies beneath it.
            canvas.saveLayer(0, 0, w, h, null);
            // Restoring this layer also undoes the translate, so the picture is drawn unshifted.
            canvas.translate(shadow, shadow);
            canvas.drawPath(shape, linePaint);
            if (mask != null && !mask.isRecycled()) {
                canvas.drawBitmap(mask, null, box, maskPaint);
            }
            canvas.restore();
        }
        Bitmap picture = getPicture();
        if (picture != null && !picture.isRecycled()) {
            // restoreToCount pops this layer by its count and leaves the rotation save in place.
            int layer = canvas.saveLayer(0, 0, w, h, null);
            // Centre-crop the picture into the box, then apply the user's drag and zoom.
            float scale = Math.max(box.width() / picture.getWidth(), box.height() / picture.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate(box.centerX() - picture.getWidth() * scale / 2, box.centerY() - picture.getHeight() * scale / 2);
            if (fitToScreen) {
                // Posted after the fit, so the drag is in view pixels and zoom starts from the
                // fitted size. With fitToScreen off, the drag and zoom are kept but not shown.
                matrix.postConcat(userMatrix);
            }
            // CLAMP repeats the edge pixels wherever the picture is dragged away from the shape's
            // edge.
            BitmapShader shader = new BitmapShader(picture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            paint.setPathEffect(corner);
            canvas.drawPath(shape, paint);
            if (mask != null && !mask.isRecycled()) {
                canvas.drawBitmap(mask, null, box, maskPaint);
            }
            canvas.restoreToCount(layer);
        }
        // The outlines reuse the corner effect so they follow the rounded shape.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(corner);
        if (showFrame) {
            linePaint.setColor(Color.WHITE);
            linePaint.setStrokeWidth(shadowSize / 2f);
            // The frame is drawn before the selection outline, so when both are on, the blue
            // covers the white.
            canvas.drawPath(shape, linePaint);
        }
        if (drowRectangle) {
            linePaint.setColor(0xFF33B5E5);
            linePaint.setStrokeWidth(shadowSize / 2f);
            canvas.drawPath(shape, linePaint);
        }
        canvas.restore();
    }
}
