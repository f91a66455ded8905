package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import unnamed.FrameRenderer;
import unnamed.FrameResource;

/**
 * Draws the chosen frame over the collage at frameWidth x frameHeight; with no frame, or a width
 * of 0, it draws nothing.
 */
public class FramesViewProcess extends View {
    /**
     * frameWidth and frameHeight must be set before setFrame. A value of 0 or less gives no frame
     * bitmap.
     */
    public int frameWidth;
    public int frameHeight;
    private FrameResource currentRes;
    private Bitmap frameBitmap;

    public FramesViewProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrame(FrameResource res) {
        // The old bitmap is recycled before the new one is made. If the sizes are not set yet,
        // getBitmap returns null and nothing is drawn.
        release();
        currentRes = res;
        frameBitmap = getBitmap();
        invalidate();
    }

    public FrameResource getCurrentRes() {
        return currentRes;
    }

    /**
     * A new bitmap of the frame at frameWidth x frameHeight, which the caller owns, or null.
     */
    public Bitmap getBitmap() {
        if (currentRes == null || frameWidth <= 0 || frameHeight <= 0)
            return null;
        return FrameRenderer.renderFrame(getContext(), frameWidth, frameHeight, currentRes, null);
    }

    public void release() {
        if (frameBitmap != null && !frameBitmap.isRecycled())
            frameBitmap.recycle();
        frameBitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frameBitmap != null)
            canvas.drawBitmap(frameBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
    }
}
