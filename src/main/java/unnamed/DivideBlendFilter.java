/*
 * The colour channels use alpha-weighted division and saturate at oa * ba; alpha combines as oa +
 * ba - oa * ba.
 */
package unnamed;

/** Divide: picture / texture. */
public class DivideBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        float ba = b[3], oa = o[3];
        for (int k = 0; k < 3; k++) {
            float rest = o[k] * (1 - ba) + b[k] * (1 - oa);
            b[k] = oa == 0 || b[k] / o[k] > ba / oa ? oa * ba + rest : b[k] * oa * oa / o[k] + rest;
        }
        b[3] = oa + ba - oa * ba;
    }
}
