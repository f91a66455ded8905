/*
 * Converts RGB to YIQ and rotates the I/Q chroma vector by a fixed angle, keeping its length and
 * Y. It then converts back and keeps alpha.
 */
package unnamed;

/** Rotates the hue by the given degrees in YIQ space. */
public class HueFilter extends ImageFilter {
    private final float hue;

    public HueFilter(float degrees) {
        hue = (float) Math.toRadians(degrees);
    }

    @Override
    protected void pixel(float[] c, float u, float v) {
        float y = .299f * c[0] + .587f * c[1] + .114f * c[2];
        float i = .595716f * c[0] - .274453f * c[1] - .321263f * c[2];
        float q = .211456f * c[0] - .522591f * c[1] + .31135f * c[2];
        // Grey pixels have zero chroma and stay grey; at 0 degrees colours return almost
        // unchanged.
        double angle = Math.atan2(q, i) - hue;
        double chroma = Math.sqrt(i * i + q * q);
        i = (float) (chroma * Math.cos(angle));
        q = (float) (chroma * Math.sin(angle));
        c[0] = y + .9563f * i + .6210f * q;
        c[1] = y - .2721f * i - .6474f * q;
        c[2] = y - 1.1070f * i + 1.7046f * q;
    }
}
