package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import apps.shadow.picmix.selfiephotoeditor.R;

/**
 * Top bar of the editors: a back button and a share button, each reported to one listener.
 */
public class TemplateTopBar extends FrameLayout {
    public enum TopBarAction {
        TOP_SHARE,
        TOP_BACK
    }

    public interface OnTopBarListener {
        void onTopBarAction(TopBarAction action);
    }

    private OnTopBarListener listener;

    public TemplateTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.collage_view_template_top_bar, this, true);
        findViewById(R.id.ly_back_container).setOnClickListener(new ActionClickListener(TopBarAction.TOP_BACK));
        findViewById(R.id.ly_share_container).setOnClickListener(new ActionClickListener(TopBarAction.TOP_SHARE));
    }

    public void setOnTemplateTopBarListener(OnTopBarListener listener) {
        this.listener = listener;
    }

    /**
     * Lays the bar out again after its height was changed.
     */
    public void reset() {
        requestLayout();
    }

    class ActionClickListener implements OnClickListener {
        final TopBarAction action;

        ActionClickListener(TopBarAction action) {
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onTopBarAction(action);
            }
        }
    }
}
