/*
 * Holds public static fields that any class can read or write: mode flags, album data, a preview
 * bitmap, a file path and text-dialog selections.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

public class AppState {
    public static boolean collageFrameMode;

    public static boolean singlePhotoMode;

    public static AlbumData albumData;

    public static Bitmap previewBitmap;

    public static String filePath;

    /**
     * Text colour of the text dialogs; it starts white.
     */
    public static int textColor = Color.WHITE;

    public static int selectedIndex = 0;

    public static int fontIndex = 0;
}
