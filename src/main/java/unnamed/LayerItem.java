package unnamed;

/**
 * Base of the items kept by the overlay: size, visibility, offsets and whether a touch may pick
 * the item.
 */
public abstract class LayerItem implements Cloneable {

    public float width;
    public float height;
    /**
     * New items start shown and can be picked by touch.
     */
    public boolean visible = true;
    public int offsetX;
    public int offsetY;
    public boolean selectable = true;
}
