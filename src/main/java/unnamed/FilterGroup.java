package unnamed;

import java.util.List;

/** Applies its filters in order, each one to the output of the one before. */
public class FilterGroup extends ImageFilter {
    private final List<? extends ImageFilter> filters;

    public FilterGroup(List<? extends ImageFilter> filters) {
        this.filters = filters;
    }

    @Override
    protected int[] filter(int[] px, int w, int h) {
        for (ImageFilter f : filters) {
            // Every filter gets the previous filter's array with the same w and h. An empty list
            // returns the input unchanged.
            px = f.filter(px, w, h);
        }
        return px;
    }
}
