/*
 * Adds texture to picture and subtracts 1 for each colour channel, clamped to 0..1, so 0.6 and 0.3
 * give 0.
 */
package unnamed;

/** Linear burn: picture + texture - 1. */
public class LinearBurnBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        for (int k = 0; k < 3; k++) {
            b[k] = clamp(b[k] + o[k] - 1, 0, 1);
        }
    }
}
