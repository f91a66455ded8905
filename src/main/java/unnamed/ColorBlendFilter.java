package unnamed;

/** Color: the texture's hue and saturation with the picture's luminance. */
public class ColorBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        // The texture colour takes the picture's luminance, not the other way round.
        mixIn(b, o, setLum(o, lum(b)));
    }
}
