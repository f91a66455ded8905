/*
 * For each colour channel, a dark picture value (below half its alpha) multiplies with the texture
 * and a light one screens, in premultiplied form. Alpha is then set to 1.
 */
package unnamed;

/** Overlay: multiply or screen by the picture. */
public class OverlayBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        float ba = b[3], oa = o[3];
        for (int k = 0; k < 3; k++) {
            float rest = o[k] * (1 - ba) + b[k] * (1 - oa);
            b[k] = 2 * b[k] < ba ? 2 * o[k] * b[k] + rest : oa * ba - 2 * (ba - b[k]) * (oa - o[k]) + rest;
        }
        b[3] = 1;
    }
}
