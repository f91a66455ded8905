package unnamed;

/** Part of the colour-picker dialog stand-in (see ColorPickerBuilder): told of each colour tapped. */
public interface ColorSelectListener {

    void onColorSelected(int selectedColor);
}
