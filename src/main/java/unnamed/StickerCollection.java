/*
 * Builds an in-memory list of sticker items for one chosen sticker set and serves that list by
 * count and by index. Every item points at bundled image assets. The constructor stores the
 * context, then runs one or two filler methods for the StickerSet value it receives, and each
 * filler appends entries in a fixed order. All runs the face filler and then the heart filler.
 * Each filler calls createSticker once per entry, so every item gets the same decode settings and
 * uses its image path as its preview path. No method here adds or removes items after the
 * constructor returns, so getCount and getItem read a fixed list.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Fulfils PageProvider through getCount and getItem, and everything else is setup for those two.
 * An instance is built for exactly one StickerSet value, and nothing here clears or refills the
 * list. Moving to a different set therefore means constructing a new instance, which rebuilds
 * every item for that set from scratch.
 */
public class StickerCollection implements PageProvider {

    /**
     * Insertion order is display order. getItem(i) returns the i-th item added by the
     * add*Stickers calls that the constructor ran.
     */
    List<FileBitmapItem> stickers = new ArrayList<FileBitmapItem>();

    /**
     * Kept so that createSticker can hand it to each item. It is assigned once in the constructor
     * and never reassigned, so every item built by one instance receives the same Context
     * reference, and the instance holds that reference for as long as the instance itself is
     * reachable.
     */
    private Context context;

    /**
     * All the work of the class happens here, and the list is complete when the constructor
     * returns. A null stickerSet matches none of the == checks, so no filler runs, the list stays
     * empty and getCount returns 0 without throwing. Cost follows the set chosen: All creates 444
     * items and Emoji_one 349. Each item gets its own Options object, and all of them exist before
     * the caller gets the instance back.
     */
    public StickerCollection(Context context, StickerSet stickerSet) {
        // This assignment must come before any filler call. The fillers read this field when they
        // call createSticker, so moving the assignment below them would hand every item a null
        // context.
        this.context = context;
        // The checks are separate ifs rather than else-if. An enum reference equals at most one
        // constant, so at most one branch is taken for any value. All is the only value that runs
        // two fillers: faces first, then hearts. The face items take indices 0 to 348 and the
        // heart items take 349 to 443.
        if (stickerSet == StickerSet.All) {
            // Running this call first puts the 349 face entries at the start of the list. Swapping
            // it with the next call would move the 95 heart items to indices 0 to 94 and shift
            // every face item up by 95, so face index 0 would become 95.
            addTwemojiStickers();
            // Runs after the face filler on the same list, so its first entry, heart_01, is
            // appended at index 349 rather than 0, and the last one lands at 443.
            addHeartStickers();
        }
        // Comics is declared last in the enum but checked second here. The check order has no
        // effect, because only the matching branch runs, and == comparison does not depend on
        // declaration order or ordinal values.
        if (stickerSet == StickerSet.Comics) {
            addComicsStickers();
        }
        // Emoji_one runs the same filler that opens All. Its list therefore holds the same 349
        // entries in the same order, and for any i below 349, getItem(i) names the same asset path
        // under either set, though in a separate instance.
        if (stickerSet == StickerSet.Emoji_one) {
            addTwemojiStickers();
        }
        // Emoji_Heart yields the 95 heart entries alone, at indices 0 to 94. These are the same
        // paths that All places at 349 to 443, so heart index h here corresponds to index h + 349
        // under All. For example, index 0 here matches index 349 there.
        if (stickerSet == StickerSet.Emoji_Heart) {
            addHeartStickers();
        }
        // Emoji_X yields 20 items whose paths run from common_sticker/emoji_x/1.png to 20.png, one
        // per index from 0 to 19. No other set value calls this filler.
        if (stickerSet == StickerSet.Emoji_X) {
            addEmojiXStickers();
        }
        // CUTE yields 20 items from the cute folder at indices 0 to 19, and each file number is
        // one more than its index. No other set value calls this filler, so these assets appear
        // only in a CUTE instance.
        if (stickerSet == StickerSet.CUTE) {
            addCuteStickers();
        }
        if (stickerSet == StickerSet.Emoji_three) {
        }
        // Emoji_TAG yields 32 items. Each one is read from main.png inside its own numbered folder
        // under common_sticker/5tag, and tag number N sits at index N - 1.
        if (stickerSet == StickerSet.Emoji_TAG) {
            addTagStickers();
        }
    }

    /**
     * Returns the number of items built for the chosen set. Valid indices for getItem run from
     * 0 to this value minus one.
     */
    @Override
    public int getCount() {
        // Reads the list size directly, so the answer depends only on the set passed to the
        // constructor. It is 444 for All, 349 for Emoji_one, 95 for Emoji_Heart, 32 for Emoji_TAG,
        // 28 for Comics and 20 each for Emoji_X and CUTE. ArrayList.size does not walk the list,
        // so calling this often costs nothing extra.
        return stickers.size();
    }

    /**
     * index must be in the range from 0 to getCount() - 1. ArrayList.get throws
     * IndexOutOfBoundsException for any other value, including negative ones.
     */
    @Override
    public GalleryItem getItem(int index) {
        // Returns the same stored object on every call for a given index, not a new one, so a
        // setter a caller invokes on it is seen by every later caller of getItem. The static type
        // widens here from FileBitmapItem to GalleryItem, which compiles only because
        // FileBitmapItem is a subtype of GalleryItem.
        return stickers.get(index);
    }

