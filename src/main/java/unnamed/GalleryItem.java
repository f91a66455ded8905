package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Base of every item the editors pick from a list: a name, a preview image and an optional label.
 */
public class GalleryItem {

	/** Where a path points: RES a resource, ASSERT an asset, CACHE a file. */
	public enum Source {
		RES, ASSERT, CACHE
	}

	protected Context context;
	private String name;
	private String previewPath;
	private Source previewSource;
	private String label;
	private boolean isNew;
	private int labelColor;
	private int labelBackgroundColor;
	private boolean labelBackground;

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPreviewPath(String path) {
		previewPath = path;
	}

	public String getPreviewPath() {
		return previewPath;
	}

	public void setPreviewSource(Source source) {
		previewSource = source;
	}

	public Source getPreviewSource() {
		return previewSource;
	}

	/** Decodes the preview from its asset or file; null when there is none. */
	public Bitmap getPreviewImage() {
		// Without a path there is no preview, whatever the source.
		if (previewPath == null) return null;
		// Asset decoding goes through context, so setContext must be called first.
		if (previewSource == Source.ASSERT) return BitmapDecoder.loadBitmap(context, previewPath);
		if (previewSource == Source.CACHE) return BitmapFactory.decodeFile(previewPath);
		// RES and an unset source give null here.
		return null;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public boolean hasLabel() {
		// An empty string still counts as a label.
		return label != null;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public void setTextColor(int color) {
		labelColor = color;
	}

	public int getLabelColor() {
		return labelColor;
	}

	public void setBackgroundColor(int color) {
		labelBackgroundColor = color;
		// Setting a colour also turns the background on; nothing here turns it off again.
		labelBackground = true;
	}

	public boolean hasLabelBackground() {
		return labelBackground;
	}

	public int getLabelBackgroundColor() {
		return labelBackgroundColor;
	}
}
