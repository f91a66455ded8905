/*
 * Holds one colour value for a gallery entry; it is 0 until set.
 */
package unnamed;

/** A plain colour background. */
public class ColorItem extends GalleryItem {
	private int color;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
