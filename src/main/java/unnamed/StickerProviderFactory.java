/*
 * Maps a sticker category to a new item provider; each call builds a new instance.
 */
package unnamed;

import android.content.Context;

public class StickerProviderFactory {
    private Context context;

    public StickerProviderFactory(Context context) {
        this.context = context;
    }

    public BaseItemProvider createProvider(
            Category category) {
        if (category == Category.EMOJI) {
            return new EmojiStickers();
        }
        if (category == Category.HEART) {
            return new HeartStickerProvider();
        }
        if (category == Category.CUTE) {
            return new CuteStickerProvider();
        }
        if (category == Category.COMICS) {
            return new CuteStickerProvider();
        }
        return null;
    }

    public enum Category {
        EMOJI, HEART, CUTE, COMICS;
    }

}
