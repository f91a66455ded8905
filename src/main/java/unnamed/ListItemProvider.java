/*
 * Page provider over a ColorItem list. getItem returns null for any index outside 0 to count minus
 * one.
 */
package unnamed;

import java.util.List;

public class ListItemProvider implements PageProvider {

    List<ColorItem> items;

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public GalleryItem getItem(int index) {
        int count = getCount();
        if(index <0 || index  >= count)
            return null;
        return items.get(index);
    }
}
