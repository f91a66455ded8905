package unnamed;

import android.graphics.Color;

/**
 * The app's fixed colours: greys from white to black, then hues round the colour wheel.
 */
public class ColorPalette {

    private static final int GREYS = 8;

    public static int colorCount = 40;

    public static int getColor(int index) {
        if (index < GREYS) {
            // Index 0 gives 255 and index 7 gives 0. Index 3 gives 255 - 109 = 146 (integer
            // division).
            int value = 255 - 255 * index / (GREYS - 1);
            return Color.rgb(value, value, value);
        }
        // 32 hues 11.25° apart, from index 8 (hue 0) to index 39 (348.75°).
        return Color.HSVToColor(new float[]{360f * (index - GREYS) / (colorCount - GREYS), 1f, 1f});
    }
}
