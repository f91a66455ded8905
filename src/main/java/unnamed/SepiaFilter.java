/*
 * Maps red, green and blue through a fixed sepia matrix and leaves alpha alone. Bright input can
 * exceed 1: white gives red 1.2.
 */
package unnamed;

/** Sepia tone colour matrix. */
public class SepiaFilter extends ImageFilter {
    @Override
    protected void pixel(float[] c, float u, float v) {
        float r = c[0], g = c[1], b = c[2];
        c[0] = .3588f * r + .7044f * g + .1368f * b;
        c[1] = .2990f * r + .5870f * g + .1140f * b;
        c[2] = .2392f * r + .4696f * g + .0912f * b;
    }
}
