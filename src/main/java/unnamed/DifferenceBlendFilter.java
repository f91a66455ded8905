/*
 * Only the three colour channels change; the picture's alpha is kept.
 */
package unnamed;

/** Difference: |texture - picture|. */
public class DifferenceBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        for (int k = 0; k < 3; k++) {
            b[k] = Math.abs(o[k] - b[k]);
        }
    }
}
