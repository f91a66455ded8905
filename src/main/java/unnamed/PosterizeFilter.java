package unnamed;

/** Rounds each channel to one of ten levels. */
public class PosterizeFilter extends ImageFilter {
    private final int levels = 10;

    @Override
    protected void pixel(float[] c, float u, float v) {
        for (int k = 0; k < 4; k++) {
            // Alpha is rounded too. For example, .44 becomes floor(4.9) / 10 = .4.
            c[k] = (float) Math.floor(c[k] * levels + .5f) / levels;
        }
    }
}
