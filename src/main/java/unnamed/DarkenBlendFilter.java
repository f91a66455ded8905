package unnamed;

/** Darken: the darker of picture and texture. */
public class DarkenBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        float ba = b[3], oa = o[3];
        for (int k = 0; k < 3; k++) {
            // The smaller alpha-weighted colour, plus each layer's part not covered by the other's
            // alpha.
            b[k] = Math.min(o[k] * ba, b[k] * oa) + o[k] * (1 - ba) + b[k] * (1 - oa);
        }
        b[3] = 1;
    }
}
