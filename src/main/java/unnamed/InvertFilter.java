/*
 * Negates the red, green and blue of each pixel and leaves alpha as it is.
 */
package unnamed;

/** rgb' = 1 - rgb. */
public class InvertFilter extends ImageFilter {
    @Override
    protected void pixel(float[] c, float u, float v) {
        for (int k = 0; k < 3; k++) {
            c[k] = 1 - c[k];
        }
    }
}
