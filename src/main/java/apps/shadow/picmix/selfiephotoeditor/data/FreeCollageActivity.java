/*
 * Lets the user lay several photos freely on one canvas (FreeView), dress them with backgrounds,
 * frames, stickers, text and shadows, adjust one photo at a time, then save and share the result.
 * The intent's "uris" strings go through pickImageSize to ImageCollageLoader, whose callbacks
 * store the decoded bitmaps in a static list and hand them to FreeView through refreshFreeView.
 * Option panels, the per-photo editor bar and the blend, contrast, blur and sharpness panels live
 * in static fields, and clearEditorViews tears all of them down before another opens; inPanelMode
 * then decides what Back does. Most panel openers and every adjustment OK or Cancel first show the
 * shared interstitial if one is loaded, do the real work in onAdClosed and then load the next ad.
 * Adjustment OK writes FreeView.filterBitmap into the bitmap list and makes it the new baseline,
 * while Cancel puts the baseline back through restoreOriginal.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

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
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

import com.devsmart.android.ui.HorizontalListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import apps.shadow.picmix.selfiephotoeditor.R;
import unnamed.AppState;
import unnamed.BackgroundItemList;
import unnamed.BackgroundPickerView;
import unnamed.BaseItemProvider;
import unnamed.BitmapBlurrer;
import unnamed.CachedImageItem;
import unnamed.ColorItem;
import unnamed.ColorConfirmListener;
import unnamed.ColorPickerBuilder;
import unnamed.ColorSelectListener;
import unnamed.ColorWheel;
import unnamed.CommonOptionsView;
import unnamed.DisplayUtil;
import unnamed.EditorApplication;
import unnamed.ImageItem;
import unnamed.FreeEditorBarView;
import unnamed.GradientPicker;
import unnamed.ImageCollageLoader;
import unnamed.ImageSaveCallback;
import unnamed.ImageSaver;
import unnamed.OnKeyEventListener;
import unnamed.GalleryItem;
import unnamed.ProgressActivity;
import unnamed.SaveLocation;
import unnamed.ScreenSizing;
import unnamed.ShadowBarView;
import unnamed.GradientItem;
import unnamed.StickerChooserView;
import unnamed.StickerItem;
import unnamed.StickerProviderFactory;
import unnamed.TemplateBgSelectorView;
import unnamed.FrameResource;
import unnamed.TemplateFrameSelectorView;

/**
 * The activity is the listener for three sources: FreeView calls showPhotoEditorBar and
 * closeEditorBar, ImageCollageLoader calls onLoadStart, onLoadSuccess and onLoadFailed, and
 * CommonOptionsView calls onCommonClick with a button number from 0 to 6. The many static view
 * fields exist so that static helpers such as clearEditorViews and closeFilterPanels can reach
 * them; they keep pointing at the views of the most recently created instance.
 */
public class FreeCollageActivity extends ProgressActivity implements FreeView.OnEditorBarClickListener, ImageCollageLoader.CollageLoadListener, CommonOptionsView.OnCommonClickListener {
/**
 * Filled lazily by adjustImageBottomMargin with the R.id.image view; clearEditorViews resets that
 * view's bottom margin only once this is non-null.
 */
public static View imageView;
/**
 * Host for the background, frame, sticker and common option panels; clearEditorViews empties it
 * before any new panel is added, so at most one of them sits here at a time.
 */
private static FrameLayout bottomPanelContainer;
public static ViewFreeBottomBar bottomBar;
private static CommonOptionsView commonPanel;
private static TemplateFrameSelectorView framePanel;
private static StickerChooserView stickerPanel;
private static TemplateBgSelectorView templateBgPanel;
public static RelativeLayout mainLayout;
public static RelativeLayout blendLayout;
public static HorizontalListView blendList;
public static RelativeLayout contrastLayout;
public static RelativeLayout blurLayout;
public static RelativeLayout sharpnessLayout;
public static SeekBar  sharpnessSeekBar;
public static SeekBar contrastSeekBar;
public static SeekBar blurSeekBar;
public static ImageView closeBlendIcon;
public static ImageView blurOkButton,contrastOkButton,blurCancelButton,contrastCancelButton,sharpnessOkButton,sharpnessCancelButton,blendOkButton,closeBlendButton;
/**
 * Thumbnails and mask resources for the blend list, indexed by list position. Position 0 shows a
 * gradient thumbnail but applies R.drawable.blank; every other position applies its own resource
 * as the mask.
 */
public static final Integer[] filterIcons = {
    R.drawable.gradient1,
    R.drawable.i_mask_bokeh_1,
    R.drawable.i_mask_bokeh_2,
    R.drawable.i_mask_bokeh_3,
    R.drawable.i_mask_bokeh_4,
    R.drawable.i_mask_bokeh_5,
    R.drawable.i_mask_bokeh_6,
    R.drawable.i_mask_bokeh_7,
    R.drawable.i_mask_bokeh_8,
    R.drawable.i_mask_bokeh_9,
    R.drawable.i_mask_bokeh_10,
    R.drawable.i_mask_bokeh_11,
    R.drawable.i_mask_bokeh_12,
    R.drawable.i_mask_bokeh_13,
    R.drawable.i_mask_bokeh_14,
    R.drawable.i_mask_bokeh_15,
    R.drawable.i_mask_bokeh_16,
    R.drawable.i_mask_bokeh_17,
    R.drawable.i_mask_bokeh_18,
    R.drawable.i_mask_bokeh_19,
    R.drawable.i_mask_bokeh_20,
    R.drawable.i_mask_bokeh_21,
    R.drawable.i_mask_bokeh_22,
    R.drawable.i_mask_bokeh_23,
    R.drawable.i_mask_bokeh_24,
    R.drawable.i_mask_bokeh_25,
    R.drawable.i_mask_bokeh_26,
    R.drawable.i_mask_bokeh_27,
    R.drawable.i_mask_bokeh_28,
    R.drawable.i_mask_bokeh_29,
    R.drawable.i_mask_bokeh_30,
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
    R.drawable.i_mask_lights_38,

};

/**
 * Toggled by common button 6; setStickerBorderVisible pushes the new value to every sticker layer.
 */
public static boolean borderEnabled = false;

/**
 * Holds the per-photo editor bar added by showPhotoEditorBar; emptied by clearEditorViews.
 */
private static RelativeLayout subFunctionLayout;
/**
 * Holds the blur seek bar that common button 2 creates; onCommonClick and clearEditorViews remove
 * it from here.
 */
private static FrameLayout seekbarContainer;

private static ShadowBarView dynamicView;

/**
 * Non-null exactly while the per-photo editor bar is attached; showPhotoEditorBar uses null as its
 * "not open yet" test and closeEditorBar releases it and sets it back to null.
 */
public static FreeEditorBarView photoEditorView;

public static FreeView freeView;
List<Uri> imageUris;

private View topBackView;
private TemplateTopBar topBar;

/**
 * Created by common button 2 and nulled both by clearEditorViews and at the top of onCommonClick,
 * so each press of button 2 builds a fresh bar.
 */
private static SeekBar dynamicSeekBar;
/**
 * Canvas limits in pixels set in initViews; screenHeight is the screen height in dp minus 240 dp,
 * converted back to pixels, and both feed setCanvasRatio.
 */
int screenWidth;
int screenHeight;
/**
 * The current canvas size; refreshFreeView and the reset button pass it to FreeView.arrangeImages,
 * so it must be set before images are arranged.
 */
private int canvasWidth;
int canvasHeight = 0;

public static LibCollageViewSelectorFilterFreeee filterSelector;

/**
 * Adapter for the horizontal blend list. getView inflates a new item on every call rather than
 * reusing convertView, and the click handler captures its position so each item applies its own
 * mask to the selected photo.
 */
private BaseAdapter filterAdapter = new BaseAdapter() {
    @Override
    public int getCount() {
        return filterIcons.length;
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, null);
        ImageView imageFilter = (ImageView) itemView.findViewById(R.id.imageView_filter);
        imageFilter.setImageResource(filterIcons[position]);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set on any blend pick; adShown and filterChosen are public statics that other
                // classes can read.
                filterChosen = true;
                // Position 0 means no mask, so a blank drawable replaces the gradient thumbnail
                // shown for it.
                if (position == 0) {
                    freeView.applyResourceFilter(R.drawable.blank);
                }

                else {
                    freeView.applyResourceFilter(filterIcons[position]);
                }

            }
        });
        return itemView;
    }
};

/**
 * Consulted first by onKeyDown; clearEditorViews and showPhotoEditorBar reset it to null.
 */
static OnKeyEventListener currentKeyListener;
public static boolean showShadow;
/**
 * True while a background, frame or common panel or the photo editor bar is open; Back then closes
 * panels instead of asking to exit. The constructor and clearEditorViews reset it to false.
 */
static boolean inPanelMode;
/**
 * Doubles as the open flag for the background panel: non-null means showBackgroundPanelNow closes
 * it instead of opening a new one.
 */
public static BackgroundPickerView bgPanel;

/**
 * Decoded images in load order, set by onLoadSuccess. restoreOriginal indexes it by layer index,
 * so the position of each bitmap must match its FreeView layer. onDestroy recycles every entry and
 * sets the list to null.
 */
public static List<Bitmap> bitmaps;
int unusedValue = 0;
/**
 * The composed collage while it is being saved; shareCollage, both save callbacks and onDestroy
 * recycle it and reset it to null.
 */
Bitmap currentBitmap = null;
/**
 * The frame last chosen in the frame panel; onResume and setCanvasRatio re-apply it to FreeView.
 */
FrameResource frameResource = null;
/**
 * Canvas height divided by width. onCommonClick button 1 cycles it 1 → 4/3 → 3/4 → 1 through
 * setCanvasRatio.
 */
