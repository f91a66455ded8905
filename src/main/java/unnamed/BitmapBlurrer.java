package unnamed;

import android.graphics.Bitmap;

/**
 * Blurs a copy of a bitmap on the CPU (three box passes each way, close to a Gaussian of the
 * given radius). The source is left unchanged; radius 0 gives an unblurred copy.
 */
public class BitmapBlurrer {
    private final Bitmap source;
    private Bitmap result;

    public BitmapBlurrer(Bitmap source) {
        this.source = source;
    }

    /** Blurs by radius pixels; the blurred bitmap is then returned by getResult. */
    public void setRadius(int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        // w*h ints. A 4000 x 3000 picture needs 12 million ints (48 MB), and tmp needs as much
        // again.
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int[] tmp = new int[px.length];
            for (int pass = 0; pass < 3; pass++) {
                // Horizontal pass into tmp, then vertical back into px. Three such rounds of box
                // averaging approximate a Gaussian.
                boxBlur(px, tmp, w, h, radius, 1, w);
                boxBlur(tmp, px, h, w, radius, w, 1);
            }
        }
        result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
    }

    public Bitmap getResult() {
        return result;
    }

    /**
     * Averages each line of length n over 2r+1 neighbours (edges repeated). Lines start every
     * lineStep pixels; step is the distance between neighbours on a line.
     */
    private static void boxBlur(int[] in, int[] out, int n, int lines, int r, int step, int lineStep) {
        int size = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int[] sum = new int[4];
            for (int i = -r; i <= r; i++) {
                // Fills the window for pixel 0, repeating the edge pixel. For r = 2 the indexes
                // are 0, 0, 0, 1, 2.
                add(sum, in[base + Math.max(0, Math.min(n - 1, i)) * step], 1);
            }
            for (int i = 0; i < n; i++) {
                // Integer division truncates each channel average.
                out[base + i * step] = (sum[3] / size) << 24 | (sum[0] / size) << 16 | (sum[1] / size) << 8 | sum[2] / size;
                // Slides the window: adds the pixel entering at i+r+1 and drops the one at i-r,
                // both clamped to the line.
                add(sum, in[base + Math.min(n - 1, i + r + 1) * step], 1);
                add(sum, in[base + Math.max(0, i - r) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int p, int sign) {
        sum[0] += sign * ((p >> 16) & 255);
        sum[1] += sign * ((p >> 8) & 255);
        sum[2] += sign * (p & 255);
        // Unsigned shift, so alpha values above 127 do not come out negative.
        sum[3] += sign * (p >>> 24);
    }
}
