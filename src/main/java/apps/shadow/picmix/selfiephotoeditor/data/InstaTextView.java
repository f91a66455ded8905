package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import java.util.List;

import unnamed.BitmapLayer;
import unnamed.LayerListener;
import unnamed.TextBitmapLayer;

/**
 * The text tool of the template editors. It keeps the app's typeface list and a show view that
 * follows the sticker canvas, where text layers live with the stickers.
 */
public class InstaTextView extends FrameLayout {

    /**
     * Static, so the list set once is shared by every instance. It is null until setTfList is
     * called.
     */
    private static List<Typeface> tfList;
    private final ShowTextView showTextView = new ShowTextView();

    public InstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

    public static List<Typeface> getTfList() {
        return tfList;
    }

    public ShowTextView getShowTextView() {
        return showTextView;
    }

    /** True while a text layer is selected on the canvas, so Back belongs to the text. */
    public boolean isEditing() {
        return showTextView.textLayer != null;
    }

    /** Follows the layer events of the sticker canvas and keeps the text layer selected on it. */
    public static class ShowTextView implements LayerListener {
        private StickerCanvasView stickerCanvasView;
        /**
         * The selected text layer. It is null when nothing is selected or when the selected layer
         * is not text.
         */
        private BitmapLayer textLayer;

        public void setStickerCanvasView(StickerCanvasView view) {
            stickerCanvasView = view;
        }

        public void onStart() {
            // Start and stop both clear the selection, so after either call isEditing is false.
            textLayer = null;
        }

        public void onStop() {
            textLayer = null;
        }

        public void onLayerAdded(BitmapLayer layer) {
            // Any other kind of layer clears it, so picking a sticker ends text editing.
            textLayer = layer instanceof TextBitmapLayer ? layer : null;
        }

        public void onLayerChanged(BitmapLayer layer) {
            onLayerAdded(layer);
        }

        public void onReset() {
        }
    }
}
