package unnamed;

/**
 * Told of the colour a colour view has moved to.
 */
public interface ColorChangeListener {

    /**
     * ColorPickerView calls this only from commitColor, not on each touch.
     */
    void onColorChanged(int color);
}