    /**
     * Appends 95 heart entries named heart_01 to heart_95, drawn from three file-name patterns in
     * common_sticker/heart. The name suffixes are zero-padded to two digits, and the files use
     * three different numbering schemes. Each call spells out the name and both paths literally,
     * so changing one entry means editing all three strings, and the two path strings must stay
     * equal.
     */
    private void addHeartStickers() {
        // The third and fourth arguments are the same string on every line of this method.
        // createSticker uses the third as the full image and the fourth as the preview, so each
        // heart previews from its own full-size file. For heart_01 both point at
        // common_sticker/heart/1.png, which lands at index 0 for Emoji_Heart and at index 349 for
        // All.
        stickers.add(createSticker(context, "heart_01", "common_sticker/heart/1.png", "common_sticker/heart/1.png"));

        stickers.add(createSticker(context, "heart_02", "common_sticker/heart/2.png", "common_sticker/heart/2.png"));

        stickers.add(createSticker(context, "heart_03", "common_sticker/heart/3.png", "common_sticker/heart/3.png"));

        stickers.add(createSticker(context, "heart_04", "common_sticker/heart/4.png", "common_sticker/heart/4.png"));

        // From heart_05 through heart_40, the two-digit name suffix and the unpadded file number
        // carry the same value. For example, heart_09 reads 9.png at Emoji_Heart index 8, and
        // heart_40 reads 40.png at index 39.
        stickers.add(createSticker(context, "heart_05", "common_sticker/heart/5.png", "common_sticker/heart/5.png"));
        stickers.add(createSticker(context, "heart_06", "common_sticker/heart/6.png", "common_sticker/heart/6.png"));
        stickers.add(createSticker(context, "heart_07", "common_sticker/heart/7.png", "common_sticker/heart/7.png"));
        stickers.add(createSticker(context, "heart_08", "common_sticker/heart/8.png", "common_sticker/heart/8.png"));
        stickers.add(createSticker(context, "heart_09", "common_sticker/heart/9.png", "common_sticker/heart/9.png"));
        stickers.add(createSticker(context, "heart_10", "common_sticker/heart/10.png", "common_sticker/heart/10.png"));
        stickers.add(createSticker(context, "heart_11", "common_sticker/heart/11.png", "common_sticker/heart/11.png"));
        // heart_12 reads 12.png and sits at index 11 for Emoji_Heart and at 360 for All, which is
        // 11 plus the 349 face entries appended before it.
        stickers.add(createSticker(context, "heart_12", "common_sticker/heart/12.png", "common_sticker/heart/12.png"));
        stickers.add(createSticker(context, "heart_13", "common_sticker/heart/13.png", "common_sticker/heart/13.png"));
        stickers.add(createSticker(context, "heart_14", "common_sticker/heart/14.png", "common_sticker/heart/14.png"));
        stickers.add(createSticker(context, "heart_15", "common_sticker/heart/15.png", "common_sticker/heart/15.png"));
        stickers.add(createSticker(context, "heart_16", "common_sticker/heart/16.png", "common_sticker/heart/16.png"));
        stickers.add(createSticker(context, "heart_17", "common_sticker/heart/17.png", "common_sticker/heart/17.png"));
        stickers.add(createSticker(context, "heart_18", "common_sticker/heart/18.png", "common_sticker/heart/18.png"));
        stickers.add(createSticker(context, "heart_19", "common_sticker/heart/19.png", "common_sticker/heart/19.png"));
        // heart_20 is the twentieth heart entry, at index 19 for Emoji_Heart and 368 for All.
        stickers.add(createSticker(context, "heart_20", "common_sticker/heart/20.png", "common_sticker/heart/20.png"));
        stickers.add(createSticker(context, "heart_21", "common_sticker/heart/21.png", "common_sticker/heart/21.png"));
        stickers.add(createSticker(context, "heart_22", "common_sticker/heart/22.png", "common_sticker/heart/22.png"));
        stickers.add(createSticker(context, "heart_23", "common_sticker/heart/23.png", "common_sticker/heart/23.png"));
        stickers.add(createSticker(context, "heart_24", "common_sticker/heart/24.png", "common_sticker/heart/24.png"));
        stickers.add(createSticker(context, "heart_25", "common_sticker/heart/25.png", "common_sticker/heart/25.png"));
        stickers.add(createSticker(context, "heart_26", "common_sticker/heart/26.png", "common_sticker/heart/26.png"));
        stickers.add(createSticker(context, "heart_27", "common_sticker/heart/27.png", "common_sticker/heart/27.png"));
        stickers.add(createSticker(context, "heart_28", "common_sticker/heart/28.png", "common_sticker/heart/28.png"));
        stickers.add(createSticker(context, "heart_29", "common_sticker/heart/29.png", "common_sticker/heart/29.png"));
        // heart_30 reads 30.png at Emoji_Heart index 29, or 378 under All. The rule of index plus
        // one equalling the file number still holds here.
        stickers.add(createSticker(context, "heart_30", "common_sticker/heart/30.png", "common_sticker/heart/30.png"));
        stickers.add(createSticker(context, "heart_31", "common_sticker/heart/31.png", "common_sticker/heart/31.png"));
        stickers.add(createSticker(context, "heart_32", "common_sticker/heart/32.png", "common_sticker/heart/32.png"));
        stickers.add(createSticker(context, "heart_33", "common_sticker/heart/33.png", "common_sticker/heart/33.png"));
        stickers.add(createSticker(context, "heart_34", "common_sticker/heart/34.png", "common_sticker/heart/34.png"));
        stickers.add(createSticker(context, "heart_35", "common_sticker/heart/35.png", "common_sticker/heart/35.png"));
        stickers.add(createSticker(context, "heart_36", "common_sticker/heart/36.png", "common_sticker/heart/36.png"));
        stickers.add(createSticker(context, "heart_37", "common_sticker/heart/37.png", "common_sticker/heart/37.png"));
        stickers.add(createSticker(context, "heart_38", "common_sticker/heart/38.png", "common_sticker/heart/38.png"));
        stickers.add(createSticker(context, "heart_39", "common_sticker/heart/39.png", "common_sticker/heart/39.png"));
        // Last entry of the plain numbered run. heart_40 reads 40.png at index 39, or 388 under
        // All. The next entry changes the file-name pattern.
        stickers.add(createSticker(context, "heart_40", "common_sticker/heart/40.png", "common_sticker/heart/40.png"));
        // Here the file pattern switches to love_bird_ with a two-digit suffix, and the name
        // number is the file number plus 40. For example, heart_41 reads love_bird_01.png at index
        // 40, and heart_49 reads love_bird_09.png at index 48.
        stickers.add(createSticker(context, "heart_41", "common_sticker/heart/love_bird_01.png", "common_sticker/heart/love_bird_01.png"));
        stickers.add(createSticker(context, "heart_42", "common_sticker/heart/love_bird_02.png", "common_sticker/heart/love_bird_02.png"));
        stickers.add(createSticker(context, "heart_43", "common_sticker/heart/love_bird_03.png", "common_sticker/heart/love_bird_03.png"));
        stickers.add(createSticker(context, "heart_44", "common_sticker/heart/love_bird_04.png", "common_sticker/heart/love_bird_04.png"));
        stickers.add(createSticker(context, "heart_45", "common_sticker/heart/love_bird_05.png", "common_sticker/heart/love_bird_05.png"));
        stickers.add(createSticker(context, "heart_46", "common_sticker/heart/love_bird_06.png", "common_sticker/heart/love_bird_06.png"));
        stickers.add(createSticker(context, "heart_47", "common_sticker/heart/love_bird_07.png", "common_sticker/heart/love_bird_07.png"));
        stickers.add(createSticker(context, "heart_48", "common_sticker/heart/love_bird_08.png", "common_sticker/heart/love_bird_08.png"));
        stickers.add(createSticker(context, "heart_49", "common_sticker/heart/love_bird_09.png", "common_sticker/heart/love_bird_09.png"));
        // The pattern switches again, to love_ without the bird part, and the offset of 40 between
        // name number and file number stays the same. For example, heart_50 reads love_10.png at
        // index 49. The love_ numbers start at 10, just after the love_bird_ numbers end at 09.
        stickers.add(createSticker(context, "heart_50", "common_sticker/heart/love_10.png", "common_sticker/heart/love_10.png"));
        stickers.add(createSticker(context, "heart_51", "common_sticker/heart/love_11.png", "common_sticker/heart/love_11.png"));
        stickers.add(createSticker(context, "heart_52", "common_sticker/heart/love_12.png", "common_sticker/heart/love_12.png"));
        stickers.add(createSticker(context, "heart_53", "common_sticker/heart/love_13.png", "common_sticker/heart/love_13.png"));
        stickers.add(createSticker(context, "heart_54", "common_sticker/heart/love_14.png", "common_sticker/heart/love_14.png"));
        stickers.add(createSticker(context, "heart_55", "common_sticker/heart/love_15.png", "common_sticker/heart/love_15.png"));
        stickers.add(createSticker(context, "heart_56", "common_sticker/heart/love_16.png", "common_sticker/heart/love_16.png"));
        stickers.add(createSticker(context, "heart_57", "common_sticker/heart/love_17.png", "common_sticker/heart/love_17.png"));
        stickers.add(createSticker(context, "heart_58", "common_sticker/heart/love_18.png", "common_sticker/heart/love_18.png"));
        stickers.add(createSticker(context, "heart_59", "common_sticker/heart/love_19.png", "common_sticker/heart/love_19.png"));
        // heart_60 reads love_20.png at Emoji_Heart index 59, or 408 under All. The name is the
        // file number plus 40, and the index is the name number minus one.
        stickers.add(createSticker(context, "heart_60", "common_sticker/heart/love_20.png", "common_sticker/heart/love_20.png"));
        stickers.add(createSticker(context, "heart_61", "common_sticker/heart/love_21.png", "common_sticker/heart/love_21.png"));
        stickers.add(createSticker(context, "heart_62", "common_sticker/heart/love_22.png", "common_sticker/heart/love_22.png"));
        stickers.add(createSticker(context, "heart_63", "common_sticker/heart/love_23.png", "common_sticker/heart/love_23.png"));
        stickers.add(createSticker(context, "heart_64", "common_sticker/heart/love_24.png", "common_sticker/heart/love_24.png"));
        stickers.add(createSticker(context, "heart_65", "common_sticker/heart/love_25.png", "common_sticker/heart/love_25.png"));
        stickers.add(createSticker(context, "heart_66", "common_sticker/heart/love_26.png", "common_sticker/heart/love_26.png"));
        stickers.add(createSticker(context, "heart_67", "common_sticker/heart/love_27.png", "common_sticker/heart/love_27.png"));
        stickers.add(createSticker(context, "heart_68", "common_sticker/heart/love_28.png", "common_sticker/heart/love_28.png"));
        stickers.add(createSticker(context, "heart_69", "common_sticker/heart/love_29.png", "common_sticker/heart/love_29.png"));
        // heart_70 reads love_30.png at index 69 for Emoji_Heart and 418 for All.
        stickers.add(createSticker(context, "heart_70", "common_sticker/heart/love_30.png", "common_sticker/heart/love_30.png"));
        stickers.add(createSticker(context, "heart_71", "common_sticker/heart/love_31.png", "common_sticker/heart/love_31.png"));
        stickers.add(createSticker(context, "heart_72", "common_sticker/heart/love_32.png", "common_sticker/heart/love_32.png"));
        stickers.add(createSticker(context, "heart_73", "common_sticker/heart/love_33.png", "common_sticker/heart/love_33.png"));
        stickers.add(createSticker(context, "heart_74", "common_sticker/heart/love_34.png", "common_sticker/heart/love_34.png"));
        stickers.add(createSticker(context, "heart_75", "common_sticker/heart/love_35.png", "common_sticker/heart/love_35.png"));
        stickers.add(createSticker(context, "heart_76", "common_sticker/heart/love_36.png", "common_sticker/heart/love_36.png"));
        stickers.add(createSticker(context, "heart_77", "common_sticker/heart/love_37.png", "common_sticker/heart/love_37.png"));
        stickers.add(createSticker(context, "heart_78", "common_sticker/heart/love_38.png", "common_sticker/heart/love_38.png"));
        stickers.add(createSticker(context, "heart_79", "common_sticker/heart/love_39.png", "common_sticker/heart/love_39.png"));
        // heart_80 reads love_40.png at index 79 for Emoji_Heart, or 428 under All.
        stickers.add(createSticker(context, "heart_80", "common_sticker/heart/love_40.png", "common_sticker/heart/love_40.png"));
        stickers.add(createSticker(context, "heart_81", "common_sticker/heart/love_41.png", "common_sticker/heart/love_41.png"));
        stickers.add(createSticker(context, "heart_82", "common_sticker/heart/love_42.png", "common_sticker/heart/love_42.png"));
        stickers.add(createSticker(context, "heart_83", "common_sticker/heart/love_43.png", "common_sticker/heart/love_43.png"));
        stickers.add(createSticker(context, "heart_84", "common_sticker/heart/love_44.png", "common_sticker/heart/love_44.png"));
        stickers.add(createSticker(context, "heart_85", "common_sticker/heart/love_45.png", "common_sticker/heart/love_45.png"));
        stickers.add(createSticker(context, "heart_86", "common_sticker/heart/love_46.png", "common_sticker/heart/love_46.png"));
        stickers.add(createSticker(context, "heart_87", "common_sticker/heart/love_47.png", "common_sticker/heart/love_47.png"));
        stickers.add(createSticker(context, "heart_88", "common_sticker/heart/love_48.png", "common_sticker/heart/love_48.png"));
        stickers.add(createSticker(context, "heart_89", "common_sticker/heart/love_49.png", "common_sticker/heart/love_49.png"));
        // heart_90 reads love_50.png at index 89, or 438 under All, which leaves five more heart
        // entries after it.
        stickers.add(createSticker(context, "heart_90", "common_sticker/heart/love_50.png", "common_sticker/heart/love_50.png"));
        stickers.add(createSticker(context, "heart_91", "common_sticker/heart/love_51.png", "common_sticker/heart/love_51.png"));
        stickers.add(createSticker(context, "heart_92", "common_sticker/heart/love_52.png", "common_sticker/heart/love_52.png"));
        stickers.add(createSticker(context, "heart_93", "common_sticker/heart/love_53.png", "common_sticker/heart/love_53.png"));
        stickers.add(createSticker(context, "heart_94", "common_sticker/heart/love_54.png", "common_sticker/heart/love_54.png"));
        // Last heart entry, reading love_55.png. It is index 94 when the set is Emoji_Heart, and
        // index 443, the final index, when the set is All, so getCount returns 95 or 444
        // respectively.
        stickers.add(createSticker(context, "heart_95", "common_sticker/heart/love_55.png", "common_sticker/heart/love_55.png"));
    }

    /**
     * Appends 20 entries whose image and preview both come from common_sticker/emoji_x/N.png, with
     * N running from 1 to 20 in order, so each file number is the list index plus one.
     * createSticker passes each name string to setName as written. getItem finds entries by list
     * position, never by name.
     */
    private void addEmojiXStickers() {
        // Index 0 of an Emoji_X list, with both paths naming 1.png in the emoji_x folder.
        stickers.add(createSticker(context, "emoji_X1", "common_sticker/emoji_x/1.png", "common_sticker/emoji_x/1.png"));

        stickers.add(createSticker(context, "emoji_X2", "common_sticker/emoji_x/2.png", "common_sticker/emoji_x/2.png"));

        stickers.add(createSticker(context, "heart_03", "common_sticker/emoji_x/3.png", "common_sticker/emoji_x/3.png"));

        stickers.add(createSticker(context, "heart_04", "common_sticker/emoji_x/4.png", "common_sticker/emoji_x/4.png"));

        // From here to the end of the method the pattern is steady: the entry at index i reads
        // common_sticker/emoji_x/(i + 1).png. So index 4 reads 5.png, and inserting a line
        // anywhere shifts every later index by one.
        stickers.add(createSticker(context, "heart_05", "common_sticker/emoji_x/5.png", "common_sticker/emoji_x/5.png"));
        stickers.add(createSticker(context, "heart_06", "common_sticker/emoji_x/6.png", "common_sticker/emoji_x/6.png"));
        stickers.add(createSticker(context, "heart_07", "common_sticker/emoji_x/7.png", "common_sticker/emoji_x/7.png"));
        stickers.add(createSticker(context, "heart_08", "common_sticker/emoji_x/8.png", "common_sticker/emoji_x/8.png"));
        stickers.add(createSticker(context, "heart_09", "common_sticker/emoji_x/9.png", "common_sticker/emoji_x/9.png"));
        // The entry at index 9 reads emoji_x/10.png, the midpoint of the 20-entry run.
        stickers.add(createSticker(context, "heart_10", "common_sticker/emoji_x/10.png", "common_sticker/emoji_x/10.png"));
        stickers.add(createSticker(context, "heart_11", "common_sticker/emoji_x/11.png", "common_sticker/emoji_x/11.png"));
        stickers.add(createSticker(context, "heart_12", "common_sticker/emoji_x/12.png", "common_sticker/emoji_x/12.png"));
        stickers.add(createSticker(context, "heart_13", "common_sticker/emoji_x/13.png", "common_sticker/emoji_x/13.png"));
        stickers.add(createSticker(context, "heart_14", "common_sticker/emoji_x/14.png", "common_sticker/emoji_x/14.png"));
        stickers.add(createSticker(context, "heart_15", "common_sticker/emoji_x/15.png", "common_sticker/emoji_x/15.png"));
        stickers.add(createSticker(context, "heart_16", "common_sticker/emoji_x/16.png", "common_sticker/emoji_x/16.png"));
        stickers.add(createSticker(context, "heart_17", "common_sticker/emoji_x/17.png", "common_sticker/emoji_x/17.png"));
        stickers.add(createSticker(context, "heart_18", "common_sticker/emoji_x/18.png", "common_sticker/emoji_x/18.png"));
        stickers.add(createSticker(context, "heart_19", "common_sticker/emoji_x/19.png", "common_sticker/emoji_x/19.png"));
        // Final Emoji_X entry at index 19, so getCount returns 20 for this set and index 20 is
        // already out of range.
        stickers.add(createSticker(context, "heart_20", "common_sticker/emoji_x/20.png", "common_sticker/emoji_x/20.png"));
    }

