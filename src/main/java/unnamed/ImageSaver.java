/*
 * Writes a bitmap to a new file in the folder that SaveLocation picks, then registers the file
 * with MediaStore and reports the result through the callback. saveImage gets the folder from
 * folder, creates it, compresses the bitmap into the file, and then asks addToGallery for a uri.
 * Any exception along the way goes to onError, including one thrown by the callback's own onSaved.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a picture as a new file in the folder that SaveLocation names and adds it to the gallery.
 */
public class ImageSaver {
	static final String APP_FOLDER = "SelfiePhotoEditor";

	public static void saveImage(Context context, Bitmap bitmap, SaveLocation location,
			Bitmap.CompressFormat format, ImageSaveCallback callback) {
		try {
			File dir = folder(context, location);
			// The boolean result is ignored. If the folder can't be made, opening the
			// FileOutputStream below throws, and onError gets the exception.
			dir.mkdirs();
			String ext = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
			// The file name is IMG_ plus the current time in milliseconds, with .png for PNG and
			// .jpg for every other format.
			File file = new File(dir, "IMG_" + System.currentTimeMillis() + ext);
			try (FileOutputStream out = new FileOutputStream(file)) {
				// The quality of 95 shapes JPEG output, while PNG is lossless and ignores it. A
				// false return becomes an exception, so the caller sees onError rather than a
				// half-written file reported as saved.
				if (!bitmap.compress(format, 95, out)) {
					throw new IllegalStateException("compress failed");
				}
			}
			// addToGallery never returns null, because it falls back to a file uri when the
			// MediaStore insert fails or gives nothing.
			callback.onSaved(file.getAbsolutePath(), addToGallery(context, file, ext));
		} catch (Exception e) {
			callback.onError(e);
		}
	}

	static File folder(Context context, SaveLocation location) {
		switch (location) {
			case DCIM:
				return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
			case SDROOT:
				return Environment.getExternalStorageDirectory();
			case APPDIR:
				return new File(Environment.getExternalStorageDirectory(), APP_FOLDER);
			case PICTURES:
				return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			default:
				return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), APP_FOLDER);
		}
	}

	/** Registers the file with MediaStore; where no media provider answers, the file's own uri stands. */
	private static Uri addToGallery(Context context, File file, String ext) {
		Uri uri = null;
		try {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
			values.put(MediaStore.Images.Media.MIME_TYPE, ext.equals(".png") ? "image/png" : "image/jpeg");
			uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Exception e) {
		}
		return uri != null ? uri : Uri.fromFile(file);
	}
}