float aspectRatio = 1;
/**
 * Length in milliseconds of the slide-up animation used by the background, frame and common
 * panels.
 */
int animDuration = 300;
boolean saving = false;
Handler handler = new Handler();
/**
 * Passed to pickImageSize as baseSize, whose table picks the decode size from image count and
 * memory.
 */
int maxImageSize = 960;


/**
 * One field shared by the three ad loaders: each load call replaces the instance, so isLoaded and
 * show always act on the ad that was requested last.
 */
InterstitialAd interstitialAd;

/**
 * inPanelMode is static and outlives earlier instances, so each new activity starts with it
 * cleared.
 */
public FreeCollageActivity() {
    inPanelMode = false;
}

/**
 * Each loader builds a fresh InterstitialAd with a different unit id string and starts loading it.
 * Until that load completes, isLoaded reports false and every ad-gated handler takes its no-ad
 * branch at once.
 */
private void loadInterstitialAdFirst() {
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
    AdRequest adRequest = new AdRequest.Builder().build();
    interstitialAd.loadAd(adRequest);
}
private void loadInterstitialAdSecond() {
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen1));
    AdRequest adRequest = new AdRequest.Builder().build();
    interstitialAd.loadAd(adRequest);
}
private void loadInterstitialAdThird() {
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen2));
    AdRequest adRequest = new AdRequest.Builder().build();
    interstitialAd.loadAd(adRequest);
}

@Override
protected void onCreate(Bundle savedInstanceState) {
    // The layout must be inflated before initViews, which looks up every view by id and casts it
    // to the class the code expects.
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_free_collage);
    // The three loads run one after another, and each replaces interstitialAd, so after onCreate
    // the field holds the ad requested by loadInterstitialAdThird.
    loadInterstitialAdFirst();
    loadInterstitialAdSecond();
    loadInterstitialAdThird();

    this.getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // The "uris" extra is required: if it is missing, uriStrings is null and the loop below
    // throws.
    ArrayList<String> uriStrings = getIntent().getStringArrayListExtra("uris");

    imageUris = new ArrayList<Uri>();
    for (int i = 0; i < uriStrings.size(); i++) {
        imageUris.add(Uri.parse(uriStrings.get(i)));
    }

    initViews();

    // On wide screens the inflated margins are kept; on other screens applyBottomMargins sets
    // fixed dp margins and hides the banner view.
    if (ScreenSizing.isWideScreen(this)) {
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }
    } else {
        applyBottomMargins();
    }

    // Decode size per image from the count, for example four images on a device that is not low on
    // memory decode at 600; FreeView gets the same size as its crop size before loading starts.
    int imageSize = pickImageSize(maxImageSize, imageUris.size());
    freeView.setCropSize(imageSize);
    // Results come back through onLoadStart, onLoadSuccess and onLoadFailed, since the activity
    // passes itself as the CollageLoadListener.
    ImageCollageLoader.load(this, imageUris, imageSize, this);
}

@Override
protected void onResume() {
    // Runs after onActivityResult when returning from another screen, so the flags that method set
    // are read here and then cleared.
    super.onResume();
    // The frame is re-applied because FreeView may have been laid out again while the activity was
    // hidden.
    if (this.frameResource != null) {
        freeView.setFrameResource(frameResource);
    }
    freeView.invalidate();
    if (this.resumeFromSticker) {
        clearEditorViews();
        this.showStickerPanel();
        this.resumeFromSticker = false;
    }
    // The resumeFromFrame flag, set for result code 257, reopens the background panel, while 256
    // reopens the sticker panel.
    if (this.resumeFromFrame) {
        clearEditorViews();
        this.showBackgroundPanel();
        this.resumeFromFrame = false;
    }
}

@Override
protected void onPause() {
    super.onPause();
}

// Decode size per image, smaller on low-memory devices and for larger collages.
public int pickImageSize(int baseSize, int imageCount) {
    // 612 is the result for any count outside 1..9, including zero. Example: three images on a
    // low-memory device take the case 3 branch and get 500; the same three with more memory get
    // 700.
    int pickedSize = 612;
    boolean highMemory = !EditorApplication.isLowMemory();
    switch (imageCount) {
        case 1:
            pickedSize = highMemory ? 960 : 800;
            break;
        case 2:
            pickedSize = highMemory ? 800 : 600;
            break;
        case 3:
            pickedSize = highMemory ? 700 : 500;
            break;
        case 4:
            pickedSize = highMemory ? 600 : 400;
            break;
        case 5:
            pickedSize = highMemory ? 520 : 340;
            break;
        case 6:
            pickedSize = highMemory ? 460 : 300;
            break;
        case 7:
            pickedSize = highMemory ? 450 : 300;
            break;
        case 8:
            pickedSize = highMemory ? 430 : 280;
            break;
        case 9:
            pickedSize = highMemory ? 400 : 260;
            break;
    }
    return pickedSize;
}

/**
 * Binds every view, wires the bottom bar, top bar and back view, sizes the canvas, sets the
 * default background and attaches all adjustment panel listeners; onCreate calls it before any
 * image is loaded.
 */
