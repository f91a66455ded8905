/*
 * Each output pixel sums its nine neighbours, weighted by the kernel, in all four channels. The
 * weights sum to 1, so flat areas keep their value. Neighbours are read through at, which is given
 * coordinates up to one past each edge.
 */
package unnamed;

/** 3x3 emboss convolution (rows top to bottom: -2 -1 0, -1 1 1, 0 1 2). */
public class EmbossFilter extends ImageFilter {
    private static final float[] KERNEL = {-2, -1, 0, -1, 1, 1, 0, 1, 2};

    @Override
    protected int[] filter(int[] px, int w, int h) {
        // Results go to a fresh array, so later pixels still read the original neighbours.
        int[] out = new int[px.length];
        float[] n = new float[4];
        float[] sum = new float[4];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                java.util.Arrays.fill(sum, 0);
                for (int k = 0; k < 9; k++) {
                    // k % 3 - 1 and k / 3 - 1 step x and y through -1..1 row by row, so k = 0 is
                    // the top-left neighbour.
                    unpack(at(px, w, h, x + k % 3 - 1, y + k / 3 - 1), n);
                    for (int j = 0; j < 4; j++) {
                        sum[j] += KERNEL[k] * n[j];
                    }
                }
                out[y * w + x] = pack(sum);
            }
        }
        return out;
    }
}
