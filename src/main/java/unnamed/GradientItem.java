/*
 * Holds a gradient's colours and orientation and builds a new GradientDrawable from them on each
 * createDrawable call.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** A two-colour gradient background. */
public class GradientItem extends GalleryItem {
	private int[] colors;
	/**
	 * Top to bottom unless setOrientation changes it.
	 */
	private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
	private int featureIndex;

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public void setOrientation(GradientDrawable.Orientation orientation) {
		this.orientation = orientation;
	}

	public void setFeatureIndex(int index) {
		featureIndex = index;
	}

	public Drawable createDrawable() {
		// setColors must be called first; the drawable is built from whatever array is stored.
		return new GradientDrawable(orientation, colors);
	}
}
