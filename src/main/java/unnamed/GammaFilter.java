/*
 * Raises each RGB channel to a fixed power and keeps alpha.
 */
package unnamed;

/** rgb' = rgb ^ gamma. */
public class GammaFilter extends ImageFilter {
    private final float gamma;

    public GammaFilter(float gamma) {
        this.gamma = gamma;
    }

    @Override
    protected void pixel(float[] c, float u, float v) {
        for (int k = 0; k < 3; k++) {
            // Gamma 2 turns .5 into .25; values below 1 brighten instead.
            c[k] = (float) Math.pow(c[k], gamma);
        }
    }
}
