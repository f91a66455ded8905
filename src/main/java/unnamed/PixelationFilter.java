package unnamed;

/** Fills each block of pixel x pixel with the colour of its first pixel, opaque. */
public class PixelationFilter extends ImageFilter {
    /**
     * With a block size of 1, every pixel is its own block, so only alpha changes.
     */
    private final int pixel = 1;

    @Override
    protected int[] filter(int[] px, int w, int h) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Rounds down to the block's first row and column. For example, with blocks of 4,
                // x = 6 reads column 4.
                out[y * w + x] = px[(y - y % pixel) * w + x - x % pixel] | 0xFF000000;
            }
        }
        return out;
    }
}
