package unnamed;

/** Alpha: half of the texture over the picture, by the texture's alpha. */
public class AlphaBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        for (int k = 0; k < 3; k++) {
            // Texture alpha is halved, so a fully opaque texture pixel mixes evenly with the
            // picture.
            b[k] = mix(b[k], o[k], o[3] * .5f);
        }
    }
}
