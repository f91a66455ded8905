package unnamed;

/** Hue: the texture's hue with the picture's saturation and luminance. */
public class HueBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        // The texture's colour takes the picture's saturation, then its luminance, and is then
        // mixed into b.
        mixIn(b, o, setLum(setSat(o, sat(b)), lum(b)));
    }
}
