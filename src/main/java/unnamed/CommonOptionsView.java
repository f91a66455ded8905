/*
 * A RelativeLayout that inflates the common options layout, gives each option item a click
 * listener holding a fixed code, and passes that code to one registered OnCommonClickListener. The
 * codes are reset 0, scale 1, blur 2, shadow 4, random 5 and border 6, and no item sends 3. The
 * listener is read when a click happens, so it can be set or replaced after construction, and
 * clicks that come before any listener is set are dropped.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import apps.shadow.picmix.selfiephotoeditor.R;

public class CommonOptionsView extends RelativeLayout {
    public OnCommonClickListener listener;
    private View resetButton;
    private View scaleButton;
    private View shadowButton;
    private View blurButton;
    private View borderButton;
    private View randomButton;
    
    public CommonOptionsView(Context context) {
        super(context);
        initViews(context);
    }
    
    public void setOnCommonClickedListener(OnCommonClickListener l) {
        listener = l;
    }
    
    @SuppressWarnings("ConstantConditions")
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true as attachToRoot makes this view the parent of the inflated items, so the
        // findViewById calls below search them.
        inflater.inflate(R.layout.view_free_common, this, true);
        
        resetButton = findViewById(R.id.item_reset);
        bindOption(resetButton, 0);
        scaleButton = findViewById(R.id.item_scale);
        bindOption(scaleButton, 1);
        blurButton = findViewById(R.id.item_blur);
        bindOption(blurButton, 2);
        randomButton = findViewById(R.id.item_random);
        bindOption(randomButton, 5);
        shadowButton = findViewById(R.id.item_shadow);
        bindOption(shadowButton, 4);
        borderButton = findViewById(R.id.item_border);
        bindOption(borderButton, 6);
    }
    
    /**
     * Each button gets its own listener instance that holds its code, so the registered listener
     * receives only the number and never the view.
     */
    private void bindOption(View button, int index) {
        button.setOnClickListener(new OptionClickListener(index));
    }
    
    public interface OnCommonClickListener {
        void onCommonClick(int i);
    }
    
    class OptionClickListener implements OnClickListener {
        final int index;
        
        OptionClickListener(int i) {
            index = i;
        }
        
        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onCommonClick(index);
        }
    }
}
