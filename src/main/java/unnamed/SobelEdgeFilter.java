/*
 * Computes luminance for every pixel, then combines the vertical and horizontal 3 × 3 Sobel
 * differences into a gradient magnitude, written as opaque grey into a new array.
 */
package unnamed;

/** Edge strength of the luminance (Sobel operator), white edges on black. */
public class SobelEdgeFilter extends ImageFilter {
    @Override
    protected int[] filter(int[] px, int w, int h) {
        float[] g = new float[px.length];
        float[] c = new float[4];
        for (int i = 0; i < px.length; i++) {
            unpack(px[i], c);
            g[i] = luminance(c);
        }
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Neighbour indices are clamped at the borders, so border pixels reuse their own
                // row or column instead of reading outside the array.
                int l = Math.max(x - 1, 0), r = Math.min(x + 1, w - 1);
                int t = Math.max(y - 1, 0) * w, b = Math.min(y + 1, h - 1) * w, m = y * w;
                float hv = -g[t + l] - 2 * g[t + x] - g[t + r] + g[b + l] + 2 * g[b + x] + g[b + r];
                float vv = -g[b + l] - 2 * g[m + l] - g[t + l] + g[b + r] + 2 * g[m + r] + g[t + r];
                // The magnitude can exceed 1: a step from 0 to 1 between rows gives hv = 4, and so
                // a grey of 4 before pack.
                c[0] = c[1] = c[2] = (float) Math.sqrt(hv * hv + vv * vv);
                c[3] = 1;
                out[m + x] = pack(c);
            }
        }
        return out;
    }
}
