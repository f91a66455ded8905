/*
 * Multiplies picture by texture on all four channels in premultiplied form, adding each side where
 * the other is transparent.
 */
package unnamed;

/** Multiply: picture * texture. */
public class MultiplyBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        float ba = b[3], oa = o[3];
        for (int k = 0; k < 4; k++) {
            b[k] = o[k] * b[k] + o[k] * (1 - ba) + b[k] * (1 - oa);
        }
    }
}
