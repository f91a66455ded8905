/*
 * Callbacks for layer events: start, stop, add, change, reset.
 */
package unnamed;

public interface LayerListener {

    void onStart();

    void onStop();

    void onLayerAdded(BitmapLayer layer);

    void onLayerChanged(BitmapLayer layer);

    void onReset();
}
