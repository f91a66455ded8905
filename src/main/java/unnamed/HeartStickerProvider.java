package unnamed;

/** The heart stickers, looked up by name. */
public class HeartStickerProvider extends BaseItemProvider {
    @Override
    public void load() {
        // Only the Emoji_Heart set is added.
        addStickers(StickerCollection.StickerSet.Emoji_Heart);
    }
}
