/*
 * Callback that receives the AlbumData chosen by a selection.
 */
package unnamed;

public interface OnSelectListener {
    void onSelect(AlbumData album);
}
