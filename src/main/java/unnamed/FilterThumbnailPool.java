/*
 * Builds a fixed list of twelve named FilterItems at construction and serves them by index through
 * PageProvider. Each item uses its name as its label. The items have no preview until setSrcBitmap
 * is called on them; the context is not used.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters a thumbnail strip offers, with the arguments the editors' filter lists use: the
 * colour and neighbourhood filters that need no texture.
 */
public class FilterThumbnailPool implements PageProvider {
    private final List<FilterItem> items = new ArrayList<FilterItem>();

    public FilterThumbnailPool(Context context) {
        SharpenFilter sharpen = new SharpenFilter();
        sharpen.setSharpness(2f);
        add("Normal", new NormalFilter(1f));
        add("Contrast", new ContrastFilter(2f));
        add("Invert", new InvertFilter());
        // HueFilter turns these 140 degrees into radians and rotates the chroma by that angle.
        add("Hue", new HueFilter(140f));
        add("Sepia", new SepiaFilter());
        add("Grayscale", new GrayscaleFilter());
        add("Sharpness", sharpen);
        add("SobelEdgeDetection", new SobelEdgeFilter());
        add("Emboss", new EmbossFilter());
        add("Posterize", new PosterizeFilter());
        add("Monochrome", new MonochromeFilter(1f, new float[]{.6f, .45f, .3f, 1f}));
        add("Vignette", new VignetteFilter(new PointF(.5f, .5f), new float[]{0f, 0f, 0f}, .3f, .75f));
    }

    private void add(String name, ImageFilter filter) {
        items.add(new FilterItem(name, filter));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FilterItem getItem(int index) {
        // An index outside 0..11 throws IndexOutOfBoundsException.
        return items.get(index);
    }
}
