/*
 * Base for page providers that keep an in-memory list of ImageItem entries, which a subclass fills
 * in load(). Items are built by createItem or copied from a StickerCollection, and both rely on
 * appContext. setAppContext must therefore be called before load. getItem delegates to getItemAt
 * and reads the list directly.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemProvider implements PageProvider {

    List<ImageItem> items;
    Context appContext;

    public BaseItemProvider() {
        items = new ArrayList<ImageItem>();
    }

    @Override
    public GalleryItem getItem(int index) {
        // Out-of-range indexes are not checked here; List.get throws IndexOutOfBoundsException.
        return getItemAt(index);
    }

    public void setAppContext(Context context) {
        appContext = context;
    }

    public Context getAppContext() {
        return appContext;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public ImageItem getItemAt(int index) {
        return items.get(index);
    }

    protected ImageItem createItem(Context context, String name, String previewPath, String imagePath) {
        ImageItem item = new ImageItem();
        // Uses the stored appContext, not the context argument.
        item.setContext(appContext);
        item.setName(name);
        item.setPreviewPath(previewPath);
        // Marks both the preview and the full image as coming from the GalleryItem.Source.ASSERT
        // source.
        item.setPreviewSource(GalleryItem.Source.ASSERT);
        item.setImagePath(imagePath);
        item.setImageSource(GalleryItem.Source.ASSERT);
        return item;
    }

    public abstract void load();

    /** Adds the stickers of one set, under the names the sticker lists give them. */
    protected void addStickers(StickerCollection.StickerSet set) {
        StickerCollection stickers = new StickerCollection(appContext, set);
        for (int i = 0; i < stickers.getCount(); i++) {
            // Each sticker is cast to ImageItem, so any other GalleryItem type would throw
            // ClassCastException.
            items.add((ImageItem) stickers.getItem(i));
        }
    }


    /**
     * Linear search that returns the first item with an exactly equal name, or null if none
     * matches. A null name throws NullPointerException from compareTo.
     */
    public ImageItem findByName(String name) {

        for (int i = 0; i < items.size(); i++) {
            ImageItem element = items.get(i);
            if (element.getName().compareTo(name) == 0) {
                return element;
            }
        }
        return null;
    }

}
