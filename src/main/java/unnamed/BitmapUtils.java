/*
 * Decodes an image from a Uri into a bitmap whose longest side is capped near maxDim, turns it
 * upright from its EXIF orientation, and also offers a centre crop to exact dimensions. decodeUri
 * finds the rotation, decodes with BitmapDecoder's bounds pass and sampled decode, then hands the
 * result to rotateAndScale, which recycles each intermediate bitmap it replaces.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;

public class BitmapUtils {
	public static Bitmap decodeUri(Context context, Uri uri, int maxDim) {
		ExifInterface exif;
		// -1 marks an unknown orientation; rotateAndScale treats it like 0 and skips rotation.
		int rotation = -1;
		String scheme = uri.getScheme();
		if (scheme != null) {
			if (scheme.equalsIgnoreCase("file")) {
				try {
					exif = new ExifInterface(uri.getPath());
					rotation = BitmapDecoder.exifToDegrees(exif.getAttributeInt(
							ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL));
				} catch (Exception e1) {
				}
			} else if (scheme.equalsIgnoreCase("content")) {
				// For content Uris the orientation query runs first; the EXIF header is read from
				// the resolved file path only if that query throws.
				try {
					rotation = BitmapDecoder.getOrientation(context, uri);
				} catch (Exception e1) {
					try {
						exif = new ExifInterface(BitmapDecoder.getPath(context, uri));
						rotation = BitmapDecoder.exifToDegrees(exif.getAttributeInt(
								ExifInterface.TAG_ORIENTATION,
								ExifInterface.ORIENTATION_NORMAL));
					} catch (Exception e2) {
					}
				}
			}
		}
		Bitmap bmp = null;
		try {
			InputStream is = context.getContentResolver().openInputStream(uri);
			// The stream is opened twice because reading the bounds consumes it; the second stream
			// feeds the sampled decode. Any exception or OutOfMemoryError leaves bmp null.
			BitmapFactory.Options opt = BitmapDecoder.decodeBounds(context.getContentResolver()
					.openInputStream(uri));
			is.close();
			is = context.getContentResolver().openInputStream(uri);
			Bitmap b = BitmapDecoder.decodeSampled(is, opt, maxDim, maxDim);
			is.close();
			bmp = rotateAndScale(b, rotation, maxDim);
		} catch (Exception | OutOfMemoryError e) {
			e.printStackTrace();
		}
		
		return bmp;
	}

	protected static Bitmap rotateAndScale(Bitmap b, int rotation, int maxDim) {
		Bitmap rotated = b;
		if (rotation != -1 && rotation != 0) {
			Matrix m = new Matrix();
			m.setRotate(rotation, b.getWidth(), b.getHeight());
			rotated = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m,
					true);
			if (rotated != b && !b.isRecycled()) {
				b.recycle();
			}
		}

		int scaledWidth;
		int scaledHeight;
		scaledWidth = rotated.getWidth();
		scaledHeight = rotated.getHeight();
		// Scaling happens only when the longest side reaches maxDim. With maxDim 1024, a 3000x2000
		// bitmap has ratio 1.5, so width becomes 1024 and height (int)(1024 / 1.5) = 682; a
		// 2000x3000 bitmap gets height 1024 and width 682.
		if (rotated != null && Math.max(rotated.getWidth(), rotated.getHeight()) >= maxDim) {
			float ratio = (float) rotated.getWidth() / rotated.getHeight();
			// landscape: limit the width, otherwise limit the height
			if (ratio > 1.0f) {
				scaledWidth=scaledWidth>maxDim?maxDim:scaledWidth;
				scaledHeight = (int) (scaledWidth / ratio);
			} else {
				scaledHeight=scaledHeight>maxDim?maxDim:scaledHeight;
				scaledWidth = (int) (scaledHeight * ratio);
			}
		}
		Bitmap thumb = null;
		try {
			thumb = Bitmap
					.createScaledBitmap(rotated, scaledWidth, scaledHeight, true);
		} catch (final OutOfMemoryError e) {
			// On OutOfMemoryError the scaling is retried at smaller sizes (size*0.9, then
			// size*0.8, then size*0.6).
			int retryWidth = (int) (scaledWidth * 0.9f);
			int retryHeight = (int) (scaledHeight * 0.9f);
			try {
				thumb = Bitmap.createScaledBitmap(rotated, retryWidth, retryHeight, true);
			} catch (final OutOfMemoryError e2) {
				retryWidth = (int) (scaledWidth * 0.8f);
				retryHeight = (int) (scaledHeight * 0.8f);
				try {
					thumb = Bitmap.createScaledBitmap(rotated, retryWidth, retryHeight, true);
				} catch (final OutOfMemoryError e3) {
					thumb = Bitmap.createScaledBitmap(rotated, (int) (scaledWidth * 0.6f), (int) (scaledHeight * 0.6f), true);
				}
			}
		}
		Log.v("t", String.valueOf(thumb.getWidth())+String.valueOf(thumb.getHeight()));
		// The check keeps the bitmap alive when createScaledBitmap hands back the same object.
		if (rotated != thumb)
			rotated.recycle();

		return thumb;
	}

	/**
	 * Returns a new ARGB_8888 bitmap of dstWidth x dstHeight and does not recycle thumb; a
	 * recycled input or a non-positive size returns thumb itself.
	 */
	public static Bitmap centerCrop(Bitmap thumb, int dstWidth, int dstHeight) {
		if (thumb == null) return null;
		if (thumb.isRecycled() || dstWidth <= 0 || dstHeight <= 0)
			return thumb;
		int actualWidth = thumb.getWidth();
		int actualHeight = thumb.getHeight();
		float frameRatio = (float) dstWidth / dstHeight;
		float bitmapRatio = (float) actualWidth / actualHeight;
		Rect rect = new Rect(0, 0, actualWidth, actualHeight);
		// Crops the source to the frame's aspect ratio around its centre. For a 1000x500 bitmap
		// into 300x300, frameRatio 1 is below bitmapRatio 2, so reducedW = 500 and the source rect
		// spans x 250 to 750 at full height.
		if (frameRatio > bitmapRatio) {
			int reducedH = (int) (actualWidth * (1f / frameRatio));
			rect.top = (actualHeight - reducedH) / 2;
			rect.bottom = reducedH + rect.top;
		} else if (frameRatio < bitmapRatio) {
			int reducedW = (int) (actualHeight * frameRatio);
			rect.left = (actualWidth - reducedW) / 2;
			rect.right = rect.left + reducedW;
		}
		Bitmap result = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(thumb, rect, new Rect(0, 0, dstWidth, dstHeight),
				new Paint());
		return result;
	}
}
