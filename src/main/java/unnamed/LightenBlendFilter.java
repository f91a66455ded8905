package unnamed;

/** Lighten: the lighter of picture and texture. */
public class LightenBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        // Alpha is included, so the result keeps the larger alpha.
        for (int k = 0; k < 4; k++) {
            b[k] = Math.max(b[k], o[k]);
        }
    }
}
