/*
 * Each colour channel is dodged with alpha weighting, and the result is then made fully opaque.
 */
package unnamed;

/** Color dodge: picture / (1 - texture). */
public class ColorDodgeBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        float ba = b[3], oa = o[3];
        for (int k = 0; k < 3; k++) {
            float rest = o[k] * (1 - ba) + b[k] * (1 - oa);
            // The texture is divided by its alpha, floored at .01, and capped at .99 so that 1 -
            // ov stays above zero.
            float ov = clamp(o[k] / clamp(oa, .01f, 1), 0, .99f);
            b[k] = o[k] * ba + b[k] * oa <= oa * ba ? b[k] * oa / (1 - ov) + rest : oa * ba + rest;
        }
        b[3] = 1;
    }
}