private void initViews() {
    mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
    subFunctionLayout = (RelativeLayout) findViewById(R.id.ly_sub_function);
    seekbarContainer = (FrameLayout) findViewById(R.id.seekbarlayout);
    bottomPanelContainer = (FrameLayout) findViewById(R.id.highbarlayout);
    bottomBar = (ViewFreeBottomBar) findViewById(R.id.viewTemplateBottomBar1);
    bottomBar.setOnFreeBottomBarItemClickListener(new FreeCollageActivity.BottomBarListener());
    topBar = (TemplateTopBar) findViewById(R.id.templateTopBar);
    topBar.setOnTemplateTopBarListener(new FreeCollageActivity.TopBarListener());
    topBackView = (View) findViewById(R.id.vTopBack);
    topBackView.setOnClickListener(new FreeCollageActivity.BackClickListener());

    freeView = (FreeView) findViewById(R.id.freeView);
    freeView.setViewFreePhotoEditorBarOnClickListener(this);

    // 240 dp of screen height is kept free for the bars, and the remainder is the tallest the
    // canvas may grow.
    screenHeight = DisplayUtil.dip2px(this, DisplayUtil.getScreenHeightDp(this) - 240);
    screenWidth = DisplayUtil.getScreenWidth(this);

    // The first canvas is square: it uses the full width when the available height is larger, and
    // the full available height otherwise. Example: width 1080 and available height 1500 give a
    // 1080×1080 canvas; width 1080 and height 900 give 900×900. The +0.5f rounds to the nearest
    // pixel.
    if (screenHeight > (int) (screenWidth + 0.5f)) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) freeView.getLayoutParams();
        params.width = screenWidth;
        params.height = (int) (screenWidth + 0.5f);
        aspectRatio = 1;
        canvasWidth = params.width;
        canvasHeight = params.height;
    } else {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) freeView.getLayoutParams();
        params.width = (int) (screenHeight + 0.5f);
        params.height = screenHeight;
        aspectRatio = 1;
        canvasWidth = params.width;
        canvasHeight = params.height;
    }

    // The default background comes from background list type 2; the item eleven places from the
    // end is set into FreeView slot 1, so that list needs at least eleven entries.
    BackgroundItemList resources = new BackgroundItemList(this, 2, null);
    freeView.setItem(1, resources.getItem(resources.getCount() - 11));

    filterSelector = (LibCollageViewSelectorFilterFreeee) findViewById(R.id.viewSelectorFilter);


    // A tap on the background behind the canvas acts as "deselect all": FreeView stops its current
    // action, every panel closes, the bottom bar returns and sticker selection is cleared.
    mainLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            freeView.onStop();
            FreeCollageActivity.clearEditorViews();
            bottomBar.setVisibility(View.VISIBLE);
            freeView.stickerView.clearSelection();
            freeView.stickerView.invalidate();

        }
    });
    blendLayout = (RelativeLayout) findViewById(R.id.blend_horizontalListView);
    blendList = (HorizontalListView) findViewById(R.id.blend_scrollView);
    closeBlendIcon = (ImageView) findViewById(R.id.ivCloseBlend);

    // The blend list shows filterIcons through filterAdapter; picks there apply masks right away,
    // and OK or the close icon later commits or discards them.
    blendList.setAdapter(filterAdapter);
    contrastLayout = (RelativeLayout) findViewById(R.id.contrast_seekbar);
    contrastSeekBar = (SeekBar) findViewById(R.id.contrast_seekbar1);
    blurSeekBar = (SeekBar) findViewById(R.id.blur_seekbar1);
    // Range 0..400. Each change redraws the selected image at once, so FreeView.selectedLayer must
    // be set before this panel is used.
    blurSeekBar.setMax(400);
    sharpnessSeekBar = (SeekBar) findViewById(R.id.Sharpness_seekbar1);
    sharpnessLayout = (RelativeLayout) findViewById(R.id.Sharpness_seekbar);
    blurLayout = (RelativeLayout) findViewById(R.id.blur_seekbar);
    blurOkButton = (ImageView) findViewById(R.id.ivOkBlur);
    contrastOkButton = (ImageView) findViewById(R.id.ivOkcontrast);
    blurCancelButton = (ImageView) findViewById(R.id.ivCancelBlur);
    contrastCancelButton = (ImageView) findViewById(R.id.ivCancelcontrast);
    sharpnessOkButton = (ImageView) findViewById(R.id.ivOkSharpness);
    sharpnessCancelButton = (ImageView) findViewById(R.id.ivCancelSharpness);
    blendOkButton = (ImageView) findViewById(R.id.ivOkBlend);
    closeBlendButton = (ImageView) findViewById(R.id.ivCloseBlend);
    // Each progress change re-applies contrast to the selected photo at once, giving a live
    // preview that OK commits or Cancel discards.
    contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            freeView.applyContrastFilter(progress);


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

            // Working from FreeView.originalBitmap means each step filters the baseline anew
            // rather than stacking on the previous preview.
            freeView.adjustFilter(FreeView.originalBitmap, progress) ;

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    });

    sharpnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Like contrast, every move re-applies the sharpness step to the selected photo as a
            // preview.
            freeView.applyStepFilter(progress);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    });
    // Commit for blur. When an ad is loaded, the commit waits until the ad is closed; otherwise it
    // runs immediately in the else branch.
    blurOkButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (interstitialAd.isLoaded()) {

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        loadInterstitialAdFirst();
                        adShown = false;

                        // Bitmaps are matched by identity: the slot still holding the selected
                        // layer's bitmap gets FreeView.filterBitmap. If no slot holds that exact
                        // object, the list is left unchanged.
                        for (int i = 0; i < bitmaps.size(); i++) {
                            if (bitmaps.get(i) == FreeView.selectedLayer.getBitmap()) {
                                bitmaps.set(i, FreeView.filterBitmap);
                            }
                        }
                        // The layer's current bitmap becomes the new baseline, so later previews
                        // and any Cancel start from the committed result.
                        FreeView.originalBitmap = FreeView.selectedLayer.getBitmap();
                        blendLayout.setVisibility(View.GONE);
                        contrastLayout.setVisibility(View.GONE);
                        blurLayout.setVisibility(View.GONE);
                        sharpnessLayout.setVisibility(View.GONE);
                        // All four adjustment panels and the editor bar are hidden together,
                        // whichever panel was open.
                        FreeEditorBarView.barLayout.setVisibility(View.GONE);
                    }
                });

                interstitialAd.show();
            } else {

                // Same commit without an ad: replace the matching slot, advance the baseline, hide
                // the panels.
                adShown = false;
                for (int i = 0; i < bitmaps.size(); i++) {
                    if (bitmaps.get(i) == FreeView.selectedLayer.getBitmap()) {
                        bitmaps.set(i, FreeView.filterBitmap);
                    }
                }
                FreeView.originalBitmap = FreeView.selectedLayer.getBitmap();
                blendLayout.setVisibility(View.GONE);
                contrastLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                sharpnessLayout.setVisibility(View.GONE);
                FreeEditorBarView.barLayout.setVisibility(View.GONE);



            }
        }
    });
    // Discard for blur: after an optional ad, restoreOriginal puts the baseline back on the photo
    // and in bitmaps, then every adjustment panel is hidden.
    blurCancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (interstitialAd.isLoaded()) {

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        loadInterstitialAdSecond();
                        adShown = false;
                        // Cancel discards the preview by putting back the baseline bitmap saved at
                        // the last commit, on the photo and in the list of bitmaps.
                        restoreOriginal();

                        blendLayout.setVisibility(View.GONE);
                        contrastLayout.setVisibility(View.GONE);
                        blurLayout.setVisibility(View.GONE);
                        sharpnessLayout.setVisibility(View.GONE);
                        FreeEditorBarView.barLayout.setVisibility(View.GONE);
                    }
                });

                interstitialAd.show();
            } else {

                adShown = false;
                restoreOriginal();

                blendLayout.setVisibility(View.GONE);
                contrastLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                sharpnessLayout.setVisibility(View.GONE);
                FreeEditorBarView.barLayout.setVisibility(View.GONE);
            }
        }
    });
    // Commit for contrast; identical to the blur OK steps, except that the ad reloaded after
    // closing is the third unit.
    contrastOkButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (interstitialAd.isLoaded()) {

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        loadInterstitialAdThird();
                        adShown = false;

                        // Identity match again: only the slot holding the selected layer's current
                        // bitmap is replaced by the filtered result.
                        for (int i = 0; i < bitmaps.size(); i++) {
                            if (bitmaps.get(i) == FreeView.selectedLayer.getBitmap()) {
                                bitmaps.set(i, FreeView.filterBitmap);
                            }
                        }
                        FreeView.originalBitmap = FreeView.selectedLayer.getBitmap();
                        blendLayout.setVisibility(View.GONE);
                        contrastLayout.setVisibility(View.GONE);
                        blurLayout.setVisibility(View.GONE);
                        sharpnessLayout.setVisibility(View.GONE);
                        FreeEditorBarView.barLayout.setVisibility(View.GONE);
                    }
                });

                interstitialAd.show();
            } else {

                adShown = false;
                for (int i = 0; i < bitmaps.size(); i++) {
                    if (bitmaps.get(i) == FreeView.selectedLayer.getBitmap()) {
                        bitmaps.set(i, FreeView.filterBitmap);
                    }
                }
                FreeView.originalBitmap = FreeView.selectedLayer.getBitmap();
                blendLayout.setVisibility(View.GONE);
                contrastLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                sharpnessLayout.setVisibility(View.GONE);
                FreeEditorBarView.barLayout.setVisibility(View.GONE);


            }
        }
    });
    // Discard for contrast, restoring the baseline through restoreOriginal.
    contrastCancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (interstitialAd.isLoaded()) {

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        loadInterstitialAdFirst();
                        adShown = false;
                        restoreOriginal();

                        blendLayout.setVisibility(View.GONE);
                        contrastLayout.setVisibility(View.GONE);
                        blurLayout.setVisibility(View.GONE);
                        sharpnessLayout.setVisibility(View.GONE);
                        FreeEditorBarView.barLayout.setVisibility(View.GONE);
                    }
                });

                interstitialAd.show();
            } else {
                adShown = false;
                restoreOriginal();

                blendLayout.setVisibility(View.GONE);
                contrastLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                sharpnessLayout.setVisibility(View.GONE);
                FreeEditorBarView.barLayout.setVisibility(View.GONE);
            }
        }
    });
    // Commit for sharpness, following the same replace-then-advance-baseline order as the other OK
    // buttons.
    sharpnessOkButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (interstitialAd.isLoaded()) {

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        loadInterstitialAdSecond();
                        adShown = false;

                        for (int i = 0; i < bitmaps.size(); i++) {
                            if (bitmaps.get(i) == FreeView.selectedLayer.getBitmap()) {
                                bitmaps.set(i, FreeView.filterBitmap);
                            }
                        }
                        FreeView.originalBitmap = FreeView.selectedLayer.getBitmap();
                        blendLayout.setVisibility(View.GONE);
                        contrastLayout.setVisibility(View.GONE);
                        blurLayout.setVisibility(View.GONE);
                        sharpnessLayout.setVisibility(View.GONE);
                        FreeEditorBarView.barLayout.setVisibility(View.GONE);
                    }
                });

                interstitialAd.show();
            } else {

                adShown = false;
                for (int i = 0; i < bitmaps.size(); i++) {
                    if (bitmaps.get(i) == FreeView.selectedLayer.getBitmap()) {
                        bitmaps.set(i, FreeView.filterBitmap);
                    }
                }
                FreeView.originalBitmap = FreeView.selectedLayer.getBitmap();
                blendLayout.setVisibility(View.GONE);
                contrastLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                sharpnessLayout.setVisibility(View.GONE);
                FreeEditorBarView.barLayout.setVisibility(View.GONE);


            }
        }
    });
    // Discard for sharpness; the photo goes back to the bitmap it had when the panel opened.
    sharpnessCancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (interstitialAd.isLoaded()) {

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        loadInterstitialAdThird();
                        adShown = false;
                        restoreOriginal();

                        blendLayout.setVisibility(View.GONE);
                        contrastLayout.setVisibility(View.GONE);
                        blurLayout.setVisibility(View.GONE);
                        sharpnessLayout.setVisibility(View.GONE);
                        FreeEditorBarView.barLayout.setVisibility(View.GONE);
                    }
                });

                interstitialAd.show();
            } else {
                adShown = false;
                restoreOriginal();

                blendLayout.setVisibility(View.GONE);
                contrastLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                sharpnessLayout.setVisibility(View.GONE);
                FreeEditorBarView.barLayout.setVisibility(View.GONE);
            }
        }
    });
    // Commit for the blend mask chosen in blendList, by the same steps as the other OK buttons.
    blendOkButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (interstitialAd.isLoaded()) {

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        loadInterstitialAdFirst();
                        adShown = false;

                        for (int i = 0; i < bitmaps.size(); i++) {
                            if (bitmaps.get(i) == FreeView.selectedLayer.getBitmap()) {
                                bitmaps.set(i, FreeView.filterBitmap);
                            }
                        }
                        FreeView.originalBitmap = FreeView.selectedLayer.getBitmap();
                        blendLayout.setVisibility(View.GONE);
                        contrastLayout.setVisibility(View.GONE);
                        blurLayout.setVisibility(View.GONE);
                        sharpnessLayout.setVisibility(View.GONE);
                        FreeEditorBarView.barLayout.setVisibility(View.GONE);
                    }
                });

                interstitialAd.show();
            } else {

                adShown = false;
                for (int i = 0; i < bitmaps.size(); i++) {
                    if (bitmaps.get(i) == FreeView.selectedLayer.getBitmap()) {
                        bitmaps.set(i, FreeView.filterBitmap);
                    }
                }
                FreeView.originalBitmap = FreeView.selectedLayer.getBitmap();
                blendLayout.setVisibility(View.GONE);
                contrastLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                sharpnessLayout.setVisibility(View.GONE);
                FreeEditorBarView.barLayout.setVisibility(View.GONE);


            }
        }
    });
    // The close icon of the blend panel discards the mask preview through restoreOriginal.
    closeBlendButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (interstitialAd.isLoaded()) {

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        loadInterstitialAdSecond();
                        adShown = false;
                        restoreOriginal();

                        blendLayout.setVisibility(View.GONE);
                        contrastLayout.setVisibility(View.GONE);
                        blurLayout.setVisibility(View.GONE);
                        sharpnessLayout.setVisibility(View.GONE);
                        FreeEditorBarView.barLayout.setVisibility(View.GONE);
                    }
                });

                interstitialAd.show();
            } else {
                adShown = false;
                restoreOriginal();

                blendLayout.setVisibility(View.GONE);
                contrastLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                sharpnessLayout.setVisibility(View.GONE);
                FreeEditorBarView.barLayout.setVisibility(View.GONE);
            }
        }
    });


}

