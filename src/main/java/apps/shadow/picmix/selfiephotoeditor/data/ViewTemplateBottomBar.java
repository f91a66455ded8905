/*
 * A horizontal bottom bar for a photo editor. It inflates a row of tappable items, each with an
 * icon, and passes each tap on to one registered listener as a BottomBarItem value. The selected
 * look of the icons is set only through setItemSelected and clearSelection; a tap never changes it
 * by itself. The width of the button row is set once during construction from the enum's size and
 * the screen width, and set again when callers hide items through setUnShowItems. Every field
 * comes from the inflated layout, so the other methods rely on initViews having run, which both
 * constructors do.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import apps.shadow.picmix.selfiephotoeditor.R;

import java.util.List;

import unnamed.DisplayUtil;

public class ViewTemplateBottomBar extends LinearLayout {
    /**
     * The number of constants here feeds the width math through values().length, so adding or
     * removing a constant changes the row's minimum width. TemplateBottomItem has no view, click
     * listener or selection branch in this class.
     */
    public enum BottomBarItem {
        Template,
        Adjust,
        Filter,
        Background,
        label,
        Frame,
        Sticker,
        TemplateBottomItem,
        Common
    }

    private View adjustLayout;
    private ImageView adjustImage;
    private ImageView templateImage;
    private View backgroundLayout;
    private ImageView backgroundImage;
    private View labelLayout;
    private ImageView labelImage;
    private View stickerLayout;
    private ImageView stickerImage;
    private View frameLayout;
    private ImageView frameImage;
    private View templateLayout;
    private View commonLayout;
    private ImageView commonImage;
    /**
     * Stays null until setOnTemplateBottomBarItemClickListener is called. Each click handler
     * checks for null, so taps made before a listener is registered are dropped.
     */
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(BottomBarItem item);
    }

    public ViewTemplateBottomBar(Context context) {
        super(context);
        initViews();
    }

    public ViewTemplateBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setOnTemplateBottomBarItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the selected state on the seven icons. It does not touch the click groups or the
     * listener.
     */
    public void clearSelection() {
        commonImage.setSelected(false);
        templateImage.setSelected(false);
        adjustImage.setSelected(false);
        backgroundImage.setSelected(false);
        labelImage.setSelected(false);
        stickerImage.setSelected(false);
        frameImage.setSelected(false);
    }

    /**
     * Maps the enum value to its icon through == comparisons. A null item or TemplateBottomItem
     * matches no branch, so the call does nothing and throws nothing.
     */
    public void setItemSelected(BottomBarItem item, boolean isSelected) {
        if (item == BottomBarItem.Template) {
            if (isSelected) {
                templateImage.setSelected(true);
            } else {
                templateImage.setSelected(false);
            }
        } else if (item == BottomBarItem.Adjust) {
            if (isSelected) {
                adjustImage.setSelected(true);
            } else {
                adjustImage.setSelected(false);
            }
        } else if (item == BottomBarItem.Background) {
            if (isSelected) {
                backgroundImage.setSelected(true);
            } else {
                backgroundImage.setSelected(false);
            }
        } else if (item == BottomBarItem.label) {
            if (isSelected) {
                labelImage.setSelected(true);
            } else {
                labelImage.setSelected(false);
            }
        } else if (item == BottomBarItem.Frame) {
            if (isSelected) {
                frameImage.setSelected(true);
            } else {
                frameImage.setSelected(false);
            }
        } else if (item == BottomBarItem.Sticker) {
            if (isSelected) {
                stickerImage.setSelected(true);
            } else {
                stickerImage.setSelected(false);
            }
        } else if (item == BottomBarItem.Common) {
            if (isSelected) {
                commonImage.setSelected(true);
            } else {
                commonImage.setSelected(false);
            }
        }
    }

    /**
     * The layout is inflated with attachToRoot set to true, so its views become children of this
     * bar and the findViewById calls below can find them. An id that is missing from the layout
     * gives null and fails at the next setOnClickListener call or icon access.
     */
    protected void initViews() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.collage_view_template_bottom_bar, this, true);
        templateLayout = findViewById(R.id.ly_template);
        templateLayout.setOnClickListener(new TemplateClickListener());
        adjustLayout = findViewById(R.id.ly_adjust);
        adjustLayout.setOnClickListener(new AdjustClickListener());
        backgroundLayout = findViewById(R.id.ly_bg);
        backgroundLayout.setOnClickListener(new BackgroundClickListener());
        labelLayout = findViewById(R.id.ly_label);
        labelLayout.setOnClickListener(new LabelClickListener());
        commonLayout = findViewById(R.id.ly_common);
        commonLayout.setOnClickListener(new CommonClickListener());
        frameLayout = findViewById(R.id.ly_frame);
        frameLayout.setOnClickListener(new FrameClickListener());
        stickerLayout = findViewById(R.id.ly_sticker);
        stickerLayout.setOnClickListener(new StickerClickListener());
        templateImage = (ImageView) findViewById(R.id.img_template);
        backgroundImage = (ImageView) findViewById(R.id.img_bg);
        adjustImage = (ImageView) findViewById(R.id.img_adjust);
        frameImage = (ImageView) findViewById(R.id.img_frame);
        stickerImage = (ImageView) findViewById(R.id.img_sticker);
        commonImage = (ImageView) findViewById(R.id.img_common);
        labelImage = (ImageView) findViewById(R.id.img_label);
        LinearLayout bottombar_button_fl = (LinearLayout) findViewById(R.id.bottom_button_fl);
        // stretch to the screen width when all buttons fit, else use the buttons' total width
        int minWidth = (BottomBarItem.values().length - 1) * 56;
        // Worked example: 9 constants minus 1 gives 8 × 56 = 448 dp. On a screen 411 dp wide the
        // check fails, so the row gets a minimum of 448 dp converted to pixels, which is wider
        // than the screen. On a screen 480 dp wide it gets the full screen width in pixels. The
        // test is done in dp, while setMinimumWidth takes pixels.
        if (DisplayUtil.getScreenWidthDp(getContext()) > minWidth) {
            bottombar_button_fl.setMinimumWidth(DisplayUtil.getScreenWidth(getContext()));
        } else {
            bottombar_button_fl.setMinimumWidth(DisplayUtil.dip2px(getContext(), minWidth));
        }
        // Logs at error level on every construction of the bar.
        Log.e("Bottommmmmmmmmm", "...........");
    }

    public void resizeBottomContainer() {
        // Changes the height on the existing layout params to 79 dp in pixels. No new params
        // object is set, so the new height shows up when the view is next laid out.
        findViewById(R.id.bottom_container).getLayoutParams().height = DisplayUtil.dip2px(getContext(), 79.0f);
    }

    /**
     * Follows the same rule as initViews, but with a count the caller supplies: screen width when
     * showNumber × 56 dp fits on screen, otherwise that total converted to pixels.
     */
    private void setButtonLayoutWidth(int showNumber) {
        LinearLayout bottombar_button_fl = (LinearLayout) findViewById(R.id.bottom_button_fl);
        int minWidth = showNumber * 56;
        if (DisplayUtil.getScreenWidthDp(getContext()) > minWidth) {
            bottombar_button_fl.setMinimumWidth(DisplayUtil.getScreenWidth(getContext()));
        } else {
            bottombar_button_fl.setMinimumWidth(DisplayUtil.dip2px(getContext(), minWidth));
        }
    }

    public void setUnShowItems(List<BottomBarItem> items) {
        // The visible count is the enum size minus the hidden items minus one. An empty list gives
        // 8, the same as initViews. Hiding Frame gives 7 × 56 = 392 dp. A duplicate entry lowers
        // the count once per entry.
        setButtonLayoutWidth(BottomBarItem.values().length - items.size() - 1);
        for (int i = 0; i < items.size(); i++) {
            // Only Frame is removed from the row. Any other value in the list only lowers the
            // width count and stays visible.
            if (items.get(i) == BottomBarItem.Frame) {
                ((LinearLayout) findViewById(R.id.bottom_button_fl)).removeView(findViewById(R.id.ly_frame));
            }
        }
    }

    /**
     * Each of these inner listener classes sends one fixed enum value. They are non-static so they
     * can read the outer bar's listener field when the tap happens, which means a listener set
     * after initViews still receives the taps.
     */
    class TemplateClickListener implements OnClickListener {
        TemplateClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (ViewTemplateBottomBar.this.listener != null) {
                ViewTemplateBottomBar.this.listener.onItemClick(BottomBarItem.Template);
            }
        }
    }

    class AdjustClickListener implements OnClickListener {
        AdjustClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (ViewTemplateBottomBar.this.listener != null) {
                ViewTemplateBottomBar.this.listener.onItemClick(BottomBarItem.Adjust);
            }
        }
    }

    class BackgroundClickListener implements OnClickListener {
        BackgroundClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (ViewTemplateBottomBar.this.listener != null) {
                ViewTemplateBottomBar.this.listener.onItemClick(BottomBarItem.Background);
            }
        }
    }

    class LabelClickListener implements OnClickListener {
        LabelClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (ViewTemplateBottomBar.this.listener != null) {
                // Sends the constant named label, in lowercase, which setItemSelected also expects
                // for the label icon.
                ViewTemplateBottomBar.this.listener.onItemClick(BottomBarItem.label);
            }
        }
    }

    class CommonClickListener implements OnClickListener {
        CommonClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (ViewTemplateBottomBar.this.listener != null) {
                ViewTemplateBottomBar.this.listener.onItemClick(BottomBarItem.Common);
            }
        }
    }

    class FrameClickListener implements OnClickListener {
        FrameClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (ViewTemplateBottomBar.this.listener != null) {
                ViewTemplateBottomBar.this.listener.onItemClick(BottomBarItem.Frame);
            }
        }
    }

    /**
     * The sticker group is the last of the seven click groups wired up in initViews.
     */
    class StickerClickListener implements OnClickListener {
        StickerClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (ViewTemplateBottomBar.this.listener != null) {
                ViewTemplateBottomBar.this.listener.onItemClick(BottomBarItem.Sticker);
            }
        }
    }
}
