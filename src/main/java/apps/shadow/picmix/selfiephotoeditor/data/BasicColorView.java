/*
 * Provides a color picker panel made of a swipeable color gallery and a grid of swatches, both
 * aimed at a TextFixedView passed to setColorListener. Until that call neither the grid nor the
 * gallery has a listener. Each size change gives the gallery a fixed height from a dimension
 * resource, and the first layout points it at entry 33. A gallery color that matches a
 * ColorPalette entry sets the text color and palette index, then refreshes the grid so its
 * selection follows.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import apps.shadow.picmix.selfiephotoeditor.R;

import unnamed.ColorChangeListener;
import unnamed.ColorGridAdapter;
import unnamed.ColorPalette;
import unnamed.DisplayUtil;

public class BasicColorView extends FrameLayout {

    private ColorGridAdapter adapter;
    private TextFixedView textView;
    private ColorGalleryView colorGalleryView;
    private GridView colorGridView;
    private Context context;

    public BasicColorView(Context context) {
        super(context);
        initView(context);
    }

    public BasicColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BasicColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and then added, so the root's own layout_ attributes from
        // the XML are not applied.
        View rootView = inflater.inflate(R.layout.text_basic_view_color, null);
        addView(rootView);
        colorGalleryView = (ColorGalleryView) rootView.findViewById(R.id.color_gallery_view);
        colorGalleryView.setFocusable(true);
        colorGridView = (GridView) rootView.findViewById(R.id.color_grid);
        // The transparent selector removes the grid's default pressed highlight.
        colorGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // totalH is the height in dp; it is turned back into pixels for the params and split into
        // a fifth and four fifths for configureItems, e.g. 100 gives 20 and 80, and 102 also gives
        // 20 and 80 through integer division.
        int totalH = DisplayUtil.pxToDp(context, context.getResources().getDimension(R.dimen.basic_color_gallery_h));
        LayoutParams params = new LayoutParams(w, DisplayUtil.dip2px(context, totalH), Gravity.CENTER);
        colorGalleryView.setLayoutParams(params);
        colorGalleryView.configureItems(totalH / 5, totalH / 5 * 4, 0, true);
        // Old size 0x0 occurs only on the first layout, so later resizes keep whatever position
        // the user chose.
        if (oldW == 0 && oldH == 0) {
            colorGalleryView.setPointTo(33);
        }
    }

    public void setColorListener(TextFixedView textView) {
        this.textView = textView;
        // A new adapter is bound to this text view on each call, and it serves as both the grid's
        // adapter and its click listener.
        adapter = new ColorGridAdapter(getContext(), textView);

        colorGridView.setAdapter(adapter);
        colorGridView.setOnItemClickListener(adapter);

        colorGalleryView.setListener(new ColorSelectListener(textView));
    }

    class ColorSelectListener implements ColorChangeListener {
        final TextFixedView targetTextView;
        // the first callback only arms the listener
        private boolean started = false;

        ColorSelectListener(TextFixedView textView) {
            targetTextView = textView;
        }

        @Override
        public void onColorChanged(int color) {
            // Searches the palette linearly for an exact match; the first match is applied and
            // ends the loop, and colors outside the palette change nothing.
            int i = 0;
            while (started && i < ColorPalette.colorCount) {
                if (color == ColorPalette.getColor(i)) {
                    targetTextView.setTextColor(color);
                    targetTextView.getTextDrawer().setTextColorIndex(i);
                    if (adapter != null) {
                        adapter.refresh();
                    }
                    break;
                }
                i++;
            }

            // The first callback only sets started, so its color is never applied to the text.
            if (!started) {
                started = true;
            }
        }
    }

}