/**
 * Whatever value is passed, the bottom margin of R.id.image becomes 400 − 220 = 180 dp converted
 * to pixels, on wide and normal screens alike. The view is also cached in the static imageView so
 * clearEditorViews can reset it.
 */
public void adjustImageBottomMargin(int margin) {

    imageView = findViewById(R.id.image);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
    if (ScreenSizing.isWideScreen(this)) {
        if (params != null) {

            params.bottomMargin = DisplayUtil.dip2px(this, 400 - 220);

        }
    } else {
        if (params != null) {
            params.bottomMargin = DisplayUtil.dip2px(this, 400 - 220);

        }
    }
    imageView.setLayoutParams(params);
}

/**
 * Fixed layout for screens that are not wide: 150 dp under the image, 100 dp under the
 * sub-function and seek bar areas, none under the bottom bar. The banner view is made INVISIBLE,
 * so it keeps its space in the layout.
 */
protected void applyBottomMargins() {
    View imageView = findViewById(R.id.image);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
    if (params != null) {
        params.bottomMargin = DisplayUtil.dip2px(this, 150);
    }

    View subFunctionView = findViewById(R.id.ly_sub_function);
    RelativeLayout.LayoutParams subFunctionParams = (RelativeLayout.LayoutParams) subFunctionView.getLayoutParams();
    if (subFunctionParams != null) {
        subFunctionParams.bottomMargin = DisplayUtil.dip2px(this, 100);
    }

    View seekbarContainer = findViewById(R.id.seekbarlayout);

    RelativeLayout.LayoutParams seekbarParams = (RelativeLayout.LayoutParams) seekbarContainer.getLayoutParams();
    if (seekbarParams != null) {
        seekbarParams.bottomMargin = DisplayUtil.dip2px(this, 100);
    }
    seekbarContainer.setLayoutParams(seekbarParams);

    View bottomBarView = findViewById(R.id.viewTemplateBottomBar1);
    RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomBarView.getLayoutParams();
    if (bottomParams != null) {
        bottomParams.bottomMargin = DisplayUtil.dip2px(this, 0);
    }

    View adView = findViewById(R.id.ad_banner);

    adView.setVisibility(View.INVISIBLE);

}

/**
 * Does nothing when no image loaded. Otherwise FreeView gets the count, the bitmaps with their
 * source uris, and lays them out inside the current canvas size, which initViews must already have
 * set.
 */
private void refreshFreeView() {
    if (bitmaps.size() > 0) {
        freeView.imageCount = bitmaps.size();
        freeView.setImages(bitmaps, imageUris);
        freeView.arrangeImages(canvasWidth, canvasHeight);
    }
}

/**
 * Static teardown of every editor panel. Containers are emptied first, then each panel releases
 * its own resources before its reference is dropped, so later null checks in the open methods read
 * as "closed". Needs initViews to have run, since it uses the static views without null checks.
 */
public static void clearEditorViews() {
    subFunctionLayout.removeAllViews();
    seekbarContainer.removeAllViews();
    bottomPanelContainer.removeAllViews();
    dynamicSeekBar = null;
    dynamicView = null;

    if (templateBgPanel != null) {
        templateBgPanel.release();
        templateBgPanel = null;
    }

    if (framePanel != null) {
        framePanel.release();
        framePanel = null;
    }

    if (stickerPanel != null) {
        stickerPanel.clearAdapter();
        stickerPanel = null;
    }

    if (bgPanel != null) {
        bgPanel.releaseAdapters();
        bgPanel = null;
    }

    if (commonPanel != null) {
        commonPanel = null;
    }

    if (photoEditorView != null) {
        photoEditorView.release();
        photoEditorView = null;
    }

    // Bottom bar highlight, panel mode and key listener are reset together so Back falls through
    // to the exit prompt next time.
    bottomBar.clearSelection();
    inPanelMode = false;

    currentKeyListener = null;

    if (imageView != null) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // 180 is written as raw pixels here, while adjustImageBottomMargin converts 180 dp, so the
        // two give the same margin only at density 1.
        params.bottomMargin = 180;
        imageView.setLayoutParams(params);
    }
}

/**
 * Cancel of an adjustment panel: the photo and its entry in bitmaps go back to the bitmap the
 * panel opened with, so the preview is gone from both.
 */
static void restoreOriginal() {
    // The list slot is chosen by layer index, while the OK handlers find theirs by bitmap
    // identity, so this relies on layer index and list position matching.
    FreeView.selectedLayer.setBitmap(FreeView.originalBitmap);
    bitmaps.set(FreeView.selectedLayer.getLayerIndex(), FreeView.originalBitmap);
}

/**
 * Hides the four adjustment panels without committing or restoring any bitmap.
 */
public static void closeFilterPanels() {
    blendLayout.setVisibility(View.GONE);
    contrastLayout.setVisibility(View.GONE);
    blurLayout.setVisibility(View.GONE);
    sharpnessLayout.setVisibility(View.GONE);
}

/**
 * Opens or closes the background panel. If an ad is loaded, the panel change happens only after
 * the ad is closed, followed by a reload of the first ad unit.
 */
public void showBackgroundPanel() {

    if (interstitialAd.isLoaded()) {

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                loadInterstitialAdFirst();
                showBackgroundPanelNow();


            }
        });

        interstitialAd.show();
    } else {
        showBackgroundPanelNow();


    }

}

/**
 * Works as a toggle keyed on bgPanel: a second call closes the panel, clears the bottom bar
 * highlight and resets the image margin.
 */
private void showBackgroundPanelNow() {
    if (bgPanel != null) {
        clearEditorViews();
        bottomBar.setItemSelected(ViewFreeBottomBar.BarItem.Background, false);
        adjustImageBottomMargin(0);
    } else {
        clearEditorViews();
        bottomBar.setItemSelected(ViewFreeBottomBar.BarItem.Background, true);
        inPanelMode = true;
        bgPanel = new BackgroundPickerView(this, null);
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) bgPanel.getLayoutParams();
        int panelHeight = DisplayUtil.dip2px(this, 120);
        // A freshly built panel has no parent yet, so its layout params can be null; it then gets
        // full width and 120 dp height.
        if (bgParams == null) {
            bgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight);
        }
        bgPanel.setLayoutParams(bgParams);
        // Slides up from 120 dp below its resting place to 0 over animDuration, 300 ms by default.
        TranslateAnimation slideUp = new TranslateAnimation(0, 0, panelHeight, 0);
        slideUp.setDuration(animDuration);
        bottomPanelContainer.addView(bgPanel);
        bgPanel.setOnNewBgItemClickListener(new FreeCollageActivity.BgItemListener());
        adjustImageBottomMargin(60);
        bgPanel.startAnimation(slideUp);
    }
}

/**
 * Same ad gating as the background panel, but reloading the second ad unit afterwards.
 */
public void showStickerPanel() {
    if (interstitialAd.isLoaded()) {

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                loadInterstitialAdSecond();
                showStickerPanelNow();


            }
        });

        interstitialAd.show();
    } else {
        showStickerPanelNow();


    }

}

/**
 * Unlike the background and frame panels this always rebuilds the sticker panel rather than
 * toggling it, and it leaves inPanelMode false, so Back with only this panel open goes to the exit
 * prompt.
 */
private void showStickerPanelNow() {
    clearEditorViews();
    stickerPanel = new StickerChooserView(this, null);
    stickerPanel.setOnStickerChooseListener(new FreeCollageActivity.StickerPanelListener());
    bottomPanelContainer.addView(stickerPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getPanelHeight(this)));
}

/**
 * Ad gating for text entry, reloading the third ad unit after the ad closes.
 */
public void showTextPanel() {
    if (interstitialAd.isLoaded()) {

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                loadInterstitialAdThird();
                showTextPanelNow();


            }
        });

        interstitialAd.show();
    } else {
        showTextPanelNow();


    }
}

/**
 * Highlights the text item only while the dialog opens; HideTextPanelTask clears the highlight 500
 * ms later.
 */
private void showTextPanelNow() {
    clearEditorViews();
    bottomBar.setItemSelected(ViewFreeBottomBar.BarItem.label, true);

    this.showTextEditorDialog();
    new Handler().postDelayed(new FreeCollageActivity.HideTextPanelTask(), 500);
}

/**
 * Ad gating for the frame panel, reloading the first ad unit after the ad closes.
 */
public void showFramePanel() {
    if (interstitialAd.isLoaded()) {

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                loadInterstitialAdFirst();
                showFramePanelNow();


            }
        });

        interstitialAd.show();
    } else {
        showFramePanelNow();


    }

}

/**
 * Toggle keyed on framePanel, with the same build steps as the background panel: default 120 dp
 * params, slide-up animation and a selection listener.
 */
private void showFramePanelNow() {
    if (framePanel != null) {
        clearEditorViews();
        bottomBar.setItemSelected(ViewFreeBottomBar.BarItem.Frame, false);
        adjustImageBottomMargin(0);
    } else {
        clearEditorViews();
        bottomBar.setItemSelected(ViewFreeBottomBar.BarItem.Frame, true);
        inPanelMode = true;
        framePanel = new TemplateFrameSelectorView(this, null);
        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) framePanel.getLayoutParams();
        int panelHeight = DisplayUtil.dip2px(this, 120);
        if (frameParams == null) {
            frameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight);
        }
        framePanel.setLayoutParams(frameParams);
        TranslateAnimation slideUp = new TranslateAnimation(0, 0, panelHeight, 0);
        slideUp.setDuration(animDuration);
        bottomPanelContainer.addView(framePanel);
        framePanel.setOnTemplateFrameSeletorListener(new FreeCollageActivity.FrameSelectListener());
        adjustImageBottomMargin(70);
        framePanel.startAnimation(slideUp);
    }
}