    /**
     * Appends 20 entries read from common_sticker/cute/1.png through 20.png in numeric order, each
     * taking its image and preview from the same file. As in the other fillers, list position
     * comes only from call order, so reordering these lines reorders what getItem returns for each
     * index.
     */
    private void addCuteStickers() {
        // Index 0 for CUTE, so getItem(0) returns the item built from cute/1.png.
        stickers.add(createSticker(context, "cute_X1", "common_sticker/cute/1.png", "common_sticker/cute/1.png"));

        stickers.add(createSticker(context, "cute_X2", "common_sticker/cute/2.png", "common_sticker/cute/2.png"));

        stickers.add(createSticker(context, "cute_03", "common_sticker/cute/3.png", "common_sticker/cute/3.png"));

        stickers.add(createSticker(context, "cute_04", "common_sticker/cute/4.png", "common_sticker/cute/4.png"));

        // From cute_05 onward, the two-digit name suffix equals the unpadded file number. For
        // example, cute_12 reads 12.png at index 11.
        stickers.add(createSticker(context, "cute_05", "common_sticker/cute/5.png", "common_sticker/cute/5.png"));
        stickers.add(createSticker(context, "cute_06", "common_sticker/cute/6.png", "common_sticker/cute/6.png"));
        stickers.add(createSticker(context, "cute_07", "common_sticker/cute/7.png", "common_sticker/cute/7.png"));
        stickers.add(createSticker(context, "cute_08", "common_sticker/cute/8.png", "common_sticker/cute/8.png"));
        stickers.add(createSticker(context, "cute_09", "common_sticker/cute/9.png", "common_sticker/cute/9.png"));
        // cute_10 reads 10.png at index 9, the first entry whose file number has two digits.
        stickers.add(createSticker(context, "cute_10", "common_sticker/cute/10.png", "common_sticker/cute/10.png"));
        stickers.add(createSticker(context, "cute_11", "common_sticker/cute/11.png", "common_sticker/cute/11.png"));
        stickers.add(createSticker(context, "cute_12", "common_sticker/cute/12.png", "common_sticker/cute/12.png"));
        stickers.add(createSticker(context, "cute_13", "common_sticker/cute/13.png", "common_sticker/cute/13.png"));
        stickers.add(createSticker(context, "cute_14", "common_sticker/cute/14.png", "common_sticker/cute/14.png"));
        stickers.add(createSticker(context, "cute_15", "common_sticker/cute/15.png", "common_sticker/cute/15.png"));
        stickers.add(createSticker(context, "cute_16", "common_sticker/cute/16.png", "common_sticker/cute/16.png"));
        stickers.add(createSticker(context, "cute_17", "common_sticker/cute/17.png", "common_sticker/cute/17.png"));
        stickers.add(createSticker(context, "cute_18", "common_sticker/cute/18.png", "common_sticker/cute/18.png"));
        stickers.add(createSticker(context, "cute_19", "common_sticker/cute/19.png", "common_sticker/cute/19.png"));
        // Last CUTE entry at index 19, so getCount gives 20 and getItem(20) on this set throws.
        stickers.add(createSticker(context, "cute_20", "common_sticker/cute/20.png", "common_sticker/cute/20.png"));
    }

    /**
     * Appends 28 comic entries. Unlike the heart and cute folders, both the name and the file name
     * are zero-padded to two digits, so comics_07 reads common_sticker/comics/comic_07.png. The
     * name prefix comics_ and the file prefix comic_ differ by one letter, so neither can be built
     * from the other by simple substitution of the number.
     */
    private void addComicsStickers() {
        // Index 0 when the set is Comics. Only the Comics branch calls this method, so comic
        // assets appear in no other set's list, including All.
        stickers.add(createSticker(context, "comics_01", "common_sticker/comics/comic_01.png", "common_sticker/comics/comic_01.png"));

        stickers.add(createSticker(context, "comics_02", "common_sticker/comics/comic_02.png", "common_sticker/comics/comic_02.png"));

        stickers.add(createSticker(context, "comics_03", "common_sticker/comics/comic_03.png", "common_sticker/comics/comic_03.png"));

        stickers.add(createSticker(context, "comics_04", "common_sticker/comics/comic_04.png", "common_sticker/comics/comic_04.png"));

        // Entries keep in step with their number, with comics_NN at index NN - 1. So comics_05
        // sits at index 4 and comics_20 at index 19.
        stickers.add(createSticker(context, "comics_05", "common_sticker/comics/comic_05.png", "common_sticker/comics/comic_05.png"));
        stickers.add(createSticker(context, "comics_06", "common_sticker/comics/comic_06.png", "common_sticker/comics/comic_06.png"));
        stickers.add(createSticker(context, "comics_07", "common_sticker/comics/comic_07.png", "common_sticker/comics/comic_07.png"));
        stickers.add(createSticker(context, "comics_08", "common_sticker/comics/comic_08.png", "common_sticker/comics/comic_08.png"));
        stickers.add(createSticker(context, "comics_09", "common_sticker/comics/comic_09.png", "common_sticker/comics/comic_09.png"));
        stickers.add(createSticker(context, "comics_10", "common_sticker/comics/comic_10.png", "common_sticker/comics/comic_10.png"));
        stickers.add(createSticker(context, "comics_11", "common_sticker/comics/comic_11.png", "common_sticker/comics/comic_11.png"));
        stickers.add(createSticker(context, "comics_12", "common_sticker/comics/comic_12.png", "common_sticker/comics/comic_12.png"));
        stickers.add(createSticker(context, "comics_13", "common_sticker/comics/comic_13.png", "common_sticker/comics/comic_13.png"));
        // comics_14 reads comic_14.png at index 13, halfway through the 28 entries.
        stickers.add(createSticker(context, "comics_14", "common_sticker/comics/comic_14.png", "common_sticker/comics/comic_14.png"));
        stickers.add(createSticker(context, "comics_15", "common_sticker/comics/comic_15.png", "common_sticker/comics/comic_15.png"));
        stickers.add(createSticker(context, "comics_16", "common_sticker/comics/comic_16.png", "common_sticker/comics/comic_16.png"));
        stickers.add(createSticker(context, "comics_17", "common_sticker/comics/comic_17.png", "common_sticker/comics/comic_17.png"));
        stickers.add(createSticker(context, "comics_18", "common_sticker/comics/comic_18.png", "common_sticker/comics/comic_18.png"));
        stickers.add(createSticker(context, "comics_19", "common_sticker/comics/comic_19.png", "common_sticker/comics/comic_19.png"));
        stickers.add(createSticker(context, "comics_20", "common_sticker/comics/comic_20.png", "common_sticker/comics/comic_20.png"));
        stickers.add(createSticker(context, "comics_21", "common_sticker/comics/comic_21.png", "common_sticker/comics/comic_21.png"));
        stickers.add(createSticker(context, "comics_22", "common_sticker/comics/comic_22.png", "common_sticker/comics/comic_22.png"));
        stickers.add(createSticker(context, "comics_23", "common_sticker/comics/comic_23.png", "common_sticker/comics/comic_23.png"));
        stickers.add(createSticker(context, "comics_24", "common_sticker/comics/comic_24.png", "common_sticker/comics/comic_24.png"));
        stickers.add(createSticker(context, "comics_25", "common_sticker/comics/comic_25.png", "common_sticker/comics/comic_25.png"));
        stickers.add(createSticker(context, "comics_26", "common_sticker/comics/comic_26.png", "common_sticker/comics/comic_26.png"));
        stickers.add(createSticker(context, "comics_27", "common_sticker/comics/comic_27.png", "common_sticker/comics/comic_27.png"));
        // Last comic entry at index 27, giving a getCount of 28 for Comics.
        stickers.add(createSticker(context, "comics_28", "common_sticker/comics/comic_28.png", "common_sticker/comics/comic_28.png"));
    }

    /**
     * Builds one item by calling setters on a fresh FileBitmapItem and returns it without adding
     * it anywhere, so appending it is left to the caller. id becomes the item's name, path its
     * full image and thumbnailPath its preview. Because the constructor reaches this method
     * through the fillers, an override in a subclass would run during construction, before that
     * subclass's own field initialisers have run.
     */
    protected FileBitmapItem createSticker(Context context, String id, String path, String thumbnailPath) {
        // A new object on every call, so two calls with identical arguments still produce two
        // separate items, and both would be counted by getCount.
        FileBitmapItem item = new FileBitmapItem();
        // Receives the context parameter, which every caller in this class fills from the context
        // field set in the constructor.
        item.setContext(context);
        // The id string is stored as given. Nothing in this method compares it with names already
        // in the list or changes its form.
        item.setName(id);
        // path is an asset-relative location such as common_sticker/heart/1.png. Every caller here
        // passes it with no leading slash and no scheme prefix.
        item.setImagePath(path);
        // A fresh Options object per item, so a later change to one item's options cannot reach
        // any other item.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In BitmapFactory, an inSampleSize of 2 keeps every second pixel in each dimension. When
        // these options are passed to a decode call, a 256 by 256 PNG comes out as 128 by 128,
        // which is a quarter of the pixels and of the bitmap memory. The value is the same for
        // every item built here.
        options.inSampleSize = 2;
        // Attaches the options to the item. This class itself makes no decode call, so nothing
        // here reads the options back.
        item.setDecodeOptions(options);
        // Every item built here gets Source.ASSERT as its image source, paired with a path under
        // common_sticker. The preview source a few lines down uses the same constant.
        item.setImageSource(GalleryItem.Source.ASSERT);
        // Every caller passes the same string for thumbnailPath as for path, so the preview refers
        // to the same asset file as the full image.
        item.setPreviewPath(thumbnailPath);
        // The preview source is the same constant as the image source, matching the fact that both
        // paths are one and the same asset path.
        item.setPreviewSource(GalleryItem.Source.ASSERT);
        // Returns the configured item to the filler, which appends it to stickers, and that append
        // is what fixes the item's index.
        return item;
    }

    /**
     * Eight values, each choosing which filler methods the constructor runs. The constructor
     * compares with ==, so declaration order and ordinal values have no effect on which items are
     * built or in what order.
     */
    public enum StickerSet {
        /**
         * All is the only value mapped to more than one filler. Emoji_one and Emoji_Heart each map
         * to exactly one of the two fillers that All combines.
         */
        All, Emoji_one, Emoji_Heart, Emoji_X, CUTE, Emoji_three, Emoji_TAG, Comics
    }

