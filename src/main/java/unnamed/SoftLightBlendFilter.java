package unnamed;

/** Soft light: the texture lightens or darkens the picture gently; a transparent texture leaves it as it is. */
public class SoftLightBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        float ba = b[3], oa = o[3];
        for (int k = 0; k < 4; k++) {
            // The unpremultiplied picture value. Zero alpha gives 0 so there is no division by
            // zero.
            float n = ba > 0 ? b[k] / ba : 0;
            b[k] = b[k] * (oa * n + 2 * o[k] * (1 - n)) + o[k] * (1 - ba) + b[k] * (1 - oa);
        }
    }
}
