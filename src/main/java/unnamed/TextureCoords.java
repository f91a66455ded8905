/*
 * Returns the four (u, v) texture coordinate pairs of a quad for a given rotation, with optional
 * horizontal and vertical flips. With no flip the result is one of the shared static arrays, so
 * callers must not write into it, while any flip builds a new array.
 */
package unnamed;

public class TextureCoords {
    public static final float NORMAL[] = { 0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F };
    public static final float ROTATION_90[] = { 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F };
    public static final float ROTATION_180[] = { 1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F };
    public static final float ROTATION_270[] = { 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F };
    
    public static float[] getTextureCoords(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float coords[];
        switch (rotation) {
            // The default branch covers every rotation not listed below, the normal orientation
            // included.
            default:
                coords = NORMAL;
                break;
            case ROTATION_90:
                coords = ROTATION_90;
                break;
            case ROTATION_180:
                coords = ROTATION_180;
                break;
            case ROTATION_270:
                coords = ROTATION_270;
                break;
        }
        // A horizontal flip swaps 0 and 1 in the u values only, so NORMAL becomes {1,1, 0,1, 1,0,
        // 0,0}.
        if (flipHorizontal)
            coords = (new float[] { flip(coords[0]), coords[1], flip(coords[2]), coords[3], flip(coords[4]), coords[5],
                    flip(coords[6]), coords[7] });
        if (flipVertical)
            coords = (new float[] { coords[0], flip(coords[1]), coords[2], flip(coords[3]), coords[4], flip(coords[5]),
                    coords[6], flip(coords[7]) });
        return coords;
    }
    
    /**
     * Any value other than 0 maps to 0, so this mirrors correctly only the 0 and 1 values these
     * tables hold.
     */
    private static float flip(float coord) {
        if (coord == 0.0F) {
            return 1.0F;
        } else {
            return 0.0F;
        }
    }
}
