/*
 * Sets all three colour channels to the pixel's luminance and keeps alpha.
 */
package unnamed;

/** rgb' = luminance. */
public class GrayscaleFilter extends ImageFilter {
    @Override
    protected void pixel(float[] c, float u, float v) {
        c[0] = c[1] = c[2] = luminance(c);
    }
}
