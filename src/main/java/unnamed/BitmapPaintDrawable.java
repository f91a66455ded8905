/*
 * Wraps a bitmap as a Drawable painted with a dithered, anti-aliased, filtered paint, and takes
 * its intrinsic and minimum size from the bitmap. A null bitmap gives a 0x0 drawable that draws
 * nothing. Alpha and color filter calls change the shared paint, so they apply to every later
 * draw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class BitmapPaintDrawable extends Drawable {
	protected Bitmap bitmap;
	protected Paint paint;
	protected int width;
	protected int height;
	protected PorterDuffXfermode xfermode = new PorterDuffXfermode(
			PorterDuff.Mode.SRC_IN);
	private float defaultWidth = 100;
	private float defaultHeight = 100;
	protected RectF dstRect;
	protected Rect srcRect;

	public BitmapPaintDrawable(Bitmap b) {
		bitmap = b;
		if (bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		} else {
			width = 0;
			height = 0;
		}
		paint = new Paint();
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		srcRect = new Rect(0, 0, width, height);
		// Inset by half a pixel on each side, so a 100x40 bitmap gives (0.5, 0.5, 99.5, 39.5).
		dstRect = new RectF(
				0.5f, 
				0.5f, 
				width - 0.5f, 
				height - 0.5f
		);
	}

	@Override
	public void draw(Canvas canvas) {
		if (bitmap != null && !bitmap.isRecycled()) {
			// The same rect is passed as source and destination, so the bitmap is drawn at its own
			// size from the canvas origin. A recycled bitmap is skipped rather than drawn from
			// freed pixels.
			canvas.drawBitmap(bitmap, srcRect, srcRect, paint);
		}
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	@Override
	public int getMinimumWidth() {
		return width;
	}

	@Override
	public int getMinimumHeight() {
		return height;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