    /**
     * Appends 349 entries in two runs. The first 66 come from common_sticker/twemojiface with
     * t-prefixed, unpadded file names. The next 283 come from common_sticker/extra with
     * three-digit, zero-padded file numbers from 068 to 350. All names share the emoji_three_
     * prefix followed by an unpadded number. This filler backs both Emoji_one and the first part
     * of All.
     */
    private void addTwemojiStickers() {
        // Index 0 for both Emoji_one and All, with both paths naming twemojiface/t1.png.
        stickers.add(createSticker(context, "emoji_three_1", "common_sticker/twemojiface/t1.png", "common_sticker/twemojiface/t1.png"));

        stickers.add(createSticker(context, "emoji_three_2", "common_sticker/twemojiface/t2.png", "common_sticker/twemojiface/t2.png"));

        stickers.add(createSticker(context, "emoji_three_3", "common_sticker/twemojiface/t3.png", "common_sticker/twemojiface/t3.png"));

        stickers.add(createSticker(context, "emoji_three_4", "common_sticker/twemojiface/t4.png", "common_sticker/twemojiface/t4.png"));

        stickers.add(createSticker(context, "emoji_three_5", "common_sticker/twemojiface/t5.png", "common_sticker/twemojiface/t5.png"));
        stickers.add(createSticker(context, "emoji_three_6", "common_sticker/twemojiface/t6.png", "common_sticker/twemojiface/t6.png"));
        stickers.add(createSticker(context, "emoji_three_7", "common_sticker/twemojiface/t7.png", "common_sticker/twemojiface/t7.png"));
        stickers.add(createSticker(context, "emoji_three_8", "common_sticker/twemojiface/t8.png", "common_sticker/twemojiface/t8.png"));
        stickers.add(createSticker(context, "emoji_three_9", "common_sticker/twemojiface/t9.png", "common_sticker/twemojiface/t9.png"));

        // Within the twemojiface run up to t60, the name number and the file number match and
        // equal the list index plus one. So emoji_three_10 reads t10.png at index 9.
        stickers.add(createSticker(context, "emoji_three_10", "common_sticker/twemojiface/t10.png", "common_sticker/twemojiface/t10.png"));
        stickers.add(createSticker(context, "emoji_three_11", "common_sticker/twemojiface/t11.png", "common_sticker/twemojiface/t11.png"));
        stickers.add(createSticker(context, "emoji_three_12", "common_sticker/twemojiface/t12.png", "common_sticker/twemojiface/t12.png"));
        stickers.add(createSticker(context, "emoji_three_13", "common_sticker/twemojiface/t13.png", "common_sticker/twemojiface/t13.png"));
        stickers.add(createSticker(context, "emoji_three_14", "common_sticker/twemojiface/t14.png", "common_sticker/twemojiface/t14.png"));
        stickers.add(createSticker(context, "emoji_three_15", "common_sticker/twemojiface/t15.png", "common_sticker/twemojiface/t15.png"));
        stickers.add(createSticker(context, "emoji_three_16", "common_sticker/twemojiface/t16.png", "common_sticker/twemojiface/t16.png"));
        stickers.add(createSticker(context, "emoji_three_17", "common_sticker/twemojiface/t17.png", "common_sticker/twemojiface/t17.png"));
        stickers.add(createSticker(context, "emoji_three_18", "common_sticker/twemojiface/t18.png", "common_sticker/twemojiface/t18.png"));
        stickers.add(createSticker(context, "emoji_three_19", "common_sticker/twemojiface/t19.png", "common_sticker/twemojiface/t19.png"));

        // emoji_three_20 reads t20.png at index 19, which is the same index under Emoji_one and
        // All because this filler runs first in both.
        stickers.add(createSticker(context, "emoji_three_20", "common_sticker/twemojiface/t20.png", "common_sticker/twemojiface/t20.png"));
        stickers.add(createSticker(context, "emoji_three_21", "common_sticker/twemojiface/t21.png", "common_sticker/twemojiface/t21.png"));
        stickers.add(createSticker(context, "emoji_three_22", "common_sticker/twemojiface/t22.png", "common_sticker/twemojiface/t22.png"));
        stickers.add(createSticker(context, "emoji_three_23", "common_sticker/twemojiface/t23.png", "common_sticker/twemojiface/t23.png"));
        stickers.add(createSticker(context, "emoji_three_24", "common_sticker/twemojiface/t24.png", "common_sticker/twemojiface/t24.png"));
        stickers.add(createSticker(context, "emoji_three_25", "common_sticker/twemojiface/t25.png", "common_sticker/twemojiface/t25.png"));
        stickers.add(createSticker(context, "emoji_three_26", "common_sticker/twemojiface/t26.png", "common_sticker/twemojiface/t26.png"));
        stickers.add(createSticker(context, "emoji_three_27", "common_sticker/twemojiface/t27.png", "common_sticker/twemojiface/t27.png"));
        stickers.add(createSticker(context, "emoji_three_28", "common_sticker/twemojiface/t28.png", "common_sticker/twemojiface/t28.png"));
        stickers.add(createSticker(context, "emoji_three_29", "common_sticker/twemojiface/t29.png", "common_sticker/twemojiface/t29.png"));

        // emoji_three_30 reads t30.png at index 29.
        stickers.add(createSticker(context, "emoji_three_30", "common_sticker/twemojiface/t30.png", "common_sticker/twemojiface/t30.png"));
        stickers.add(createSticker(context, "emoji_three_31", "common_sticker/twemojiface/t31.png", "common_sticker/twemojiface/t31.png"));
        stickers.add(createSticker(context, "emoji_three_32", "common_sticker/twemojiface/t32.png", "common_sticker/twemojiface/t32.png"));
        stickers.add(createSticker(context, "emoji_three_33", "common_sticker/twemojiface/t33.png", "common_sticker/twemojiface/t33.png"));
        stickers.add(createSticker(context, "emoji_three_34", "common_sticker/twemojiface/t34.png", "common_sticker/twemojiface/t34.png"));
        stickers.add(createSticker(context, "emoji_three_35", "common_sticker/twemojiface/t35.png", "common_sticker/twemojiface/t35.png"));
        stickers.add(createSticker(context, "emoji_three_36", "common_sticker/twemojiface/t36.png", "common_sticker/twemojiface/t36.png"));
        stickers.add(createSticker(context, "emoji_three_37", "common_sticker/twemojiface/t37.png", "common_sticker/twemojiface/t37.png"));
        stickers.add(createSticker(context, "emoji_three_38", "common_sticker/twemojiface/t38.png", "common_sticker/twemojiface/t38.png"));
        stickers.add(createSticker(context, "emoji_three_39", "common_sticker/twemojiface/t39.png", "common_sticker/twemojiface/t39.png"));

        // emoji_three_40 reads t40.png at index 39, still within the first run from the
        // twemojiface folder.
        stickers.add(createSticker(context, "emoji_three_40", "common_sticker/twemojiface/t40.png", "common_sticker/twemojiface/t40.png"));
        stickers.add(createSticker(context, "emoji_three_41", "common_sticker/twemojiface/t41.png", "common_sticker/twemojiface/t41.png"));
        stickers.add(createSticker(context, "emoji_three_42", "common_sticker/twemojiface/t42.png", "common_sticker/twemojiface/t42.png"));
        stickers.add(createSticker(context, "emoji_three_43", "common_sticker/twemojiface/t43.png", "common_sticker/twemojiface/t43.png"));
        stickers.add(createSticker(context, "emoji_three_44", "common_sticker/twemojiface/t44.png", "common_sticker/twemojiface/t44.png"));
        stickers.add(createSticker(context, "emoji_three_45", "common_sticker/twemojiface/t45.png", "common_sticker/twemojiface/t45.png"));
        stickers.add(createSticker(context, "emoji_three_46", "common_sticker/twemojiface/t46.png", "common_sticker/twemojiface/t46.png"));
        stickers.add(createSticker(context, "emoji_three_47", "common_sticker/twemojiface/t47.png", "common_sticker/twemojiface/t47.png"));
        stickers.add(createSticker(context, "emoji_three_48", "common_sticker/twemojiface/t48.png", "common_sticker/twemojiface/t48.png"));
        stickers.add(createSticker(context, "emoji_three_49", "common_sticker/twemojiface/t49.png", "common_sticker/twemojiface/t49.png"));

        // emoji_three_50 reads t50.png at index 49.
        stickers.add(createSticker(context, "emoji_three_50", "common_sticker/twemojiface/t50.png", "common_sticker/twemojiface/t50.png"));
        stickers.add(createSticker(context, "emoji_three_51", "common_sticker/twemojiface/t51.png", "common_sticker/twemojiface/t51.png"));
        stickers.add(createSticker(context, "emoji_three_52", "common_sticker/twemojiface/t52.png", "common_sticker/twemojiface/t52.png"));
        stickers.add(createSticker(context, "emoji_three_53", "common_sticker/twemojiface/t53.png", "common_sticker/twemojiface/t53.png"));
        stickers.add(createSticker(context, "emoji_three_54", "common_sticker/twemojiface/t54.png", "common_sticker/twemojiface/t54.png"));
        stickers.add(createSticker(context, "emoji_three_55", "common_sticker/twemojiface/t55.png", "common_sticker/twemojiface/t55.png"));
        stickers.add(createSticker(context, "emoji_three_56", "common_sticker/twemojiface/t56.png", "common_sticker/twemojiface/t56.png"));
        stickers.add(createSticker(context, "emoji_three_57", "common_sticker/twemojiface/t57.png", "common_sticker/twemojiface/t57.png"));
        stickers.add(createSticker(context, "emoji_three_58", "common_sticker/twemojiface/t58.png", "common_sticker/twemojiface/t58.png"));
        stickers.add(createSticker(context, "emoji_three_59", "common_sticker/twemojiface/t59.png", "common_sticker/twemojiface/t59.png"));

        stickers.add(createSticker(context, "emoji_three_60", "common_sticker/twemojiface/t60.png", "common_sticker/twemojiface/t60.png"));
        stickers.add(createSticker(context, "emoji_three_62", "common_sticker/twemojiface/t62.png", "common_sticker/twemojiface/t62.png"));
        stickers.add(createSticker(context, "emoji_three_63", "common_sticker/twemojiface/t63.png", "common_sticker/twemojiface/t63.png"));
        stickers.add(createSticker(context, "emoji_three_64", "common_sticker/twemojiface/t64.png", "common_sticker/twemojiface/t64.png"));
        stickers.add(createSticker(context, "emoji_three_65", "common_sticker/twemojiface/t65.png", "common_sticker/twemojiface/t65.png"));
        stickers.add(createSticker(context, "emoji_three_66", "common_sticker/twemojiface/t66.png", "common_sticker/twemojiface/t66.png"));
        stickers.add(createSticker(context, "emoji_three_67", "common_sticker/twemojiface/t67.png", "common_sticker/twemojiface/t67.png"));

        // The source folder changes here from twemojiface to extra, and the file numbers become
        // three digits with leading zeros while the name keeps its unpadded number. For example,
        // emoji_three_68 reads extra/emoji_068.png. It is the 67th entry appended, so it sits at
        // index 66, and from here on the index is the name number minus 2.
        stickers.add(createSticker(context, "emoji_three_68", "common_sticker/extra/emoji_068.png", "common_sticker/extra/emoji_068.png"));
        stickers.add(createSticker(context, "emoji_three_69", "common_sticker/extra/emoji_069.png", "common_sticker/extra/emoji_069.png"));

        stickers.add(createSticker(context, "emoji_three_70", "common_sticker/extra/emoji_070.png", "common_sticker/extra/emoji_070.png"));
        stickers.add(createSticker(context, "emoji_three_71", "common_sticker/extra/emoji_071.png", "common_sticker/extra/emoji_071.png"));
        stickers.add(createSticker(context, "emoji_three_72", "common_sticker/extra/emoji_072.png", "common_sticker/extra/emoji_072.png"));
        stickers.add(createSticker(context, "emoji_three_73", "common_sticker/extra/emoji_073.png", "common_sticker/extra/emoji_073.png"));
        stickers.add(createSticker(context, "emoji_three_74", "common_sticker/extra/emoji_074.png", "common_sticker/extra/emoji_074.png"));
        stickers.add(createSticker(context, "emoji_three_75", "common_sticker/extra/emoji_075.png", "common_sticker/extra/emoji_075.png"));
        stickers.add(createSticker(context, "emoji_three_76", "common_sticker/extra/emoji_076.png", "common_sticker/extra/emoji_076.png"));
        stickers.add(createSticker(context, "emoji_three_77", "common_sticker/extra/emoji_077.png", "common_sticker/extra/emoji_077.png"));
        stickers.add(createSticker(context, "emoji_three_78", "common_sticker/extra/emoji_078.png", "common_sticker/extra/emoji_078.png"));
        stickers.add(createSticker(context, "emoji_three_79", "common_sticker/extra/emoji_079.png", "common_sticker/extra/emoji_079.png"));

        // emoji_three_80 reads emoji_080.png at index 78, by the rule of name number minus 2 from
        // the entry at index 66.
        stickers.add(createSticker(context, "emoji_three_80", "common_sticker/extra/emoji_080.png", "common_sticker/extra/emoji_080.png"));
        stickers.add(createSticker(context, "emoji_three_81", "common_sticker/extra/emoji_081.png", "common_sticker/extra/emoji_081.png"));
        stickers.add(createSticker(context, "emoji_three_82", "common_sticker/extra/emoji_082.png", "common_sticker/extra/emoji_082.png"));
        stickers.add(createSticker(context, "emoji_three_83", "common_sticker/extra/emoji_083.png", "common_sticker/extra/emoji_083.png"));
        stickers.add(createSticker(context, "emoji_three_84", "common_sticker/extra/emoji_084.png", "common_sticker/extra/emoji_084.png"));
        stickers.add(createSticker(context, "emoji_three_85", "common_sticker/extra/emoji_085.png", "common_sticker/extra/emoji_085.png"));
        stickers.add(createSticker(context, "emoji_three_86", "common_sticker/extra/emoji_086.png", "common_sticker/extra/emoji_086.png"));
        stickers.add(createSticker(context, "emoji_three_87", "common_sticker/extra/emoji_087.png", "common_sticker/extra/emoji_087.png"));
        stickers.add(createSticker(context, "emoji_three_88", "common_sticker/extra/emoji_088.png", "common_sticker/extra/emoji_088.png"));
        stickers.add(createSticker(context, "emoji_three_89", "common_sticker/extra/emoji_089.png", "common_sticker/extra/emoji_089.png"));

        // emoji_three_90 reads emoji_090.png at index 88.
        stickers.add(createSticker(context, "emoji_three_90", "common_sticker/extra/emoji_090.png", "common_sticker/extra/emoji_090.png"));
        stickers.add(createSticker(context, "emoji_three_91", "common_sticker/extra/emoji_091.png", "common_sticker/extra/emoji_091.png"));
        stickers.add(createSticker(context, "emoji_three_92", "common_sticker/extra/emoji_092.png", "common_sticker/extra/emoji_092.png"));
        stickers.add(createSticker(context, "emoji_three_93", "common_sticker/extra/emoji_093.png", "common_sticker/extra/emoji_093.png"));
        stickers.add(createSticker(context, "emoji_three_94", "common_sticker/extra/emoji_094.png", "common_sticker/extra/emoji_094.png"));
        stickers.add(createSticker(context, "emoji_three_95", "common_sticker/extra/emoji_095.png", "common_sticker/extra/emoji_095.png"));
        stickers.add(createSticker(context, "emoji_three_96", "common_sticker/extra/emoji_096.png", "common_sticker/extra/emoji_096.png"));
        stickers.add(createSticker(context, "emoji_three_97", "common_sticker/extra/emoji_097.png", "common_sticker/extra/emoji_097.png"));
        stickers.add(createSticker(context, "emoji_three_98", "common_sticker/extra/emoji_098.png", "common_sticker/extra/emoji_098.png"));
        stickers.add(createSticker(context, "emoji_three_99", "common_sticker/extra/emoji_099.png", "common_sticker/extra/emoji_099.png"));

        // At 100 the file number reaches three digits without padding, so the name number and the
        // file digits read the same from here on. For example, emoji_three_100 reads emoji_100.png
        // at index 98.
        stickers.add(createSticker(context, "emoji_three_100", "common_sticker/extra/emoji_100.png", "common_sticker/extra/emoji_100.png"));
        stickers.add(createSticker(context, "emoji_three_101", "common_sticker/extra/emoji_101.png", "common_sticker/extra/emoji_101.png"));
        stickers.add(createSticker(context, "emoji_three_102", "common_sticker/extra/emoji_102.png", "common_sticker/extra/emoji_102.png"));
        stickers.add(createSticker(context, "emoji_three_103", "common_sticker/extra/emoji_103.png", "common_sticker/extra/emoji_103.png"));
        stickers.add(createSticker(context, "emoji_three_104", "common_sticker/extra/emoji_104.png", "common_sticker/extra/emoji_104.png"));
        stickers.add(createSticker(context, "emoji_three_105", "common_sticker/extra/emoji_105.png", "common_sticker/extra/emoji_105.png"));
        stickers.add(createSticker(context, "emoji_three_106", "common_sticker/extra/emoji_106.png", "common_sticker/extra/emoji_106.png"));
        stickers.add(createSticker(context, "emoji_three_107", "common_sticker/extra/emoji_107.png", "common_sticker/extra/emoji_107.png"));
        stickers.add(createSticker(context, "emoji_three_108", "common_sticker/extra/emoji_108.png", "common_sticker/extra/emoji_108.png"));
        stickers.add(createSticker(context, "emoji_three_109", "common_sticker/extra/emoji_109.png", "common_sticker/extra/emoji_109.png"));

        stickers.add(createSticker(context, "emoji_three_110", "common_sticker/extra/emoji_110.png", "common_sticker/extra/emoji_110.png"));
        stickers.add(createSticker(context, "emoji_three_111", "common_sticker/extra/emoji_111.png", "common_sticker/extra/emoji_111.png"));
        stickers.add(createSticker(context, "emoji_three_112", "common_sticker/extra/emoji_112.png", "common_sticker/extra/emoji_112.png"));
        stickers.add(createSticker(context, "emoji_three_113", "common_sticker/extra/emoji_113.png", "common_sticker/extra/emoji_113.png"));
        stickers.add(createSticker(context, "emoji_three_114", "common_sticker/extra/emoji_114.png", "common_sticker/extra/emoji_114.png"));
        stickers.add(createSticker(context, "emoji_three_115", "common_sticker/extra/emoji_115.png", "common_sticker/extra/emoji_115.png"));
        stickers.add(createSticker(context, "emoji_three_116", "common_sticker/extra/emoji_116.png", "common_sticker/extra/emoji_116.png"));
        stickers.add(createSticker(context, "emoji_three_117", "common_sticker/extra/emoji_117.png", "common_sticker/extra/emoji_117.png"));
        stickers.add(createSticker(context, "emoji_three_118", "common_sticker/extra/emoji_118.png", "common_sticker/extra/emoji_118.png"));
        stickers.add(createSticker(context, "emoji_three_119", "common_sticker/extra/emoji_119.png", "common_sticker/extra/emoji_119.png"));

        // emoji_three_120 reads emoji_120.png at index 118.
        stickers.add(createSticker(context, "emoji_three_120", "common_sticker/extra/emoji_120.png", "common_sticker/extra/emoji_120.png"));
        stickers.add(createSticker(context, "emoji_three_121", "common_sticker/extra/emoji_121.png", "common_sticker/extra/emoji_121.png"));
        stickers.add(createSticker(context, "emoji_three_122", "common_sticker/extra/emoji_122.png", "common_sticker/extra/emoji_122.png"));
        stickers.add(createSticker(context, "emoji_three_123", "common_sticker/extra/emoji_123.png", "common_sticker/extra/emoji_123.png"));
        stickers.add(createSticker(context, "emoji_three_124", "common_sticker/extra/emoji_124.png", "common_sticker/extra/emoji_124.png"));
        stickers.add(createSticker(context, "emoji_three_125", "common_sticker/extra/emoji_125.png", "common_sticker/extra/emoji_125.png"));
        stickers.add(createSticker(context, "emoji_three_126", "common_sticker/extra/emoji_126.png", "common_sticker/extra/emoji_126.png"));
        stickers.add(createSticker(context, "emoji_three_127", "common_sticker/extra/emoji_127.png", "common_sticker/extra/emoji_127.png"));
        stickers.add(createSticker(context, "emoji_three_128", "common_sticker/extra/emoji_128.png", "common_sticker/extra/emoji_128.png"));
        stickers.add(createSticker(context, "emoji_three_129", "common_sticker/extra/emoji_129.png", "common_sticker/extra/emoji_129.png"));

        stickers.add(createSticker(context, "emoji_three_130", "common_sticker/extra/emoji_130.png", "common_sticker/extra/emoji_130.png"));
        stickers.add(createSticker(context, "emoji_three_131", "common_sticker/extra/emoji_131.png", "common_sticker/extra/emoji_131.png"));
        stickers.add(createSticker(context, "emoji_three_132", "common_sticker/extra/emoji_132.png", "common_sticker/extra/emoji_132.png"));
        stickers.add(createSticker(context, "emoji_three_133", "common_sticker/extra/emoji_133.png", "common_sticker/extra/emoji_133.png"));
        stickers.add(createSticker(context, "emoji_three_134", "common_sticker/extra/emoji_134.png", "common_sticker/extra/emoji_134.png"));
        stickers.add(createSticker(context, "emoji_three_135", "common_sticker/extra/emoji_135.png", "common_sticker/extra/emoji_135.png"));
        stickers.add(createSticker(context, "emoji_three_136", "common_sticker/extra/emoji_136.png", "common_sticker/extra/emoji_136.png"));
        stickers.add(createSticker(context, "emoji_three_137", "common_sticker/extra/emoji_137.png", "common_sticker/extra/emoji_137.png"));
        stickers.add(createSticker(context, "emoji_three_138", "common_sticker/extra/emoji_138.png", "common_sticker/extra/emoji_138.png"));
        stickers.add(createSticker(context, "emoji_three_139", "common_sticker/extra/emoji_139.png", "common_sticker/extra/emoji_139.png"));

        stickers.add(createSticker(context, "emoji_three_140", "common_sticker/extra/emoji_140.png", "common_sticker/extra/emoji_140.png"));
        stickers.add(createSticker(context, "emoji_three_141", "common_sticker/extra/emoji_141.png", "common_sticker/extra/emoji_141.png"));
        stickers.add(createSticker(context, "emoji_three_142", "common_sticker/extra/emoji_142.png", "common_sticker/extra/emoji_142.png"));
        stickers.add(createSticker(context, "emoji_three_143", "common_sticker/extra/emoji_143.png", "common_sticker/extra/emoji_143.png"));
        stickers.add(createSticker(context, "emoji_three_144", "common_sticker/extra/emoji_144.png", "common_sticker/extra/emoji_144.png"));
        stickers.add(createSticker(context, "emoji_three_145", "common_sticker/extra/emoji_145.png", "common_sticker/extra/emoji_145.png"));
        stickers.add(createSticker(context, "emoji_three_146", "common_sticker/extra/emoji_146.png", "common_sticker/extra/emoji_146.png"));
        stickers.add(createSticker(context, "emoji_three_147", "common_sticker/extra/emoji_147.png", "common_sticker/extra/emoji_147.png"));
        stickers.add(createSticker(context, "emoji_three_148", "common_sticker/extra/emoji_148.png", "common_sticker/extra/emoji_148.png"));
        stickers.add(createSticker(context, "emoji_three_149", "common_sticker/extra/emoji_149.png", "common_sticker/extra/emoji_149.png"));

        // emoji_three_150 reads emoji_150.png at index 148. Entries from extra now outnumber those
        // from twemojiface.
        stickers.add(createSticker(context, "emoji_three_150", "common_sticker/extra/emoji_150.png", "common_sticker/extra/emoji_150.png"));
        stickers.add(createSticker(context, "emoji_three_151", "common_sticker/extra/emoji_151.png", "common_sticker/extra/emoji_151.png"));
        stickers.add(createSticker(context, "emoji_three_152", "common_sticker/extra/emoji_152.png", "common_sticker/extra/emoji_152.png"));
        stickers.add(createSticker(context, "emoji_three_153", "common_sticker/extra/emoji_153.png", "common_sticker/extra/emoji_153.png"));
        stickers.add(createSticker(context, "emoji_three_154", "common_sticker/extra/emoji_154.png", "common_sticker/extra/emoji_154.png"));
        stickers.add(createSticker(context, "emoji_three_155", "common_sticker/extra/emoji_155.png", "common_sticker/extra/emoji_155.png"));
        stickers.add(createSticker(context, "emoji_three_156", "common_sticker/extra/emoji_156.png", "common_sticker/extra/emoji_156.png"));
        stickers.add(createSticker(context, "emoji_three_157", "common_sticker/extra/emoji_157.png", "common_sticker/extra/emoji_157.png"));
        stickers.add(createSticker(context, "emoji_three_158", "common_sticker/extra/emoji_158.png", "common_sticker/extra/emoji_158.png"));
        stickers.add(createSticker(context, "emoji_three_159", "common_sticker/extra/emoji_159.png", "common_sticker/extra/emoji_159.png"));

        stickers.add(createSticker(context, "emoji_three_160", "common_sticker/extra/emoji_160.png", "common_sticker/extra/emoji_160.png"));
        stickers.add(createSticker(context, "emoji_three_161", "common_sticker/extra/emoji_161.png", "common_sticker/extra/emoji_161.png"));
        stickers.add(createSticker(context, "emoji_three_162", "common_sticker/extra/emoji_162.png", "common_sticker/extra/emoji_162.png"));
        stickers.add(createSticker(context, "emoji_three_163", "common_sticker/extra/emoji_163.png", "common_sticker/extra/emoji_163.png"));
        stickers.add(createSticker(context, "emoji_three_164", "common_sticker/extra/emoji_164.png", "common_sticker/extra/emoji_164.png"));
        stickers.add(createSticker(context, "emoji_three_165", "common_sticker/extra/emoji_165.png", "common_sticker/extra/emoji_165.png"));
        stickers.add(createSticker(context, "emoji_three_166", "common_sticker/extra/emoji_166.png", "common_sticker/extra/emoji_166.png"));
        stickers.add(createSticker(context, "emoji_three_167", "common_sticker/extra/emoji_167.png", "common_sticker/extra/emoji_167.png"));
        stickers.add(createSticker(context, "emoji_three_168", "common_sticker/extra/emoji_168.png", "common_sticker/extra/emoji_168.png"));
        stickers.add(createSticker(context, "emoji_three_169", "common_sticker/extra/emoji_169.png", "common_sticker/extra/emoji_169.png"));

        stickers.add(createSticker(context, "emoji_three_170", "common_sticker/extra/emoji_170.png", "common_sticker/extra/emoji_170.png"));
        stickers.add(createSticker(context, "emoji_three_171", "common_sticker/extra/emoji_171.png", "common_sticker/extra/emoji_171.png"));
        stickers.add(createSticker(context, "emoji_three_172", "common_sticker/extra/emoji_172.png", "common_sticker/extra/emoji_172.png"));
        stickers.add(createSticker(context, "emoji_three_173", "common_sticker/extra/emoji_173.png", "common_sticker/extra/emoji_173.png"));
        stickers.add(createSticker(context, "emoji_three_174", "common_sticker/extra/emoji_174.png", "common_sticker/extra/emoji_174.png"));
        stickers.add(createSticker(context, "emoji_three_175", "common_sticker/extra/emoji_175.png", "common_sticker/extra/emoji_175.png"));
        stickers.add(createSticker(context, "emoji_three_176", "common_sticker/extra/emoji_176.png", "common_sticker/extra/emoji_176.png"));
        stickers.add(createSticker(context, "emoji_three_177", "common_sticker/extra/emoji_177.png", "common_sticker/extra/emoji_177.png"));
        stickers.add(createSticker(context, "emoji_three_178", "common_sticker/extra/emoji_178.png", "common_sticker/extra/emoji_178.png"));
        stickers.add(createSticker(context, "emoji_three_179", "common_sticker/extra/emoji_179.png", "common_sticker/extra/emoji_179.png"));

        stickers.add(createSticker(context, "emoji_three_180", "common_sticker/extra/emoji_180.png", "common_sticker/extra/emoji_180.png"));
        stickers.add(createSticker(context, "emoji_three_181", "common_sticker/extra/emoji_181.png", "common_sticker/extra/emoji_181.png"));
        stickers.add(createSticker(context, "emoji_three_182", "common_sticker/extra/emoji_182.png", "common_sticker/extra/emoji_182.png"));
        stickers.add(createSticker(context, "emoji_three_183", "common_sticker/extra/emoji_183.png", "common_sticker/extra/emoji_183.png"));
        stickers.add(createSticker(context, "emoji_three_184", "common_sticker/extra/emoji_184.png", "common_sticker/extra/emoji_184.png"));
        stickers.add(createSticker(context, "emoji_three_185", "common_sticker/extra/emoji_185.png", "common_sticker/extra/emoji_185.png"));
        stickers.add(createSticker(context, "emoji_three_186", "common_sticker/extra/emoji_186.png", "common_sticker/extra/emoji_186.png"));
        stickers.add(createSticker(context, "emoji_three_187", "common_sticker/extra/emoji_187.png", "common_sticker/extra/emoji_187.png"));
        stickers.add(createSticker(context, "emoji_three_188", "common_sticker/extra/emoji_188.png", "common_sticker/extra/emoji_188.png"));
        stickers.add(createSticker(context, "emoji_three_189", "common_sticker/extra/emoji_189.png", "common_sticker/extra/emoji_189.png"));

        stickers.add(createSticker(context, "emoji_three_190", "common_sticker/extra/emoji_190.png", "common_sticker/extra/emoji_190.png"));
        stickers.add(createSticker(context, "emoji_three_191", "common_sticker/extra/emoji_191.png", "common_sticker/extra/emoji_191.png"));
        stickers.add(createSticker(context, "emoji_three_192", "common_sticker/extra/emoji_192.png", "common_sticker/extra/emoji_192.png"));
        stickers.add(createSticker(context, "emoji_three_193", "common_sticker/extra/emoji_193.png", "common_sticker/extra/emoji_193.png"));
        stickers.add(createSticker(context, "emoji_three_194", "common_sticker/extra/emoji_194.png", "common_sticker/extra/emoji_194.png"));
        stickers.add(createSticker(context, "emoji_three_195", "common_sticker/extra/emoji_195.png", "common_sticker/extra/emoji_195.png"));
        stickers.add(createSticker(context, "emoji_three_196", "common_sticker/extra/emoji_196.png", "common_sticker/extra/emoji_196.png"));
        stickers.add(createSticker(context, "emoji_three_197", "common_sticker/extra/emoji_197.png", "common_sticker/extra/emoji_197.png"));
        stickers.add(createSticker(context, "emoji_three_198", "common_sticker/extra/emoji_198.png", "common_sticker/extra/emoji_198.png"));
        stickers.add(createSticker(context, "emoji_three_199", "common_sticker/extra/emoji_199.png", "common_sticker/extra/emoji_199.png"));

        // emoji_three_200 reads emoji_200.png at index 198 under both Emoji_one and All, since no
        // other filler runs before this one.
        stickers.add(createSticker(context, "emoji_three_200", "common_sticker/extra/emoji_200.png", "common_sticker/extra/emoji_200.png"));
        stickers.add(createSticker(context, "emoji_three_201", "common_sticker/extra/emoji_201.png", "common_sticker/extra/emoji_201.png"));
        stickers.add(createSticker(context, "emoji_three_202", "common_sticker/extra/emoji_202.png", "common_sticker/extra/emoji_202.png"));
        stickers.add(createSticker(context, "emoji_three_203", "common_sticker/extra/emoji_203.png", "common_sticker/extra/emoji_203.png"));
        stickers.add(createSticker(context, "emoji_three_204", "common_sticker/extra/emoji_204.png", "common_sticker/extra/emoji_204.png"));
        stickers.add(createSticker(context, "emoji_three_205", "common_sticker/extra/emoji_205.png", "common_sticker/extra/emoji_205.png"));
        stickers.add(createSticker(context, "emoji_three_206", "common_sticker/extra/emoji_206.png", "common_sticker/extra/emoji_206.png"));
        stickers.add(createSticker(context, "emoji_three_207", "common_sticker/extra/emoji_207.png", "common_sticker/extra/emoji_207.png"));
        stickers.add(createSticker(context, "emoji_three_208", "common_sticker/extra/emoji_208.png", "common_sticker/extra/emoji_208.png"));
        stickers.add(createSticker(context, "emoji_three_209", "common_sticker/extra/emoji_209.png", "common_sticker/extra/emoji_209.png"));

        stickers.add(createSticker(context, "emoji_three_210", "common_sticker/extra/emoji_210.png", "common_sticker/extra/emoji_210.png"));
        stickers.add(createSticker(context, "emoji_three_211", "common_sticker/extra/emoji_211.png", "common_sticker/extra/emoji_211.png"));
        stickers.add(createSticker(context, "emoji_three_212", "common_sticker/extra/emoji_212.png", "common_sticker/extra/emoji_212.png"));
        stickers.add(createSticker(context, "emoji_three_213", "common_sticker/extra/emoji_213.png", "common_sticker/extra/emoji_213.png"));
        stickers.add(createSticker(context, "emoji_three_214", "common_sticker/extra/emoji_214.png", "common_sticker/extra/emoji_214.png"));
        stickers.add(createSticker(context, "emoji_three_215", "common_sticker/extra/emoji_215.png", "common_sticker/extra/emoji_215.png"));
        stickers.add(createSticker(context, "emoji_three_216", "common_sticker/extra/emoji_216.png", "common_sticker/extra/emoji_216.png"));
        stickers.add(createSticker(context, "emoji_three_217", "common_sticker/extra/emoji_217.png", "common_sticker/extra/emoji_217.png"));
        stickers.add(createSticker(context, "emoji_three_218", "common_sticker/extra/emoji_218.png", "common_sticker/extra/emoji_218.png"));
        stickers.add(createSticker(context, "emoji_three_219", "common_sticker/extra/emoji_219.png", "common_sticker/extra/emoji_219.png"));

        stickers.add(createSticker(context, "emoji_three_220", "common_sticker/extra/emoji_220.png", "common_sticker/extra/emoji_220.png"));
        stickers.add(createSticker(context, "emoji_three_221", "common_sticker/extra/emoji_221.png", "common_sticker/extra/emoji_221.png"));
        stickers.add(createSticker(context, "emoji_three_222", "common_sticker/extra/emoji_222.png", "common_sticker/extra/emoji_222.png"));
        stickers.add(createSticker(context, "emoji_three_223", "common_sticker/extra/emoji_223.png", "common_sticker/extra/emoji_223.png"));
        stickers.add(createSticker(context, "emoji_three_224", "common_sticker/extra/emoji_224.png", "common_sticker/extra/emoji_224.png"));
        stickers.add(createSticker(context, "emoji_three_225", "common_sticker/extra/emoji_225.png", "common_sticker/extra/emoji_225.png"));
        stickers.add(createSticker(context, "emoji_three_226", "common_sticker/extra/emoji_226.png", "common_sticker/extra/emoji_226.png"));
        stickers.add(createSticker(context, "emoji_three_227", "common_sticker/extra/emoji_227.png", "common_sticker/extra/emoji_227.png"));
        stickers.add(createSticker(context, "emoji_three_228", "common_sticker/extra/emoji_228.png", "common_sticker/extra/emoji_228.png"));
        stickers.add(createSticker(context, "emoji_three_229", "common_sticker/extra/emoji_229.png", "common_sticker/extra/emoji_229.png"));

        stickers.add(createSticker(context, "emoji_three_230", "common_sticker/extra/emoji_230.png", "common_sticker/extra/emoji_230.png"));
        stickers.add(createSticker(context, "emoji_three_231", "common_sticker/extra/emoji_231.png", "common_sticker/extra/emoji_231.png"));
        stickers.add(createSticker(context, "emoji_three_232", "common_sticker/extra/emoji_232.png", "common_sticker/extra/emoji_232.png"));
        stickers.add(createSticker(context, "emoji_three_233", "common_sticker/extra/emoji_233.png", "common_sticker/extra/emoji_233.png"));
        stickers.add(createSticker(context, "emoji_three_234", "common_sticker/extra/emoji_234.png", "common_sticker/extra/emoji_234.png"));
        stickers.add(createSticker(context, "emoji_three_235", "common_sticker/extra/emoji_235.png", "common_sticker/extra/emoji_235.png"));
        stickers.add(createSticker(context, "emoji_three_236", "common_sticker/extra/emoji_236.png", "common_sticker/extra/emoji_236.png"));
        stickers.add(createSticker(context, "emoji_three_237", "common_sticker/extra/emoji_237.png", "common_sticker/extra/emoji_237.png"));
        stickers.add(createSticker(context, "emoji_three_238", "common_sticker/extra/emoji_238.png", "common_sticker/extra/emoji_238.png"));
        stickers.add(createSticker(context, "emoji_three_239", "common_sticker/extra/emoji_239.png", "common_sticker/extra/emoji_239.png"));

        stickers.add(createSticker(context, "emoji_three_240", "common_sticker/extra/emoji_240.png", "common_sticker/extra/emoji_240.png"));
        stickers.add(createSticker(context, "emoji_three_241", "common_sticker/extra/emoji_241.png", "common_sticker/extra/emoji_241.png"));
        stickers.add(createSticker(context, "emoji_three_242", "common_sticker/extra/emoji_242.png", "common_sticker/extra/emoji_242.png"));
        stickers.add(createSticker(context, "emoji_three_243", "common_sticker/extra/emoji_243.png", "common_sticker/extra/emoji_243.png"));
        stickers.add(createSticker(context, "emoji_three_244", "common_sticker/extra/emoji_244.png", "common_sticker/extra/emoji_244.png"));
        stickers.add(createSticker(context, "emoji_three_245", "common_sticker/extra/emoji_245.png", "common_sticker/extra/emoji_245.png"));
        stickers.add(createSticker(context, "emoji_three_246", "common_sticker/extra/emoji_246.png", "common_sticker/extra/emoji_246.png"));
        stickers.add(createSticker(context, "emoji_three_247", "common_sticker/extra/emoji_247.png", "common_sticker/extra/emoji_247.png"));
        stickers.add(createSticker(context, "emoji_three_248", "common_sticker/extra/emoji_248.png", "common_sticker/extra/emoji_248.png"));
        stickers.add(createSticker(context, "emoji_three_249", "common_sticker/extra/emoji_249.png", "common_sticker/extra/emoji_249.png"));

        // emoji_three_250 reads emoji_250.png at index 248, leaving 100 entries before the end of
        // this filler.
        stickers.add(createSticker(context, "emoji_three_250", "common_sticker/extra/emoji_250.png", "common_sticker/extra/emoji_250.png"));
        stickers.add(createSticker(context, "emoji_three_251", "common_sticker/extra/emoji_251.png", "common_sticker/extra/emoji_251.png"));
        stickers.add(createSticker(context, "emoji_three_252", "common_sticker/extra/emoji_252.png", "common_sticker/extra/emoji_252.png"));
        stickers.add(createSticker(context, "emoji_three_253", "common_sticker/extra/emoji_253.png", "common_sticker/extra/emoji_253.png"));
        stickers.add(createSticker(context, "emoji_three_254", "common_sticker/extra/emoji_254.png", "common_sticker/extra/emoji_254.png"));
        stickers.add(createSticker(context, "emoji_three_255", "common_sticker/extra/emoji_255.png", "common_sticker/extra/emoji_255.png"));
        stickers.add(createSticker(context, "emoji_three_256", "common_sticker/extra/emoji_256.png", "common_sticker/extra/emoji_256.png"));
        stickers.add(createSticker(context, "emoji_three_257", "common_sticker/extra/emoji_257.png", "common_sticker/extra/emoji_257.png"));
        stickers.add(createSticker(context, "emoji_three_258", "common_sticker/extra/emoji_258.png", "common_sticker/extra/emoji_258.png"));
        stickers.add(createSticker(context, "emoji_three_259", "common_sticker/extra/emoji_259.png", "common_sticker/extra/emoji_259.png"));

        stickers.add(createSticker(context, "emoji_three_260", "common_sticker/extra/emoji_260.png", "common_sticker/extra/emoji_260.png"));
        stickers.add(createSticker(context, "emoji_three_261", "common_sticker/extra/emoji_261.png", "common_sticker/extra/emoji_261.png"));
        stickers.add(createSticker(context, "emoji_three_262", "common_sticker/extra/emoji_262.png", "common_sticker/extra/emoji_262.png"));
        stickers.add(createSticker(context, "emoji_three_263", "common_sticker/extra/emoji_263.png", "common_sticker/extra/emoji_263.png"));
        stickers.add(createSticker(context, "emoji_three_264", "common_sticker/extra/emoji_264.png", "common_sticker/extra/emoji_264.png"));
        stickers.add(createSticker(context, "emoji_three_265", "common_sticker/extra/emoji_265.png", "common_sticker/extra/emoji_265.png"));
        stickers.add(createSticker(context, "emoji_three_266", "common_sticker/extra/emoji_266.png", "common_sticker/extra/emoji_266.png"));
        stickers.add(createSticker(context, "emoji_three_267", "common_sticker/extra/emoji_267.png", "common_sticker/extra/emoji_267.png"));
        stickers.add(createSticker(context, "emoji_three_268", "common_sticker/extra/emoji_268.png", "common_sticker/extra/emoji_268.png"));
        stickers.add(createSticker(context, "emoji_three_269", "common_sticker/extra/emoji_269.png", "common_sticker/extra/emoji_269.png"));

        stickers.add(createSticker(context, "emoji_three_270", "common_sticker/extra/emoji_270.png", "common_sticker/extra/emoji_270.png"));
        stickers.add(createSticker(context, "emoji_three_271", "common_sticker/extra/emoji_271.png", "common_sticker/extra/emoji_271.png"));
        stickers.add(createSticker(context, "emoji_three_272", "common_sticker/extra/emoji_272.png", "common_sticker/extra/emoji_272.png"));
        stickers.add(createSticker(context, "emoji_three_273", "common_sticker/extra/emoji_273.png", "common_sticker/extra/emoji_273.png"));
        stickers.add(createSticker(context, "emoji_three_274", "common_sticker/extra/emoji_274.png", "common_sticker/extra/emoji_274.png"));
        stickers.add(createSticker(context, "emoji_three_275", "common_sticker/extra/emoji_275.png", "common_sticker/extra/emoji_275.png"));
        stickers.add(createSticker(context, "emoji_three_276", "common_sticker/extra/emoji_276.png", "common_sticker/extra/emoji_276.png"));
        stickers.add(createSticker(context, "emoji_three_277", "common_sticker/extra/emoji_277.png", "common_sticker/extra/emoji_277.png"));
        stickers.add(createSticker(context, "emoji_three_278", "common_sticker/extra/emoji_278.png", "common_sticker/extra/emoji_278.png"));
        stickers.add(createSticker(context, "emoji_three_279", "common_sticker/extra/emoji_279.png", "common_sticker/extra/emoji_279.png"));

        stickers.add(createSticker(context, "emoji_three_280", "common_sticker/extra/emoji_280.png", "common_sticker/extra/emoji_280.png"));
        stickers.add(createSticker(context, "emoji_three_281", "common_sticker/extra/emoji_281.png", "common_sticker/extra/emoji_281.png"));
        stickers.add(createSticker(context, "emoji_three_282", "common_sticker/extra/emoji_282.png", "common_sticker/extra/emoji_282.png"));
        stickers.add(createSticker(context, "emoji_three_283", "common_sticker/extra/emoji_283.png", "common_sticker/extra/emoji_283.png"));
        stickers.add(createSticker(context, "emoji_three_284", "common_sticker/extra/emoji_284.png", "common_sticker/extra/emoji_284.png"));
        stickers.add(createSticker(context, "emoji_three_285", "common_sticker/extra/emoji_285.png", "common_sticker/extra/emoji_285.png"));
        stickers.add(createSticker(context, "emoji_three_286", "common_sticker/extra/emoji_286.png", "common_sticker/extra/emoji_286.png"));
        stickers.add(createSticker(context, "emoji_three_287", "common_sticker/extra/emoji_287.png", "common_sticker/extra/emoji_287.png"));
        stickers.add(createSticker(context, "emoji_three_288", "common_sticker/extra/emoji_288.png", "common_sticker/extra/emoji_288.png"));
        stickers.add(createSticker(context, "emoji_three_289", "common_sticker/extra/emoji_289.png", "common_sticker/extra/emoji_289.png"));

        stickers.add(createSticker(context, "emoji_three_290", "common_sticker/extra/emoji_290.png", "common_sticker/extra/emoji_290.png"));
        stickers.add(createSticker(context, "emoji_three_291", "common_sticker/extra/emoji_291.png", "common_sticker/extra/emoji_291.png"));
        stickers.add(createSticker(context, "emoji_three_292", "common_sticker/extra/emoji_292.png", "common_sticker/extra/emoji_292.png"));
        stickers.add(createSticker(context, "emoji_three_293", "common_sticker/extra/emoji_293.png", "common_sticker/extra/emoji_293.png"));
        stickers.add(createSticker(context, "emoji_three_294", "common_sticker/extra/emoji_294.png", "common_sticker/extra/emoji_294.png"));
        stickers.add(createSticker(context, "emoji_three_295", "common_sticker/extra/emoji_295.png", "common_sticker/extra/emoji_295.png"));
        stickers.add(createSticker(context, "emoji_three_296", "common_sticker/extra/emoji_296.png", "common_sticker/extra/emoji_296.png"));
        stickers.add(createSticker(context, "emoji_three_297", "common_sticker/extra/emoji_297.png", "common_sticker/extra/emoji_297.png"));
        stickers.add(createSticker(context, "emoji_three_298", "common_sticker/extra/emoji_298.png", "common_sticker/extra/emoji_298.png"));
        stickers.add(createSticker(context, "emoji_three_299", "common_sticker/extra/emoji_299.png", "common_sticker/extra/emoji_299.png"));

        // emoji_three_300 reads emoji_300.png at index 298.
        stickers.add(createSticker(context, "emoji_three_300", "common_sticker/extra/emoji_300.png", "common_sticker/extra/emoji_300.png"));
        stickers.add(createSticker(context, "emoji_three_301", "common_sticker/extra/emoji_301.png", "common_sticker/extra/emoji_301.png"));
        stickers.add(createSticker(context, "emoji_three_302", "common_sticker/extra/emoji_302.png", "common_sticker/extra/emoji_302.png"));
        stickers.add(createSticker(context, "emoji_three_303", "common_sticker/extra/emoji_303.png", "common_sticker/extra/emoji_303.png"));
        stickers.add(createSticker(context, "emoji_three_304", "common_sticker/extra/emoji_304.png", "common_sticker/extra/emoji_304.png"));
        stickers.add(createSticker(context, "emoji_three_305", "common_sticker/extra/emoji_305.png", "common_sticker/extra/emoji_305.png"));
        stickers.add(createSticker(context, "emoji_three_306", "common_sticker/extra/emoji_306.png", "common_sticker/extra/emoji_306.png"));
        stickers.add(createSticker(context, "emoji_three_307", "common_sticker/extra/emoji_307.png", "common_sticker/extra/emoji_307.png"));
        stickers.add(createSticker(context, "emoji_three_308", "common_sticker/extra/emoji_308.png", "common_sticker/extra/emoji_308.png"));
        stickers.add(createSticker(context, "emoji_three_309", "common_sticker/extra/emoji_309.png", "common_sticker/extra/emoji_309.png"));

        stickers.add(createSticker(context, "emoji_three_310", "common_sticker/extra/emoji_310.png", "common_sticker/extra/emoji_310.png"));
        stickers.add(createSticker(context, "emoji_three_311", "common_sticker/extra/emoji_311.png", "common_sticker/extra/emoji_311.png"));
        stickers.add(createSticker(context, "emoji_three_312", "common_sticker/extra/emoji_312.png", "common_sticker/extra/emoji_312.png"));
        stickers.add(createSticker(context, "emoji_three_313", "common_sticker/extra/emoji_313.png", "common_sticker/extra/emoji_313.png"));
        stickers.add(createSticker(context, "emoji_three_314", "common_sticker/extra/emoji_314.png", "common_sticker/extra/emoji_314.png"));
        stickers.add(createSticker(context, "emoji_three_315", "common_sticker/extra/emoji_315.png", "common_sticker/extra/emoji_315.png"));
        stickers.add(createSticker(context, "emoji_three_316", "common_sticker/extra/emoji_316.png", "common_sticker/extra/emoji_316.png"));
        stickers.add(createSticker(context, "emoji_three_317", "common_sticker/extra/emoji_317.png", "common_sticker/extra/emoji_317.png"));
        stickers.add(createSticker(context, "emoji_three_318", "common_sticker/extra/emoji_318.png", "common_sticker/extra/emoji_318.png"));
        stickers.add(createSticker(context, "emoji_three_319", "common_sticker/extra/emoji_319.png", "common_sticker/extra/emoji_319.png"));

        stickers.add(createSticker(context, "emoji_three_320", "common_sticker/extra/emoji_320.png", "common_sticker/extra/emoji_320.png"));
        stickers.add(createSticker(context, "emoji_three_321", "common_sticker/extra/emoji_321.png", "common_sticker/extra/emoji_321.png"));
        stickers.add(createSticker(context, "emoji_three_322", "common_sticker/extra/emoji_322.png", "common_sticker/extra/emoji_322.png"));
        stickers.add(createSticker(context, "emoji_three_323", "common_sticker/extra/emoji_323.png", "common_sticker/extra/emoji_323.png"));
        stickers.add(createSticker(context, "emoji_three_324", "common_sticker/extra/emoji_324.png", "common_sticker/extra/emoji_324.png"));
        stickers.add(createSticker(context, "emoji_three_325", "common_sticker/extra/emoji_325.png", "common_sticker/extra/emoji_325.png"));
        stickers.add(createSticker(context, "emoji_three_326", "common_sticker/extra/emoji_326.png", "common_sticker/extra/emoji_326.png"));
        stickers.add(createSticker(context, "emoji_three_327", "common_sticker/extra/emoji_327.png", "common_sticker/extra/emoji_327.png"));
        stickers.add(createSticker(context, "emoji_three_328", "common_sticker/extra/emoji_328.png", "common_sticker/extra/emoji_328.png"));
        stickers.add(createSticker(context, "emoji_three_329", "common_sticker/extra/emoji_329.png", "common_sticker/extra/emoji_329.png"));

        stickers.add(createSticker(context, "emoji_three_330", "common_sticker/extra/emoji_330.png", "common_sticker/extra/emoji_330.png"));
        stickers.add(createSticker(context, "emoji_three_331", "common_sticker/extra/emoji_331.png", "common_sticker/extra/emoji_331.png"));
        stickers.add(createSticker(context, "emoji_three_332", "common_sticker/extra/emoji_332.png", "common_sticker/extra/emoji_332.png"));
        stickers.add(createSticker(context, "emoji_three_333", "common_sticker/extra/emoji_333.png", "common_sticker/extra/emoji_333.png"));
        stickers.add(createSticker(context, "emoji_three_334", "common_sticker/extra/emoji_334.png", "common_sticker/extra/emoji_334.png"));
        stickers.add(createSticker(context, "emoji_three_335", "common_sticker/extra/emoji_335.png", "common_sticker/extra/emoji_335.png"));
        stickers.add(createSticker(context, "emoji_three_336", "common_sticker/extra/emoji_336.png", "common_sticker/extra/emoji_336.png"));
        stickers.add(createSticker(context, "emoji_three_337", "common_sticker/extra/emoji_337.png", "common_sticker/extra/emoji_337.png"));
        stickers.add(createSticker(context, "emoji_three_338", "common_sticker/extra/emoji_338.png", "common_sticker/extra/emoji_338.png"));
        stickers.add(createSticker(context, "emoji_three_339", "common_sticker/extra/emoji_339.png", "common_sticker/extra/emoji_339.png"));

        // emoji_three_340 reads emoji_340.png at index 338, which leaves eleven entries to go.
        stickers.add(createSticker(context, "emoji_three_340", "common_sticker/extra/emoji_340.png", "common_sticker/extra/emoji_340.png"));
        stickers.add(createSticker(context, "emoji_three_341", "common_sticker/extra/emoji_341.png", "common_sticker/extra/emoji_341.png"));
        stickers.add(createSticker(context, "emoji_three_342", "common_sticker/extra/emoji_342.png", "common_sticker/extra/emoji_342.png"));
        stickers.add(createSticker(context, "emoji_three_343", "common_sticker/extra/emoji_343.png", "common_sticker/extra/emoji_343.png"));
        stickers.add(createSticker(context, "emoji_three_344", "common_sticker/extra/emoji_344.png", "common_sticker/extra/emoji_344.png"));
        stickers.add(createSticker(context, "emoji_three_345", "common_sticker/extra/emoji_345.png", "common_sticker/extra/emoji_345.png"));
        stickers.add(createSticker(context, "emoji_three_346", "common_sticker/extra/emoji_346.png", "common_sticker/extra/emoji_346.png"));
        stickers.add(createSticker(context, "emoji_three_347", "common_sticker/extra/emoji_347.png", "common_sticker/extra/emoji_347.png"));
        stickers.add(createSticker(context, "emoji_three_348", "common_sticker/extra/emoji_348.png", "common_sticker/extra/emoji_348.png"));
        stickers.add(createSticker(context, "emoji_three_349", "common_sticker/extra/emoji_349.png", "common_sticker/extra/emoji_349.png"));

        // Last entry of this filler, emoji_three_350, at index 348, the highest face index. Under
        // All the heart entries follow straight after, starting at index 349.
        stickers.add(createSticker(context, "emoji_three_350", "common_sticker/extra/emoji_350.png", "common_sticker/extra/emoji_350.png"));
    }

