/*
 * Takes a brightness from the RGB sum, shifts it by a shadow lift and a highlight cut, and scales
 * all three channels by the new-to-old ratio.
 */
package unnamed;

/** Lifts the shadows (0..1, 0 = none) and lowers the highlights (0..1, 1 = none). */
public class HighlightShadowFilter extends ImageFilter {
    private final float shadows;
    private final float highlights;

    public HighlightShadowFilter(float shadows, float highlights) {
        this.shadows = shadows;
        this.highlights = highlights;
    }

    @Override
    protected void pixel(float[] c, float u, float v) {
        // .3 times the plain sum rather than a weighted luminance; it is 0 only for black.
        float l = .3f * (c[0] + c[1] + c[2]);
        // Black is left as it is, which also avoids dividing by zero below.
        if (l <= 0) {
            return;
        }
        float sh = clamp((float) (Math.pow(l, 1 / (shadows + 1)) - .76 * Math.pow(l, 2 / (shadows + 1))) - l, 0, 1);
        float hi = clamp((float) (1 - (Math.pow(1 - l, 1 / (2 - highlights))
                - .8 * Math.pow(1 - l, 2 / (2 - highlights)))) - l, -1, 0);
        // With shadows 0 and highlights 1, sh and hi both clamp to 0 and the scale is 1.
        float scale = (l + sh + hi) / l;
        for (int k = 0; k < 3; k++) {
            c[k] *= scale;
        }
    }
}
