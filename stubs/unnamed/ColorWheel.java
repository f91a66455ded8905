package unnamed;

/** Part of the colour-picker dialog stand-in (see ColorPickerBuilder): the wheel styles. */
public class ColorWheel {

    public enum Type {
        FLOWER, CIRCLE
    }
}
