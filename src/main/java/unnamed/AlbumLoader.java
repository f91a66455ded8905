/*
 * One static instance, made by init and cleared by release, holds the application context and a
 * single listener. loadAlbums runs queryAlbums in the background and hands the grouped result to
 * the main-thread step.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Loads the gallery's photos from MediaStore off the main thread, newest first and grouped by
 * album (bucket). The result goes to AppState.albumData (null when there is no photo) before the
 * listener is told, on the main thread.
 */
public class AlbumLoader {
	private static AlbumLoader instance;

	private final Context context;

	private OnSelectListener listener;

	AlbumLoader(Context context, LoaderConfig config) {
		// The application context is kept so the static instance holds no activity.
		this.context = context.getApplicationContext();
	}

	public static void init(Context context, LoaderConfig config) {
		instance = new AlbumLoader(context, config);
	}

	public static AlbumLoader getInstance() {
		return instance;
	}

	public static void release() {
		instance = null;
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	public void loadAlbums() {
		new AsyncTask<Void, Void, AlbumData>() {
			@Override
			protected AlbumData doInBackground(Void... params) {
				return queryAlbums();
			}

			@Override
			protected void onPostExecute(AlbumData albums) {
				AppState.albumData = albums;
				// The listener is read only when the result arrives, so it must be set before
				// loading finishes; if it is null, this call throws.
				listener.onSelect(albums);
			}
		}.execute();
	}

	private AlbumData queryAlbums() {
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA },
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return null;
		}
		LinkedHashMap<String, List<PhotoItem>> buckets = new LinkedHashMap<String, List<PhotoItem>>();
		try {
			while (cursor.moveToNext()) {
				// Columns are read by position, in projection order: id, bucket id, bucket name,
				// file path.
				PhotoItem photo = new PhotoItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
				if (!buckets.containsKey(photo.getBucketId())) {
					buckets.put(photo.getBucketId(), new ArrayList<PhotoItem>());
				}
				buckets.get(photo.getBucketId()).add(photo);
			}
		} finally {
			cursor.close();
		}
		// The LinkedHashMap keeps buckets in the order they are first met. With rows sorted newest
		// first, the bucket holding the newest photo comes first, and each list runs newest first.
		return buckets.isEmpty() ? null : new AlbumData(new ArrayList<List<PhotoItem>>(buckets.values()));
	}
}
