/*
 * Burns each of the four channels, alpha included, and clamps each result to 0..1.
 */
package unnamed;

/** Color burn: 1 - (1 - picture) / texture. */
public class ColorBurnBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        for (int k = 0; k < 4; k++) {
            b[k] = clamp(1 - (1 - b[k]) / o[k], 0, 1);
        }
    }
}
