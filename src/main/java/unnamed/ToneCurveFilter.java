package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tone curves read from a Photoshop curve file (.acv): the composite curve applies to every
 * channel on top of the red, green and blue curves.
 */
public class ToneCurveFilter extends ImageFilter {
    /**
     * Identity until a curve loads. lut[k][i] is the 0..255 output of channel k (red, green, blue)
     * for input i.
     */
    private final int[][] lut = new int[3][256];

    public ToneCurveFilter() {
        for (int[] channel : lut) {
            for (int i = 0; i < 256; i++) {
                channel[i] = i;
            }
        }
    }

    /**
     * Reads big-endian shorts: version, curve count, then per curve a point count and that many
     * (output, input) pairs in 0..255. Curve 0 is the composite, 1..3 red, green and blue.
     */
    public void loadCurve(InputStream input) {
        try {
            DataInputStream in = new DataInputStream(input);
            // The version short is read only to get past it.
            in.readShort();
            int count = in.readShort();
            float[][] deltas = new float[count][];
            for (int c = 0; c < count; c++) {
                int n = in.readShort();
                float[] xs = new float[n];
                float[] ys = new float[n];
                for (int p = 0; p < n; p++) {
                    // Each pair stores the output first, so y is read before x.
                    ys[p] = in.readShort();
                    xs[p] = in.readShort();
                }
                deltas[c] = curveDeltas(xs, ys);
            }
            in.close();
            // Both deltas add onto the identity. Red input 100 with a red delta of +10 and a
            // composite delta of -5 gives 105, clamped to 0..255.
            for (int k = 0; k < 3; k++) {
                for (int i = 0; i < 256; i++) {
                    float v = i + deltas[k + 1][i] + deltas[0][i];
                    lut[k][i] = Math.round(clamp(v, 0, 255));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Natural cubic spline through the points, as output - input for each input 0..255. */
    private static float[] curveDeltas(float[] x, float[] y) {
        int n = x.length;
        float[] second = new float[n];
        float[] u = new float[n];
        // This tridiagonal sweep finds the second derivatives. second[0] and u[0] stay 0 and
        // second[n - 1] is set to 0, which makes the spline natural at both ends.
        for (int i = 1; i < n - 1; i++) {
            float sig = (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]);
            float p = sig * second[i - 1] + 2;
            second[i] = (sig - 1) / p;
            u[i] = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            u[i] = (6 * u[i] / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / p;
        }
        second[n - 1] = 0;
        for (int k = n - 2; k >= 0; k--) {
            second[k] = second[k] * second[k + 1] + u[k];
        }
        float[] delta = new float[256];
        int seg = 0;
        for (int i = 0; i < 256; i++) {
            float value;
            if (i < x[0]) {
                value = 0;
            } else if (i > x[n - 1]) {
                value = 255;
            } else {
                // Points must rise in input order, because seg only moves forward as i grows.
                while (seg < n - 2 && i > x[seg + 1]) {
                    seg++;
                }
                float hgt = x[seg + 1] - x[seg];
                float a = (x[seg + 1] - i) / hgt;
                float b = (i - x[seg]) / hgt;
                value = a * y[seg] + b * y[seg + 1]
                        + ((a * a * a - a) * second[seg] + (b * b * b - b) * second[seg + 1]) * hgt * hgt / 6;
            }
            delta[i] = clamp(value, 0, 255) - i;
        }
        return delta;
    }

    @Override
    protected void pixel(float[] c, float u, float v) {
        for (int k = 0; k < 3; k++) {
            // c[k] must lie in 0..1, so the rounded index falls in 0..255.
            c[k] = lut[k][Math.round(c[k] * 255)] / 255f;
        }
    }
}
