package unnamed;

import android.graphics.Bitmap;

public class AppState {
    public static boolean busy;

    public static boolean dirty;

    public static AlbumData currentEffect;

    public static Bitmap previewBitmap;

    public static String filePath;

    /**
     * -1 means nothing is selected.
     */
    public static int selectedIndex = -1;

    public static int lastIndex = 0;

    public static int undoCount = 0;
}
