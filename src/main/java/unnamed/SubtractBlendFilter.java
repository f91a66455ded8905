/*
 * Subtracts the texture from the picture for each colour channel, clamped at 0, and leaves alpha
 * alone.
 */
package unnamed;

/** Subtract: picture - texture. */
public class SubtractBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        for (int k = 0; k < 3; k++) {
            b[k] = clamp(b[k] - o[k], 0, 1);
        }
    }
}
