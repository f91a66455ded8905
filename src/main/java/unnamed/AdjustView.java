/*
 * Builds, in code, four rows of equal height, each a label and a slider with range 0..30. Every
 * progress change on a slider is forwarded to adjustListener with that row's type. The setters
 * move the sliders from applied values, so a setter that changes a position also reaches the
 * listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import apps.shadow.picmix.selfiephotoeditor.R;

/**
 * Collage adjust panel: four sliders reporting (type, value) to adjustListener: 1 outer border,
 * 2 inner border, 3 corner radius in dp, 4 rotation plus 15 (0..30, so 15 is upright).
 */
public class AdjustView extends LinearLayout {
    public OnAdjustChangedListener adjustListener;
    private final SeekBar[] sliders = new SeekBar[4];

    public AdjustView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.filter_bar_bg));
        int[] labels = {R.string.adjust_outer, R.string.adjust_inner, R.string.adjust_corner, R.string.adjust_rotation};
        for (int i = 0; i < 4; i++) {
            // A final copy of the 1-based type for the row's listener to capture; loop index 0
            // becomes type 1.
            final int type = i + 1;
            LinearLayout row = new LinearLayout(context);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setTextColor(Color.WHITE);
            row.addView(label, new LayoutParams(DisplayUtil.dip2px(context, 64), LayoutParams.MATCH_PARENT));
            sliders[i] = new SeekBar(context);
            sliders[i].setMax(30);
            sliders[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // fromUser is ignored, so setProgress calls from the setters reach adjustListener
                // just as drags do.
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (adjustListener != null) {
                        adjustListener.onAdjustChanged(type, progress);
                    }
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // Zero width with weight 1 gives the slider whatever row width is left after the 64 dp
            // label.
            row.addView(sliders[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // Zero height with weight 1 splits the panel's height evenly among the four rows.
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    /**
     * The setters take the applied sizes (borders at twice the slider value, the corner in px)
     * and show them on the slider's own scale.
     */
    public void setOuterValue(int value) {
        // Integer division halves the applied size, so a border of 9 shows at slider position 4.
        sliders[0].setProgress(value / 2);
    }

    public void setInnerValue(int value) {
        sliders[1].setProgress(value / 2);
    }

    public void setCornerValue(int value) {
        sliders[2].setProgress(DisplayUtil.pxToDp(getContext(), value));
    }

    public void setRotationValue(int value) {
        // Rotation is passed unchanged, so the caller gives the slider value itself, where 15 is
        // upright, not an angle.
        sliders[3].setProgress(value);
    }

    public interface OnAdjustChangedListener {
        void onAdjustChanged(int mode, int value);
    }
}
