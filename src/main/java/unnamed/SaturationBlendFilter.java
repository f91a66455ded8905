package unnamed;

/** Saturation: the texture's saturation with the picture's hue and luminance. */
public class SaturationBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        // Saturation is set first so that the final setLum restores the picture's luminance.
        mixIn(b, o, setLum(setSat(b, sat(o)), lum(b)));
    }
}
