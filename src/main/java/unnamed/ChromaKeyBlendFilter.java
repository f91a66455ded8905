package unnamed;

/** Chroma key: the texture shows where the picture is close to pure green. */
public class ChromaKeyBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        float y = .2989f * b[0] + .5866f * b[1] + .1145f * b[2];
        float cr = .7132f * (b[0] - y), cb = .5647f * (b[2] - y);
        // The key is pure green (0, 1, 0): there y = .5866, so cr and cb are the scaled -y.
        float keyCr = .7132f * -.5866f, keyCb = .5647f * -.5866f;
        // A chroma distance under .4 shows the texture fully. Above .5 the picture is kept, with a
        // smooth ramp between.
        float t = 1 - smoothstep(.4f, .5f, (float) Math.hypot(cr - keyCr, cb - keyCb));
        for (int k = 0; k < 4; k++) {
            b[k] = mix(b[k], o[k], t);
        }
    }
}
