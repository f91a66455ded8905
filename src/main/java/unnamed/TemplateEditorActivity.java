/*
 * Runs a photo collage editor. It parses image URIs from the launching intent, loads them as
 * bitmaps at a size chosen by computeTemplateSize, and lays them into a template drawn by
 * templateView. A bottom bar opens one tool panel at a time (template, adjust, background, frame,
 * sticker, text, common toolbar) inside subFunctionLayout; hideAllPanels removes whatever is open,
 * and most panels first show a loaded interstitial and open once it closes. Per-cell edits
 * (rotate, mirror, effect, contrast, blur, sharpen, blend, swap, change photo, reset) work on
 * templateView.selectedBitmap, with a working copy in filterResultBitmap that is either written
 * back into the static collageBitmaps list or dropped. Many views and bitmaps live in static
 * fields shared by these handlers; onDestroy recycles the bitmaps, and sharing captures the
 * collage container, saves it as JPEG and opens ShareActivity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import apps.shadow.picmix.selfiephotoeditor.R;
import apps.shadow.picmix.selfiephotoeditor.data.InstaTextView;
import apps.shadow.picmix.selfiephotoeditor.data.LibCollageViewSelectorFilterFrame;
import apps.shadow.picmix.selfiephotoeditor.data.ShareActivity;
import apps.shadow.picmix.selfiephotoeditor.data.TemplateTopBar;
import apps.shadow.picmix.selfiephotoeditor.data.TemplateViewFrame;
import apps.shadow.picmix.selfiephotoeditor.data.ViewTemplateBottomBar;

import com.devsmart.android.ui.HorizontalListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as its own callback for three components: the filter bar reports through onFilterOpened
 * and onFilterClosed, the common toolbar through onCommonClicked, and the template selector
 * through onTemplateSelected.
 */
public class TemplateEditorActivity extends ProgressActivity implements TemplateViewFrame.FilterPanelCallback, SquareCommonToolbarView.CommonClickListener, TemplateSelectorView.TemplateSelectListener {
    /**
     * Intent extra key for a string ArrayList of image URIs. onCreate calls size() on it without a
     * null check, so the extra must be present; each string is turned into a Uri with Uri.parse.
     */
    public static final String INTENT_PARA_IMAGE_URIS = "uris";
    /**
     * Checked only in StickerLoadListener.onBitmapLoaded: once templateView already holds eight
     * stickers, a toast is shown and the bitmap is not added.
     */
    public static final int MAX_STICKER_ALLOW = 8;
    public static SeekBar contrastSeekBar;
    /**
     * True while a bottom-bar tool panel is open. onKeyDown reads it to choose between closing
     * panels and showing the exit dialog, and hideAllPanels sets it back to false.
     */
    public static boolean toolOpen;
    public static ImageView blendCloseButton;
    public static ImageView blurCancelButton;
    public static ImageView contrastCancelButton;
    public static ImageView sharpenCancelButton;
    public static ImageView blendOkButton;
    public static ImageView blurOkButton;
    public static ImageView contrastOkButton;
    public static ImageView sharpenOkButton;
    public static RelativeLayout subFunctionLayout;
    public static CollageFilterBar filterBar;
    /**
     * Released in two places: hideAllPanels and onDestroy both recycle it if it is not already
     * recycled, then set it to null.
     */
    public static Bitmap savedBitmap;
    public static GradientSelectorView gradientSelector;
    /**
     * Filled by BitmapLoadListener.onLoadSuccess, one bitmap per cell. Edit handlers find the
     * selected cell's slot by reference equality with templateView.getSelBitmap(), not by index,
     * so a slot is replaced only if it holds that exact object.
     */
    public static List<Bitmap> collageBitmaps;
    /**
     * Deep, mutable copies taken at load time, in the same order as collageBitmaps. The reset
     * button restores a slot from here, and changing a photo overwrites the slot in both lists.
     */
    public static List<Bitmap> originalBitmaps;
    /**
     * Gets first refusal on the back key in onKeyDown; if it returns true, no panel is closed and
     * no dialog appears. hideAllPanels clears it.
     */
    public static OnKeyEventListener stickerHandler;
    public static StickerChooserView stickerView;
    public static AdjustView adjustView;
    public static TemplateBgSelectorView bgSelectorView;
    public static TemplateFrameSelectorView frameSelector;
    public static BackgroundPickerView backgroundSelector;
    public static FrameLayout sliderContainer;
    public static ShadowBarView shadowBarView;
    public static RelativeLayout sharpenSeekBarLayout;
    public static SeekBar sharpenSeekBar;
    public static RelativeLayout swipeLayout;
    public static TemplateViewFrame templateView;
    public static TemplateSelectorView templateSelector;
    public static ViewTemplateBottomBar templateBottomBar;
    public static RelativeLayout blendLayout;
    public static HorizontalListView blendListView;
    public static RelativeLayout blurSeekbarLayout;
    public static SeekBar blurSeekBar;
    /**
     * Frame chosen in the frame selector. onResume and the delayed step of changeScale apply it
     * again, so it outlives rescaling and returning from other activities. Being static, it is
     * reset to null by the constructor of each new instance.
     */
    public static FrameResource currentFrame;
    public static LinearLayout bottomSubFunctionLayout;
    public static View collageImageContainer;
    public static SquareCommonToolbarView commonToolbar;
    public static RelativeLayout contrastSeekbarLayout;