    /**
     * Appends 32 entries, one per numbered subfolder of common_sticker/5tag. Each takes main.png
     * from its folder as both image and preview. Folder numbers and name numbers match and run
     * from 1 to 32, unpadded.
     */
    private void addTagStickers() {
        // Index 0 for Emoji_TAG, reading 5tag/1/main.png. The file name is main.png in every
        // entry, so only the folder number tells the entries apart.
        stickers.add(createSticker(context, "tag_1", "common_sticker/5tag/1/main.png", "common_sticker/5tag/1/main.png"));

        stickers.add(createSticker(context, "tag_2", "common_sticker/5tag/2/main.png", "common_sticker/5tag/2/main.png"));

        stickers.add(createSticker(context, "tag_3", "common_sticker/5tag/3/main.png", "common_sticker/5tag/3/main.png"));

        stickers.add(createSticker(context, "tag_4", "common_sticker/5tag/4/main.png", "common_sticker/5tag/4/main.png"));

        stickers.add(createSticker(context, "tag_5", "common_sticker/5tag/5/main.png", "common_sticker/5tag/5/main.png"));
        stickers.add(createSticker(context, "tag_6", "common_sticker/5tag/6/main.png", "common_sticker/5tag/6/main.png"));
        stickers.add(createSticker(context, "tag_7", "common_sticker/5tag/7/main.png", "common_sticker/5tag/7/main.png"));
        stickers.add(createSticker(context, "tag_8", "common_sticker/5tag/8/main.png", "common_sticker/5tag/8/main.png"));
        stickers.add(createSticker(context, "tag_9", "common_sticker/5tag/9/main.png", "common_sticker/5tag/9/main.png"));
        // tag_N reads 5tag/N/main.png at index N - 1, so tag_10 is at index 9.
        stickers.add(createSticker(context, "tag_10", "common_sticker/5tag/10/main.png", "common_sticker/5tag/10/main.png"));
        stickers.add(createSticker(context, "tag_11", "common_sticker/5tag/11/main.png", "common_sticker/5tag/11/main.png"));
        stickers.add(createSticker(context, "tag_12", "common_sticker/5tag/12/main.png", "common_sticker/5tag/12/main.png"));
        stickers.add(createSticker(context, "tag_13", "common_sticker/5tag/13/main.png", "common_sticker/5tag/13/main.png"));
        stickers.add(createSticker(context, "tag_14", "common_sticker/5tag/14/main.png", "common_sticker/5tag/14/main.png"));
        stickers.add(createSticker(context, "tag_15", "common_sticker/5tag/15/main.png", "common_sticker/5tag/15/main.png"));
        stickers.add(createSticker(context, "tag_16", "common_sticker/5tag/16/main.png", "common_sticker/5tag/16/main.png"));
        stickers.add(createSticker(context, "tag_17", "common_sticker/5tag/17/main.png", "common_sticker/5tag/17/main.png"));
        stickers.add(createSticker(context, "tag_18", "common_sticker/5tag/18/main.png", "common_sticker/5tag/18/main.png"));
        stickers.add(createSticker(context, "tag_19", "common_sticker/5tag/19/main.png", "common_sticker/5tag/19/main.png"));
        // tag_20 reads 5tag/20/main.png at index 19.
        stickers.add(createSticker(context, "tag_20", "common_sticker/5tag/20/main.png", "common_sticker/5tag/20/main.png"));
        stickers.add(createSticker(context, "tag_21", "common_sticker/5tag/21/main.png", "common_sticker/5tag/21/main.png"));
        stickers.add(createSticker(context, "tag_22", "common_sticker/5tag/22/main.png", "common_sticker/5tag/22/main.png"));
        stickers.add(createSticker(context, "tag_23", "common_sticker/5tag/23/main.png", "common_sticker/5tag/23/main.png"));
        stickers.add(createSticker(context, "tag_24", "common_sticker/5tag/24/main.png", "common_sticker/5tag/24/main.png"));

        // The pattern carries on unchanged, with tag_25 at index 24.
        stickers.add(createSticker(context, "tag_25", "common_sticker/5tag/25/main.png", "common_sticker/5tag/25/main.png"));
        stickers.add(createSticker(context, "tag_26", "common_sticker/5tag/26/main.png", "common_sticker/5tag/26/main.png"));
        stickers.add(createSticker(context, "tag_27", "common_sticker/5tag/27/main.png", "common_sticker/5tag/27/main.png"));
        stickers.add(createSticker(context, "tag_28", "common_sticker/5tag/28/main.png", "common_sticker/5tag/28/main.png"));
        stickers.add(createSticker(context, "tag_29", "common_sticker/5tag/29/main.png", "common_sticker/5tag/29/main.png"));
        stickers.add(createSticker(context, "tag_30", "common_sticker/5tag/30/main.png", "common_sticker/5tag/30/main.png"));
        stickers.add(createSticker(context, "tag_31", "common_sticker/5tag/31/main.png", "common_sticker/5tag/31/main.png"));
        // Last tag entry at index 31, so getCount returns 32 for Emoji_TAG and getItem(32) is out
        // of range.
        stickers.add(createSticker(context, "tag_32", "common_sticker/5tag/32/main.png", "common_sticker/5tag/32/main.png"));
    }
}
