package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decoding and releasing helpers for bitmaps from files, assets, resources and MediaStore uris.
 */
public class BitmapDecoder {

	/** Maps an EXIF orientation to degrees of clockwise rotation. */
	public static int exifToDegrees(int exifOrientation) {
		// Flip and transpose orientations, as well as unknown values, all map to 0, so mirrored
		// images get no rotation here.
		switch (exifOrientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
		}
	}

	/** The MediaStore orientation of a content uri; throws when the provider has none. */
	public static int getOrientation(Context context, Uri uri) {
		// A value that is not an integer string makes parseInt throw NumberFormatException.
		return Integer.parseInt(queryColumn(context, uri, MediaStore.Images.ImageColumns.ORIENTATION));
	}

	/** The file path behind a content uri. */
	public static String getPath(Context context, Uri uri) {
		return queryColumn(context, uri, MediaStore.Images.Media.DATA);
	}

	private static String queryColumn(Context context, Uri uri, String column) {
		Cursor cursor = context.getContentResolver().query(uri, new String[] { column }, null, null, null);
		try {
			// A null cursor, an empty result and a null value all throw, so callers never receive
			// null.
			if (cursor == null || !cursor.moveToFirst() || cursor.getString(0) == null) {
				throw new IllegalArgumentException("no " + column + " for " + uri);
			}
			return cursor.getString(0);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/** Reads only the size of the image in the stream. */
	public static BitmapFactory.Options decodeBounds(InputStream in) throws IOException {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, opt);
		// The stream is closed here, so decodeSampled needs a new stream for the same image.
		in.close();
		return opt;
	}

	/** Decodes the stream sampled down by a power of two so that it is near maxW x maxH. */
	public static Bitmap decodeSampled(InputStream in, BitmapFactory.Options bounds, int maxW, int maxH) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, maxW, maxH);
		return BitmapFactory.decodeStream(in, null, opt);
	}

	private static int sampleSize(int w, int h, int maxW, int maxH) {
		int sample = 1;
		// Halves while both sides stay at least the target after halving again. For 4000x3000 with
		// a 1000x1000 target, 2 passes (2000x1500) but 4 fails (750 < 1000), so the result is 2.
		while (w / (sample * 2) >= maxW && h / (sample * 2) >= maxH) {
			sample *= 2;
		}
		return sample;
	}

	/** Decodes a file so that its longer side is near size. */
	public static Bitmap decodeFile(String path, int size) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		// This pass only fills outWidth and outHeight; it returns no pixels.
		BitmapFactory.decodeFile(path, opt);
		opt.inSampleSize = sampleSize(opt.outWidth, opt.outHeight, size, size);
		// Must be cleared, or the second decode would again return only bounds.
		opt.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opt);
	}

	public static Bitmap loadBitmap(Context context, String assetPath) {
		return loadBitmap(context.getResources(), assetPath, null);
	}

	public static Bitmap loadBitmap(Resources res, int resId) {
		return BitmapFactory.decodeResource(res, resId);
	}

	public static Bitmap loadBitmap(Resources res, String assetPath, int sampleSize) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = sampleSize;
		return loadBitmap(res, assetPath, opt);
	}

	/** Decodes an asset file; returns null when it can't be read. */
	public static Bitmap loadBitmap(Resources res, String assetPath, BitmapFactory.Options opt) {
		// try-with-resources closes the asset stream. A read failure returns null, and
		// decodeStream can also return null for data it cannot decode.
		try (InputStream in = res.getAssets().open(assetPath)) {
			return BitmapFactory.decodeStream(in, null, opt);
		} catch (IOException e) {
			return null;
		}
	}

	public static Bitmap decode(Resources res, String assetPath) {
		return loadBitmap(res, assetPath, null);
	}

	/** Recycles the bitmap unless it is null or already recycled; with gc, asks for a collection. */
	public static void releaseBitmap(Bitmap bitmap, boolean gc) {
		// The isRecycled check makes a second release of the same bitmap harmless.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		if (gc) {
			// Only a request; the runtime may ignore it.
			System.gc();
		}
	}
}
