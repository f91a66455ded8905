package unnamed;

import android.widget.RelativeLayout;
import android.widget.SeekBar;

/**
 * Holds a shadow colour and a shadow amount and keeps the two seek bars in step with them.
 */
public class ShadowBarView extends RelativeLayout {
    private SeekBar colorSeekBar;
    private SeekBar valueSeekBar;
    int shadowColor;
    int shadowValue;
    public ShadowBarListener listener;
    static String TAG = "ViewShadowBarView";

    /**
     * The value is passed straight to the seek bar as its progress, so it must fit that bar's
     * range.
     */
    public void setShadowColorValue(int shadowColor2) {
        shadowColor = shadowColor2;

        colorSeekBar.setProgress(shadowColor2);
    }

    public void setShadowValue(int shadowValue2) {
        shadowValue = shadowValue2;

        valueSeekBar.setProgress(shadowValue2);

    }

    /**
     * Only the value bar is switched; the colour bar stays enabled.
     */
    public void setEnable(Boolean isBorderColor) {
        valueSeekBar.setEnabled(isBorderColor);
    }

    public interface ShadowBarListener {

    }

    public void setOnSeekBarChangeListener(ShadowBarListener shadowBarListener) {
        listener = shadowBarListener;
    }

    protected ShadowBarView() {
        super(null);
    }
}
