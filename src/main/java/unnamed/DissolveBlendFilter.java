/*
 * Averages all four channels, alpha included, with equal weight.
 */
package unnamed;

/** Dissolve: half picture, half texture. */
public class DissolveBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        for (int k = 0; k < 4; k++) {
            b[k] = mix(b[k], o[k], .5f);
        }
    }
}
