package unnamed;

/** Luminosity: the picture's colour with the texture's luminance. */
public class LuminosityBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        // Puts the texture's luminance onto the picture's hue and saturation before mixing in.
        mixIn(b, o, setLum(b, lum(o)));
    }
}
