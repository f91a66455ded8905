package unnamed;

/** rgb' = (rgb - .5) * contrast + .5; 1 leaves the picture as it is. */
public class ContrastFilter extends ImageFilter {
    private final float contrast;

    public ContrastFilter() {
        this(1.2f);
    }

    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void pixel(float[] c, float u, float v) {
        for (int k = 0; k < 3; k++) {
            // With 1.2, .75 becomes .8 and .25 becomes .2; values below 1 flatten toward mid grey.
            c[k] = (c[k] - .5f) * contrast + .5f;
        }
    }
}
