package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.util.List;

/**
 * The gallery's photos grouped by album (bucket), with a loader for an album's thumbnail.
 */
public class AlbumData {
	public interface BucketCallback {
		void onLoaded(Bitmap icon, PhotoItem photo);
	}

	private final List<List<PhotoItem>> buckets;

	public AlbumData(List<List<PhotoItem>> buckets) {
		this.buckets = buckets;
	}

	public List<List<PhotoItem>> getBuckets() {
		return buckets;
	}

	/** Decodes the first photo of the bucket off the main thread and hands it to the callback. */
	public void loadThumbnail(Context context, final String bucketId, final BucketCallback callback) {
		for (final List<PhotoItem> bucket : buckets) {
			// The loader only creates a bucket when adding a photo, so get(0) exists. An unknown
			// bucket id gives no callback.
			if (bucket.get(0).getBucketId().equals(bucketId)) {
				new AsyncTask<Void, Void, Bitmap>() {
					@Override
					protected Bitmap doInBackground(Void... params) {
						return BitmapDecoder.decodeFile(bucket.get(0).getPath(), 120);
					}

					@Override
					protected void onPostExecute(Bitmap icon) {
						callback.onLoaded(icon, bucket.get(0));
					}
				}.execute();
				return;
			}
		}
	}
}
