/*
 * Describes one font entry in a gallery: it stores an asset path and a source type, hands out a
 * blank 100x100 preview when no bitmap has been set, and builds a Typeface on request.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

public class AssetFont extends GalleryItem {
	private String assetPath;

	private int style;
	private Bitmap previewBitmap;
	private GalleryItem.Source fontType;

	public void setAssetPath(String path) {
		assetPath = path;
	}

	public void setFontType(GalleryItem.Source type) {
		fontType = type;
	}

	@Override
	public Bitmap getPreviewImage() {
		if (previewBitmap == null) {
			return Bitmap.createBitmap(100, 100,
					Bitmap.Config.RGB_565);
		}
		return previewBitmap;
	}

	public Typeface loadTypeface(Context context) {
		Typeface typeface = null;
		if (fontType == null) {
			return null;
		}
		// Only asset-sourced entries load a face; any other source, or a load failure caught
		// below, returns null.
		if (fontType == GalleryItem.Source.ASSERT) {
			try {

				if ("Default".equals(getName())) {
					typeface = Typeface.DEFAULT;
				} else {
					typeface = Typeface.createFromAsset(context.getAssets(),
							assetPath);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return typeface;
	}

	public void setStyle(int style) {
		this.style = style;
	}
}
