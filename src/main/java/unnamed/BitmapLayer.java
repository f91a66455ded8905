/*
 * Holds one bitmap for an editing canvas and draws it through transformMatrix, which owners such
 * as StickerItem replace before each draw. setBitmap stores the image and scales it down to the
 * target size, unless the layer is outlined or has no target. In outlined mode, draw renders one
 * of two things. With the shadow on, it draws a padded shadow image that createShadow builds once
 * and that stays in shadowBitmap until the shadow is switched off or cleared. Otherwise it draws
 * the bitmap with an optional stroked border. In the other mode it draws the bitmap plain, or its
 * shape filled with a tiled pattern or a solid color. The draw and shadow code share paint,
 * bitmapPaint and shadowPaint, so settings made in one carry over to the next call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

public class BitmapLayer {
    private int layerIndex;
    private Bitmap patternBitmap;
    /**
     * Holds either a padded image from createShadow or the layer bitmap itself when createShadow
     * returned its source; this class never recycles it in the second case.
     */
    Bitmap shadowBitmap;
    public int strokeColor;
    /**
     * getWidth and getHeight report fixedWidth and fixedHeight instead of the bitmap size while
     * useFixedSize is true.
     */
    public int fixedWidth;
    public int fixedHeight;
    protected int alpha = 255;
    /**
     * When no pattern is set, any non-zero value makes draw fill the bitmap's shape with this
     * color; zero (transparent) turns the fill off.
     */
    private int backgroundColor = Color.TRANSPARENT;
    /**
     * An OUTER blur of radius 10 draws blur only outside the shape's edge, the same 10 pixels that
     * createShadow pads and draw offsets.
     */
    BlurMaskFilter shadowBlur = new BlurMaskFilter(10f,
            BlurMaskFilter.Blur.OUTER);
    private boolean outlined = false;
    protected boolean useFixedSize = false;
    private boolean showBorder = false;
    private boolean showShadow = false;
    Paint paint;
    protected Paint bitmapPaint;
    private int shadowColor = Color.BLACK;
    Paint shadowPaint;
    /**
     * Upper bound for setBitmap; a targetWidth of 0 turns scaling off.
     */
    protected int targetWidth;
    protected int targetHeight;
    protected Bitmap bitmap;
    public float rotation;
    public float strokeSize;
    /**
     * width and height give the border rectangle drawn in outlined mode, in layer coordinates
     * before transformMatrix; they are not taken from the bitmap.
     */
    public float width;
    public float height;
    public float posX;
    public float posY;
    /**
     * Maps layer coordinates to canvas coordinates for every drawing call in draw. It is public so
     * an owner can replace it, as StickerItem.draw does on each frame.
     */
    public Matrix transformMatrix;

    /**
     * Sets up a plain layer whose bitmap is capped at maxTargetSize in both directions by
     * setBitmap.
     */
    public BitmapLayer(int maxTargetSize) {
        paint = new Paint();
        bitmapPaint = new Paint();
        shadowPaint = new Paint();
        transformMatrix = new Matrix();
        // Dither, bitmap filtering and anti-aliasing smooth a scaled or rotated bitmap. The other
        // constructor leaves these off until createShadow sets the last two.
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setAntiAlias(true);
        targetWidth = maxTargetSize;
        targetHeight = maxTargetSize;
    }

    /**
     * With this constructor targetWidth and targetHeight stay 0, so setBitmap keeps the bitmap at
     * full size even when the layer is not outlined.
     */
    public BitmapLayer(boolean outlined, int layerIndex) {
        paint = new Paint();
        bitmapPaint = new Paint();
        shadowPaint = new Paint();
        transformMatrix = new Matrix();
        this.outlined = outlined;
        this.showBorder = false;
        this.layerIndex = layerIndex;
    }

    public boolean isOutlined() {
        return outlined;
    }

    public void setOutlined(boolean outlined) {
        this.outlined = outlined;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        // Turning the shadow off frees the cached shadow at once. Turning it on only sets the
        // flag, and draw builds the shadow lazily.
        if (!showShadow) {
            if ((shadowBitmap != null) && (shadowBitmap != bitmap)
                    && (!shadowBitmap.isRecycled()))
                shadowBitmap.recycle();
            shadowBitmap = null;
        }
    }

    public int getLayerIndex() {
        return layerIndex;
    }

    public void setBitmap(Bitmap source) {
        // A null or recycled source leaves the current bitmap unchanged.
        if ((source == null) || (source.isRecycled()))
            return;
        // Outlined layers keep the source at full size whatever the target.
        if (this.outlined) {
            bitmap = source;
            return;
        }
        // Without a target, or when smaller than the target on both sides, the source is kept as
        // is; one side reaching the target triggers scaling.
        if ((targetWidth == 0) || ((source.getWidth() < targetWidth)
                && (source.getHeight() < targetHeight))) {
            bitmap = source;
            return;
        }
        // The larger of the two ratios decides, so both sides end within the target. A 1024x768
        // source with a 512 target gives ratios 2 and 1.5, and ratio 2 yields 512x384.
        float widthRatio = (float) source.getWidth() / targetWidth;
        float ratio = (float) source.getHeight() / targetHeight;
        if (widthRatio > ratio)
            ratio = widthRatio;
        Bitmap scaled = Bitmap.createScaledBitmap(source,
                (int) (source.getWidth() / ratio),
                (int) (source.getHeight() / ratio), false);
        // createScaledBitmap can return the same object when the size is unchanged (ratio 1, e.g.
        // a 512x300 source with target 512). When a new bitmap was made, the source is recycled,
        // so callers must not use it after this call.
        if (source != scaled)
            source.recycle();
        bitmap = scaled;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        int bitmapWidth = 0;
        if (bitmap != null) {
            bitmapWidth = bitmap.getWidth();
        }
        // useFixedSize takes precedence even when a bitmap is set; with neither, the result is 0.
        if (this.useFixedSize) {
            return this.fixedWidth;
        }
        return bitmapWidth;
    }

    public int getHeight() {
        int bitmapHeight = 0;
        if (bitmap != null) {
            bitmapHeight = bitmap.getHeight();
        }
        if (this.useFixedSize) {
            return this.fixedHeight;
        }
        return bitmapHeight;
    }

    public void draw(Canvas canvas) {
        int halfStroke;
        if (this.outlined) {
            // The draw filter adds anti-aliasing and bitmap filtering to every paint used on this
            // canvas, and it stays set on the canvas after this method returns.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // The path and the corners array describe the same width x height rectangle mapped
            // through transformMatrix. The path is stroked under the bitmap and the corner lines
            // over it.
            Path path = new Path();
            path.moveTo(0.0F, 0.0F);
            path.lineTo(this.width, 0.0F);
            path.lineTo(this.width, this.height);
            path.lineTo(0.0F, this.height);
            path.close();
            path.transform(this.transformMatrix);
            paint.setAntiAlias(true);
            this.paint.setFilterBitmap(true);
            halfStroke = (int) ((this.strokeSize / 2.0F + 1.0F) / 2.0F + 0.5F);
            // Corners are x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
            // so the four drawLine calls below trace the rectangle's edges.
            float[] corners = new float[8];
            corners[0] = 0.0F;
            corners[1] = 0.0F;
            corners[2] = this.width;
            corners[3] = 0.0F;
            corners[4] = this.width;
            corners[5] = this.height;
            corners[6] = 0.0F;
            corners[7] = this.height;
            this.transformMatrix.mapPoints(corners);
            // Locks the layer, not the bitmap, so a layer without a bitmap returns here instead of
            // throwing.
            synchronized (this) {
                if ((bitmap == null) || (bitmap.isRecycled()))
                    return;

                // While the shadow is on, only shadowBitmap is drawn. createShadow already painted
                // the bitmap into it, and no border is drawn in this case.
                if (showShadow) {
                    if (shadowBitmap == null) {
                        shadowBitmap = createShadow(bitmap,
                                bitmap.getWidth(),
                                bitmap.getHeight(),
                                shadowBlur);
                    }
                    // The shadow is padded on every side, so it is drawn that much up and left.
                    Matrix shadowMatrix = new Matrix(this.transformMatrix);
                    // preTranslate works in layer coordinates, so the offset turns and scales with
                    // the layer. A shadow that is the bitmap itself has no padding and needs no
                    // offset.
                    if (shadowBitmap != bitmap)
                        shadowMatrix.preTranslate(-10, -10);
                    canvas.drawBitmap(shadowBitmap,
                            shadowMatrix, this.bitmapPaint);
                } else {
                    // Frees any cached padded shadow whenever a frame is drawn without one.
                    if ((shadowBitmap != null)
                            && (shadowBitmap != bitmap)
                            && (!shadowBitmap.isRecycled())) {
                        shadowBitmap.recycle();
                        shadowBitmap = null;
                    }

                    paint.setStyle(Paint.Style.STROKE);
                    // The stroke width is half the stroke size plus one, e.g. strokeSize 4 gives a
                    // 3-pixel line.
                    paint.setStrokeWidth(this.strokeSize / 2.0F + 1.0F);
                    paint.setColor(this.strokeColor);

                    if (this.showBorder) {
                        canvas.drawPath(path, this.paint);
                    }

                    canvas.drawBitmap(bitmap, this.transformMatrix, this.bitmapPaint);
                    // The edge lines are drawn after the bitmap, so opaque pixels near its edges
                    // do not hide the border.
                    if (this.showBorder) {
                        this.paint.setStyle(Paint.Style.STROKE);
                        this.paint.setStrokeWidth(this.strokeSize / 2.0F + 1.0F);
                        canvas.drawLine(corners[0], corners[1],
                                corners[2], corners[3], this.paint);
                        canvas.drawLine(corners[2], corners[3],
                                corners[4], corners[5], this.paint);
                        canvas.drawLine(corners[0], corners[1],
                                corners[6], corners[7], this.paint);
                        canvas.drawLine(corners[6], corners[7],
                                corners[4], corners[5], this.paint);
                    }
                }
            }
        } else {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // The fill mode is picked in order: a usable pattern first, then a non-zero
            // backgroundColor, else the plain bitmap.
            if ((patternBitmap != null)
                    && (!patternBitmap.isRecycled())) {
                Bitmap tinted = Bitmap.createBitmap(
                        bitmap.getWidth(), bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Rect rect = new Rect(0, 0,
                        bitmap.getWidth(), bitmap.getHeight());
                Canvas tintCanvas = new Canvas(tinted);
                tintCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                Paint tintPaint = new Paint();
                tintPaint.setAntiAlias(true);
                // A default Paint is opaque black, so drawPaint makes every pixel opaque. SRC_IN
                // then copies the bitmap in, and its alpha becomes the mask for the next step.
                tintCanvas.drawPaint(tintPaint);
                tintPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                tintCanvas.drawBitmap(bitmap, rect, rect, tintPaint);
                if (patternBitmap != null)
                    try
                    {
                        // Still under SRC_IN, the repeating pattern replaces color only where the
                        // copied bitmap has alpha. Opaque pixels show the pattern and transparent
                        // ones stay clear.
                        tintPaint.setShader(new BitmapShader(patternBitmap,
                                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                        tintCanvas.translate(0.0F, 0.0F);
                        tintCanvas.drawRect(new RectF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight()), tintPaint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                canvas.drawBitmap(tinted,
                        this.transformMatrix, this.bitmapPaint);
            } else if (backgroundColor != 0) {
                Bitmap tinted = Bitmap.createBitmap(
                        bitmap.getWidth(), bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                try {
                    Rect rect = new Rect(0, 0,
                            bitmap.getWidth(), bitmap.getHeight());
                    Canvas tintCanvas = new Canvas(tinted);
                    tintCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    Paint tintPaint = new Paint();
                    tintPaint.setAntiAlias(true);
                    tintCanvas.drawPaint(tintPaint);
                    tintPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    tintCanvas.drawBitmap(bitmap, rect, rect, tintPaint);
                    // These are the same mask steps as the pattern case, but the fill is a solid
                    // color. A fully opaque pixel becomes backgroundColor and a transparent one
                    // stays transparent.
                    tintPaint.setColor(backgroundColor);
                    tintCanvas.translate(0.0F, 0.0F);
                    tintCanvas.drawRect(new RectF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight()), tintPaint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                canvas.drawBitmap(tinted, this.transformMatrix, this.bitmapPaint);
            } else if ((bitmap != null) && (!bitmap.isRecycled())) {
                // A null or recycled bitmap draws nothing here.
                canvas.drawBitmap(bitmap, this.transformMatrix, this.bitmapPaint);
            }
        }
    }

    public Bitmap createShadow(Bitmap source, int srcWidth, int srcHeight, BlurMaskFilter blurFilter) {
        // Returns source unchanged when the layer reports no size (getWidth or getHeight below 1);
        // draw then treats it as a shadow that needs no offset.
        if ((getWidth() < 1) || (getHeight() < 1))
            return source;
        // padding on every side leaves room for the blurred outline
        int padding = 10;
        // Example: a 200x100 source gives a 220x120 result.
        Bitmap result = Bitmap.createBitmap(srcWidth + padding * 2,
                srcHeight + padding * 2, Bitmap.Config.ARGB_8888);
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setFilterBitmap(true);
        // The blur mask serves only extractAlpha, which builds a blurred alpha outline.
        // extractAlpha writes its offset into the int array, and the array is not read afterwards.
        this.shadowPaint.setMaskFilter(blurFilter);
        this.shadowPaint.setColor(this.shadowColor);
        Canvas canvas = new Canvas(result);
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setFilterBitmap(true);
        Bitmap alphaBitmap = source.extractAlpha(this.shadowPaint,
                new int[]{source.getWidth() / 2,
                        source.getHeight() / 2});
        // Because source == source is always true, toRecycle is always source and the source is
        // never recycled below.
        Bitmap toRecycle = ((source == alphaBitmap)
                || (source == source)
                || (source == null) || (source.isRecycled())) ? source : null;
        // The mask filter is cleared before drawing so the blurred alpha is not blurred again. An
        // alpha-only bitmap is drawn in the paint's color, here shadowColor.
        this.shadowPaint.setMaskFilter(null);
        canvas.drawBitmap(alphaBitmap, 0.0F, 0.0F, this.shadowPaint);
        // The original image goes on top of the shadow, inset by padding, so the result holds both
        // and draw shows it alone.
        canvas.drawBitmap(source, null, new RectF(padding, padding, srcWidth + padding,
                srcHeight + padding), this.bitmapPaint);
        // The temporary alpha bitmap is freed here; source stays with the caller.
        if (alphaBitmap != source)
            alphaBitmap.recycle();
        if ((toRecycle == source) || (toRecycle == null)
                || (toRecycle.isRecycled()))
            return result;
        toRecycle.recycle();
        return result;
    }

    public boolean isUseFixedSize() {
        return useFixedSize;
    }

    public void clearShadow() {
        // Releases the same way as setShowShadow(false) but leaves the flag on, so the next draw
        // rebuilds the shadow. A shadow that is the bitmap itself is kept.
        if ((shadowBitmap != null) && (shadowBitmap != bitmap)
                && (!shadowBitmap.isRecycled())) {
            shadowBitmap.recycle();
            shadowBitmap = null;
        }
    }

}