/**
 * Ad gating for the common options panel, reloading the second ad unit after the ad closes.
 */
private void showCommonPanel() {

    if (interstitialAd.isLoaded()) {

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                loadInterstitialAdSecond();
                toggleCommonPanel();


            }
        });

        interstitialAd.show();
    } else {
        toggleCommonPanel();


    }
}

/**
 * A second call closes the panel. On open, clearEditorViews has just set commonPanel to null, so a
 * new panel is always made; being new it has no parent, the indexOfChild check passes and it is
 * added to bottomPanelContainer.
 */
private void toggleCommonPanel() {

    if (commonPanel != null) {
        clearEditorViews();
        commonPanel = null;
        adjustImageBottomMargin(0);
    } else {
        clearEditorViews();
        if (commonPanel == null) {
            commonPanel = new CommonOptionsView(this);
            commonPanel.setOnCommonClickedListener(this);
        }

        inPanelMode = true;

        RelativeLayout.LayoutParams backgroundParams = (RelativeLayout.LayoutParams) commonPanel.getLayoutParams();
        if (backgroundParams == null) {
            backgroundParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commonPanel.getLayoutParams();

        int height = DisplayUtil.dip2px(this, 120);
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        commonPanel.setLayoutParams(params);
        TranslateAnimation slideUp = new TranslateAnimation(0, 0, height, 0);
        slideUp.setDuration(animDuration);

        if (subFunctionLayout.indexOfChild(commonPanel) < 0) {
            bottomPanelContainer.addView(commonPanel);
            adjustImageBottomMargin(70);
            commonPanel.startAnimation(slideUp);
        }

        bottomBar.setItemSelected(ViewFreeBottomBar.BarItem.Common, true);
    }
}

@Override
protected void onDestroy() {
    // Teardown runs from the editor bar inward: close the bar, let FreeView release its resources,
    // recycle the composed bitmap and then every loaded image, and only then clear the panels and
    // call super.
    this.closeEditorBar();
    if (freeView != null) {
        freeView.releaseResources();
    }
    if (currentBitmap != null) {
        if (!currentBitmap.isRecycled())
            currentBitmap.recycle();
        currentBitmap = null;
    }
    if (bitmaps != null) {
        for (int i = 0; i < bitmaps.size(); i++) {
            if (bitmaps.get(i) != null) {
                if (!bitmaps.get(i).isRecycled()) {
                    bitmaps.get(i).recycle();
                }
            }
        }
        bitmaps.clear();
        bitmaps = null;
    }
    // Drops the application-wide cached bitmap so nothing outlives this screen through
    // EditorApplication.
    EditorApplication.setCachedBitmap(null);
    clearEditorViews();

    super.onDestroy();
}


@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Returns false for every key, including Back after it was handled; only Back gets any
    // handling here.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        // The current key listener sees Back first. Only when there is none, or it returns false,
        // does Back close an open panel or, with no panel open, ask to confirm exit.
        if (currentKeyListener == null || currentKeyListener.onKey(keyCode, event) == false) {
            // With a panel open, Back only closes it and brings the bottom bar back; with none
            // open, it shows the exit confirmation.
            if (inPanelMode) {
                clearEditorViews();
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                bottomBar.setVisibility(View.VISIBLE);
                confirmExit();
            }
        }
    }

    return false;
}


@Override
public void onLoadStart() {
    // Paired with hideProgressDialog in onLoadSuccess and onLoadFailed.
    showProgressDialog();
}

@Override
public void onLoadSuccess(List<Bitmap> bitmaps) {
    // The loaded list itself becomes the shared static list; originalBitmaps gets a mutable copy
    // of each entry (copy with isMutable true) in the same order.
    FreeCollageActivity.bitmaps = bitmaps;
    originalBitmaps = new ArrayList<Bitmap>();
    for (int i = 0; i < FreeCollageActivity.bitmaps.size(); i++) {
        originalBitmaps.add(FreeCollageActivity.bitmaps.get(i)
                .copy(FreeCollageActivity.bitmaps.get(i).getConfig(), true));


    }
    // When AppState.singlePhotoMode is set, the canvas background becomes a blurred square of the first
    // image: centre-cropped, scaled to 300×300, radius 10.
    if (AppState.singlePhotoMode && bitmaps.size() > 0) {


        Bitmap squareBitmap = cropToSquare(bitmaps.get(0));

        Bitmap scaledBitmap = scaleBitmap(squareBitmap, 300, 300);


        BitmapBlurrer blurredImage = new BitmapBlurrer(scaledBitmap);
        blurredImage.setRadius(10);
        Log.i("blur", "BlurEnd");
        // The blur result is used only when it exists and has not been recycled; FreeView receives
        // it both as a dithered drawable and as the raw bitmap.
        if (blurredImage.getResult() != null &&
                !blurredImage.getResult().isRecycled()) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), blurredImage.getResult());
            drawable.setDither(true);
            freeView.setBackground(drawable, blurredImage.getResult());
        }
    }

    // The empty check comes after the copy loop, so an empty list leaves originalBitmaps empty and
    // shows a toast with the progress dialog still up.
    if (bitmaps == null || bitmaps.size() < 1) {
        Toast.makeText(this, "Image is not exist!", Toast.LENGTH_LONG).show();
    } else {
        this.refreshFreeView();
        // Without a loaded ad, toggleCommonPanel runs at once and the clearEditorViews just below
        // removes the panel again; with an ad, the panel opens after the ad is closed.
        showCommonPanel();
        this.hideProgressDialog();

        // Same reset as tapping the main layout, leaving the canvas with no panel open and the
        // bottom bar visible.
        freeView.onStop();
        FreeCollageActivity.clearEditorViews();
        bottomBar.setVisibility(View.VISIBLE);
        freeView.stickerView.clearSelection();
        freeView.stickerView.invalidate();
    }

}

@Override
public void onLoadFailed() {
    // Failure only removes the progress dialog; no message is shown and nothing is placed on the
    // canvas.
    this.hideProgressDialog();
}

/**
 * Closes the panels, composes the canvas at the "middle" quality size and saves it through
 * ShareCallback. The previous composed bitmap is recycled first so only one lives at a time.
 */
private void shareCollage() {
    clearEditorViews();

    if (this.frameUse != null && this.frameUse != "") {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("FrameUse", this.frameUse);
    }
    if (this.templateUse != null && this.templateUse != "") {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("TemplateUse", this.templateUse);
    }
    int maxSize = ScreenSizing.getSizeForQuality("middle");

    if (this.currentBitmap != null) {
        if (!this.currentBitmap.isRecycled())
            this.currentBitmap.recycle();
        this.currentBitmap = null;
    }
    freeView.composeBitmap(maxSize, new ShareCallback());
}


@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    // A sticker result is added only when it comes back with RESULT_OK for stickerRequestCode.
    if (resultCode == RESULT_OK && requestCode == this.stickerRequestCode) {
        this.addStickerFromIntent(data);
    }

    // Both flags are reset on every result, so at most the one matching resultCode (256 or 257)
    // survives for onResume.
    this.resumeFromFrame = false;
    this.resumeFromSticker = false;
    if (resultCode == 256) {
        this.resumeFromSticker = true;
    }
    if (resultCode == 257) {
        this.resumeFromFrame = true;
    }
}

/**
 * Reads the sticker name and a numeric type: 1 is EMOJI, 2 HEART, 3 CUTE, 0 does nothing, and any
 * other number shows a toast and returns. A non-numeric type throws NumberFormatException, which
 * the catch turns into the same toast.
 */
