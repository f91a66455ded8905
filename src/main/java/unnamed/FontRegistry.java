/*
 * Offers a static setFonts hook taking a list of typefaces; its body is empty, so calls have no
 * effect.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.List;

public class FontRegistry {

	public static void setFonts(List<Typeface> typefaces) {
	}
}
