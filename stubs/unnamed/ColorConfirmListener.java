package unnamed;

import android.content.DialogInterface;

/** Part of the colour-picker dialog stand-in (see ColorPickerBuilder): gets the colour on OK. */
public interface ColorConfirmListener {

    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