private void addStickerFromIntent(Intent data) {
    clearEditorViews();
    String resName = data.getStringExtra("stickerResName");
    String stickerTypeID = data.getStringExtra("stickerType");
    if (resName != null && resName.length() > 0 && stickerTypeID != null && stickerTypeID.length() > 0) {
        try {
            int typeID = Integer.valueOf(stickerTypeID);
            if (typeID != 0) {
                StickerProviderFactory.Category stickerCategory = StickerProviderFactory.Category.EMOJI;
                if (typeID == 1) {
                    stickerCategory = StickerProviderFactory.Category.EMOJI;
                } else if (typeID == 2) {
                    stickerCategory = StickerProviderFactory.Category.HEART;
                } else if (typeID == 3) {
                    stickerCategory = StickerProviderFactory.Category.CUTE;
                } else {
                    Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
                    return;
                }
                StickerProviderFactory factory = new StickerProviderFactory(this);
                BaseItemProvider provider = factory.createProvider(stickerCategory);
                if (provider != null) {
                    provider.setAppContext(this);
                    provider.load();
                    // A name the provider cannot find makes this call throw inside the try, which
                    // also ends in the "Sticker Add faile" toast.
                    provider.findByName(resName).loadImage(this, new ImageItem.LoadCallback() {
                        @Override
                        public void onBitmapLoaded(Bitmap b) {
                            freeView.addSticker(b);
                        }

                        @Override
                        public void onBitmapLoadFailed() {
                            Toast.makeText(FreeCollageActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
        }
    }
}

/**
 * Keeps the canvas inside screenWidth × screenHeight at the given height/width ratio. Example with
 * width 1080 and available height 1500: ratio 4/3 needs 1440 ≤ 1500, giving 1080×1440; ratio 3/4
 * gives 1080×810. With available height 1300, ratio 4/3 needs 1440, which is too tall, so the
 * canvas becomes 975×1300.
 */
public void setCanvasRatio(float ratio) {
    this.aspectRatio = ratio;
    if (screenHeight > (int) (screenWidth * this.aspectRatio + 0.5f)) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) freeView.getLayoutParams();
        params.width = screenWidth;
        params.height = (int) (screenWidth * this.aspectRatio + 0.5f);
        canvasWidth = params.width;
        canvasHeight = params.height;
        freeView.setLayoutParams(params);
    } else {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) freeView.getLayoutParams();
        params.width = (int) (screenHeight / this.aspectRatio + 0.5f);
        params.height = screenHeight;
        canvasWidth = params.width;
        canvasHeight = params.height;
        freeView.setLayoutParams(params);
    }
    // The frame is re-applied through the handler 5 ms later rather than directly, so it runs
    // after this call returns and the new layout params have been set.
    handler.postDelayed(new Runnable() {

        @Override
        public void run() {
            freeView.setFrameResource(frameResource);

        }

    }, 5);
}

@Override
public void onCommonClick(int buttonID) {
    // Any button first removes the blur seek bar, so it stays visible only until another common
    // button is pressed.
    if (dynamicSeekBar != null) {
        dynamicSeekBar.destroyDrawingCache();
        seekbarContainer.removeView(dynamicSeekBar);
        dynamicSeekBar = null;
    }
    if (dynamicView != null) {
        dynamicView.destroyDrawingCache();
        seekbarContainer.removeView(dynamicView);
        dynamicView = null;
    }

    if (buttonID == 0) {
        // Background
        this.resetBackgroundColor();
    }
    if (buttonID == 1) {
        // Ratio
        if (aspectRatio == 1) {
            this.setCanvasRatio(4f / 3f);
        } else if (aspectRatio == 4f / 3f) {
            this.setCanvasRatio(3f / 4f);
        } else {
            this.setCanvasRatio(1);
        }
    } else if (buttonID == 2) {
        // Blur
        RelativeLayout.LayoutParams seekBarParams;
        if (dynamicSeekBar == null) {
            dynamicSeekBar = new SeekBar(this);
            dynamicSeekBar.setMax(400);
            // Starts at blurProgress (20), but the blur is applied only when the thumb is
            // released, at progress / 10, giving a radius from 0 to 40.
            dynamicSeekBar.setProgress(this.blurProgress);
            dynamicSeekBar.setThumb(getResources().getDrawable(R.drawable.xml_seekthumb));
            dynamicSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.xml_seekbar));
            dynamicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    applyBlurRadius(seekBar.getProgress());
                }
            });
        }
        seekBarParams = (RelativeLayout.LayoutParams) dynamicSeekBar.getLayoutParams();
        if (seekBarParams == null) {
            seekBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Added only if not already a child, so a repeated press cannot add the same bar twice.
        if (seekbarContainer.indexOfChild(dynamicSeekBar) < 0) {
            seekbarContainer.addView(dynamicSeekBar, seekBarParams);
        }
    } else if (buttonID == 3) {
        // Gradient
        showGradientDialog();

    } else if (buttonID == 5) {
        // Reset canvas
        freeView.resetStickers();
        freeView.arrangeImages(canvasWidth, canvasHeight);
        freeView.invalidate();
    } else if (buttonID == 4) {
        // Shadow
        if (showShadow) {
            // Flips the shared showShadow flag; FreeView receives it just below.
            showShadow = false;
        } else {
            showShadow = true;
        }
        // setStickerBorderVisible always switches the canvas shadow off, so the shadow flag must
        // be applied after it, or the toggle would always end up off.
        setStickerBorderVisible(false);
        freeView.setShowShadow(showShadow);
    } else if (buttonID == 6) {
        // Sticker border
        if (borderEnabled) {
            borderEnabled = false;
        } else {
            borderEnabled = true;
        }
        // Border visibility follows the flag, but setStickerBorderVisible also switches the canvas
        // shadow off while showShadow keeps its value.
        setStickerBorderVisible(borderEnabled);

    }
}

/**
 * Sets the border on the layer of every sticker and redraws the sticker view; on each call the
 * canvas shadow is turned off first.
 */
public void setStickerBorderVisible(boolean visible) {
    this.freeView.setShowShadow(false);
    List<StickerItem> stickers = this.freeView.stickerView.getStickers();
    for (int i = 0; i < stickers.size(); i++) {
        stickers.get(i).getLayer().setShowBorder(visible);
    }
    this.freeView.stickerView.invalidate();
}

/**
 * Rebuilds the blurred background from the first image, whichever photo is selected:
 * centre-cropped, scaled to 300×300 and blurred at progress / 10. Example: progress 250 gives
 * radius 25; any progress below 10 gives radius 0.
 */
private void applyBlurRadius(int progress) {
    if (bitmaps != null && bitmaps.size() > 0) {

        Bitmap squareBitmap = cropToSquare(bitmaps.get(0));

        Bitmap scaledBitmap = scaleBitmap(squareBitmap, 300, 300);
        Log.e("Value:", "" + progress);

        BitmapBlurrer blurredImage = new BitmapBlurrer(scaledBitmap);
        blurredImage.setRadius(progress / 10);
        Log.i("blur", "BlurEnd");
        if (blurredImage.getResult() != null &&
                !blurredImage.getResult().isRecycled()) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), blurredImage.getResult());
            drawable.setDither(true);
            freeView.setBackground(drawable, blurredImage.getResult());

        }

    }
}

private void resetBackgroundColor() {
    freeView.setBackgroundColor(Color.WHITE);
}

GradientPicker gradientView;
AlertDialog gradientDialog;

/**
 * The dialog and its picker are built once, starting with the two gradient colours from resources;
 * later calls reset the picker and show the same dialog. Only OK changes the background.
 */
protected void showGradientDialog() {
    if (gradientDialog == null) {
        gradientView = new GradientPicker(this, new int[]{getResources().getColor(R.color.gradient_start_color), getResources().getColor(R.color.gradient_end_color)});
        gradientDialog = new AlertDialog.Builder(this)
                .setTitle(null)
                .setView(gradientView)
                .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        freeView.setViewGradientBackground(gradientView.getGradientDrawable());
                    }
                })
                .setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create();
    } else {
        gradientView.reset();
    }
    gradientDialog.show();
}

@Override
public void showPhotoEditorBar(Bitmap freeBitmap, Uri uri) {
    // Runs only when no editor bar is open. It performs the clearEditorViews teardown inline,
    // hiding the bottom bar first and leaving the imageView margin as it is.
    if (photoEditorView == null) {
        bottomBar.setVisibility(View.GONE);
        subFunctionLayout.removeAllViews();
        seekbarContainer.removeAllViews();
        bottomPanelContainer.removeAllViews();
        dynamicSeekBar = null;
        dynamicView = null;

        if (templateBgPanel != null) {
            templateBgPanel.release();
            templateBgPanel = null;
        }

        if (framePanel != null) {
            framePanel.release();
            framePanel = null;
        }

        if (stickerPanel != null) {
            stickerPanel.clearAdapter();
            stickerPanel = null;
        }

        if (bgPanel != null) {
            bgPanel.releaseAdapters();
            bgPanel = null;
        }

        if (commonPanel != null) {
            commonPanel = null;
        }

        if (photoEditorView != null) {
            photoEditorView.release();
            photoEditorView = null;
        }


        bottomBar.clearSelection();
        inPanelMode = false;

        currentKeyListener = null;

        photoEditorView = new FreeEditorBarView(this, freeBitmap);

        photoEditorView.setImageUri(uri);
        photoEditorView.setOnViewFreePhotoEditorBarListener(new FreeEditorBarView.FreeEditorBarListener() {
            @Override
            public void onUpDown() {
                // Both flip callbacks pass 0f to FreeView, which performs the flip on the selected
                // photo.
                freeView.flipVertical(0f);
            }

            @Override
            public void onReversal() {
                freeView.flipHorizontal(0f);
            }

            @Override
            public void onMenuToggle() {
                // The menu toggle closes every panel and then removes the editor bar itself.
                clearEditorViews();
                closeEditorBar();


            }
        });

        FrameLayout.LayoutParams editorBarParams = (FrameLayout.LayoutParams) photoEditorView.getLayoutParams();
        // Default size is full width by 120 dp, centred in its parent.
        if (editorBarParams == null) {
            editorBarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 120));
        }
        editorBarParams.gravity = Gravity.CENTER;
        photoEditorView.setLayoutParams(editorBarParams);

        subFunctionLayout.addView(photoEditorView);

        // Set after the bar is added so that Back closes the editor bar rather than opening the
        // exit prompt.
        inPanelMode = true;
    }
}

@Override
public void closeEditorBar() {
    // The bottom bar comes back even when no editor bar is open; onDestroy calls this first.
    bottomBar.setVisibility(View.VISIBLE);

    if (photoEditorView != null) {
        bottomBar.setVisibility(View.VISIBLE);
        subFunctionLayout.removeView(photoEditorView);
        photoEditorView.release();
        photoEditorView = null;
    }
}

/**
 * The positive button, labelled from com_back_canel, only dismisses the dialog; the negative
 * button, labelled from com_back_yes, dismisses and finishes the activity.
 */
private void confirmExit() {

    AlertDialog.Builder dlg = new AlertDialog.Builder(this);

    dlg.setTitle(getResources().getString(R.string.com_back_title));
    dlg.setMessage(getResources().getString(R.string.com_back_message));
    dlg.setPositiveButton(getResources().getString(R.string.com_back_canel), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            dialog.dismiss();
        }
    });

    dlg.setNegativeButton(getResources().getString(R.string.com_back_yes), new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            dialog.dismiss();
            finish();
        }
    });
    dlg.create().show();

}

