package unnamed;

/**
 * Each array holds four (u, v) pairs, in the order the quad's vertices use them.
 */
public class TextureCoords {
    public static final float NORMAL[] = { 0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F };
    public static final float ROTATION_90[] = { 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F };
    public static final float ROTATION_180[] = { 1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F };
    public static final float ROTATION_270[] = { 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F };
    
    public static float[] getTextureCoords(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float tmp[];
        switch (rotation) {
            // Any rotation not listed, NORMAL included, uses NORMAL. A null rotation throws in the
            // switch.
            default:
                tmp = NORMAL;
                break;
            case ROTATION_90:
                tmp = ROTATION_90;
                break;
            case ROTATION_180:
                tmp = ROTATION_180;
                break;
            case ROTATION_270:
                tmp = ROTATION_270;
                break;
        }
        // Flipping builds a new array, so the shared constants stay unchanged. Without a flip, the
        // shared static array itself is returned and must not be modified. Horizontal flips the
        // even (u) entries; vertical flips the odd (v) entries.
        if (flipHorizontal)
            tmp = (new float[] { flip(tmp[0]), tmp[1], flip(tmp[2]), tmp[3], flip(tmp[4]), tmp[5],
                    flip(tmp[6]), tmp[7] });
        if (flipVertical)
            tmp = (new float[] { tmp[0], flip(tmp[1]), tmp[2], flip(tmp[3]), tmp[4], flip(tmp[5]),
                    tmp[6], flip(tmp[7]) });
        return tmp;
    }
    
    /**
     * Maps 0 to 1 and anything else to 0, so it only holds for coordinates of exactly 0 or 1.
     */
    private static float flip(float coord) {
        if (coord == 0.0F) {
            return 1.0F;
        } else {
            return 0.0F;
        }
    }
}
