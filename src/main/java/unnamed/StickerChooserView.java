/*
 * Shows a sticker picker: a row of category buttons and a grid that StickerAdapter fills from a
 * StickerCollection for the chosen set. Switching category takes three steps. The grid's adapter
 * is detached, then cleared so its preview bitmaps are recycled, and a new adapter is built for
 * the new set. The category field records the current set, so tapping the active button again does
 * nothing. A grid tap passes the item to the StickerChooseListener, and the back view calls
 * onClose; both do nothing while no listener is set.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import apps.shadow.picmix.selfiephotoeditor.R;

public class StickerChooserView extends FrameLayout {
    private StickerAdapter adapter;
    private StickerChooseListener listener;
    private GridView gridView;
    private ImageView emojiOneButton;
    private ImageView emojiHeartButton;
    private ImageView emojiXButton;
    private ImageView cuteButton;
    private ImageView tagButton;
    private ImageView comicsButton;
    /**
     * Holds the set now shown in the grid; each tab listener compares against it to skip
     * reloading.
     */
    private StickerCollection.StickerSet category;

    public StickerChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The whole view is built here, so the Emoji_one set loads as soon as the view is created.
        initViews(context);
    }

    public void setOnStickerChooseListener(StickerChooseListener listener) {
        this.listener = listener;
    }

    private void initViews(Context context) {
        ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.sticker_lib_choose_view, this, true);
        // An alpha of 95 out of 255 makes the background about 37% opaque.
        findViewById(R.id.layout_bg).getBackground().setAlpha(95);
        emojiOneButton = (ImageView) findViewById(R.id.img_imoji_1);
        emojiOneButton.setImageResource(R.drawable.emoji_three_select);
        gridView = (GridView) findViewById(R.id.sticker_gridView);
        adapter = new StickerAdapter();
        adapter.configure(getContext());
        StickerCollection stickerCollection = new StickerCollection(getContext(),
                StickerCollection.StickerSet.Emoji_one);
        // The starting tab is marked selected and category is set to match, so its listener will
        // not reload it.
        category = StickerCollection.StickerSet.Emoji_one;
        adapter.addItems(stickerCollection);
        gridView.setAdapter(adapter);
        findViewById(R.id.vChooseStickerBack).setOnClickListener(new CloseClickListener());
        gridView.setOnItemClickListener(new ItemClickListener());
        emojiOneButton.setOnClickListener(new EmojiOneClickListener());
        emojiHeartButton = (ImageView) findViewById(R.id.img_imoji_2);
        emojiHeartButton.setOnClickListener(new EmojiHeartClickListener());
        comicsButton = (ImageView) findViewById(R.id.img_Comics);
        comicsButton.setOnClickListener(new ComicsClickListener());
        emojiXButton = (ImageView) findViewById(R.id.img_emoji_x);
        emojiXButton.setOnClickListener(new EmojiXClickListener());
        cuteButton = (ImageView) findViewById(R.id.img_cute);
        cuteButton.setOnClickListener(new CuteClickListener());
        tagButton = (ImageView) findViewById(R.id.img_imoji_6);
        tagButton.setOnClickListener(new TagClickListener());
    }

    /**
     * Restores the unselected icon on five buttons; comicsButton is not touched here.
     */
    private void resetIcons() {
        emojiOneButton.setImageResource(R.drawable.emoji_three);
        emojiHeartButton.setImageResource(R.drawable.emoji_two);
        emojiXButton.setImageResource(R.drawable.emoji_x);
        cuteButton.setImageResource(R.drawable.sticker_cute);
        tagButton.setImageResource(R.drawable.sticker_tag);
    }

    /**
     * Afterwards the adapter field stays null until a tab other than the current category is
     * tapped, which builds a new one.
     */
    public void clearAdapter() {
        gridView.setAdapter(null);
        if (adapter != null) {
            adapter.clear();
        }
        adapter = null;
    }

    class TagClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (category != StickerCollection.StickerSet.Emoji_TAG) {
                resetIcons();
                tagButton.setImageResource(R.drawable.sticker_tag_select);
                // The adapter is detached before clear recycles its bitmaps, so the grid does not
                // draw them afterwards.
                gridView.setAdapter(null);
                if (adapter != null) {
                    adapter.clear();
                }
                adapter = null;
                StickerCollection stickerCollection = new StickerCollection(getContext(),
                        StickerCollection.StickerSet.Emoji_TAG);
                // The new adapter is configured before items are added and before it is attached,
                // since getView needs the context and cell size.
                category = StickerCollection.StickerSet.Emoji_TAG;
                adapter = new StickerAdapter();
                adapter.configure(getContext());
                adapter.addItems(stickerCollection);
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * Follows the same steps as TagClickListener for the CUTE set: reset the icons, mark this one,
     * tear down the old adapter, then load the new set.
     */
    class CuteClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (category != StickerCollection.StickerSet.CUTE) {
                resetIcons();
                cuteButton.setImageResource(R.drawable.sticker_cute_select);
                gridView.setAdapter(null);
                if (adapter != null) {
                    adapter.clear();
                }
                adapter = null;
                StickerCollection stickerCollection = new StickerCollection(getContext(),
                        StickerCollection.StickerSet.CUTE);
                category = StickerCollection.StickerSet.CUTE;
                adapter = new StickerAdapter();
                adapter.configure(getContext());
                adapter.addItems(stickerCollection);
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * Follows the same swap sequence for the Emoji_X set.
     */
    class EmojiXClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (category != StickerCollection.StickerSet.Emoji_X) {
                resetIcons();
                emojiXButton.setImageResource(R.drawable.emoji_x_select);
                gridView.setAdapter(null);
                if (adapter != null) {
                    adapter.clear();
                }
                adapter = null;
                StickerCollection stickerCollection = new StickerCollection(getContext(),
                        StickerCollection.StickerSet.Emoji_X);
                category = StickerCollection.StickerSet.Emoji_X;
                adapter = new StickerAdapter();
                adapter.configure(getContext());
                adapter.addItems(stickerCollection);
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * Follows the same swap sequence for the Emoji_Heart set.
     */
    class EmojiHeartClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (category != StickerCollection.StickerSet.Emoji_Heart) {
                resetIcons();
                emojiHeartButton.setImageResource(R.drawable.emoji_two_select);
                gridView.setAdapter(null);
                if (adapter != null) {
                    adapter.clear();
                }
                adapter = null;
                StickerCollection stickerCollection = new StickerCollection(getContext(),
                        StickerCollection.StickerSet.Emoji_Heart);
                category = StickerCollection.StickerSet.Emoji_Heart;
                adapter = new StickerAdapter();
                adapter.configure(getContext());
                adapter.addItems(stickerCollection);
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * Switches back to Emoji_One, the starting set that initViews loads.
     */
    class EmojiOneClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (category != StickerCollection.StickerSet.Emoji_one) {
                resetIcons();
                emojiOneButton.setImageResource(R.drawable.emoji_three_select);
                gridView.setAdapter(null);
                if (adapter != null) {
                    adapter.clear();
                }
                adapter = null;
                StickerCollection stickerCollection = new StickerCollection(getContext(),
                        StickerCollection.StickerSet.Emoji_one);
                category = StickerCollection.StickerSet.Emoji_one;
                adapter = new StickerAdapter();
                adapter.configure(getContext());
                adapter.addItems(stickerCollection);
                gridView.setAdapter(adapter);
            }
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is looked up in whichever adapter the field holds at tap time, which is the
            // one the grid shows after any tab switch.
            ImageItem item = (ImageItem) adapter.getItem(position);
            if (listener != null) {
                listener.onStickerChosen(item);
            }
        }
    }

    class CloseClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    class ComicsClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (category != StickerCollection.StickerSet.Comics) {
                resetIcons();
                // This tab has no selected icon; its own icon stays as it is.
                comicsButton.setImageResource(R.drawable.sticker_comics);
                gridView.setAdapter(null);
                if (adapter != null) {
                    adapter.clear();
                }
                adapter = null;
                StickerCollection stickerCollection = new StickerCollection(getContext(),
                        StickerCollection.StickerSet.Comics);
                category = StickerCollection.StickerSet.Comics;
                adapter = new StickerAdapter();
                adapter.configure(getContext());
                adapter.addItems(stickerCollection);
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * Implemented by the owner of this view; onStickerChosen receives the item tapped in the grid.
     */
    public interface StickerChooseListener {
        void onClose();
        void onStickerChosen(final GalleryItem sticker);
    }
}