int unusedStart = 0;
/**
 * Starting progress for the dynamic blur seek bar built by common button 2.
 */
int blurProgress = 20;
int unusedStep = 10;
/**
 * Set by onActivityResult and consumed and cleared in onResume to reopen a panel after another
 * screen returns.
 */
private boolean resumeFromSticker;
private boolean resumeFromFrame;
/**
 * Set to "FrameUse_" plus the frame name when a frame is chosen; shareCollage reads it and
 * templateUse.
 */
private String frameUse = "";
private String templateUse = "";
/**
 * The request code that onActivityResult compares with to recognise a sticker result.
 */
private int stickerRequestCode = 0x123;

/**
 * Routes each bottom bar item to its panel opener; each opener may show an ad before the panel
 * appears.
 */
class BottomBarListener implements ViewFreeBottomBar.ItemClickListener {

    @Override
    public void onItemSelected(ViewFreeBottomBar.BarItem item) {

        if (item == ViewFreeBottomBar.BarItem.Background) {
            FreeCollageActivity.this.showBackgroundPanel();

        } else if (item == ViewFreeBottomBar.BarItem.label) {
            FreeCollageActivity.this.showTextPanel();

        } else if (item == ViewFreeBottomBar.BarItem.Frame) {
            FreeCollageActivity.this.showFramePanel();

        } else if (item == ViewFreeBottomBar.BarItem.Sticker) {


            FreeCollageActivity.this.showStickerPanel();

        } else if (item == ViewFreeBottomBar.BarItem.Common) {
            FreeCollageActivity.this.showCommonPanel();

        }

    }

}

/**
 * Share composes and saves the collage; back asks for confirmation before leaving.
 */
class TopBarListener implements TemplateTopBar.OnTopBarListener {

    @Override
    public void onTopBarAction(TemplateTopBar.TopBarAction action) {
        if (action == TemplateTopBar.TopBarAction.TOP_SHARE) {
            FreeCollageActivity.this.shareCollage();
        }
        if (action == TemplateTopBar.TopBarAction.TOP_BACK) {
            FreeCollageActivity.this.confirmExit();
        }
    }

}

class BackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        FreeCollageActivity.this.confirmExit();
    }

}

/**
 * Picks act by type: a ColorItem sets a solid colour, a GradientItem sets its drawable, and a
 * CachedImageItem is rebuilt as a new item with this activity as context and placed in FreeView
 * slot 1. Any other type is ignored.
 */
class BgItemListener implements BackgroundPickerView.OnBgItemSelectedListener {

    @Override
    public void onItemSelected(GalleryItem resource, int index) {
        Log.e("bgselector Clicked", "..." + index);

        if (resource instanceof ColorItem) {
            Log.e("res=WBColorRes", "...");
            ColorItem colorItem = (ColorItem) resource;
            freeView.setBackgroundColor(colorItem.getColor());
        } else if (resource instanceof GradientItem) {
            Log.e("res=GradientRes", "...");
            GradientItem gradientRes = (GradientItem) resource;
            freeView.setViewGradientBackground(gradientRes.createDrawable());

        } else if (resource instanceof CachedImageItem) {
            Log.e("res=BgRes", "...");
            ImageItem imageItem = (ImageItem) resource;
            CachedImageItem copy = new CachedImageItem();
            copy.setContext(FreeCollageActivity.this);
            copy.setImagePath(imageItem.getImagePath());

            // Only the ASSERT and CACHE sources and the TITLE and SCALE display types are carried
            // over; other values leave the new item's defaults.
            if (imageItem.getImageSource() == GalleryItem.Source.ASSERT)
                copy.setImageSource(GalleryItem.Source.ASSERT);
            else if (imageItem.getImageSource() == GalleryItem.Source.CACHE)
                copy.setImageSource(GalleryItem.Source.CACHE);

            if (imageItem.getDisplayType() == ImageItem.DisplayType.TITLE)
                copy.setDisplayType(ImageItem.DisplayType.TITLE);
            else if (imageItem.getDisplayType() == ImageItem.DisplayType.SCALE)
                copy.setDisplayType(ImageItem.DisplayType.SCALE);

            freeView.setItem(1, copy);

        }


    }

}

class FrameSelectListener implements TemplateFrameSelectorView.FrameSelectedListener {

    @Override
    public void onFrameSelected(GalleryItem resource) {

        // A null pick is ignored. Otherwise the pick must be a FrameResource, since it is cast
        // without a check, and it is stored so onResume and setCanvasRatio can re-apply it.
        if (resource != null) {

            FreeCollageActivity.this.frameResource = (FrameResource) resource;
            freeView.setFrameResource(FreeCollageActivity.this.frameResource);
            FreeCollageActivity.this.frameUse = "FrameUse_" + resource.getName();

        }
    }
}

class StickerPanelListener implements StickerChooserView.StickerChooseListener {

    @Override
    public void onStickerChosen(GalleryItem resource) {

        // The chosen item is cast to ImageItem and loaded; StickerLoadListener adds the result and
        // closes the panel.
        ImageItem sticker = (ImageItem) resource;
        sticker.loadImage(FreeCollageActivity.this, new StickerLoadListener());
    }

    @Override
    public void onClose() {
        if (stickerPanel != null) {
            stickerPanel.clearAdapter();
            bottomPanelContainer.removeView(stickerPanel);
        }
        stickerPanel = null;
    }

    /**
     * Enforces a cap of 18 stickers: at 17 stickers a new one is added and the panel closes; at 18
     * or more the toast is shown and the panel stays open for another pick.
     */
    class StickerLoadListener implements ImageItem.LoadCallback {

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            if (freeView.getStickerCount() >= 18) {
                Toast.makeText(FreeCollageActivity.this, FreeCollageActivity.this.getResources().getString(R.string.max_sticker_toast), Toast.LENGTH_LONG).show();
            } else {
                freeView.addSticker(bitmap);
                if (stickerPanel != null) {
                    stickerPanel.clearAdapter();
                    bottomPanelContainer.removeView(stickerPanel);
                }
                stickerPanel = null;
            }
        }

        @Override
        public void onBitmapLoadFailed() {
            // On a failed load the panel is closed as well, so the user returns to the canvas.
            Toast.makeText(FreeCollageActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
            if (stickerPanel != null) {
                stickerPanel.clearAdapter();
                bottomPanelContainer.removeView(stickerPanel);
            }
            stickerPanel = null;
        }

    }
}

/**
 * Receives the composed collage from FreeView. A copy goes to AppState.previewBitmap before
 * saving, because the composed bitmap itself is recycled once the save finishes.
 */
class ShareCallback implements FreeView.OnBitmapReadyListener {


    @Override
    public void onBitmapReady(Bitmap bitmap) {
        AppState.previewBitmap = bitmap.copy(bitmap.getConfig(), true);
        FreeCollageActivity.this.currentBitmap = bitmap;
        // Saved as JPEG into the app's pictures folder; SaveCallback continues on success or
        // failure.
        ImageSaver.saveImage(FreeCollageActivity.this, bitmap, SaveLocation.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SaveCallback());
    }

    class SaveCallback implements ImageSaveCallback {

        @Override
        public void onSaved(String path, Uri uri) {
            //file is saved
            if (uri != null) {
                AppState.filePath = path;
                Log.e("File Path:", path);

                Intent intent = new Intent(FreeCollageActivity.this, ShareActivity.class);
                intent.putExtra("uri", uri.toString());
                FreeCollageActivity.this.startActivity(intent);
            }
            if (FreeCollageActivity.this.currentBitmap != null && !FreeCollageActivity.this.currentBitmap.isRecycled()) {
                FreeCollageActivity.this.currentBitmap.recycle();
                FreeCollageActivity.this.currentBitmap = null;
            }
            FreeCollageActivity.this.currentBitmap = null;
            FreeCollageActivity.this.saving = false;
            FreeCollageActivity.this.hideProgressDialog();
        }

        @Override
        public void onError(Exception ex) {
            if (FreeCollageActivity.this.currentBitmap != null && !FreeCollageActivity.this.currentBitmap.isRecycled())
                FreeCollageActivity.this.currentBitmap.recycle();
            FreeCollageActivity.this.currentBitmap = null;
            FreeCollageActivity.this.saving = false;
            FreeCollageActivity.this.hideProgressDialog();
        }
    }
}

public static  boolean adShown = false ;
public static boolean filterChosen = false ;
ImageView textColorButton, textButton, fontButton, textDoneButton, textCancelButton;
EditText textInput;
TextView textPreview;
GridView fontGrid, backgroundGrid;
AlertDialog textDialog;
/**
 * 0 means plain text; any other value is the drawable resource id drawn behind the text.
 */
int selectedBackground = 0;
/**
 * Index 0 stands for "no background": BackgroundAdapter stores 0 for it instead of its resource
 * id.
 */
int[] backgroundIds = {
        R.drawable.bggg,
        R.drawable.ground_0,
        R.drawable.ground_1,
        R.drawable.ground_2,
        R.drawable.ground_3,
        R.drawable.ground_4,
        R.drawable.ground_5,
        R.drawable.ground_6,
        R.drawable.ground_7,
        R.drawable.ground_8,
        R.drawable.ground_9,
        R.drawable.ground_10,
        R.drawable.ground_11,
        R.drawable.ground_12,
        R.drawable.ground_13,
        R.drawable.ground_14,
        R.drawable.ground_15,
        R.drawable.ground_16,
        R.drawable.ground_17,
        R.drawable.ground_18,
        R.drawable.ground_19,
        R.drawable.ground_20,

};
/**
 * Asset file names of the fonts; FontAdapter shows one cell per entry and its position becomes
 * AppState.fontIndex.
 */
