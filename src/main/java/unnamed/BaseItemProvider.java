package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemProvider implements PageProvider {

    List<ElementBase> items;
    Context appContext;

    public BaseItemProvider() {
        items = new ArrayList<ElementBase>();
    }

    @Override
    public Page getItem(int index) {
        // Unlike getItemAt, this is not bounds-checked and throws for an out-of-range index.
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

    public ElementBase getItemAt(int index) {
        return items.get(index);
    }

    protected ElementBase createItem(Context context, String imageUrl, String thumbnailUrl, String text) {
        ElementBase item = new ElementBase();
        // Uses the stored appContext, not the context argument, so setAppContext must be called
        // before creating items.
        item.setContext(appContext);
        item.setImageUrl(imageUrl);
        item.setThumbnailUrl(thumbnailUrl);
        item.setThumbnailKind(Page.PageKind.ASSERT);
        item.setText(text);
        item.setImageKind(Page.PageKind.ASSERT);
        return item;
    }

    public abstract void load();


    public ElementBase findByName(String name) {

        for (int i = 0; i < items.size(); i++) {
            ElementBase element = items.get(i);
            // Exact, case-sensitive match; the first match wins, and a null element name throws.
            if (element.getName().compareTo(name) == 0) {
                return element;
            }
        }
        return null;
    }

}
