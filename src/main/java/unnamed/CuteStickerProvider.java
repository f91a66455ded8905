package unnamed;

/** The cute stickers, looked up by name. */
public class CuteStickerProvider extends BaseItemProvider {
    @Override
    public void load() {
        // Only the CUTE set is added.
        addStickers(StickerCollection.StickerSet.CUTE);
    }
}
