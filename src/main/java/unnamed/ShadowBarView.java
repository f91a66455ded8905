/*
 * Keeps a shadow color and a shadow amount, stores each in a field and shows it as the progress of
 * its own SeekBar; the registered listener is only stored.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.SeekBar;

public class ShadowBarView extends RelativeLayout {
    private SeekBar colorSeekBar;
    private SeekBar valueSeekBar;
    int shadowColor;
    int shadowValue;
    public ShadowBarListener listener;
    static String TAG = "ViewShadowBarView";

    public void setShadowColorValue(int color) {
        shadowColor = color;

        colorSeekBar.setProgress(color);
    }

    public void setShadowValue(int value) {
        shadowValue = value;

        valueSeekBar.setProgress(value);

    }

    /**
     * Only the amount bar is enabled or disabled; the color bar keeps its state.
     */
    public void setEnable(Boolean enabled) {
        valueSeekBar.setEnabled(enabled);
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
