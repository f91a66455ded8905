/*
 * Converts colour ints to hex strings and back. Each channel is zero-padded to two lowercase
 * digits. For example, toHexString(10) gives "a", which is padded to "0a".
 */
package unnamed;

import android.graphics.Color;

public class ColorUtils {

    /**
     * Output is #aarrggbb. For example, 0xFF0A0B0C becomes "#ff0a0b0c".
     */
    public static String toArgbString(int color)
    {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        String ca = Integer.toHexString(a);
        String cr = Integer.toHexString(r);
        String cg = Integer.toHexString(g);
        String cb = Integer.toHexString(b);

        String colorString = "#";

        colorString += (ca.length()==1) ? "0" + ca : ca;
        colorString += (cr.length()==1) ? "0" + cr : cr;
        colorString += (cg.length()==1) ? "0" + cg : cg;
        colorString += (cb.length()==1) ? "0" + cb : cb;

        return colorString;
    }

    /**
     * Drops alpha. For example, 0xFF0A0B0C becomes "#0a0b0c".
     */
    public static String toRgbString(int color)
    {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        String cr = Integer.toHexString(r);
        String cg = Integer.toHexString(g);
        String cb = Integer.toHexString(b);

        String colorString = "#";

        colorString += (cr.length()==1) ? "0" + cr : cr;
        colorString += (cg.length()==1) ? "0" + cg : cg;
        colorString += (cb.length()==1) ? "0" + cb : cb;

        return colorString;
    }

    /**
     * Adds a leading # when it is missing. Color.parseColor throws IllegalArgumentException on
     * text it cannot parse, and a null string throws NullPointerException at startsWith.
     */
    public static int parseHexColor(String color)
    {
        if(color.startsWith("#"))
            return Color.parseColor(color);

        return Color.parseColor("#" + color);
    }
}
