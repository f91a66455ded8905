package unnamed;

/** Tints the luminance with a colour (overlay blend), mixed in by intensity. */
public class MonochromeFilter extends ImageFilter {
    private final float intensity;
    private final float[] color;

    public MonochromeFilter(float intensity, float[] color) {
        this.intensity = intensity;
        this.color = color;
    }

    @Override
    protected void pixel(float[] c, float u, float v) {
        float d = luminance(c);
        for (int k = 0; k < 3; k++) {
            // This is overlay: a multiply below .5 luminance and a screen above it. For example, d
            // = .25 with colour 1 gives .5.
            float m = d < .5f ? 2 * d * color[k] : 1 - 2 * (1 - d) * (1 - color[k]);
            // An intensity of 0 leaves the pixel as it is, and 1 gives the full tint.
            c[k] = mix(c[k], m, intensity);
        }
    }
}
