package unnamed;

import android.graphics.Bitmap;

/** A filter in a strip; its preview is the filter applied to the source picture given to it. */
public class FilterItem extends GalleryItem {
    private final ImageFilter filter;
    private Bitmap thumbnail;

    public FilterItem(String name, ImageFilter filter) {
        this.filter = filter;
        setName(name);
        setLabel(name);
    }

    public void setSrcBitmap(Bitmap source) {
        // The previous thumbnail is recycled before it is replaced.
        recycleBitmap();
        // A null source leaves no preview. Otherwise apply makes a new bitmap, so the source stays
        // usable.
        thumbnail = source == null ? null : filter.apply(source);
    }

    @Override
    public Bitmap getPreviewImage() {
        return thumbnail;
    }

    public void recycleBitmap() {
        if (thumbnail != null && !thumbnail.isRecycled()) {
            thumbnail.recycle();
        }
        thumbnail = null;
    }
}
