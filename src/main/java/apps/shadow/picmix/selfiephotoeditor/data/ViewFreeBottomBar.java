/*
 * Shows a bottom bar for a collage editor by inflating a layout into this LinearLayout, forwarding
 * taps on five item areas to one ItemClickListener as BarItem values, and letting callers mark
 * icons as selected. The blur area works differently: its handler does not go through the
 * listener. It reads the first bitmap held statically by FreeCollageActivity, crops it to a
 * square, scales it to 300x300 and blurs it. It then installs the result as the background of
 * FreeCollageActivity.freeView. initViews runs from both constructors, so every view field is set
 * before any public method can be called.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import apps.shadow.picmix.selfiephotoeditor.R;

import unnamed.DisplayUtil;
import unnamed.BitmapBlurrer;

public class ViewFreeBottomBar extends LinearLayout {

    /**
     * Filter has no layout, click handler or icon in this bar, so values().length is one more than
     * the five wired items; the width rule in initViews subtracts one for that.
     */
    public enum BarItem {
        Filter,
        Background,
        label,
        Frame,
        Sticker,
        Common,
    }

    /**
     * Holds a single listener that the setter replaces; it stays null until set, and every click
     * class checks for null, so taps before registration are ignored.
     */
    ItemClickListener itemClickListener;
    private View backgroundLayout, labelLayout, frameLayout, stickerLayout, commonLayout, blurLayout;
    private ImageView backgroundIcon, labelIcon, frameIcon, stickerIcon, commonIcon;
    private int itemCount = 5;

    public ViewFreeBottomBar(Context context) {
        super(context);
        initViews();
    }

    public ViewFreeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public void setOnFreeBottomBarItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Only resets the selected state of the five icons; the listener and the blur area are
     * unaffected.
     */
    public void clearSelection() {
        backgroundIcon.setSelected(false);
        labelIcon.setSelected(false);
        frameIcon.setSelected(false);
        stickerIcon.setSelected(false);
        commonIcon.setSelected(false);
    }

    /**
     * Changes one icon without touching the others, so a caller that wants exclusive selection
     * calls clearSelection first; Filter matches no branch and the call does nothing.
     */
    public void setItemSelected(BarItem item, boolean isSelected) {

        if (item == BarItem.Background) {
            if (isSelected) {
                backgroundIcon.setSelected(true);
            } else {
                backgroundIcon.setSelected(false);
            }
            return;
        }
        if (item == BarItem.label) {
            if (isSelected) {
                labelIcon.setSelected(true);
            } else {
                labelIcon.setSelected(false);
            }
            return;
        }
        if (item == BarItem.Frame) {
            if (isSelected) {
                frameIcon.setSelected(true);
            } else {
                frameIcon.setSelected(false);
            }
            return;
        }
        if (item == BarItem.Sticker) {
            if (isSelected) {
                stickerIcon.setSelected(true);
            } else {
                stickerIcon.setSelected(false);
            }
            return;
        }
        if (item == BarItem.Common) {
            if (isSelected) {
                commonIcon.setSelected(true);
            } else {
                commonIcon.setSelected(false);
            }
            return;
        }
    }

    /**
     * Inflating with attachToRoot true makes the layout's children part of this view, which is why
     * the findViewById lookups below resolve.
     */
    protected void initViews() {

        ((LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_free_bottom_bar, this, true);

        backgroundLayout = findViewById(R.id.ly_bg);
        blurLayout = findViewById(R.id.ly_bg_blur);
        backgroundLayout.setOnClickListener(new BackgroundClick());

        labelLayout = findViewById(R.id.ly_label);
        labelLayout.setOnClickListener(new LabelClick());

        commonLayout = findViewById(R.id.ly_common);
        commonLayout.setOnClickListener(new CommonClick());

        frameLayout = findViewById(R.id.ly_frame);
        frameLayout.setOnClickListener(new FrameClick());

        stickerLayout = findViewById(R.id.ly_sticker);
        stickerLayout.setOnClickListener(new StickerClick());

        backgroundIcon = (ImageView) findViewById(R.id.img_bg);
        frameIcon = (ImageView) findViewById(R.id.img_frame);
        stickerIcon = (ImageView) findViewById(R.id.img_sticker);
        commonIcon = (ImageView) findViewById(R.id.img_common);
        labelIcon = (ImageView) findViewById(R.id.img_label);

        LinearLayout bottom_button_fl = (LinearLayout) findViewById(R.id.bottom_button_fl);
        // total width in dp of the bar items, 56dp each
        int minWidth = (BarItem.values().length - 1) * 56;

        int screenWidth = DisplayUtil.getScreenWidthDp(getContext());

        // With six enum values, minWidth is 5 * 56 = 280 dp; a 360 dp screen fills the full screen
        // width in pixels, while a 240 dp screen gets 280 dp converted to pixels, which is wider
        // than the screen.
        if (screenWidth > minWidth) {
            bottom_button_fl.setMinimumWidth(DisplayUtil.getScreenWidth(getContext()));
        } else {
            bottom_button_fl.setMinimumWidth(DisplayUtil.dip2px(getContext(), minWidth));
        }
        // Needs FreeCollageActivity.bitmaps to hold at least one bitmap, since get(0) is called
        // without a size check; editor views are cleared before the new background is built.
        blurLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                FreeCollageActivity.clearEditorViews();
                // A 800x600 source is center-cropped to 600x600, then scaled by 0.5 on each axis
                // to 300x300 before it is handed to the blurrer with radius 10.
                BitmapBlurrer blurrer = new BitmapBlurrer(scaleBitmap(extractSquare(FreeCollageActivity.bitmaps.get(0)), 300, 300));
                blurrer.setRadius(10);
                Log.i("blur", "BlurEnd");
                // The background is replaced only when the blurrer produced a usable, unrecycled
                // bitmap; otherwise the tap leaves the current background as it was.
                if (blurrer.getResult() != null && !blurrer.getResult().isRecycled()) {
                    BitmapDrawable background = new BitmapDrawable(getResources(), blurrer.getResult());
                    background.setDither(true);


                    FreeCollageActivity.freeView.setBackground(background, blurrer.getResult());
                }
            }
        });
    }

    /**
     * Uses the shorter side for both dimensions, so ThumbnailUtils returns a centered square crop,
     * for example 600x600 taken from the middle of 800x600.
     */
    public static Bitmap extractSquare(Bitmap mBitmap) {

        int minSize = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        // Scale and crop
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(mBitmap, minSize, minSize);
        return bitmap;
    }

    /**
     * Scales each axis independently to the exact target size, so a non-square input is stretched;
     * the input bitmap is not recycled here, and filtering is off when the matrix is applied.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        //获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        //取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        //得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        return newBitmap;
    }

    public interface ItemClickListener {
        void onItemSelected(BarItem item);
    }

    /**
     * Each click class sends one fixed BarItem to the listener, so the view that was tapped
     * decides which item is reported.
     */
    class BackgroundClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(BarItem.Background);
            }
        }

    }

    class LabelClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(BarItem.label);
            }
        }

    }

    class CommonClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(BarItem.Common);
            }
        }

    }

    class FrameClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(BarItem.Frame);
            }
        }

    }

    class StickerClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(BarItem.Sticker);
            }
        }

    }

}