String[] fontFiles = {
        "1.otf",
        "2.ttf",
        "3.ttf",
        "4.ttf",
        "5.ttf",
        "6.ttf",
        "7.ttf",
        "8.ttf",
        "9.ttf",
        "10.ttf",
        "11.ttf",
        "12.ttf",
        "13.ttf",
        "14.ttf",
        "15.ttf",
        "16.ttf",
        "17.ttf",
        "18.otf",
        "19.ttf",
        "20.ttf",
        "21.ttf",
        "22.ttf",
        "23.ttf",
        "24.otf",
        "25.ttf",
        "26.ttf",
        "27.ttf",
        "28.ttf",
        "29.ttf",
};

/**
 * Mutable copies of each loaded image in load order, filled in onLoadSuccess.
 */
public static List<Bitmap> originalBitmaps;

/**
 * Builds a new full-screen text dialog on every call. The dialog is shown before findViewById
 * because its content view is installed only then; the control area is then resized to half the
 * screen height and full width and the dialog shown again.
 */
public void showTextEditorDialog() {
    textDialog = new AlertDialog.Builder(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
    LayoutInflater inflater = this.getLayoutInflater();
    View layout = inflater.inflate(R.layout.frag_editor_text, null);
    textDialog.setView(layout);
    textDialog.show();
    RelativeLayout controlLayout = (RelativeLayout) textDialog.findViewById(R.id.fg_editor_text_control_rl);
    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displaymetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(displaymetrics);
    controlLayout.getLayoutParams().height = displaymetrics.heightPixels / 2;
    controlLayout.getLayoutParams().width = displaymetrics.widthPixels;
    textDialog.show();
    textPreview = (TextView) textDialog.findViewById(R.id.TextviewName);

    textColorButton = (ImageView) textDialog.findViewById(R.id.tvcolor);
    textButton = (ImageView) textDialog.findViewById(R.id.ivtext);

    fontGrid = (GridView) textDialog.findViewById(R.id.gridViewFont);
    backgroundGrid = (GridView) textDialog.findViewById(R.id.gridViewBackground);

    textInput = (EditText) textDialog.findViewById(R.id.edittext);
    textInput.setHintTextColor(Color.WHITE);
    // AppState.fontIndex is used as an index into fontFiles, so it must stay within 0..28;
    // FontAdapter is what sets it.
    textPreview.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[AppState.fontIndex]));


    final LinearLayout textInputLayout = (LinearLayout) textDialog.findViewById(R.id.edittextlayout);

    textInputLayout.setVisibility(View.VISIBLE);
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
    FontAdapter fontAdapter = new FontAdapter();
    BackgroundAdapter backgroundAdapter = new BackgroundAdapter();
    fontGrid.setAdapter(fontAdapter);
    backgroundGrid.setAdapter(backgroundAdapter);


    fontButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The keyboard is hidden before the font grid replaces the text input and background
            // grid.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            backgroundGrid.setVisibility(View.GONE);
            textInputLayout.setVisibility(View.GONE);
            fontGrid.setVisibility(View.VISIBLE);


        }

    });


    textDoneButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {


            // Renders the preview text into a bitmap and adds it as a sticker. Plain text is drawn
            // at size 800; with a background, at size 300 over the scaled background. Empty text
            // adds nothing, and the dialog closes either way.
            Bitmap bitmap = null;
            Typeface tf = Typeface.createFromAsset(getAssets(), fontFiles[AppState.fontIndex]);

            if (textPreview.getText().toString().length() > 0) {
                Log.e("background", "" + selectedBackground);
                if (selectedBackground == 0) {
                    bitmap = drawTextBitmap(textPreview.getText().toString(), 800, AppState.textColor, tf);

                } else {
                    Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(), selectedBackground);
                    Log.e("background Bitmap", "" + backgroundBitmap.toString());
                    bitmap = drawTextBitmapWithBackground(textPreview.getText().toString(), 300, AppState.textColor, tf, backgroundBitmap);
                }

                freeView.addSticker(bitmap);


            }


            if (textPreview.getText().toString().length() > 0) {


                textDialog.dismiss();
            } else {
                textDialog.dismiss();
            }

        }

    });

    textCancelButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            textDialog.dismiss();


        }

    });

    textColorButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            showColorPicker();

        }

    });
    // The preview mirrors the input after every edit, and Done reads from the preview.
    textInput.addTextChangedListener(new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            textPreview.setText(textInput.getText().toString());
        }
    });
    // Switches back from the font grid to the input field and background grid.
    textButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            fontGrid.setVisibility(View.GONE);
            textInputLayout.setVisibility(View.VISIBLE);
            backgroundGrid.setVisibility(View.VISIBLE);

        }

    });
}


/**
 * One cell per font file, each showing "Font" in that typeface. A tap sets the preview typeface
 * and stores the position in AppState.fontIndex, which Done and later dialogs reuse.
 */
public class FontAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return fontFiles.length;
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
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.fontlayout, null);
        TextView tv = (TextView) itemView.findViewById(R.id.grid_text);
        tv.setText("Font");
        tv.setTextSize(25);
        final Typeface typeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);
        tv.setTypeface(typeface);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                textPreview.setTypeface(typeface);
                AppState.fontIndex = position;


            }

        });


        return itemView;
    }


}

/**
 * One cell per entry of backgroundIds. A tap stores 0 for position 0 and the drawable id
 * otherwise, which Done decodes when it is non-zero.
 */
public class BackgroundAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return backgroundIds.length;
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
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.bglayout, null);
        final ImageView image = (ImageView) itemView.findViewById(R.id.grid_image);
        image.setImageResource(backgroundIds[position]);
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (position == 0) {
                    selectedBackground = 0;

                } else {
                    selectedBackground = backgroundIds[position];
                }

                Log.e("bgselector[position]", "" + backgroundIds[position]);
            }

        });
        return itemView;
    }


}

/**
 * A flower colour wheel with density 12, starting at AppState.textColor. Only OK applies the
 * colour to AppState and to the preview text and hint; live selection and cancel do nothing.
 */
private void showColorPicker() {

    ColorPickerBuilder.with(this)
            .setTitle("Choose color")
            .initialColor(AppState.textColor)
            .wheelType(ColorWheel.Type.FLOWER)
            .density(12)
            .setOnColorSelectedListener(new ColorSelectListener() {
                @Override
                public void onColorSelected(int selectedColor) {
                }
            })
            .setPositiveButton("ok", new ColorConfirmListener() {
                @Override
                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {


                    AppState.textColor = selectedColor;
                    textPreview.setTextColor(selectedColor);

                    textPreview.setTextColor(selectedColor);
                    textPreview.setHintTextColor(selectedColor);

                    StringBuilder allColor = null;
                    if (allColors != null) {
                        for (Integer color : allColors) {
                            if (color != null) {
                                if (allColor == null) {
                                    allColor = new StringBuilder("Color List:");
                                }
                                // Each colour is listed as upper-case hex, one per line under
                                // "Color List:"; for example 0xFFFF0000 appears as #FFFF0000.
                                allColor.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }
                        }
                        if (allColor != null) {
                            Toast.makeText(getApplicationContext(), allColor.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            })
            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            })
            .setShowEdit(true)
            .setEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
            .build()
            .show();

}

/**
 * Bitmap size is the text width plus 100 and the line height plus 100, each truncated after adding
 * 0.5. Example: a width of 350.2 gives 450 px. The text starts at x 0 on the ascent baseline, so
 * the spare space lies right of and below it.
 */
public Bitmap drawTextBitmap(String text, float size, int colorCode, Typeface type) {
    Paint paint = new Paint();
    paint.setTextSize(size);
    paint.setColor(colorCode);
    paint.setTypeface(type);

    paint.setTextAlign(Paint.Align.LEFT);
    float baseline = -paint.ascent(); // ascent() is negative
    int width = (int) (paint.measureText(text) + 100.5f); // round
    int height = (int) (baseline + paint.descent() + 100.5f);
    Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(image);
    canvas.drawText(text, 0, baseline, paint);
    return image;
}

public Bitmap drawTextBitmapWithBackground(String text, float size, int colorCode, Typeface type, Bitmap background) {
    // Two spaces on each side widen the text so the background shows around it.
    String withSpace = "  " + text + "  ";
    Paint paint = new Paint();
    paint.setTextSize(size);
    paint.setColor(colorCode);
    paint.setTypeface(type);

    paint.setTextAlign(Paint.Align.LEFT);
    float baseline = -paint.ascent(); // ascent() is negative
    int width = (int) (paint.measureText(withSpace) + 100.5f); // round
    int height = (int) (baseline + paint.descent() + 100.5f);
    Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(image);
    // The background is stretched to exactly the bitmap's size, ignoring its own aspect ratio, and
    // drawn before the text so the text sits on top.
    canvas.drawBitmap(scaleBitmap(background, width, height), 0, 0, paint);
    canvas.drawText(withSpace, 0, baseline, paint);
    return image;
}

/**
 * Clears the text item highlight that showTextPanelNow set; any exception is printed and ignored.
 */
class HideTextPanelTask implements Runnable {

    @Override
    public void run() {
        try {
            bottomBar.setItemSelected(ViewFreeBottomBar.BarItem.label, false);
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }
}

/**
 * Scales x and y separately to the wanted size without filtering. Example: 1200×900 to 300×300
 * scales x by 0.25 and y by about 0.333, so non-square input is distorted.
 */
public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    Matrix m = new Matrix();
    m.postScale((float) wantedWidth / width, (float) wantedHeight / height);
    return Bitmap.createBitmap(bitmap, 0, 0, width, height, m, false);
}

/**
 * Centre-crops to a square of the shorter side; for example 1200×900 becomes 900×900 taken from
 * the middle.
 */
public static Bitmap cropToSquare(Bitmap bitmap) {
    int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
    return ThumbnailUtils.extractThumbnail(bitmap, size, size);
}

}
