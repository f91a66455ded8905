package unnamed;

/** Mixes between the luminance (0) and the colour (1); above 1 it saturates. */
public class SaturationFilter extends ImageFilter {
    private final float saturation;

    public SaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected void pixel(float[] c, float u, float v) {
        float l = luminance(c);
        for (int k = 0; k < 3; k++) {
            // For example, l = .5, c = .7 and saturation 2 give .9. Results are not clamped here.
            c[k] = mix(l, c[k], saturation);
        }
    }
}
