/*
 * Sharpens by subtracting the four direct neighbours, each weighted by sharpness, from the centre
 * pixel scaled by 1 + 4 × sharpness. It writes into a new array, so every pixel reads unchanged
 * input.
 */
package unnamed;

/** rgb' = centre * (1 + 4s) - s * (left + right + up + down); 0 leaves the picture as it is. */
public class SharpenFilter extends ImageFilter {
    private float sharpness;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    protected int[] filter(int[] px, int w, int h) {
        int[] out = new int[px.length];
        float[] c = new float[4];
        float[] n = new float[4];
        int[][] steps = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                unpack(px[y * w + x], c);
                // In a flat area of value 0.4 with sharpness 0.5, the centre gives 0.4 × 3 = 1.2
                // and the neighbours take away 0.5 × 4 × 0.4 = 0.8. That leaves 0.4, so uniform
                // regions stay as they are.
                float r = c[0] * (1 + 4 * sharpness), g = c[1] * (1 + 4 * sharpness), b = c[2] * (1 + 4 * sharpness);
                for (int[] s : steps) {
                    unpack(at(px, w, h, x + s[0], y + s[1]), n);
                    r -= sharpness * n[0];
                    g -= sharpness * n[1];
                    b -= sharpness * n[2];
                }
                c[0] = r;
                c[1] = g;
                c[2] = b;
                out[y * w + x] = pack(c);
            }
        }
        return out;
    }
}
