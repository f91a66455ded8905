/*
 * Exclusion-blends the texture colour o into the picture colour b for each RGB channel and leaves
 * b's alpha as it was.
 */
package unnamed;

/** Exclusion: picture + texture - 2 * picture * texture. */
public class ExclusionBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        float ba = b[3], oa = o[3];
        for (int k = 0; k < 3; k++) {
            // With both alphas at 1 the extra terms vanish, so .5 and .5 give .5 + .5 - .5 = .5.
            b[k] = o[k] * ba + b[k] * oa - 2 * o[k] * b[k] + o[k] * (1 - ba) + b[k] * (1 - oa);
        }
    }
}