    /**
     * Entry 0 counts as "no blend": a click on position 0 applies R.drawable.blank instead of this
     * resource. The array's length is also the blend list's item count.
     */
    public static final Integer[] blendDrawables = {R.drawable.gradient1,
            R.drawable.i_mask_bokeh_1, R.drawable.i_mask_bokeh_2,
            R.drawable.i_mask_bokeh_3, R.drawable.i_mask_bokeh_4,
            R.drawable.i_mask_bokeh_5, R.drawable.i_mask_bokeh_6,
            R.drawable.i_mask_bokeh_7, R.drawable.i_mask_bokeh_8,
            R.drawable.i_mask_bokeh_9, R.drawable.i_mask_bokeh_10,
            R.drawable.i_mask_bokeh_11, R.drawable.i_mask_bokeh_12,
            R.drawable.i_mask_bokeh_13, R.drawable.i_mask_bokeh_14,
            R.drawable.i_mask_bokeh_15, R.drawable.i_mask_bokeh_16,
            R.drawable.i_mask_bokeh_17, R.drawable.i_mask_bokeh_18,
            R.drawable.i_mask_bokeh_19, R.drawable.i_mask_bokeh_20,
            R.drawable.i_mask_bokeh_21, R.drawable.i_mask_bokeh_22,
            R.drawable.i_mask_bokeh_23, R.drawable.i_mask_bokeh_24,
            R.drawable.i_mask_bokeh_25, R.drawable.i_mask_bokeh_26,
            R.drawable.i_mask_bokeh_27, R.drawable.i_mask_bokeh_28,
            R.drawable.i_mask_bokeh_29, R.drawable.i_mask_bokeh_30,
            R.drawable.i_mask_bokeh_31,

            R.drawable.i_mask_artistic_1,
            R.drawable.i_mask_artistic_2,
            R.drawable.i_mask_artistic_3,
            R.drawable.i_mask_artistic_4,
            R.drawable.i_mask_artistic_5,
            R.drawable.i_mask_artistic_6,
            R.drawable.i_mask_artistic_7,
            R.drawable.i_mask_artistic_8,
            R.drawable.i_mask_artistic_9,
            R.drawable.i_mask_artistic_10,
            R.drawable.i_mask_artistic_11,
            R.drawable.i_mask_artistic_12,
            R.drawable.i_mask_artistic_13,
            R.drawable.i_mask_artistic_14,
            R.drawable.i_mask_artistic_15,
            R.drawable.i_mask_artistic_16,
            R.drawable.i_mask_artistic_17,

            R.drawable.i_mask_lights_1,
            R.drawable.i_mask_lights_3,
            R.drawable.i_mask_lights_4,
            R.drawable.i_mask_lights_5,
            R.drawable.i_mask_lights_6,
            R.drawable.i_mask_lights_7,
            R.drawable.i_mask_lights_8,
            R.drawable.i_mask_lights_9,
            R.drawable.i_mask_lights_10,
            R.drawable.i_mask_lights_11,
            R.drawable.i_mask_lights_12,
            R.drawable.i_mask_lights_13,
            R.drawable.i_mask_lights_14,
            R.drawable.i_mask_lights_15,
            R.drawable.i_mask_lights_16,
            R.drawable.i_mask_lights_17,
            R.drawable.i_mask_lights_18,
            R.drawable.i_mask_lights_20,
            R.drawable.i_mask_lights_21,
            R.drawable.i_mask_lights_22,
            R.drawable.i_mask_lights_23,
            R.drawable.i_mask_lights_24,
            R.drawable.i_mask_lights_25,
            R.drawable.i_mask_lights_27,
            R.drawable.i_mask_lights_28,
            R.drawable.i_mask_lights_29,
            R.drawable.i_mask_lights_30,
            R.drawable.i_mask_lights_31,
            R.drawable.i_mask_lights_32,
            R.drawable.i_mask_lights_33,
            R.drawable.i_mask_lights_34,
            R.drawable.i_mask_lights_35,
            R.drawable.i_mask_lights_36,
            R.drawable.i_mask_lights_37,
            R.drawable.i_mask_lights_38
    };
    public static final Integer[] overlayDrawables = {R.drawable.gradient1,
            R.drawable.overlay_01,
            R.drawable.overlay_02,
            R.drawable.overlay_03,
            R.drawable.overlay_04,
            R.drawable.overlay_05,
            R.drawable.overlay_06,
            R.drawable.overlay_07,
            R.drawable.overlay_08,
            R.drawable.overlay_09,
            R.drawable.overlay_10,
            R.drawable.overlay_11,
            R.drawable.overlay_12,
            R.drawable.overlay_13,
            R.drawable.overlay_14,
            R.drawable.overlay_15,
            R.drawable.overlay_16,
            R.drawable.overlay_17,
            R.drawable.overlay_18,
            R.drawable.overlay_19,
            R.drawable.overlay_20,
            R.drawable.overlay_21,
            R.drawable.overlay_22,
            R.drawable.overlay_23,
            R.drawable.overlay_24,
            R.drawable.overlay_26,
            R.drawable.overlay_27,
            R.drawable.overlay_28
    };
    /**
     * Set to true by the handlers that open a per-cell edit panel (effect, contrast, blur,
     * sharpen, blend). Commit, cancel, dismiss and blend OK set it back to false.
     */
    public static int currentMode = 0;
    public static int adjustMode = 0;
    public static boolean isCollageEditing = false;
    /**
     * Set to true as soon as any blend item is tapped, including the "none" item at position 0;
     * nothing here sets it back to false.
     */
    public static boolean blendApplied = false;
    ImageView fontButton;
    public ImageView mirrorButton;
    public LinearLayout changePhotoLayout;
    public ImageView resetButton;
    public ImageView rotateButton;
    public LinearLayout swipeButton;
    FrameLayout mainFrame;
    ImageView textDoneButton;
    /**
     * Height in pixels left for the template once the reserved bar space is subtracted. initViews
     * computes it, and changeScale compares it with screenWidth to pick the limiting side.
     */
    int availableHeight;
    int screenWidth;
    ImageView textIconButton;
    AlertDialog textDialog;
    TextView textPreview;
    List<Uri> imageUris;
    private int templateWidth;
    InterstitialAd interstitialAd;
    ImageView textCancelButton;
    ImageView textColorButton;
    EditText textInput;
    GridView backgroundGrid;
    GridView fontGrid;
    public ImageView blendListCloseButton;
    public ImageView sharpenButton;
    public ImageView blendButton;
    public ImageView blurButton;
    public ImageView dismissButton;
    public ImageView contrastButton;
    public ImageView effectButton;
    private InstaTextView instaTextView;
    private View backContainer;
    private TemplateCatalog templateCatalog;
    private SeekBar shadowSeekBar;
    private TextView messageText;
    private boolean reopenSticker;
    private boolean reopenBackground;
    private TemplateTopBar templateTopBar;
    /**
     * Request code that onActivityResult compares to route a successful result to
     * addStickerFromIntent.
     */
    private int requestStickerCode = 291;
    /**
     * Resource id of the text background picked in BackgroundColorAdapter. 0 means none, and the
     * Done button then draws plain text at a larger size instead of text over a bitmap.
     */
    int selectedBgResource = 0;
    /**
     * Position 0 of this list acts as "no background": BackgroundColorAdapter clears the preview
     * background instead of applying this drawable.
     */
    int[] bgResources = {R.drawable.bggg, R.drawable.txtbg,
            R.drawable.txtbg, R.drawable.txtbg, R.drawable.txtbg,
            R.drawable.txtbg, R.drawable.txtbg, R.drawable.txtbg,
            R.drawable.txtbg, R.drawable.txtbg, R.drawable.txtbg};
    private boolean shadowEnabled = false;
    /**
     * Backs the horizontal blend list. A tap on a row sends the chosen mask straight to
     * templateView.applyResourceEffect; blend OK then writes filterResultBitmap back into the
     * cell.
     */
    private BaseAdapter blendAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return blendDrawables.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Inflates a new row on every call, without reusing convertView.
            LayoutInflater inflater = LayoutInflater.from(parent
                    .getContext());
            View row = inflater.inflate(R.layout.blend_item, null);
            ImageView imageview = (ImageView) row
                    .findViewById(R.id.imageView_filter);
            imageview.setImageResource(blendDrawables[position]);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap applies the mask at once. Whether it is kept depends on blend OK or
                    // the close button pressed afterwards.
                    blendApplied = true;
                    if (position == 0)
                        templateView.applyResourceEffect(R.drawable.blank);
                    else
                        templateView.applyResourceEffect(blendDrawables[position]);
                }
            });
            return row;
        }
    };
    /**
     * Asset file names indexed by AppState.fontIndex, which must stay below this length.
     */
    String[] fontFileNames = {"1.otf", "2.ttf", "3.ttf", "4.ttf", "5.ttf",
            "6.ttf", "7.ttf", "8.ttf", "9.ttf", "10.ttf", "11.ttf", "12.ttf",
            "13.ttf", "14.ttf", "15.ttf", "16.ttf", "17.ttf", "18.otf",
            "19.ttf", "20.ttf", "21.ttf", "22.ttf", "23.ttf", "24.otf",
            "25.ttf", "26.ttf", "27.ttf", "28.ttf", "29.ttf"};
    int maxSize = 960;
    private String frameUseTag = "";
    private String useTemplateString = "";
    int pendingAction;
    Bitmap sharedBitmap;
    int templateHeight;
    /**
     * Ratio of template height to width. onCommonClicked cycles it through 1, 4/3 and 3/4, and
     * changeScale applies it.
     */
    float currentScale;
    int animationDuration;
    boolean saving;
    private AdState adState;
    /**
     * Value in dp that dip2px converts for subFunctionLayout's bottom margin whenever a panel
     * opens: 50 by default, 80 after fitForPad acts on a tablet.
     */
    private int bottomMargin;
    int shadowType;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds the
     * activity, the main thread. changeScale posts its delayed layout step on it.
     */
    Handler uiHandler;
    int shadowMax;
    int shadowOffset;
    /**
     * Starting progress of the shadow seek bar (max 25). The bar's listener updates it, so the
     * last value carries over each time the bar is recreated.
     */
    int shadowValue;

    /**
     * Static flags and currentFrame are reset here because static fields keep their values from a
     * previous instance of this activity.
     */
    public TemplateEditorActivity() {
        TemplateEditorActivity.toolOpen = false;
        this.pendingAction = 0;
        this.sharedBitmap = null;
        TemplateEditorActivity.currentFrame = null;
        this.templateHeight = 0;
        this.currentScale = 1.0f;
        this.animationDuration = 300;
        this.saving = false;
        this.adState = AdState.TopAD;
        this.bottomMargin = 50;
        this.shadowType = 0;
        this.uiHandler = new Handler();
        this.shadowMax = 20;
        this.shadowOffset = 0;
        this.shadowValue = 10;
    }

    /**
     * Each load method creates a new InterstitialAd and overwrites interstitialAd, so only the
     * most recently created ad can ever be checked or shown. The three methods differ only in the
     * ad unit string resource.
     */
    private void loadFirstInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void loadSecondInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen1));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void loadThirdInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen2));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Order matters here. The window feature must be requested before setContentView, initViews
     * must find the views before the loader's callbacks use templateView, and the fonts are handed
     * to InstaTextView before its view is wired up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.collageframe_activity_template);
        // After these three calls, interstitialAd holds the one created by loadThirdInterstitial;
        // the first two objects are dropped.
        loadFirstInterstitial();
        loadSecondInterstitial();
        loadThirdInterstitial();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        List<String> uris = getIntent().getStringArrayListExtra(INTENT_PARA_IMAGE_URIS);
        this.imageUris = new ArrayList<>();
        // Converts each URI string in order, so cell order follows the order of the extra's list.
        for (int i = 0; i < uris.size(); i++) {
            Uri imageUri = Uri.parse(uris.get(i));
            this.imageUris.add(imageUri);
        }

        // Loads every font in the catalog eagerly and registers the list through InstaTextView's
        // static setter, so the whole list is built before the text view is used.
        List fontList = new LinkedList<>();

        FontCatalog fontCatalog = new FontCatalog();
        int totalFonts = fontCatalog.getCount();
        for (int i = 0; i < totalFonts; i++) {
            fontList.add(fontCatalog.getFont(i).loadTypeface(this));
        }
        Log.e("Font List Size:", "" + fontList.size());
        InstaTextView.setTfList(fontList);

        initViews();
        // The ad hooks below (getAdPosition, isTablet, layoutAdBanner, getTemplateBottomBarHidden)
        // return fixed defaults in this class. With NoAD, onCreate takes the layoutForNoAd branch
        // and fitForPad changes nothing.
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_banner);
        // Clears anything already inside the banner container before the ad layout branch below.
        adLayout.removeAllViews();

        // The bitmap size depends only on the number of URIs; for example, three URIs on a device
        // that is not low on memory ask for 700. BitmapLoadListener shows progress on start and
        // builds the template once the bitmaps arrive.
        ImageCollageLoader.load(this, this.imageUris, this.computeTemplateSize(this.maxSize, this.imageUris.size()), new BitmapLoadListener());
        instaTextView = (InstaTextView) findViewById(R.id.instaTextView);
        // Wires the text view to the template's sticker canvas and registers it as a layer
        // listener; onDestroy clears these listeners through clearLayerListeners.
        instaTextView.getShowTextView().setStickerCanvasView(templateView.getStickerView());
        templateView.addLayerListener((LayerListener) instaTextView.getShowTextView());

        if (getAdPosition() == AdState.NoAD) {
            layoutForNoAd();
        } else if (getAdPosition() == AdState.TopAD) {
            layoutForTopAd();
            layoutAdBanner(adLayout);
        }
        // A null list from getTemplateBottomBarHidden leaves every bottom bar item shown.
        applyBottomBarHiddenItems();

        // Runs after the ad layout branch, so its sizes replace any margins that branch set on the
        // same views.
        fitForPad();
    }

    /**
     * Acts only on a tablet with a top ad. Any exception, such as a layout params cast not matching
     * the parent, is logged and the remaining sizes stay as they were.
     */
    private void fitForPad() {
        try {
            if (isTablet() && getAdPosition() == AdState.TopAD) {
                ((RelativeLayout.LayoutParams) templateTopBar.getLayoutParams()).height = DisplayUtil.dip2px(TemplateEditorActivity.this, 80.0f);
                templateTopBar.reset();

                ((RelativeLayout.LayoutParams) templateBottomBar.getLayoutParams()).height = DisplayUtil.dip2px(TemplateEditorActivity.this, 80.0f);
                templateBottomBar.resizeBottomContainer();
                ((RelativeLayout.LayoutParams) sliderContainer.getLayoutParams()).bottomMargin = DisplayUtil.dip2px(TemplateEditorActivity.this, 135.0f);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.ad_banner).getLayoutParams();
                lp.topMargin = DisplayUtil.dip2px(TemplateEditorActivity.this, 80.0f);
                lp.height = DisplayUtil.dip2px(TemplateEditorActivity.this, 100.0f);
                // Raises every panel opened later, since each opener passes bottomMargin through
                // dip2px as subFunctionLayout's bottom margin.
                bottomMargin = 80;
            }
        } catch (Exception e) {
            Log.e("Erorrrrr:fitforPad()", "" + e.toString());
        }
    }

    /**
     * Hides the bottom bar items returned by getTemplateBottomBarHidden; a null list changes
     * nothing.
     */
    private void applyBottomBarHiddenItems() {
        List<ViewTemplateBottomBar.BottomBarItem> list = getTemplateBottomBarHidden();
        if (list != null) {
            templateBottomBar.setUnShowItems(list);
        }
    }

    /**
     * Public and non-final, like the three hooks below, so a subclass can override it to place a
     * banner in the given layout.
     */
    public boolean layoutAdBanner(LinearLayout adLayout) {
        return false;
    }

    public AdState getAdPosition() {
        return AdState.NoAD;
    }

    public boolean isTablet() {
        return false;
    }

    public List<ViewTemplateBottomBar.BottomBarItem> getTemplateBottomBarHidden() {
        return null;
    }

    /**
     * onActivityResult runs before onResume, so the reopen flags it sets are seen here, and each
     * panel is reopened once before its flag is cleared. Any exception is caught and logged, and
     * the steps after it are skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (currentFrame != null) {
                templateView.applyRes(currentFrame);
            }
            templateView.refreshBackground();

            if (collageBitmaps != null && templateCatalog != null && templateView != null) {
                // Sets the rotation to its current value, which runs it through the view's setter
                // again; this happens only after bitmaps and a catalog exist.
                templateView.setRotationDegree(templateView.getRotationDegree());
            }
            if (reopenSticker) {
                hideAllPanels();
                showStickerPanel();
                reopenSticker = false;
            }
            if (reopenBackground) {
                hideAllPanels();
                showBackgroundPanel();
                reopenBackground = false;
            }
        } catch (Exception e) {
            Log.e("..................", "...................");
        }
    }

    /**
     * Picks the pixel size used to load each image from the image count and from
     * EditorApplication.isLowMemory(): fewer images get a larger size. For example, two images
     * give 800 normally and 600 on a low-memory device, and four images on a low-memory device
     * stay at the initial 400.
     */
    public int computeTemplateSize(int baseSize, int bitmapCount) {
        int templateSize = 400;
        // Any device that isLowMemory() does not report counts as high-memory.
        boolean isHighMemoryDevice = !EditorApplication.isLowMemory();
        switch (bitmapCount) {
            case 1:
                templateSize = isHighMemoryDevice ? 960 : 800;
                break;
            case 2:
                templateSize = isHighMemoryDevice ? 800 : 600;
                break;
            case 3:
                templateSize = isHighMemoryDevice ? 700 : 500;
                break;
            case 4:
                // Only high-memory devices change the size here; a low-memory device keeps the
                // initial 400.
                if (isHighMemoryDevice) {
                    templateSize = 600;
                }
                break;
            case 5:
                templateSize = isHighMemoryDevice ? 520 : 340;
                break;
            case 6:
                templateSize = isHighMemoryDevice ? 460 : 300;
                break;
            case 7:
                templateSize = isHighMemoryDevice ? 450 : 300;
                break;
            case 8:
                templateSize = isHighMemoryDevice ? 430 : 280;
                break;
            case 9:
                // The reverse of case 4: only low-memory devices drop to 260, and high-memory
                // devices keep 400.
                if (!isHighMemoryDevice) {
                    templateSize = 260;
                }
                break;
            default:
                // Any count outside 1 to 9, including 0, gets 612.
                templateSize = 612;
                break;
        }
        return templateSize;
    }

    // Closes any open edit panel and commits the pending filter result.
    private void closeOpenEditPanels() {
        // isShown() is true only if the panel and all its ancestors are visible. performClick runs
        // each OK handler right away, so every open panel's result is committed before the caller
        // hides the panels.
        if (blurSeekbarLayout.isShown()) {
            blurOkButton.performClick();
            Log.e("ivOkBlur.clicked", "..............");
        }
        if (contrastSeekbarLayout.isShown()) {
            contrastOkButton.performClick();
            Log.e("ivOkContrast.clicked", "..............");
        }
        if (sharpenSeekBarLayout.isShown()) {
            sharpenOkButton.performClick();
            Log.e("ivOkSharpen.clicked", "..............");
        }
        if (blendLayout.isShown()) {
            blendOkButton.performClick();
            Log.e("ivOkBlend.clicked", "..............");
        }
        if (templateView.filterSelector != null) {
            // When an effect bar exists, clicks the static close button of
            // LibCollageViewSelectorFilterFrame so that view's own close handler runs.
            LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
            Log.e("ivCloseEffect.clicked", "..............");
        }
    }

    /**
     * Does nothing when no filter bar is open. Otherwise the bar is released, removed from
     * subFunctionLayout through onFilterClosed, and set to null so the effect button opens a new
     * one next time.
     */
    private void releaseFilterFrameBar() {
        if (templateView.filterSelector != null) {
            templateView.filterSelector.release();
            templateView.filterPanelCallback.onFilterClosed(templateView.filterSelector);
            templateView.filterSelector = null;
        }
    }

    /**
     * Selects the cell at AppState.selectedIndex and stores a mutable copy of its bitmap as the
     * working image for commits. If the copy throws, for example because selectedBitmap is null,
     * filterResultBitmap stays null.
     */
    private void copySelectedBitmap() {
        templateView.selectFrame(AppState.selectedIndex);
        templateView.filterResultBitmap = null;
        try {
            templateView.filterResultBitmap = templateView.selectedBitmap.copy(templateView.selectedBitmap.getConfig(), true);
        } catch (Exception ignored) {
        }
    }

    private void initViews() {
        mainFrame = (FrameLayout) findViewById(R.id.main);
        subFunctionLayout = (RelativeLayout) findViewById(R.id.ly_sub_function);
        sliderContainer = (FrameLayout) findViewById(R.id.seekbarlayout);

        // Only multi-image collages get a catalog here; for one image, onLoadSuccess builds it
        // with the bitmap's size, and initTemplate creates one if none exists yet.
        if (imageUris.size() > 1)
            templateCatalog = new TemplateCatalog(this, imageUris.size());

        templateBottomBar = (ViewTemplateBottomBar) findViewById(R.id.viewTemplateBottomBar1);
        bottomSubFunctionLayout = (LinearLayout) findViewById(R.id.bottomSubFunctions);
        swipeLayout = (RelativeLayout) findViewById(R.id.swiplayout);
        effectButton = (ImageView) findViewById(R.id.effect);
        rotateButton = (ImageView) findViewById(R.id.rorate);
        mirrorButton = (ImageView) findViewById(R.id.mirror);
        dismissButton = (ImageView) findViewById(R.id.dismis);
        contrastButton = (ImageView) findViewById(R.id.contrast);
        blendButton = (ImageView) findViewById(R.id.blend);
        resetButton = (ImageView) findViewById(R.id.reset);
        changePhotoLayout = (LinearLayout) findViewById(R.id.changePhoto);
        swipeButton = (LinearLayout) findViewById(R.id.swip);
        blurButton = (ImageView) findViewById(R.id.blur);
        sharpenButton = (ImageView) findViewById(R.id.sharpen);
        blendLayout = (RelativeLayout) findViewById(R.id.blend_horizontalListView);
        blendListView = (HorizontalListView) findViewById(R.id.blend_scrollView);
        blendListCloseButton = (ImageView) findViewById(R.id.ivCloseBlend);
        // The adapter above supplies one row per entry of blendDrawables.
        blendListView.setAdapter(blendAdapter);

        contrastSeekbarLayout = (RelativeLayout) findViewById(R.id.contrast_seekbar);
        contrastSeekBar = (SeekBar) findViewById(R.id.contrast_seekbar1);
        blurSeekBar = (SeekBar) findViewById(R.id.blur_seekbar1);
        // The blur seekbar runs 0 to 400; each step is passed straight to applyBlur.
        blurSeekBar.setMax(400);
        sharpenSeekBar = (SeekBar) findViewById(R.id.Sharpness_seekbar1);
        sharpenSeekBarLayout = (RelativeLayout) findViewById(R.id.Sharpness_seekbar);
        blurSeekbarLayout = (RelativeLayout) findViewById(R.id.blur_seekbar);
        blurOkButton = (ImageView) findViewById(R.id.ivOkBlur);
        contrastOkButton = (ImageView) findViewById(R.id.ivOkcontrast);
        blurCancelButton = (ImageView) findViewById(R.id.ivCancelBlur);
        contrastCancelButton = (ImageView) findViewById(R.id.ivCancelcontrast);
        sharpenOkButton = (ImageView) findViewById(R.id.ivOkSharpness);
        sharpenCancelButton = (ImageView) findViewById(R.id.ivCancelSharpness);
        blendOkButton = (ImageView) findViewById(R.id.ivOkBlend);
        blendCloseButton = (ImageView) findViewById(R.id.ivCloseBlend);

        // A tap on the empty area deselects stickers, redraws them, and then acts as the dismiss
        // button, so any open edit panel is committed and closed.
        mainFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templateView.stickerView.clearSelection();
                templateView.stickerView.invalidate();
                dismissButton.performClick();
            }
        });

        swipeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selects the current cell and closes panels before the copy, then passes the
                // selected index to handleLongPress, the same call a long press on that cell
                // makes.
                templateView.selectFrame(AppState.selectedIndex);
                dismissButton.performClick();
                templateView.filterResultBitmap = null;
                // Unlike copySelectedBitmap, this copy has no try block, so it runs only when
                // selectedBitmap is non-null.
                templateView.filterResultBitmap = templateView.selectedBitmap.copy(
                        templateView.selectedBitmap.getConfig(), true);
                Log.e("Selected:", "" + AppState.selectedIndex);
                templateView.handleLongPress(AppState.selectedIndex);
            }
        });

        changePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 12345 is matched in onActivityResult, which decodes the picked
                // image into the selected cell.
                startActivityForResult(intent, 12345);
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restore the original bitmap of the selected cell.
                for (int i = 0; i < collageBitmaps.size(); i++) {
                    if (collageBitmaps.get(i) == templateView.getSelBitmap()) {
                        collageBitmaps.set(i, originalBitmaps.get(i));
                        templateView.selectedBitmap = originalBitmaps.get(i);
                    }
                }
                // Re-read from the view after the loop, so it ends up as whatever the view reports
                // as selected.
                templateView.selectedBitmap = templateView.getSelBitmap();

                templateView.selectedView.setImageBitmapWithStatKeep(null);
                templateView.selectedView.setPictureBitmap(templateView.selectedBitmap, false);
                templateView.selectedView.invalidate();
            }
        });

        // Commits any open edit panel first so its result is not lost, hides the edit panels,
        // rotates the selected cell by 90 degrees and closes the effect bar.
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copySelectedBitmap();
                closeOpenEditPanels();

                blendLayout.setVisibility(View.GONE);
                contrastSeekbarLayout.setVisibility(View.GONE);
                blurSeekbarLayout.setVisibility(View.GONE);
                sharpenSeekBarLayout.setVisibility(View.GONE);
                templateView.rotateSelected(90.0F);
                releaseFilterFrameBar();
            }
        });

        // Works as a toggle on templateView.filterSelector. The first press builds a
        // CollageFilterFrameBar from the selected bitmap and onFilterOpened places it; a press
        // while the bar exists releases it and shows the edit row again.
        effectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copySelectedBitmap();
                closeOpenEditPanels();
                isCollageEditing = true;
                bottomSubFunctionLayout.setVisibility(View.VISIBLE);
                templateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);
                blendLayout.setVisibility(View.GONE);
                blurSeekbarLayout.setVisibility(View.GONE);
                contrastSeekbarLayout.setVisibility(View.GONE);
                sharpenSeekBarLayout.setVisibility(View.GONE);

                // Slides the panel up from 50 pixels below its place over 300 ms; the other edit
                // buttons use the same animation.
                TranslateAnimation ts = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                ts.setDuration(300L);

                // Neither branch runs unless templateView has a filterPanelCallback.
                if (templateView.filterPanelCallback != null) {
                    if (templateView.filterSelector == null) {
                        templateView.filterSelector = new CollageFilterFrameBar(templateView.context, templateView.selectedBitmap);
                        templateView.filterPanelCallback.onFilterOpened(templateView.filterSelector);
                        templateView.filterSelector.startAnimation(ts);
                    } else {
                        templateView.filterSelector.release();
                        templateView.filterPanelCallback.onFilterClosed(templateView.filterSelector);
                        templateView.filterSelector = null;
                        templateBottomBar.setVisibility(View.GONE);
                        bottomSubFunctionLayout.setVisibility(View.VISIBLE);
                        templateView.selectedView.setlongclickEnable(true);
                        swipeLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Leaves per-cell editing. It refreshes the working copy, commits any open panel, shows
        // the main bottom bar again, hides the edit row and swipe controls, disables long click on
        // the cell and closes the effect bar.
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (templateView.selectedBitmap != null) {
                    templateView.filterResultBitmap = null;
                    try {
                        templateView.filterResultBitmap = templateView.selectedBitmap
                                .copy(templateView.selectedBitmap.getConfig(), true);
                    } catch (Exception ignored) {
                    }
                }
                closeOpenEditPanels();
                isCollageEditing = false;
                blendLayout.setVisibility(View.GONE);
                contrastSeekbarLayout.setVisibility(View.GONE);
                blurSeekbarLayout.setVisibility(View.GONE);
                sharpenSeekBarLayout.setVisibility(View.GONE);
                templateBottomBar.setVisibility(View.VISIBLE);
                bottomSubFunctionLayout.setVisibility(View.GONE);
                if (templateView.selectedView != null) {
                    templateView.selectedView.setlongclickEnable(false);
                }
                swipeLayout.setVisibility(View.GONE);
                releaseFilterFrameBar();
            }
        });

        mirrorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copySelectedBitmap();
                closeOpenEditPanels();

                blendLayout.setVisibility(View.GONE);
                contrastSeekbarLayout.setVisibility(View.GONE);
                blurSeekbarLayout.setVisibility(View.GONE);
                sharpenSeekBarLayout.setVisibility(View.GONE);
                templateView.flipRotateSelected(180.0F);
                releaseFilterFrameBar();
            }
        });

        // Same pattern as blur, sharpen and blend: commit whatever is open, show the edit row,
        // animate in this tool's panel, hide the others and close the effect bar. Only one of the
        // four panels is visible at a time.
        contrastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copySelectedBitmap();
                closeOpenEditPanels();
                isCollageEditing = true;
                bottomSubFunctionLayout.setVisibility(View.VISIBLE);
                templateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);
                TranslateAnimation ts = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                ts.setDuration(300L);
                // The animation is started before the panel is made visible, so it plays as the
                // panel appears.
                contrastSeekbarLayout.startAnimation(ts);
                blendLayout.setVisibility(View.GONE);
                contrastSeekbarLayout.setVisibility(View.VISIBLE);
                sharpenSeekBarLayout.setVisibility(View.GONE);
                blurSeekbarLayout.setVisibility(View.GONE);
                releaseFilterFrameBar();
            }
        });

        blurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copySelectedBitmap();
                closeOpenEditPanels();
                isCollageEditing = true;
                TranslateAnimation ts = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                ts.setDuration(300L);
                blurSeekbarLayout.startAnimation(ts);
                bottomSubFunctionLayout.setVisibility(View.VISIBLE);
                templateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);
                blendLayout.setVisibility(View.GONE);
                contrastSeekbarLayout.setVisibility(View.GONE);
                blurSeekbarLayout.setVisibility(View.VISIBLE);
                sharpenSeekBarLayout.setVisibility(View.GONE);
                releaseFilterFrameBar();
            }
        });

        blendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copySelectedBitmap();
                closeOpenEditPanels();
                isCollageEditing = true;
                TranslateAnimation ts = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                ts.setDuration(300L);
                blendLayout.startAnimation(ts);
                bottomSubFunctionLayout.setVisibility(View.VISIBLE);
                templateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);
                blendLayout.setVisibility(View.VISIBLE);
                contrastSeekbarLayout.setVisibility(View.GONE);
                blurSeekbarLayout.setVisibility(View.GONE);
                sharpenSeekBarLayout.setVisibility(View.GONE);
                releaseFilterFrameBar();
            }
        });

        sharpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copySelectedBitmap();
                closeOpenEditPanels();
                isCollageEditing = true;
                TranslateAnimation ts = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                ts.setDuration(300L);
                sharpenSeekBarLayout.startAnimation(ts);
                bottomSubFunctionLayout.setVisibility(View.VISIBLE);
                templateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);
                blendLayout.setVisibility(View.GONE);
                contrastSeekbarLayout.setVisibility(View.GONE);
                blurSeekbarLayout.setVisibility(View.GONE);
                sharpenSeekBarLayout.setVisibility(View.VISIBLE);
                releaseFilterFrameBar();
            }
        });

        // Fires on every progress change, whether it comes from the user or from code. The result
        // stays provisional until the panel's OK or cancel button is pressed.
        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                templateView.applyContrast(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike contrast and sharpness, blur is given the selected cell's bitmap
                // explicitly, together with the progress value.
                templateView.applyBlur(templateView.getSelBitmap(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        sharpenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                templateView.applySharpness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // OK and cancel for blur, contrast and sharpness share commitFilterResult and
        // cancelFilterResult, so all three behave the same.
        blurOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitFilterResult();
            }
        });
        blurCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelFilterResult();
            }
        });

        contrastOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitFilterResult();
            }
        });

        contrastCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelFilterResult();
            }
        });

        sharpenOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitFilterResult();
            }
        });

        sharpenCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelFilterResult();
            }
        });

        // Unlike commitFilterResult, this sets selectedBitmap straight to filterResultBitmap and
        // hides only the blend panel.
        blendOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCollageEditing = false;
                for (int i = 0; i < collageBitmaps.size(); i++) {
                    if (collageBitmaps.get(i) == templateView.getSelBitmap()) {
                        // Matches the slot by reference to getSelBitmap(), just like
                        // commitFilterResult.
                        collageBitmaps.set(i, templateView.filterResultBitmap);
                    }
                }
                templateView.selectedBitmap = templateView.filterResultBitmap;
                blendLayout.setVisibility(View.GONE);
                releaseFilterFrameBar();
            }
        });

        // blendCloseButton and blendListCloseButton are both found by R.id.ivCloseBlend, so this
        // listener is what that one view runs; it discards the blend the same way the other cancel
        // buttons do.
        blendCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelFilterResult();
            }
        });

        templateBottomBar.setOnTemplateBottomBarItemClickListener(new BottomBarListener());
        templateTopBar = (TemplateTopBar) findViewById(R.id.templateTopBar);
        templateTopBar.setOnTemplateTopBarListener(new TopBarListener());
        backContainer = findViewById(R.id.ly_back_container);
        backContainer.setOnClickListener(new BackClickListener());

        templateView = (TemplateViewFrame) findViewById(R.id.templateView);
        // Keeps templateView's drawing cache enabled.
        templateView.setDrawingCacheEnabled(true);
        templateView.setFilterOnClickListener(this);
        messageText = (TextView) findViewById(R.id.txtmessage);
        // The swap hint is hidden for a single image, since there is nothing to swap with;
        // ImageExchangeListener shows it again only when there is more than one image.
        if (imageUris != null && imageUris.size() == 1) {
            messageText.setVisibility(View.INVISIBLE);
        }
        templateView.selectCallback = new ImageExchangeStartListener();
        templateView.editCallback = new ImageExchangeListener();

        collageImageContainer = findViewById(R.id.collage_image_container);
        // Space in dp kept free for bars around the template: 175, plus 50 with ads and plus 113
        // on extra-wide screens. For example, a 700 dp tall screen with no ad that is not extra
        // wide leaves 525 dp, converted to pixels.
        int bottomSafeHeight = 175;
        if (getAdPosition() != AdState.NoAD) {
            bottomSafeHeight += 50;
        }
        if (ScreenSizing.isExtraWideScreen(this)) {
            bottomSafeHeight += 113;
        }
        this.availableHeight = DisplayUtil.dip2px(this, DisplayUtil.getScreenHeightDp(this) - bottomSafeHeight);
        this.screenWidth = DisplayUtil.getScreenWidth(this);
        // The template starts square, with its side equal to the smaller of screen width and
        // available height. For example, width 1080 and available 1400 give 1080 by 1080;
        // available 900 gives 900 by 900.
        if (availableHeight > screenWidth) {
            FrameLayout.LayoutParams templateParams = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            templateParams.width = screenWidth;
            templateParams.height = screenWidth;
            currentScale = 1.0f;
            templateWidth = templateParams.width;
            templateHeight = templateParams.height;
        } else {
            FrameLayout.LayoutParams templateParams = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            templateParams.width = availableHeight;
            templateParams.height = availableHeight;
            currentScale = 1.0f;
            templateWidth = templateParams.width;
            templateHeight = templateParams.height;
        }
    }

    // Stores the filtered bitmap for the selected cell and closes the edit panels.
    private void commitFilterResult() {
        isCollageEditing = false;
        for (int i = 0; i < collageBitmaps.size(); i++) {
            if (collageBitmaps.get(i) == templateView.getSelBitmap()) {
                collageBitmaps.set(i, templateView.filterResultBitmap);
            }
        }
        templateView.selectedBitmap = templateView.getSelBitmap();

        showSubFunctionsOnly();
    }

    // Restores the selected cell's bitmap and closes the edit panels.
    private void cancelFilterResult() {
        isCollageEditing = false;
        // Puts selectedBitmap back on screen; the contrast, blur and sharpen listeners have not
        // changed it.
        templateView.setPictureImageBitmapNoReset(templateView.selectedBitmap);
        showSubFunctionsOnly();
    }

    /**
     * Returns to the per-cell edit row: the row and swipe controls stay visible, all four tool
     * panels are hidden and the effect bar is released. isCollageEditing is left for the caller to
     * set.
     */
    private void showSubFunctionsOnly() {
        bottomSubFunctionLayout.setVisibility(View.VISIBLE);
        templateView.selectedView.setlongclickEnable(true);
        swipeLayout.setVisibility(View.VISIBLE);
        blendLayout.setVisibility(View.GONE);
        contrastSeekbarLayout.setVisibility(View.GONE);
        blurSeekbarLayout.setVisibility(View.GONE);
        sharpenSeekBarLayout.setVisibility(View.GONE);
        releaseFilterFrameBar();
    }

    /**
     * Margins are given in dp and converted with dip2px. Params that are null are skipped, and the
     * banner is made visible below a 50 dp top margin.
     */
    protected void layoutForTopAd() {
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) collageImageContainer.getLayoutParams();
        if (layout != null) {
            layout.bottomMargin = DisplayUtil.dip2px(TemplateEditorActivity.this, 120f);
            layout.topMargin = DisplayUtil.dip2px(TemplateEditorActivity.this, 110f);
        }
        RelativeLayout.LayoutParams subLayout = (RelativeLayout.LayoutParams) findViewById(R.id.ly_sub_function).getLayoutParams();
        if (subLayout != null) {
            subLayout.bottomMargin = DisplayUtil.dip2px(TemplateEditorActivity.this, 50f);
        }
        View seekbarlayout = findViewById(R.id.seekbarlayout);
        RelativeLayout.LayoutParams seekbarlayoutparam = (RelativeLayout.LayoutParams) seekbarlayout.getLayoutParams();
        if (seekbarlayoutparam != null) {
            seekbarlayoutparam.bottomMargin = DisplayUtil.dip2px(TemplateEditorActivity.this, 110f);
        }
        // Setting the params again asks for a new layout; the other params changed in place take
        // effect on the next layout pass.
        seekbarlayout.setLayoutParams(seekbarlayoutparam);
        View viewTemplateBottomBar1 = findViewById(R.id.viewTemplateBottomBar1);
        RelativeLayout.LayoutParams templateBottomBarlayout = (RelativeLayout.LayoutParams) viewTemplateBottomBar1.getLayoutParams();
        if (templateBottomBarlayout != null) {
            templateBottomBarlayout.bottomMargin = DisplayUtil.dip2px(TemplateEditorActivity.this, 0f);
        }

        View adBanner = findViewById(R.id.ad_banner);
        FrameLayout.LayoutParams adBannerParams = (FrameLayout.LayoutParams) adBanner.getLayoutParams();
        if (adBannerParams != null) {
            adBannerParams.topMargin = DisplayUtil.dip2px(TemplateEditorActivity.this, 50f);
        }
        adBanner.setVisibility(View.VISIBLE);
    }

    protected void layoutForNoAd() {
        // Casts each view's params to the type expected for its parent. A ClassCastException or
        // any other exception is logged, and the margins set before it stay.
        try {
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) collageImageContainer.getLayoutParams();
            if (layout != null) {
                layout.bottomMargin = DisplayUtil.dip2px(TemplateEditorActivity.this, 120.0f);
            }
            RelativeLayout.LayoutParams subLayout = (RelativeLayout.LayoutParams) findViewById(R.id.ly_sub_function).getLayoutParams();
            if (subLayout != null) {
                subLayout.bottomMargin = DisplayUtil.dip2px(TemplateEditorActivity.this, 50.0f);
            }
            View seekbarlayout = findViewById(R.id.seekbarlayout);
            FrameLayout.LayoutParams seekbarlayoutparam = (FrameLayout.LayoutParams) seekbarlayout.getLayoutParams();
            if (seekbarlayoutparam != null) {
                seekbarlayoutparam.bottomMargin = DisplayUtil.dip2px(TemplateEditorActivity.this, 110.0f);
            }
            seekbarlayout.setLayoutParams(seekbarlayoutparam);
            View viewTemplateBottomBar1 = findViewById(R.id.viewTemplateBottomBar1);
            LinearLayout.LayoutParams templateBottomBarlayout = (LinearLayout.LayoutParams) viewTemplateBottomBar1.getLayoutParams();
            if (templateBottomBarlayout != null) {
                templateBottomBarlayout.bottomMargin = DisplayUtil.dip2px(TemplateEditorActivity.this, 0.0f);
            }
            View adBanner = findViewById(R.id.ad_banner);
            adBanner.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Log.e("Erorrr..5555555555555", e.toString());
        }
    }

    /**
     * Builds the first layout: the catalog is created on demand from the bitmap count, and its
     * page 0 becomes the first template. The view is set up only when that page exists and there
     * is at least one bitmap.
     */
    private void initTemplate() {
        if (this.templateCatalog == null) {
            this.templateCatalog = new TemplateCatalog(this, collageBitmaps.size());
        }
        TextStyle template = this.templateCatalog.getPageAt(0);
        if (template == null) {
            new HashMap<String, String>().put("TemplateResIsNull", "TemplateResIsNull_" + collageBitmaps.size());
        }
        if (template != null && collageBitmaps.size() > 0) {
            // The count and the template with its pixel size are set before the bitmap list, which
            // is then given to the view by both setBitmapList and setBitmaps.
            templateView.templateCount = collageBitmaps.size();
            templateView.setCollageTemplate(template, templateHeight, templateWidth);
            templateView.setBitmapList(collageBitmaps);
            templateView.setBitmaps(collageBitmaps, true);
        }
    }

    @Override
    public void onTemplateSelected(Bitmap bitmap, GalleryItem item) {
        templateView.onViewTouched();
        TextStyle template = (TextStyle) item;
        useTemplateString = "template_" + item.getName();
        Log.e("this.useTemplateString:", useTemplateString);
        templateView.setCollageTemplate(template, templateHeight, templateWidth);
        templateView.setRotationDegree(0);
        templateView.setShadow(this.shadowEnabled);
        Log.e("Width:", "" + templateView.getCollageWidth());
        Log.e("height", "" + templateView.getCollageHeight());
    }

    /**
     * Closes every panel in one place. Each panel opener calls this first, so at most one panel is
     * in subFunctionLayout. Each panel that exists is released and its static field set to null,
     * then savedBitmap is recycled, the bottom bar selection is cleared, toolOpen is set to false
     * and stickerHandler is dropped.
     */
    public void hideAllPanels() {
        templateView.onViewTouched();
        subFunctionLayout.removeAllViews();
        sliderContainer.removeAllViews();
        shadowBarView = null;
        if (TemplateEditorActivity.adjustView != null) {
            TemplateEditorActivity.adjustView = null;
        }
        if (TemplateEditorActivity.templateSelector != null) {
            // The template selector's release is the only one guarded, and it catches Throwable as
            // well as Exception.
            try {
                TemplateEditorActivity.templateSelector.release();
                TemplateEditorActivity.templateSelector = null;
            } catch (Exception e) {
                Log.e("Erorrr..", e.toString());
            } catch (Throwable e1) {
                Log.e("Erorrrrr:fitforPad()", "" + e1.toString());
            }
        }
        if (TemplateEditorActivity.bgSelectorView != null) {
            TemplateEditorActivity.bgSelectorView.release();
            TemplateEditorActivity.bgSelectorView = null;
        }
        if (TemplateEditorActivity.frameSelector != null) {
            TemplateEditorActivity.frameSelector.release();
            TemplateEditorActivity.frameSelector = null;
        }
        if (TemplateEditorActivity.stickerView != null) {
            TemplateEditorActivity.stickerView.clearAdapter();
            TemplateEditorActivity.stickerView = null;
        }
        if (TemplateEditorActivity.backgroundSelector != null) {
            TemplateEditorActivity.backgroundSelector.releaseAdapters();
            TemplateEditorActivity.backgroundSelector = null;
        }
        if (TemplateEditorActivity.commonToolbar != null) {
            TemplateEditorActivity.commonToolbar = null;
        }
        if (TemplateEditorActivity.filterBar != null) {
            TemplateEditorActivity.filterBar.release();
            TemplateEditorActivity.filterBar = null;
        }
        if (TemplateEditorActivity.gradientSelector != null) {
            TemplateEditorActivity.gradientSelector = null;
        }
        if (savedBitmap != null && !savedBitmap.isRecycled()) {
            savedBitmap.recycle();
        }
        savedBitmap = null;
        templateBottomBar.clearSelection();
        TemplateEditorActivity.toolOpen = false;
        stickerHandler = null;
    }

    /**
     * If an interstitial is loaded, it is shown and the panel opens only when the ad closes, after
     * a fresh ad has been requested; otherwise the panel opens at once. Each call replaces the ad
     * listener, so only the latest one runs.
     */
    public void showTemplatePanel() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // A shown InterstitialAd cannot be shown again, so a new one is created and
                    // loaded before the panel opens.
                    loadFirstInterstitial();
                    toggleTemplateSelector();
                }
            });
            interstitialAd.show();
        } else {
            toggleTemplateSelector();
        }
    }

    /**
     * Works as a toggle on the static templateSelector: a second press only closes it. Opening
     * builds a 70 dp high selector, adds it to subFunctionLayout and connects it to
     * templateCatalog and to this activity's onTemplateSelected.
     */
    private void toggleTemplateSelector() {
        if (TemplateEditorActivity.templateSelector != null) {
            hideAllPanels();
            templateBottomBar.setItemSelected(ViewTemplateBottomBar.BottomBarItem.Template, false);
        } else {
            hideAllPanels();
            TemplateEditorActivity.toolOpen = true;
            templateBottomBar.setItemSelected(ViewTemplateBottomBar.BottomBarItem.Template, true);
            TemplateEditorActivity.templateSelector = new TemplateSelectorView(this, null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) TemplateEditorActivity.templateSelector.getLayoutParams();
            int height = DisplayUtil.dip2px(this, 70.0f);
            if (params == null) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            }
            TemplateEditorActivity.templateSelector.setLayoutParams(params);
            // Starts the panel its own height below its place and slides it up over
            // animationDuration (300 ms by default); the other panels do the same.
            TranslateAnimation ts = new TranslateAnimation(0.0F, 0.0F, height, 0.0F);
            ts.setDuration(animationDuration);

            TemplateEditorActivity.subFunctionLayout.addView(TemplateEditorActivity.templateSelector);

            try {
                params = (RelativeLayout.LayoutParams) subFunctionLayout.getLayoutParams();
                // Changes the existing params in place, using bottomMargin as dp, so
                // subFunctionLayout sits above the bottom bar.
                params.bottomMargin = DisplayUtil.dip2px(this, bottomMargin);
                TemplateEditorActivity.templateSelector.setManager(templateCatalog);
                TemplateEditorActivity.templateSelector.setOnTemplateChangedListener(this);
                TemplateEditorActivity.templateSelector.startAnimation(ts);
            } catch (Exception e) {
                Log.e("Erorrr..66666666666666", e.toString());
            }
        }
    }

    public void showAdjustPanel() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadSecondInterstitial();
                    toggleAdjustView();
                }
            });
            interstitialAd.show();
        } else {
            toggleAdjustView();
        }
    }

    /**
     * Toggles the adjust panel and loads it with the template's current outer width, inner width
     * and corner radius, cast to int, and the rotation shifted by 15. The slider value 15 stands
     * for 0 degrees; for example, a rotation of 5 shows as 20.
     */
    private void toggleAdjustView() {
        if (TemplateEditorActivity.adjustView != null) {
            hideAllPanels();
            templateBottomBar.setItemSelected(ViewTemplateBottomBar.BottomBarItem.Adjust, false);
        } else {
            hideAllPanels();
            TemplateEditorActivity.toolOpen = true;
            templateBottomBar.setItemSelected(ViewTemplateBottomBar.BottomBarItem.Adjust, true);
            TemplateEditorActivity.adjustView = new AdjustView(this);
            try {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) TemplateEditorActivity.adjustView.getLayoutParams();
                int height = DisplayUtil.dip2px(this, 80.0f);
                if (params == null) {
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                }
                TemplateEditorActivity.adjustView.setLayoutParams(params);
                TranslateAnimation ts = new TranslateAnimation(0.0F, 0.0F, height, 0.0F);
                ts.setDuration(animationDuration);
                TemplateEditorActivity.subFunctionLayout.addView(TemplateEditorActivity.adjustView);
                params = (RelativeLayout.LayoutParams) subFunctionLayout.getLayoutParams();
                params.bottomMargin = DisplayUtil.dip2px(this, bottomMargin);
                TemplateEditorActivity.adjustView.setOuterValue((int) TemplateEditorActivity.templateView.getOuterWidth());
                TemplateEditorActivity.adjustView.setInnerValue((int) TemplateEditorActivity.templateView.getInnerWidth());
                TemplateEditorActivity.adjustView.setCornerValue((int) TemplateEditorActivity.templateView.getRadius());
                TemplateEditorActivity.adjustView.setRotationValue(TemplateEditorActivity.templateView.getRotationDegree() + 15);
                // The listener must be set for slider changes to reach templateView;
                // AdjustListener reverses the shift by 15.
                TemplateEditorActivity.adjustView.adjustListener = new AdjustListener();
                TemplateEditorActivity.adjustView.startAnimation(ts);
            } catch (Exception e) {
                Log.e("Erorrr..8888888", e.toString());
            }
        }
    }

    public void showBackgroundPanel() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadThirdInterstitial();
                    toggleBackgroundSelector();
                }
            });
            interstitialAd.show();
        } else {
            toggleBackgroundSelector();
        }
    }

    /**
     * Toggles the background picker. Unlike the other openers, the margin is set before the picker
     * is added, and all opening steps share one try block, so a failure at any step is logged.
     */
    private void toggleBackgroundSelector() {
        if (TemplateEditorActivity.backgroundSelector != null) {
            hideAllPanels();
            Log.e("bgselector null", "...");
            templateBottomBar.setItemSelected(ViewTemplateBottomBar.BottomBarItem.Background, false);
        } else {
            try {
                hideAllPanels();
                templateBottomBar.setItemSelected(ViewTemplateBottomBar.BottomBarItem.Background, true);
                TemplateEditorActivity.toolOpen = true;
                TemplateEditorActivity.backgroundSelector = new BackgroundPickerView(this, null);
                int height = DisplayUtil.dip2px(this, 120.0f);
                TranslateAnimation ts = new TranslateAnimation(0.0F, 0.0F, height, 0.0F);
                ts.setDuration(animationDuration);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) TemplateEditorActivity.subFunctionLayout.getLayoutParams();
                params.bottomMargin = DisplayUtil.dip2px(this, bottomMargin);
                TemplateEditorActivity.subFunctionLayout.addView(TemplateEditorActivity.backgroundSelector);
                TemplateEditorActivity.backgroundSelector.setOnNewBgItemClickListener(new BackgroundSelectListener());
                TemplateEditorActivity.backgroundSelector.startAnimation(ts);
            } catch (Exception e) {
                Log.e("erororxcvzxcvc", "" + e.toString());
            }
        }
    }

    public void showStickerPanel() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadFirstInterstitial();
                    openStickerView();
                }
            });
            interstitialAd.show();
        } else {
            openStickerView();
        }
    }

    /**
     * Always opens, never toggles: any open panel is closed and a new sticker chooser is shown.
     * Its height comes from DisplayUtil.getPanelHeight and the bottom margin is 0, so it sits at
     * the bottom edge.
     */
    private void openStickerView() {
        try {
            hideAllPanels();
            templateBottomBar.setItemSelected(ViewTemplateBottomBar.BottomBarItem.Sticker, true);
            TemplateEditorActivity.toolOpen = true;
            TemplateEditorActivity.stickerView = new StickerChooserView(this, null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) TemplateEditorActivity.stickerView.getLayoutParams();
            int height = DisplayUtil.getPanelHeight(this);

            if (params == null) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            }
            TemplateEditorActivity.stickerView.setLayoutParams(params);
            TranslateAnimation ts = new TranslateAnimation(0.0F, 0.0F, height, 0.0F);
            ts.setDuration(animationDuration);

            TemplateEditorActivity.subFunctionLayout.addView(TemplateEditorActivity.stickerView);
            params = (RelativeLayout.LayoutParams) subFunctionLayout.getLayoutParams();
            params.bottomMargin = DisplayUtil.dip2px(this, 0.0f);
            TemplateEditorActivity.stickerView.setOnStickerChooseListener(new StickerListener());
        } catch (Exception e) {
            Log.e("Errorfgfdgxvc", e.toString());
        }
    }

    public void showTextPanel() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadSecondInterstitial();
                    openTextEditor();
                }
            });
            interstitialAd.show();
        } else {
            openTextEditor();
        }
    }

    /**
     * The dialog opens only when instaTextView exists. The label item is marked selected, then
     * unselected after 500 ms, so it behaves like a button rather than a panel toggle.
     */
    private void openTextEditor() {
        hideAllPanels();
        templateBottomBar.setItemSelected(ViewTemplateBottomBar.BottomBarItem.label, true);
        if (instaTextView != null) {
            showTextDialog();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    templateBottomBar.setItemSelected(ViewTemplateBottomBar.BottomBarItem.label, false);
                } catch (Exception e) {
                    Log.e("Erorrr..", e.toString());
                    e.printStackTrace();
                }
            }
        }, 500L);
    }

    public void showFramePanel() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadThirdInterstitial();
                    toggleFrameSelector();
                }
            });
            interstitialAd.show();
        } else {
            toggleFrameSelector();
        }
    }

    /**
     * Toggles the frame selector. A chosen frame is stored in the static currentFrame so onResume
     * and changeScale can apply it again; a null item is ignored after the view is notified of the
     * touch.
     */
    private void toggleFrameSelector() {
        if (TemplateEditorActivity.frameSelector != null) {
            hideAllPanels();
            templateBottomBar.setItemSelected(ViewTemplateBottomBar.BottomBarItem.Frame, false);
        } else {
            hideAllPanels();
            templateBottomBar.setItemSelected(ViewTemplateBottomBar.BottomBarItem.Frame, true);
            TemplateEditorActivity.toolOpen = true;
            TemplateEditorActivity.frameSelector = new TemplateFrameSelectorView(this, null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) TemplateEditorActivity.frameSelector.getLayoutParams();
            int height = DisplayUtil.dip2px(this, 70.0f);
            if (params == null) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            }
            TemplateEditorActivity.frameSelector.setLayoutParams(params);
            TranslateAnimation ts = new TranslateAnimation(0.0F, 0.0F, height, 0.0F);
            ts.setDuration(animationDuration);

            TemplateEditorActivity.subFunctionLayout.addView(TemplateEditorActivity.frameSelector);
            params = (RelativeLayout.LayoutParams) subFunctionLayout.getLayoutParams();
            params.bottomMargin = DisplayUtil.dip2px(this, bottomMargin);

            TemplateEditorActivity.frameSelector.setOnTemplateFrameSeletorListener(new TemplateFrameSelectorView.FrameSelectedListener() {
                @Override
                public void onFrameSelected(GalleryItem item) {
                    templateView.onViewTouched();
                    if (item == null) {
                        return;
                    }
                    currentFrame = (FrameResource) item;
                    templateView.applyRes(currentFrame);
                    frameUseTag = "FrameUse_" + item.getName();
                }
            });
            TemplateEditorActivity.frameSelector.startAnimation(ts);
        }
    }

    /**
     * Toggles the common toolbar. It is added only when it is not yet a child of
     * subFunctionLayout, then marked selected on the bottom bar; its clicks arrive in
     * onCommonClicked.
     */
    private void toggleCommonToolbar() {
        if (TemplateEditorActivity.commonToolbar != null) {
            hideAllPanels();
            TemplateEditorActivity.commonToolbar = null;
        } else {
            hideAllPanels();
            if (TemplateEditorActivity.commonToolbar == null) {
                TemplateEditorActivity.commonToolbar = new SquareCommonToolbarView(this);
                TemplateEditorActivity.commonToolbar.setOnCommonClickedListener(this);
            }
            TemplateEditorActivity.toolOpen = true;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) TemplateEditorActivity.commonToolbar.getLayoutParams();
            if (params == null) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            if (TemplateEditorActivity.subFunctionLayout.indexOfChild(TemplateEditorActivity.commonToolbar) < 0) {
                int height = DisplayUtil.dip2px(this, 70.0f);

                TranslateAnimation ts = new TranslateAnimation(0.0F, 0.0F, height, 0.0F);
                ts.setDuration(animationDuration);
                TemplateEditorActivity.subFunctionLayout.addView(TemplateEditorActivity.commonToolbar, params);

                params = (RelativeLayout.LayoutParams) subFunctionLayout.getLayoutParams();
                params.bottomMargin = DisplayUtil.dip2px(this, bottomMargin);

                TemplateEditorActivity.commonToolbar.startAnimation(ts);
            }
            templateBottomBar.setItemSelected(ViewTemplateBottomBar.BottomBarItem.Common, true);
        }
    }

    @Override
    public void onDestroy() {
        int i;
        if (templateView != null) {
            TemplateEditorActivity.templateView.clearLayerListeners();
            TemplateEditorActivity.templateView.releaseResources();
            if (templateView.bitmapList != null) {
                for (int idx = 0; idx < templateView.bitmapList.size(); ++idx) {
                    Bitmap bitmap = templateView.bitmapList.get(idx);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
        if (sharedBitmap != null) {
            if (!sharedBitmap.isRecycled()) {
                sharedBitmap.recycle();
            }
            sharedBitmap = null;
        }
        if (collageBitmaps != null) {
            for (i = 0; i < collageBitmaps.size(); ++i) {
                if (collageBitmaps.get(i) != null && !collageBitmaps.get(i).isRecycled()) {
                    collageBitmaps.get(i).recycle();
                }
            }
            collageBitmaps.clear();
            // The static lists are nulled so a later instance starts empty until its own load
            // succeeds.
            collageBitmaps = null;
        }
        if (originalBitmaps != null) {
            for (i = 0; i < originalBitmaps.size(); ++i) {
                if (originalBitmaps.get(i) != null && !originalBitmaps.get(i).isRecycled()) {
                    originalBitmaps.get(i).recycle();
                }
            }
            originalBitmaps.clear();
            originalBitmaps = null;
        }
        if (savedBitmap != null && !savedBitmap.isRecycled()) {
            savedBitmap.recycle();
        }
        savedBitmap = null;
        // Runs last so the panel views are released too; it needs templateBottomBar to still be
        // set.
        hideAllPanels();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (instaTextView != null && instaTextView.isEditing()) {
                return false;
            }
            if (stickerHandler == null || !stickerHandler.onKey(keyCode, event)) {
                if (TemplateEditorActivity.toolOpen) {
                    hideAllPanels();
                } else {
                    showExitDialog();
                }
            }
        }
        return false;
    }

    /**
     * The sticker selection and the selected cell's outline are cleared first so the captured
     * image has neither.
     * AppState.previewBitmap holds the capture; sharedBitmap keeps the same reference so onError and
     * onDestroy can recycle it.
     */
    private void saveAndShare() {
        templateView.stickerView.clearSelection();
        templateView.stickerView.invalidate();
        if (templateView.selectedView != null) {
            templateView.selectedView.setDrowRectangle(false);
        }
        ScreenSizing.getSizeForQuality("middle");

        // Captures the container at its current size, so it must already be laid out with a
        // non-zero width and height; Bitmap.createBitmap rejects a size of zero.
        AppState.previewBitmap = captureView(collageImageContainer, collageImageContainer.getWidth(), collageImageContainer.getHeight());
        sharedBitmap = AppState.previewBitmap;
        ImageSaver.saveImage(this, AppState.previewBitmap, SaveLocation.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new ImageSaveCallback() {
            @Override
            public void onSaved(String path, Uri uri) {
                // The save counts only when a Uri comes back; then the path is stored in AppState
                // and ShareActivity opens. The progress dialog is hidden whether or not a Uri came
                // back.
                if (uri != null) {
                    AppState.filePath = path;
                    Log.e("File Path:", path);
                    Toast.makeText(TemplateEditorActivity.this, "Photo saved Sucessfully", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(TemplateEditorActivity.this, ShareActivity.class));
                }
                hideProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                // Frees the capture on failure, which is also the bitmap in
                // AppState.previewBitmap, and clears the saving flag.
                if (sharedBitmap != null && !sharedBitmap.isRecycled()) {
                    sharedBitmap.recycle();
                }
                sharedBitmap = null;
                TemplateEditorActivity.this.saving = false;
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == requestStickerCode) {
            this.addStickerFromIntent(data);
        }
        reopenBackground = false;
        reopenSticker = false;
        // Result codes 256 and 257 ask onResume to reopen the sticker or the background panel.
        if (resultCode == 256) {
            reopenSticker = true;
        }
        if (resultCode == 257) {
            reopenBackground = true;
        }
        if (resultCode == RESULT_OK && requestCode == 12345) {
            try {
                // Decodes the picked image at full size. An IOException or OutOfMemoryError thrown
                // here is printed before any list or view is changed.
                final Bitmap selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                Log.e("Ga;lery Bitmap:", selectedImage.toString());
                // The new bitmap replaces the selected slot in both lists, so a later reset
                // returns to this picture rather than the first one loaded.
                for (int i = 0; i < collageBitmaps.size(); i++) {
                    if (collageBitmaps.get(i) == templateView.getSelBitmap()) {
                        collageBitmaps.set(i, selectedImage);
                        originalBitmaps.set(i, selectedImage);
                    }
                }
                templateView.selectedBitmap = templateView.getSelBitmap();

                templateView.selectedView.setImageBitmapWithStatKeep(null);
                templateView.selectedView.setPictureBitmap(selectedImage, false);
                templateView.selectedView.invalidate();
            } catch (IOException | OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the extras "stickerResName" and "stickerType". stickerType must be a numeric string: 0
     * returns silently, 1 to 4 choose a category and any other number shows a failure toast. A
     * non-numeric type or a name the provider cannot find throws, which is caught and also ends in
     * the toast.
     */
    private void addStickerFromIntent(Intent data) {
        hideAllPanels();
        final String stickerResName = data.getStringExtra("stickerResName");
        final String stickerType = data.getStringExtra("stickerType");
        if (stickerResName != null && stickerResName.length() > 0 && stickerType != null && stickerType.length() > 0) {
            try {
                int typeIndex = Integer.valueOf(stickerType);
                if (typeIndex == 0) {
                    return;
                }
                // Gives the variable a starting value; every path that reaches the provider has
                // already replaced it.
                StickerProviderFactory.Category type = StickerProviderFactory.Category.EMOJI;
                if (typeIndex == 1) {
                    type = StickerProviderFactory.Category.EMOJI;
                } else if (typeIndex == 2) {
                    type = StickerProviderFactory.Category.HEART;
                } else if (typeIndex == 3) {
                    type = StickerProviderFactory.Category.CUTE;
                } else if (typeIndex == 4) {
                    type = StickerProviderFactory.Category.COMICS;
                } else {
                    Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
                    return;
                }
                // This path adds the sticker without checking MAX_STICKER_ALLOW.
                BaseItemProvider provider = new StickerProviderFactory(this).createProvider(type);
                if (provider != null) {
                    provider.setAppContext(this);
                    provider.load();
                    provider.findByName(stickerResName).loadImage(this, new ImageItem.LoadCallback() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            templateView.addStickerBitmap(bitmap);
                        }

                        @Override
                        public void onBitmapLoadFailed() {
                            Toast.makeText(TemplateEditorActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("Erorrr..", e.toString());
                Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onFilterOpened(RelativeLayout panel) {
        try {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 60.0f));
            }
            params.gravity = Gravity.CENTER;
            panel.setLayoutParams(params);
            hideAllPanels();
            subFunctionLayout.addView(panel);
            ((RelativeLayout.LayoutParams) subFunctionLayout.getLayoutParams()).bottomMargin = DisplayUtil.dip2px(this, bottomMargin);
        } catch (Exception e) {
            Log.e("addFilterBar", e.toString());
        }
    }

    @Override
    public void onFilterClosed(RelativeLayout panel) {
        // Reached from releaseFilterFrameBar and the effect toggle; it removes the bar from
        // subFunctionLayout.
        subFunctionLayout.removeView(panel);
    }

    /**
     * The scale is the height-to-width ratio, and +0.5f rounds to the nearest pixel. For example,
     * screenWidth 1080 with scale 1.3333334 wants 1440 high; if availableHeight is 1300 the height
     * becomes 1300 and the width (int)(1300 / 1.3333334 + 0.5) = 975.
     */
    public void changeScale(float scale) {
        try {
            currentScale = scale;
            if (availableHeight > (int) (screenWidth * currentScale + 0.5f)) {
                FrameLayout.LayoutParams templateParams = (FrameLayout.LayoutParams) templateView.getLayoutParams();
                templateParams.width = screenWidth;
                templateParams.height = (int) (screenWidth * currentScale + 0.5f);
                templateWidth = templateParams.width;
                templateHeight = templateParams.height;
            } else {
                FrameLayout.LayoutParams templateParams = (FrameLayout.LayoutParams) templateView.getLayoutParams();
                templateParams.width = (int) (availableHeight / currentScale + 0.5f);
                templateParams.height = availableHeight;
                templateWidth = templateParams.width;
                templateHeight = templateParams.height;
            }
            // Passes a null template with the new pixel size, then runs the frame and rotation
            // steps again 10 ms later on uiHandler, by which time the new layout params may have
            // been applied.
            templateView.setCollageTemplate(null, templateHeight, templateWidth);
            templateView.setRotationDegree(templateView.getRotationDegree());
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentFrame != null) {
                        templateView.applyResWithSize(currentFrame, templateWidth, templateHeight);
                    }
                    templateView.setRotationDegree(templateView.getRotationDegree());
                }
            }, 10L);
        } catch (Exception e) {
            Log.e("changeScale", e.toString());
        }
    }

    @Override
    public void onCommonClicked(int index) {
        try {
            if (shadowSeekBar != null) {
                shadowSeekBar.destroyDrawingCache();
                sliderContainer.removeView(shadowSeekBar);
                shadowSeekBar = null;
            }
            if (shadowBarView != null) {
                shadowBarView.destroyDrawingCache();
                sliderContainer.removeView(shadowBarView);
                shadowBarView = null;
            }

            if (index == 0) {
                resetShadow();
            }
            if (index == 1) {
                // Exact float comparison works because changeScale stores the very literals tested
                // here. The cycle is 1 to 4/3 to 3/4 and back to 1.
                if (currentScale == 1.0f) {
                    changeScale(1.3333334f);
                } else if (currentScale == 1.3333334f) {
                    changeScale(0.75f);
                } else {
                    changeScale(1.0f);
                }
            } else if (index == 3) {
                addGradientBackground();
            } else if (index == 4) {
                shadowEnabled = true;
                if (shadowSeekBar == null) {
                    shadowSeekBar = new SeekBar(this);
                    // The range is 0 to 25, starting from the last shadowValue; each change goes
                    // straight to templateView.setShadowValue.
                    shadowSeekBar.setMax(25);
                    shadowSeekBar.setProgress(shadowValue);
                    shadowSeekBar.setThumb(getResources().getDrawable(R.drawable.collage_xml_seekthumb));
                    shadowSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.collage_xml_seekbar));
                    shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            shadowValue = progress;
                            templateView.setShadowValue(progress);
                        }
                    });
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shadowSeekBar.getLayoutParams();
                if (params == null) {
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                // Adds the bar only if it is not already in sliderContainer, which prevents a
                // second add of the same child.
                if (sliderContainer.indexOfChild(shadowSeekBar) < 0) {
                    sliderContainer.addView(shadowSeekBar, params);
                }

                templateView.setShadow(shadowEnabled);
            }
        } catch (Exception e) {
            Log.e("CommonClicked", e.toString());
        }
    }

    /**
     * Turns the shadow off and resets the template background to plain white.
     */
    private void resetShadow() {
        shadowEnabled = false;
        templateView.setShadow(false);
        templateView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Opens the gradient picker only if none is open. While it is shown the bottom margin is 0;
     * its onClose restores the margin from bottomMargin, removes the picker and nulls the field so
     * it can open again.
     */
    protected void addGradientBackground() {
        try {
            if (gradientSelector == null) {
                Log.e("Gradient emptyyyyyy", ",,,,,");
                gradientSelector = new GradientSelectorView(this, null);
                gradientSelector.setOnGradientBgChangedListener(new GradientSelectorView.OnGradientBgChangedListener() {
                    @Override
                    public void onClose() {
                        if (gradientSelector != null) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) subFunctionLayout.getLayoutParams();
                            params.bottomMargin = DisplayUtil.dip2px(TemplateEditorActivity.this, bottomMargin);
                            subFunctionLayout.removeView(gradientSelector);
                            subFunctionLayout.removeView(gradientSelector);
                            gradientSelector = null;
                        }
                    }

                    @Override
                    public void onGradientSelected(GalleryItem item) {
                        templateView.onViewTouched();
                        templateView.setViewGradientBackground(((GradientItem) item).createDrawable());
                    }
                });
                DisplayUtil.dip2px(this, 120.0f);
                subFunctionLayout.addView(gradientSelector);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) subFunctionLayout.getLayoutParams();
                params.bottomMargin = 0;
            } else {
                Log.e("Gradient not emptyyyyyy", ",,,,,");
            }
        } catch (Exception e) {
            Log.e("Errorfgfdgxvc", e.toString());
        }
    }

    /**
     * The positive button, labelled by com_back_canel, only dismisses; the negative button,
     * labelled by com_back_yes, dismisses and finishes the activity.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.com_back_title));
        builder.setMessage(getResources().getString(R.string.com_back_message));
        builder.setPositiveButton(getResources().getString(R.string.com_back_canel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.com_back_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sizes the bitmap to the text plus about 100 pixels on the right and bottom, since the text
     * is drawn at x 0 on the baseline. For example, ascent -300, descent 80 and width 1200 give a
     * baseline of 300 and a 1300 by 480 bitmap.
     */
    public Bitmap drawTextBitmap(String text, float textSize, int textColor, Typeface typeface) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = -textPaint.ascent(); // ascent() is negative
        int width = (int) (textPaint.measureText(text) + 100.5f);
        int height = (int) (textPaint.descent() + baseline + 100.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, textPaint);
        return image;
    }

    /**
     * Uses the same box as drawTextBitmap, with the background stretched to fill it under the
     * text. The text paint is also used for drawBitmap, so the paint's alpha applies to the
     * background too.
     */
    public Bitmap drawTextOnBitmap(String text, float textSize, int textColor, Typeface typeface, Bitmap normalBitmap) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = -textPaint.ascent(); // ascent() is negative
        int width = (int) (textPaint.measureText(text) + 100.5f);
        int height = (int) (textPaint.descent() + baseline + 100.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // scaleBitmap recycles normalBitmap, so the caller must not use it afterwards; the Done
        // button decodes a new one on every press.
        canvas.drawBitmap(scaleBitmap(normalBitmap, width, height), 0, 0, textPaint);
        canvas.drawText(text, 0, baseline, textPaint);
        return image;
    }

    /**
     * The dialog is shown before findViewById because its views exist only once it is shown. It is
     * shown again after the control area is set to half the screen height and full width. The font
     * comes from AppState.fontIndex, so the last choice carries over to the next dialog.
     */
    public void showTextDialog() {
        textDialog = new AlertDialog.Builder(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.frag_editor_text, null);

        textDialog.setView(dialogView);
        textDialog.show();

        RelativeLayout mainRl = (RelativeLayout) textDialog.findViewById(R.id.fg_editor_text_control_rl);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Sets the control area to half the screen height and the full width in pixels, read from
        // the default display's metrics.
        mainRl.getLayoutParams().height = (metrics.heightPixels / 2);
        mainRl.getLayoutParams().width = (metrics.widthPixels);
        textDialog.show();
        textPreview = (TextView) textDialog.findViewById(R.id.TextviewName);
        textColorButton = (ImageView) textDialog.findViewById(R.id.tvcolor);
        textIconButton = (ImageView) textDialog.findViewById(R.id.ivtext);
        fontGrid = (GridView) textDialog.findViewById(R.id.gridViewFont);
        backgroundGrid = (GridView) textDialog.findViewById(R.id.gridViewBackground);

        textInput = (EditText) textDialog.findViewById(R.id.edittext);
        textInput.setHintTextColor(Color.WHITE);

        // Uses the font index left by the last FontAdapter click, so it must be a valid index into
        // fontFileNames.
        textPreview.setTypeface(Typeface.createFromAsset(getAssets(), fontFileNames[AppState.fontIndex]));

        final LinearLayout editTextLayout = (LinearLayout) textDialog.findViewById(R.id.edittextlayout);
        editTextLayout.setVisibility(View.VISIBLE);
        // The dialog opens in text mode: the input and background grid are shown and the font grid
        // is hidden. The font and text buttons switch between the two modes.
        fontGrid.setVisibility(View.GONE);

        textPreview = (TextView) textDialog.findViewById(R.id.TextviewName);
        textPreview.setHintTextColor(Color.WHITE);

        textDoneButton = (ImageView) textDialog.findViewById(R.id.action_done);
        textCancelButton = (ImageView) textDialog.findViewById(R.id.action_cancel);
        fontButton = (ImageView) textDialog.findViewById(R.id.ivfont);
        fontGrid = (GridView) textDialog.findViewById(R.id.gridViewFont);

        backgroundGrid = (GridView) textDialog.findViewById(R.id.gridViewBackground);
        backgroundGrid.setVisibility(View.VISIBLE);
        textPreview.setTextColor(AppState.textColor);
        final FontAdapter adapter = new FontAdapter();
        final BackgroundColorAdapter bgadapter = new BackgroundColorAdapter();
        fontGrid.setAdapter(adapter);
        backgroundGrid.setAdapter(bgadapter);

        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                backgroundGrid.setVisibility(View.GONE);
                editTextLayout.setVisibility(View.GONE);
                fontGrid.setVisibility(View.VISIBLE);
            }
        });
        // apply changes
        textDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap textBitmap;
                // The typeface is loaded again from the assets on each press. With empty text
                // nothing is added and the dialog just closes. Plain text is drawn at size 400 and
                // text over a background at 300, then added to the template as a sticker.
                Typeface typeface = Typeface.createFromAsset(getAssets(), fontFileNames[AppState.fontIndex]);
                if (textPreview.getText().toString().length() > 0) {
                    Log.e("background", "" + selectedBgResource);
                    if (selectedBgResource == 0) {
                        textBitmap = drawTextBitmap(textPreview.getText().toString(), 400.0f, AppState.textColor, typeface);
                    } else {
                        Bitmap bm = BitmapFactory.decodeResource(TemplateEditorActivity.this.getResources(), selectedBgResource);
                        Log.e("background Bitmap", "" + bm.toString());
                        textBitmap = drawTextOnBitmap(textPreview.getText().toString(), 300.0f, AppState.textColor, typeface, bm);
                    }
                    templateView.addSticker(textBitmap);
                }
                // Both branches dismiss the dialog, so Done always closes it.
                if (textPreview.getText().toString().length() > 0)
                    textDialog.dismiss();
                else {
                    textDialog.dismiss();
                }
            }
        });

        // cancel changes
        textCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textDialog.dismiss();
            }
        });

        // text color
        textColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPicker();
            }
        });

        // show what is being typed
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the whole input into the preview after every edit; the Done button reads
                // the preview, not the input.
                textPreview.setText(textInput.getText().toString());
            }
        });
        // Returns from the font grid to text mode, showing the input and background grid again.
        textIconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontGrid.setVisibility(View.GONE);
                editTextLayout.setVisibility(View.VISIBLE);
                backgroundGrid.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only the OK button changes AppState.textColor and the preview. Choosing a colour in the wheel
     * alone has no effect.
     */
    private void showColorPicker() {
        ColorPickerBuilder.with(TemplateEditorActivity.this)
                .setTitle("Choose color").initialColor(AppState.textColor)
                .wheelType(ColorWheel.Type.FLOWER).density(12)
                .setOnColorSelectedListener(new ColorSelectListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                }).setPositiveButton("ok", new ColorConfirmListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                AppState.textColor = selectedColor;

                textPreview.setTextColor(selectedColor);
                textPreview.setTextColor(selectedColor);
                textPreview.setHintTextColor(selectedColor);
                // Lists every non-null colour as upper-case hex in a toast. For example, opaque
                // red, -65536, becomes #FFFF0000.
                if (allColors != null) {
                    StringBuilder sb = null;
                    for (Integer color : allColors) {
                        if (color == null)
                            continue;
                        if (sb == null)
                            sb = new StringBuilder("Color List:");
                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                    }
                    if (sb != null)
                        Toast.makeText(TemplateEditorActivity.this.getApplicationContext(), sb.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setShowEdit(true)
                .setEditTextColor(getResources().getColor(android.R.color.holo_blue_bright)).build().show();
    }

    /**
     * Scales each axis on its own to the target size, so the aspect ratio may change; for example,
     * 200 by 100 to 400 by 300 scales x by 2 and y by 3. The input bitmap is recycled before
     * returning.
     */
    public Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / width, ((float) newHeight) / height);

        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapToScale, 0, 0, width,
                height, matrix, false);
        bitmapToScale.recycle();
        return resizedBitmap;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size; width and height must be
     * positive, and the view should already be laid out.
     */
    public static Bitmap captureView(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        return bitmap;
    }

    /**
     * Fills the text dialog's background grid. A tap stores the chosen resource in
     * selectedBgResource and shows it behind the preview.
     */
    public class BackgroundColorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return bgResources.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View gridView;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = new View(TemplateEditorActivity.this);
            gridView = inflater.inflate(R.layout.bglayout, null);
            ImageView imageView = (ImageView) gridView.findViewById(R.id.grid_image);
            imageView.setImageResource(bgResources[position]);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setBackgroundResource(0) removes the preview background, matching
                    // selectedBgResource 0, which the Done button treats as no background.
                    if (position == 0) {
                        selectedBgResource = 0;
                        textPreview.setBackgroundResource(0);
                    } else {
                        selectedBgResource = bgResources[position];
                        textPreview.setBackgroundResource(selectedBgResource);
                    }
                }
            });
            return gridView;
        }
    }

    /**
     * Each cell loads its typeface from the assets. A click stores the index in AppState.fontIndex,
     * which showTextDialog and the Done button read.
     */
    public class FontAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fontFileNames.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View gridView;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = new View(TemplateEditorActivity.this);
            gridView = inflater.inflate(R.layout.fontlayout, null);

            TextView textView = (TextView) gridView
                    .findViewById(R.id.grid_text);
            textView.setText("Font");
            textView.setTextSize(25.0f);

            // A typeface is created from the assets every time a cell is bound, and the click
            // listener keeps it so the preview can use it.
            final Typeface typeface = Typeface.createFromAsset(
                    getAssets(), fontFileNames[position]);
            textView.setTypeface(typeface);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textPreview.setTypeface(typeface);
                    AppState.fontIndex = position;
                }
            });

            return gridView;
        }
    }

    /**
     * Ad layout choices returned by getAdPosition; onCreate and initViews branch on NoAD and
     * TopAD.
     */
    public enum AdState {
        TopAD,
        BottomAD,
        NoAD
    }

    /**
     * Closing the chooser removes its view, clears its adapter and unselects the Sticker item. A
     * chosen item is loaded through ImageItem.loadImage, and StickerLoadListener handles the
     * result.
     */
    class StickerListener implements StickerChooserView.StickerChooseListener {
        @Override
        public void onClose() {
            if (stickerView != null) {
                subFunctionLayout.removeView(stickerView);
                stickerView.clearAdapter();
            }
            stickerView = null;
            templateBottomBar.setItemSelected(ViewTemplateBottomBar.BottomBarItem.Sticker, false);
        }

        @Override
        public void onStickerChosen(GalleryItem item) {
            ((ImageItem) item).loadImage(TemplateEditorActivity.this, new StickerLoadListener());
        }

        class StickerLoadListener implements ImageItem.LoadCallback {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // At the limit the chooser stays open and only a toast appears; below it the
                // sticker is added and the chooser closes.
                if (templateView.getStickerCount() >= MAX_STICKER_ALLOW) {
                    Toast.makeText(TemplateEditorActivity.this, getResources().getString(R.string.max_sticker_toast), Toast.LENGTH_LONG).show();
                } else {
                    Log.e("Sticker choose...", "...");
                    Log.e("bitmap....", "" + (bitmap == null));
                    templateView.addStickerBitmap(bitmap);
                    if (stickerView != null) {
                        subFunctionLayout.removeView(stickerView);
                        stickerView.clearAdapter();
                    }
                    stickerView = null;
                    templateBottomBar.setItemSelected(ViewTemplateBottomBar.BottomBarItem.Sticker, false);
                }
            }

            @Override
            public void onBitmapLoadFailed() {
                if (stickerView != null) {
                    subFunctionLayout.removeView(stickerView);
                    stickerView.clearAdapter();
                }
                stickerView = null;
                templateBottomBar.setItemSelected(ViewTemplateBottomBar.BottomBarItem.Sticker, false);
                Toast.makeText(TemplateEditorActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles three item types: a ColorItem sets a solid colour, a GradientItem sets a gradient
     * drawable, and a CachedImageItem is copied into a new CachedImageItem applied through
     * applyBackgroundItem. Other item types do nothing.
     */
    class BackgroundSelectListener implements BackgroundPickerView.OnBgItemSelectedListener {
        @Override
        public void onItemSelected(GalleryItem res, int position) {
            Log.e("bgselector Clicked", "..." + position);
            if (res instanceof ColorItem) {
                Log.e("res=WBColorRes", "...");
                ColorItem wbColorRes = (ColorItem) res;
                templateView.onViewTouched();
                templateView.setBackgroundColor(wbColorRes.getColor());
            } else if (res instanceof GradientItem) {
                Log.e("res=GradientRes", "...");
                GradientItem gradientRes = (GradientItem) res;
                templateView.onViewTouched();
                templateView.setViewGradientBackground(gradientRes.createDrawable());
            } else if (res instanceof CachedImageItem) {
                Log.e("res=BgRes", "...");
                ImageItem imgItem = (ImageItem) res;
                ImageItem bgItem = new CachedImageItem();
                bgItem.setContext(TemplateEditorActivity.this);
                bgItem.setImagePath(imgItem.getImagePath());
                // Only ASSERT and CACHE sources, and TITLE and SCALE display types, are copied;
                // any other value leaves the new item's default.
                if (imgItem.getImageSource() == GalleryItem.Source.ASSERT) {
                    bgItem.setImageSource(GalleryItem.Source.ASSERT);
                } else if (imgItem.getImageSource() == GalleryItem.Source.CACHE) {
                    bgItem.setImageSource(GalleryItem.Source.CACHE);
                }
                if (imgItem.getDisplayType() == ImageItem.DisplayType.TITLE) {
                    bgItem.setDisplayType(ImageItem.DisplayType.TITLE);
                } else if (imgItem.getDisplayType() == ImageItem.DisplayType.SCALE) {
                    bgItem.setDisplayType(ImageItem.DisplayType.SCALE);
                }
                templateView.applyBackgroundItem(1, bgItem);
            }
        }
    }

    class AdjustListener implements AdjustView.OnAdjustChangedListener {
        /**
         * Modes 1 and 2 pass the value and twice the value in different argument positions, with
         * -1 in the other; for example, mode 1 with 6 calls updateFrameSizes(6, -1, 12). Mode 3
         * sets the corner radius in dp, and any other mode sets the rotation.
         */
        @Override
        public void onAdjustChanged(int mode, int value) {
            templateView.onViewTouched();
            if (mode == 1) {
                templateView.updateFrameSizes(value, -1, value * 2);
                templateView.setRotationDegree(templateView.getRotationDegree());
            } else if (mode == 2) {
                templateView.updateFrameSizes(value, value * 2, -1);
                templateView.setRotationDegree(templateView.getRotationDegree());
            } else if (mode == 3) {
                templateView.setCornerRadius(DisplayUtil.dip2px(TemplateEditorActivity.this, value));
            } else {
                // Slider values 13 to 17 snap to 15, which is 0 degrees once 15 is subtracted, so
                // there is a small dead zone around straight. For example, 20 gives 5 degrees.
                int rotation = value >= 13 && value <= 17 ? 15 : value;
                templateView.setRotationDegree(rotation - 15);
            }
        }
    }

    class ImageExchangeListener implements TemplateViewFrame.ItemEditCallback {
        @Override
        public void onEditRequested(View selectedView, int index, String itemName) {
            messageText.setText(getString(R.string.exchangeimage));
            if (imageUris != null && imageUris.size() != 1) {
                messageText.setVisibility(View.VISIBLE);
            }
        }
    }

    class ImageExchangeStartListener implements TemplateViewFrame.ItemSelectedCallback {
        @Override
        public void onItemSelected(View selectedView, String itemName) {
            messageText.setVisibility(View.INVISIBLE);
        }
    }

    class TopBarListener implements TemplateTopBar.OnTopBarListener {
        @Override
        public void onTopBarAction(TemplateTopBar.TopBarAction button) {
            if (button == TemplateTopBar.TopBarAction.TOP_SHARE) {
                saveAndShare();
            }
        }
    }

    class BottomBarListener implements ViewTemplateBottomBar.OnItemClickListener {
        /**
         * Maps each bottom bar item to its panel opener; Common toggles the toolbar directly, with
         * no interstitial step.
         */
        @Override
        public void onItemClick(ViewTemplateBottomBar.BottomBarItem button) {
            if (button == ViewTemplateBottomBar.BottomBarItem.Template) {
                TemplateEditorActivity.this.showTemplatePanel();
            } else if (button == ViewTemplateBottomBar.BottomBarItem.Adjust) {
                TemplateEditorActivity.this.showAdjustPanel();
            } else if (button == ViewTemplateBottomBar.BottomBarItem.Background) {
                TemplateEditorActivity.this.showBackgroundPanel();
            } else if (button == ViewTemplateBottomBar.BottomBarItem.label) {
                TemplateEditorActivity.this.showTextPanel();
            } else if (button == ViewTemplateBottomBar.BottomBarItem.Frame) {
                TemplateEditorActivity.this.showFramePanel();
            } else if (button == ViewTemplateBottomBar.BottomBarItem.Sticker) {
                TemplateEditorActivity.this.showStickerPanel();
            } else if (button == ViewTemplateBottomBar.BottomBarItem.Common) {
                TemplateEditorActivity.this.toggleCommonToolbar();
            }
        }
    }

    /**
     * Receives the loaded bitmaps. onLoadStart shows the progress dialog, onLoadSuccess builds the
     * template and opens the template panel, and onLoadFailed only hides the progress dialog.
     */
    class BitmapLoadListener implements ImageCollageLoader.CollageLoadListener {
        @Override
        public void onLoadStart() {
            TemplateEditorActivity.this.showProgressDialog();
        }

        @Override
        public void onLoadSuccess(List<Bitmap> bitmaps) {
            Log.e("successs...", bitmaps.size() + ":Bitmaps.....");
            // The loaded list itself becomes collageBitmaps, and originalBitmaps gets a mutable
            // copy of each entry, so the copy step needs every entry to be non-null.
            TemplateEditorActivity.collageBitmaps = bitmaps;
            TemplateEditorActivity.originalBitmaps = new ArrayList<>();
            for (int i = 0; i < TemplateEditorActivity.collageBitmaps.size(); i++) {
                originalBitmaps.add(TemplateEditorActivity.collageBitmaps.get(i).copy(TemplateEditorActivity.collageBitmaps.get(i).getConfig(), true));
            }

            if (TemplateEditorActivity.collageBitmaps != null && TemplateEditorActivity.collageBitmaps.size() >= 1) {
                // For one image the catalog is rebuilt with that bitmap's width and height when
                // the width is positive; otherwise it uses only the count.
                if (TemplateEditorActivity.collageBitmaps.size() == 1) {
                    if (bitmaps.get(0) != null && bitmaps.get(0).getWidth() > 0) {
                        templateCatalog = new TemplateCatalog(TemplateEditorActivity.this, TemplateEditorActivity.collageBitmaps.size(), bitmaps.get(0).getWidth(), bitmaps.get(0).getHeight());
                    } else {
                        templateCatalog = new TemplateCatalog(TemplateEditorActivity.this, TemplateEditorActivity.collageBitmaps.size());
                    }
                }
                try {
                    initTemplate();
                    // Opens the template selector right after the first layout; if an interstitial
                    // is loaded, the selector appears after the ad closes.
                    showTemplatePanel();
                    hideProgressDialog();
                } catch (Exception e) {
                    Log.e("erorererererererer", e.toString());
                }
            } else {
                Toast.makeText(TemplateEditorActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onLoadFailed() {
            TemplateEditorActivity.this.hideProgressDialog();
        }
    }

    /**
     * The back area in the layout asks for exit confirmation, just like the back key when no panel
     * is open.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showExitDialog();
        }
    }
}
