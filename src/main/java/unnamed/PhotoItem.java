/*
 * Holds one gallery photo's MediaStore id, album bucket and file path. getUri builds the photo's
 * content uri by appending the numeric id to the external images uri. resolvePath queries
 * MediaStore for a given id's current path and falls back to the stored path.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * One photo of the gallery: its MediaStore id, its album (bucket) and its file.
 */
public class PhotoItem {
	private final String id;
	private final String bucketId;
	private final String bucketName;
	private final String path;

	public PhotoItem(String id, String bucketId, String bucketName, String path) {
		this.id = id;
		this.bucketId = bucketId;
		this.bucketName = bucketName;
		this.path = path;
	}

	public String getId() {
		return id;
	}

	public String getBucketId() {
		return bucketId;
	}

	public String getBucketName() {
		return bucketName;
	}

	public String getPath() {
		return path;
	}

	public Uri getUri() {
		// Long.parseLong throws NumberFormatException when id isn't a decimal number.
		return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));
	}

	/** Looks up the file path of the photo with this id. */
	public String resolvePath(ContentResolver resolver, String id) {
		Cursor cursor = resolver.query(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id)),
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return path;
		}
		try {
			// An empty cursor, meaning no row for that id, also yields the stored path. The
			// finally block closes the cursor on both branches.
			return cursor.moveToFirst() ? cursor.getString(0) : path;
		} finally {
			cursor.close();
		}
	}
}
