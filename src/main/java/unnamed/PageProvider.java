package unnamed;

/** A list of items shown in a selector strip. */
public interface PageProvider {
	int getCount();

	/**
	 * index runs from 0 to getCount() - 1.
	 */
	GalleryItem getItem(int index);
}
