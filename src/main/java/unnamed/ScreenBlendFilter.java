/*
 * Screen blend over all four channels, so alpha is screened too: 0.5 and 0.5 give 0.75.
 */
package unnamed;

/** Screen: 1 - (1 - picture) * (1 - texture). */
public class ScreenBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        for (int k = 0; k < 4; k++) {
            b[k] = 1 - (1 - o[k]) * (1 - b[k]);
        }
    }
}
