package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * An item with an image besides its preview: a background, a sticker or a template page.
 */
public class ImageItem extends GalleryItem {

	/** How a background image fills the view: TITLE tiles it, SCALE stretches it. */
	public enum DisplayType {
		TITLE, SCALE
	}

	public interface LoadCallback {
		void onBitmapLoaded(Bitmap bitmap);

		void onBitmapLoadFailed();
	}

	protected String path;
	protected Source imageSource;
	protected int imageResource;
	private int iconResource;
	private DisplayType displayType;

	public Resources getResources() {
		return context.getResources();
	}

	public void setImagePath(String path) {
		this.path = path;
	}

	public String getImagePath() {
		return path;
	}

	public void setImageSource(Source source) {
		imageSource = source;
	}

	public Source getImageSource() {
		return imageSource;
	}

	public int getIconResource() {
		return iconResource;
	}

	public void setDisplayType(DisplayType type) {
		displayType = type;
	}

	public DisplayType getDisplayType() {
		return displayType;
	}

	/** Decodes the image from its resource, asset or file; null when that fails. */
	public Bitmap getBitmap() {
		// RES is tried before the path check because it uses imageResource, not path.
		if (imageSource == Source.RES) return BitmapDecoder.loadBitmap(getResources(), imageResource);
		if (path == null) return null;
		// Asset decoding needs setContext to have been called on this item.
		if (imageSource == Source.ASSERT) return BitmapDecoder.loadBitmap(context, path);
		if (imageSource == Source.CACHE) return BitmapFactory.decodeFile(path);
		return null;
	}

	public void loadImage(Context context, LoadCallback callback) {
		Bitmap bitmap = getBitmap();
		// The decode runs first, on the calling thread, even when there is no callback.
		if (callback == null) return;
		// Exactly one callback method runs, depending on whether the decode gave a bitmap.
		if (bitmap != null) {
			callback.onBitmapLoaded(bitmap);
		} else {
			callback.onBitmapLoadFailed();
		}
	}
}
