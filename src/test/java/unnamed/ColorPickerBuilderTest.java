package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerBuilderTest {
    int selected;
    int confirmed;

    @Test
    public void aTappedColourGoesToTheSelectListenerAndOnOkToTheConfirmListener() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AlertDialog dialog = ColorPickerBuilder.with(activity).setTitle("Choose color").initialColor(-1)
                .wheelType(ColorWheel.Type.FLOWER).density(12)
                .setOnColorSelectedListener(new ColorSelectListener() {
                    public void onColorSelected(int color) {
                        selected = color;
                    }
                }).setPositiveButton("ok", new ColorConfirmListener() {
                    public void onClick(DialogInterface d, int color, Integer[] all) {
                        confirmed = color;
                    }
                }).setNegativeButton("cancel", null).setShowEdit(true).setEditTextColor(0).build();
        dialog.show();
        shadowOf(getMainLooper()).idle();
        GridView grid = (GridView) dialog.findViewById(android.R.id.list);
        grid.performItemClick(null, 13, 13);
        assertEquals(ColorPickerBuilder.colors(12)[13], selected);
        assertEquals(0, confirmed);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(selected, confirmed);
    }
}
