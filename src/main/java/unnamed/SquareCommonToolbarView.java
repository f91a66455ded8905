/*
 * Inflates a toolbar and turns taps on its reset, gradient and shadow items into fixed integer
 * indices passed to one listener. During construction each item gets a width derived from the
 * screen width, and the container is set to seven of those widths. setBlurImage and
 * setImgAddVisible let callers update the blur preview and show or hide the add view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import apps.shadow.picmix.selfiephotoeditor.R;
import apps.shadow.picmix.selfiephotoeditor.data.IgnoreRecycleImageView;

public class SquareCommonToolbarView extends RelativeLayout {

    private View imgAddView;
    private IgnoreRecycleImageView blurImageView;
    private View resetItem;
    private View gradientItem;
    private View shadowItem;

    public interface CommonClickListener {
        void onCommonClicked(int index);
    }

    /**
     * Public and may be null. Clicks are ignored until a listener is set.
     */
    public CommonClickListener listener;

    public void setOnCommonClickedListener(CommonClickListener listener) {
        this.listener = listener;
    }

    public SquareCommonToolbarView(Context context) {
        super(context);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_size_common, this, true);

        resetItem = findViewById(R.id.item_reset);
        // The listener receives these fixed indices (reset 0, gradient 3, shadow 4), not view ids.
        bindClickListener(resetItem, 0);
        gradientItem = findViewById(R.id.item_gradient);
        bindClickListener(gradientItem, 3);
        shadowItem = findViewById(R.id.item_shadow);
        bindClickListener(shadowItem, 4);
        blurImageView = (IgnoreRecycleImageView) findViewById(R.id.img_blur);
        imgAddView = findViewById(R.id.img_add);

        // On a 1440 px wide screen at density 2, 65 dp is 130 px and 130 times 7 is 910. 1440 is
        // greater than 910, so the size is 1440 / 7 = 205. At 1080 px and density 3, 65 dp times 7
        // is 1365, so the size is (int)(1080 / 5.5) = 196.
        int size = DisplayUtil.getScreenWidth(context) > DisplayUtil.dip2px(context, 65.0f) * 7 ?
                DisplayUtil.getScreenWidth(context) / 7 : (int) (DisplayUtil.getScreenWidth(context) / 5.5f);
        // Floor for very narrow screens. Below 40 dp the size jumps to 45 dp, slightly above the
        // threshold.
        if (size < DisplayUtil.dip2px(context, 40.0f)) {
            size = DisplayUtil.dip2px(context, 45.0f);
        }
        // The container is seven item widths. In the 1080 px example that is 1372 px, wider than
        // the screen.
        findViewById(R.id.common_toolbar_container).getLayoutParams().width = size * 7;
        findViewById(R.id.item_gradient).getLayoutParams().width = size;
        findViewById(R.id.item_shadow).getLayoutParams().width = size;
        findViewById(R.id.item_reset).getLayoutParams().width = size;
    }

    private void bindClickListener(View item, int index) {
        item.setOnClickListener(new ToolbarClickListener(index));
    }

    class ToolbarClickListener implements View.OnClickListener {

        /**
         * Fixed when the item is bound, so each view always reports the same index.
         */
        final int index;

        ToolbarClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onCommonClicked(index);
            }
        }
    }

    public void setBlurImage(Bitmap bitmap) {
        blurImageView.setImageBitmap(bitmap);
    }

    public void setImgAddVisible(boolean visible) {
        if (visible) {
            // GONE removes it from the layout rather than only hiding it.
            imgAddView.setVisibility(View.VISIBLE);
        } else {
            imgAddView.setVisibility(View.GONE);
        }
    }
}
