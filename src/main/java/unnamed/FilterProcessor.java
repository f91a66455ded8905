package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Runs one filter over a bitmap on the CPU. apply returns a new bitmap with the filter applied and
 * leaves its input unchanged.
 */
public class FilterProcessor {
    private ImageFilter filter;

    public FilterProcessor(Context context) {
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap apply(Bitmap bitmap) {
        // setFilter must come first. Each call uses whichever filter was set last.
        return filter.apply(bitmap);
    }
}
