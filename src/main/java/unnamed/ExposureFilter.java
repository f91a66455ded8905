/*
 * Multiplies R, G and B by a factor fixed at construction and leaves alpha alone; values above 1
 * are clamped when the pixel is packed.
 */
package unnamed;

/** rgb' = rgb * 2 ^ exposure. */
public class ExposureFilter extends ImageFilter {
    private final float factor;

    public ExposureFilter(float exposure) {
        // Exposure 1 doubles the channels, -1 halves them and 0 leaves them unchanged.
        factor = (float) Math.pow(2, exposure);
    }

    @Override
    protected void pixel(float[] c, float u, float v) {
        for (int k = 0; k < 3; k++) {
            c[k] *= factor;
        }
    }
}
