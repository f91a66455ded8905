/*
 * Inflates the bar's layout into itself, then wires the back and share buttons. Each click reports
 * one fixed TopBarAction to the single listener set through setOnTemplateTopBarListener.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import apps.shadow.picmix.selfiephotoeditor.R;

/**
 * Top bar of the editors: a back and a share button, reported to one listener.
 */
public class TemplateTopBar extends RelativeLayout {

    public enum TopBarAction {
        TOP_SHARE,
        TOP_BACK,
    }

    public interface OnTopBarListener {
        void onTopBarAction(TopBarAction action);
    }

    private OnTopBarListener listener;

    public TemplateTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Binding must follow inflation, since bindAction finds the buttons by id among the
        // inflated children; if findViewById returned null, setOnClickListener would throw.
        LayoutInflater.from(context).inflate(R.layout.view_template_top_bar, this, true);
        bindAction(R.id.top_back, TopBarAction.TOP_BACK);
        bindAction(R.id.top_share, TopBarAction.TOP_SHARE);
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

    private void bindAction(int id, final TopBarAction action) {
        findViewById(id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any listener is set is dropped. The field is read at click time,
                // so the listener can be set or replaced after construction.
                if (listener != null)
                    listener.onTopBarAction(action);
            }
        });
    }
}
