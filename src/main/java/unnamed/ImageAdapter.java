/*
 * Fills a GridView with square ImageView cells of PhotoItems. A cell shows its cached thumbnail,
 * or else an AsyncTask decodes the file at cell size. The finished thumbnail is cached under the
 * photo id and set on whichever cell still carries that id as its tag, found through the GridView
 * from setGridView. setItemSize replaces the cache and so drops every thumbnail in it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Square thumbnails of one album's photos for the picker grid. Thumbnails are decoded off the main
 * thread; the last preloadCount of them are kept.
 */
public class ImageAdapter extends BaseAdapter {
	private final Context context;
	private GridView gridView;
	private List<PhotoItem> images = new ArrayList<PhotoItem>();
	private int itemSize = 90;
	/**
	 * Holds one entry until setItemSize; entries are counted rather than sized because sizeOf is
	 * not overridden.
	 */
	private LruCache<String, Bitmap> thumbnails = new LruCache<String, Bitmap>(1);

	public ImageAdapter(Context context) {
		this.context = context;
	}

	public void setGridView(GridView gridView) {
		this.gridView = gridView;
	}

	public void setImages(List<PhotoItem> images) {
		this.images = images;
		notifyDataSetChanged();
	}

	/**
	 * The new cache starts empty, so thumbnails decoded for the old cell size are not shown at the
	 * new one.
	 */
	public void setItemSize(int cellSize, int preloadCount) {
		itemSize = cellSize;
		thumbnails = new LruCache<String, Bitmap>(preloadCount);
		notifyDataSetChanged();
	}

	/** Empties the grid; the list handed to setImages is left as it was. */
	public void clear() {
		images = new ArrayList<PhotoItem>();
		thumbnails.evictAll();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused, so the tag and the bitmap are reset on every call.
		ImageView cell = (ImageView) convertView;
		if (cell == null) {
			cell = new ImageView(context);
			cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		cell.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
		PhotoItem photo = images.get(position);
		// The tag lets a finished decode find the cell that still shows this photo.
		cell.setTag(photo.getId());
		Bitmap thumbnail = thumbnails.get(photo.getId());
		// Setting null on a miss clears the picture a recycled cell kept from its previous photo.
		cell.setImageBitmap(thumbnail);
		if (thumbnail == null) {
			// A new task starts on each miss; a cell shown again before its decode ends starts
			// another one.
			loadThumbnail(photo);
		}
		return cell;
	}

	private void loadThumbnail(final PhotoItem photo) {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				// Runs off the main thread and reads itemSize when it runs.
				return BitmapDecoder.decodeFile(photo.getPath(), itemSize);
			}

			@Override
			protected void onPostExecute(Bitmap thumbnail) {
				// A failed decode leaves the cell blank; the next getView for the photo tries
				// again.
				if (thumbnail == null) {
					return;
				}
				thumbnails.put(photo.getId(), thumbnail);
				// Finds the cell by tag instead of holding it, because a recycled cell may now
				// show another photo; without a grid view the thumbnail is only cached.
				View cell = gridView == null ? null : gridView.findViewWithTag(photo.getId());
				if (cell != null) {
					((ImageView) cell).setImageBitmap(thumbnail);
				}
			}
		}.execute();
	}
}
