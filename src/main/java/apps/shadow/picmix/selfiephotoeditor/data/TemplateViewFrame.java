/*
 * Hosts a photo collage in a FrameLayout: nine cell views positioned from the layers of a
 * TextStyle, plus a background image view, a frame overlay view and a sticker canvas, all inflated
 * from one layout. bitmapList holds one unfiltered source picture per cell, while a cell may show
 * a processed copy; the static processedBitmaps map links a source to that copy so rotate, flip
 * and the filter tools can find it. Selecting a cell clicks the OK button of any open adjustment
 * panel of TemplateEditorActivity and resets the editor's tools. A long press followed by
 * selecting another cell swaps their pictures and the matching entries of
 * TemplateEditorActivity.originalBitmaps. Filters are chosen by position in a name-to-type
 * registry, built by createFilter and run on selectedBitmap through FilterProcessor; callers set
 * bitmapList and call setCollageTemplate before selection, since both are read there.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import apps.shadow.picmix.selfiephotoeditor.R;
import unnamed.AddBlendFilter;
import unnamed.AlphaBlendFilter;
import unnamed.AmaroFilter;
import unnamed.TextureFilter;
import unnamed.BitmapDecoder;
import unnamed.BrannanFilter;
import unnamed.ChromaKeyBlendFilter;
import unnamed.ColorBlendFilter;
import unnamed.ColorBurnBlendFilter;
import unnamed.ColorDodgeBlendFilter;
import unnamed.ContrastFilter;
import unnamed.DarkenBlendFilter;
import unnamed.DifferenceBlendFilter;
import unnamed.DissolveBlendFilter;
import unnamed.DivideBlendFilter;
import unnamed.EarlybirdFilter;
import unnamed.EmbossFilter;
import unnamed.ExclusionBlendFilter;
import unnamed.ExposureFilter;
import unnamed.Filter1977;
import unnamed.FilterGroup;
import unnamed.FilterProcessor;
import unnamed.CollageFilterFrameBar;
import unnamed.AppState;
import unnamed.CollageCellView;
import unnamed.FrameResource;
import unnamed.GammaFilter;
import unnamed.GrayscaleFilter;
import unnamed.HardLightBlendFilter;
import unnamed.HefeFilter;
import unnamed.HighlightShadowFilter;
import unnamed.HudsonFilter;
import unnamed.HueBlendFilter;
import unnamed.HueFilter;
import unnamed.ImageFilter;
import unnamed.InkwellFilter;
import unnamed.BrightnessFilter;
import unnamed.InvertFilter;
import unnamed.BitmapBlurrer;
import unnamed.LightenBlendFilter;
import unnamed.LinearBurnBlendFilter;
import unnamed.LomoFilter;
import unnamed.LookupFilter;
import unnamed.LuminosityBlendFilter;
import unnamed.MonochromeFilter;
import unnamed.MultiplyBlendFilter;
import unnamed.LordKelvinFilter;
import unnamed.NashvilleFilter;
import unnamed.NormalFilter;
import unnamed.OverlayBlendFilter;
import unnamed.PixelationFilter;
import unnamed.PosterizeFilter;
import unnamed.RiseFilter;
import unnamed.SaturationBlendFilter;
import unnamed.SaturationFilter;
import unnamed.ScreenBlendFilter;
import unnamed.SepiaFilter;
import unnamed.SharpenFilter;
import unnamed.SierraFilter;
import unnamed.SobelEdgeFilter;
import unnamed.SoftLightBlendFilter;
import unnamed.SubtractBlendFilter;
import unnamed.SutroFilter;
import unnamed.ToasterFilter;
import unnamed.ToneCurveFilter;
import unnamed.ValenciaFilter;
import unnamed.VignetteFilter;
import unnamed.WaldenFilter;
import unnamed.XproFilter;
import unnamed.ShapeOutline;
import unnamed.BitmapLayer;
import unnamed.LayerListener;
import unnamed.TemplateEditorActivity;
import unnamed.TextStyle;
import unnamed.ColorItem;
import unnamed.ImageItem;
import unnamed.GalleryItem;

/**
 * Takes item clicks from an AdapterView through onItemClick, and layer events from the sticker
 * canvas through the LayerListener methods, which it forwards to its own listeners.
 */
public class TemplateViewFrame extends FrameLayout implements AdapterView.OnItemClickListener, LayerListener {
public Context context;

    /**
     * initLayout binds it to the img_facial child and registers this frame as its sticker
     * callback; setStickerView replaces the reference without registering anything.
     */
    public StickerCanvasView stickerView;


    public String[] labels;
    FrameLayout framesLayout;
    private ImageView rotateButton;
    private ImageView filterButton;
    private ImageView flipButton;
    /**
     * One source picture per cell, indexed like frameViews. getBitmapForView reads it, and
     * setFrameBitmap and setExchangeViewBitmap write it with set, so the list must support set and
     * be no longer than frameCount.
     */
    public List<Bitmap> bitmapList;
    /**
     * The cell that was selected when the pending exchange started; exchangeFrames swaps its
     * picture with the next selected cell.
     */
    CollageCellView previousView;
    /**
     * Work slot for exchanges: markExchangeStart sets it to the source picture, and exchangeFrames
     * sets it to whichever bitmap setExchangeViewBitmap must write next. releaseResources recycles
     * what it holds last.
     */
    public Bitmap originalBitmap;

    /**
     * Static, so all instances share one selection. getSelBitmap and the rotate and flip methods
     * fall back to frameViews[0] when it is null.
     */
    public static CollageCellView selectedView;

    /**
     * Source picture of the selected cell, read from bitmapList. applyFilter and the render
     * methods run on it and store their output under it in processedBitmaps; it is refreshed after
     * selection, rotation and flip.
     */
    public static Bitmap selectedBitmap;
    /**
     * Maps a source bitmap to the processed copy its cell shows. Each constructor assigns a new
     * map to this static field, so creating another frame drops the entries collected so far.
     * releaseResources recycles the values only, never the keys.
     */
    public static HashMap<Bitmap, Bitmap> processedBitmaps;
    /**
     * Last output of a filter, blur, contrast, sharpness or resource effect; each of those methods
     * sets it to null before computing the new one.
     */
    public static Bitmap filterResultBitmap;

    public ItemEditCallback editCallback;
    public ItemSelectedCallback selectCallback;

    /**
     * Non-null while the filter panel is open: FilterPanelClickListener creates it on one click
     * and releases it on the next, and onCellReselected releases it too.
     */
    public static CollageFilterFrameBar filterSelector;

    /*Callback for click events on items within the view */
    public ItemClickCallback itemClickCallback;
    public FilterPanelCallback filterPanelCallback;

    ImageView foregroundView;
    Bitmap tempBitmap;
    Bitmap overlayBitmap;
    ImageView cachedImageView;

    /**
     * Static; set by each long press and read by the next exchange.
     */
    public static int swapFromIndex = 0;
    public static int swapToIndex = 555;

    public static boolean exchanging = false;

    /**
     * Number of cells setBitmaps shows and loads, counted from index 0. With 1, frame 0's
     * long-click flag is set to false.
     */
    public int templateCount = 1;

    /**
     * Filled once by initLayout; applyFilter turns a list position into a FilterType through it.
     */
    FilterRegistry filterRegistry = new FilterRegistry();
    ImageFilter filter;

    /**
     * Two lists kept in step, so names.get(i) is the label of filterTypes.get(i). The constructor
     * is private, but the enclosing class can still call it, as its field initializer does.
     */
    static class FilterRegistry {

        private FilterRegistry() { }

        public List<String> names = new LinkedList<String>();
        public List<FilterType> filterTypes = new LinkedList<FilterType>();

        /**
         * Appends to both lists together so their indexes stay aligned.
         */
        public void add(String name, FilterType filterType) {
            names.add(name);
            filterTypes.add(filterType);

        }
    }

    /**
     * Filter kinds createFilter can build. OPACITY, RGB, WHITE_BALANCE, BLEND_SOURCE_OVER and
     * BLEND_NORMAL have no case there and reach its default, which throws; initLayout registers
     * none of them.
     */
    enum FilterType {
        NORMAL,
        CONTRAST,
        GRAYSCALE,
        SHARPEN,
        SEPIA,
        SOBEL_EDGE_DETECTION,
        FILTER_GROUP,
        EMBOSS,
        POSTERIZE,
        GAMMA,
        BRIGHTNESS,
        INVERT,
        HUE,
        PIXELATION,
        SATURATION,
        EXPOSURE,
        HIGHLIGHT_SHADOW,
        MONOCHROME,
        OPACITY,
        RGB,
        WHITE_BALANCE,
        VIGNETTE,
        TONE_CURVE,
        BLEND_COLOR_BURN,
        BLEND_COLOR_DODGE,
        BLEND_DARKEN,
        BLEND_DIFFERENCE,
        BLEND_DISSOLVE,
        BLEND_EXCLUSION,
        BLEND_SOURCE_OVER,
        BLEND_HARD_LIGHT,
        BLEND_LIGHTEN,
        BLEND_ADD,
        BLEND_DIVIDE,
        BLEND_MULTIPLY,
        BLEND_OVERLAY,
        BLEND_SCREEN,
        BLEND_ALPHA,
        BLEND_COLOR,
        BLEND_HUE,
        BLEND_SATURATION,
        BLEND_LUMINOSITY,
        BLEND_LINEAR_BURN,
        BLEND_SOFT_LIGHT,
        BLEND_SUBTRACT,
        BLEND_CHROMA_KEY,
        BLEND_NORMAL,
        LOOKUP_AMATORKA,
        I_1977,
        I_AMARO,
        I_BRANNAN,
        I_EARLYBIRD,
        I_HEFE,
        I_HUDSON,
        I_INKWELL,
        I_LOMO,
        I_LORDKELVIN,
        I_NASHVILLE,
        I_RISE,
        I_SIERRA,
        I_SUTRO,
        I_TOASTER,
        I_VALENCIA,
        I_WALDEN,
        I_XPROII
    }



    /**
     * Each constructor replaces the static processedBitmaps before initLayout builds the children,
     * so a new frame starts with an empty map.
     */
    public TemplateViewFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        processedBitmaps = new HashMap<Bitmap, Bitmap>();
        this.context = context;
        initLayout();
    }

    public TemplateViewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        processedBitmaps = new HashMap<Bitmap, Bitmap>();
        this.context = context;
        initLayout();
    }

    public TemplateViewFrame(Context context) {
        super(context);
        processedBitmaps = new HashMap<Bitmap, Bitmap>();
        this.context = context;
        initLayout();
    }

    /**
     * Makes frame index the selected one: closes whichever panels are open, finishes a
     * pending exchange if one was started by a long press, and reports the selection. Does the
     * same work as CollageSelectListener.onCellSelected.
     */
    public void selectFrame(int index){
        // Set before the OK buttons below are clicked, so any code they run reads the new index.
        AppState.selectedIndex = index;
        // Each panel that is showing has its OK button clicked before all the panels are hidden
        // further down.
        if(TemplateEditorActivity.blurSeekbarLayout.isShown())
        {
          TemplateEditorActivity.blurOkButton.performClick();
        }
        if(TemplateEditorActivity.contrastSeekbarLayout.isShown())
        {
         TemplateEditorActivity.contrastOkButton.performClick();
        }
        if(TemplateEditorActivity.sharpenSeekBarLayout.isShown())
        {
            TemplateEditorActivity.sharpenOkButton.performClick();
        }
        if(TemplateEditorActivity.blendLayout.isShown()){
            TemplateEditorActivity.blendOkButton.performClick();
        }


        // While the filter panel is open, it is closed through the close button of
        // LibCollageViewSelectorFilterFrame.
        if(filterSelector!=null){
        LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
        }

        selectedView = frameViews[index];
        // wasHighlighted is read before the highlights are cleared, so selection toggles:
        // selecting the highlighted cell leaves all cells plain, and selecting another cell
        // highlights it. exchangeFrames runs in between and highlights the target itself when it
        // swaps.
        Boolean wasHighlighted = selectedView.getDrowRectangle();
        for(int i=0; i<frameCount; i++){
            frameViews[i].setDrowRectangle(false);
        }
        exchangeFrames(selectedView);
        if (wasHighlighted == false){
            selectedView.setDrowRectangle(true);
        }

        TemplateEditorActivity.templateBottomBar.setVisibility(View.GONE);
        TemplateEditorActivity.bottomSubFunctionLayout.setVisibility(View.VISIBLE);
        selectedView.setlongclickEnable(true);
        TemplateEditorActivity.swipeLayout.setVisibility(View.VISIBLE);
        TemplateEditorActivity.contrastSeekbarLayout.setVisibility(View.GONE);
        TemplateEditorActivity.blurSeekbarLayout.setVisibility(View.GONE);
        TemplateEditorActivity.sharpenSeekBarLayout.setVisibility(View.GONE);
        TemplateEditorActivity.blendLayout.setVisibility(View.GONE);

        resetViews();

        if(TemplateEditorActivity.templateSelector!=null){
            TemplateEditorActivity.templateSelector.release();
            TemplateEditorActivity.templateSelector = null;
        }

        // Read after exchangeFrames, so after a swap it is the picture the cell now holds.
        selectedBitmap = getSelBitmap();

        // labels[index] is null for cells that setBitmaps hid.
        if(selectCallback!= null){
            selectCallback.onItemSelected(selectedView, labels[index]);
        }
    }

    /**
     * Starts an exchange from frame index. The next frame selection swaps pictures with this one.
     * The selection state is changed only when editCallback is set; the panels are hidden either
     * way.
     */
    public void handleLongPress(int index){

        Log.e("Long Clicked..........", index + "");
        TemplateEditorActivity.templateBottomBar.setVisibility(View.VISIBLE);
        TemplateEditorActivity.bottomSubFunctionLayout.setVisibility(View.GONE);
        // Acts on the cell selected before this long press; selectedView moves to
        // frameViews[index] only inside the callback branch below.
        selectedView.setlongclickEnable(false);
        TemplateEditorActivity.swipeLayout.setVisibility(View.GONE);
        TemplateEditorActivity.contrastSeekbarLayout.setVisibility(View.GONE);
        TemplateEditorActivity.blurSeekbarLayout.setVisibility(View.GONE);
        TemplateEditorActivity.sharpenSeekBarLayout.setVisibility(View.GONE);
        TemplateEditorActivity.blendLayout.setVisibility(View.GONE);
        if(editCallback != null){
            selectedView = frameViews[index];
            selectedView.setDrowRectangle(true);
            // Records the current cell and its picture as the exchange source before the callback
            // runs.
            markExchangeStart();
            editCallback.onEditRequested(frameViews[index], 2, labels[index]);
            Log.e("Long Clicked..........", index + "");
            // The source index for swapping the editor's originalBitmaps in setExchangeViewBitmap.
            swapFromIndex = index;
        }
    }

    /**
     * Event forwarding to allow consuming code to respond to item click events.
     */
    class ItemClickListener implements View.OnClickListener {
        /**
         * Index of the cell this listener reports.
         */
        int position;
        /**
         * Writes the outer clickedPosition too, so it holds the position of the last listener
         * built; onItemClick reports the clicked position instead.
         */
        public ItemClickListener(int position) {
            clickedPosition = position;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // layoutFrames gives each cell FrameLayout.LayoutParams, so the margins reported as x
            // and y are the cell's position inside framesLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
            if (params != null && itemClickCallback != null) {
                itemClickCallback.onItemClicked(v, this.position, params.leftMargin, params.topMargin, params.width, params.height);
            }
        }
    }

    public void setItemOnClickListener(ItemClickCallback callback) {
        itemClickCallback = callback;
    }

    public void setFilterOnClickListener(FilterPanelCallback callback) {
        filterPanelCallback = callback;
    }

    /**
     * x and y are the view's left and top margins; width and height are its layout size.
     */
    public interface ItemClickCallback {
        public void onItemClicked(View v, int which, int x, int y, int width, int height);
    }

    /**
     * Both receive the CollageFilterFrameBar being shown or released.
     */
    public interface FilterPanelCallback {
        public void onFilterOpened(RelativeLayout l);
        public void onFilterClosed(RelativeLayout l);

    }
    public interface ItemSelectedCallback {
        public void onItemSelected(View view, String itemId);
    }


    /**
     * The long-press handlers pass type 2 together with the cell and its label.
     */
    public interface ItemEditCallback {
        public void onEditRequested(View view, int type, String itemId);
    }

    private int clickedPosition;

    private View popView;


    /**
     * Changes only what the selected cell shows. bitmapList keeps the source, which is why a
     * processed picture can be displayed while filters still start from the unprocessed original.
     */
    public void setPictureImageBitmapNoReset(Bitmap bm){
        selectedView.setImageBitmapWithStatKeep(null);
            selectedView.setPictureBitmap(bm, false);
            selectedView.invalidate();

    }

    /**
     * Inflates a new popup view on every call and replaces the previous one; onCellReselected
     * wires its buttons afterwards.
     */
    public void showPopView() {

        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so it is not attached here; each call drops the previous popup
        // object.
        popView = layoutInflater.inflate(R.layout.collage_popview_item, null);

        // Touches on the popup call onViewTouched.
        popView.setOnTouchListener(new PopTouchListener());

    }

    /**
     * Hook for subclasses; the base implementation does nothing. resetViews calls it through
     * TemplateEditorActivity.templateView.
     */
    public void onViewTouched() {};

    /**
     * Returns false, so the event is not consumed and the popup's own touch handling still runs.
     */
    class PopTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            onViewTouched();
            return false;
        }
    }

    /**
     * Index i holds the cell whose tag and index are i; bitmapList and labels use the same index.
     */
    CollageCellView[] frameViews;
    List<CollageCellView> frameViewList = new ArrayList<CollageCellView>();

    private FrameResource currentRes;
    private IgnoreRecycleImageView backgroundView;
    private Drawable backgroundDrawable; // View gradient background
    /**
     * Draws the FrameResource passed to applyRes; setCollageTemplate sizes it to the collage.
     */
    private FramesViewProcess framesProcessView;

    /**
     * Passed to loadPictureBitmap when exchangeFrames reloads both cells.
     */
    private float maxScale = 2.5f;
    private float minScale = 0.3f;

    /**
     * Last degree given to setRotationDegree; returned by getRotationDegree.
     */
    int rotationDegree = 0;
    int defaultSize = 612;

    // Collage related variables
    TextStyle collageStyle;

    private String logTag = "ImageCollageView";

    public int backgroundColor = Color.WHITE;

    //area for collage frame
    public boolean hasBackgroundImage = false;


    private List<Bitmap> bitmaps = null;

    /**
     * Last padding passed to setShadowValue.
     */
    int shadowValue = 10;
    /**
     * Field initializers run before the constructor bodies call initLayout, so the arrays and the
     * loop there are sized with this value of 9.
     */
    public int frameCount = 9;

    /**
     * Set by setCollageTemplate. renderTiledBitmap takes its aspect ratio from them, and
     * updateFrameSizes passes them on to updateFrameLayout.
     */
    int collageHeight;
    int collageWidth;

    /**
     * Hold the width and offset of the first layer after layoutFrames, or the last values passed
     * to updateFrameLayout.
     */
    int innerWidth = 0;
    int outerWidth = 0;
    /**
     * Stored as a float, but the cells receive it cast to int, so 4.7 becomes 4.
     */
    private float cornerRadius = 0.0f;

    private float hueValue = 0.0f;

    /**
     * Size given to each new BitmapLayer in addSticker and addStickerBitmap. It is 720 until
     * setFrameBitmap sets it to half the width of the last picture it stored, e.g. 540 for a
     * picture 1080 pixels wide.
     */
    int stickerSize = 720;

    /**
     * Sticker bitmaps added through this frame; onStart recycles the current sticker's bitmap only
     * when it is found here.
     */
    private List<Bitmap> stickerBitmaps = new ArrayList<Bitmap>();

    /**
     * Created at the end of initLayout; layer events are forwarded to its entries in the order
     * they were added.
     */
    private List<LayerListener> listeners;



    private void initLayout(){

        // Order matters: applyFilter maps a position with filterTypes.get(position), so position 0
        // is normal, 1 is 1977, and the last of the 59 entries, position 58, is Lookup (Amatorka).
        filterRegistry.add("normal", FilterType.NORMAL);
        filterRegistry.add("1977", FilterType.I_1977);
        filterRegistry.add("Amaro", FilterType.I_AMARO);
        filterRegistry.add("Brannan", FilterType.I_BRANNAN);
        filterRegistry.add("Earlybird", FilterType.I_EARLYBIRD);
        filterRegistry.add("Hefe", FilterType.I_HEFE);
        filterRegistry.add("Hudson", FilterType.I_HUDSON);
        filterRegistry.add("Inkwell", FilterType.I_INKWELL);
        filterRegistry.add("Lomo", FilterType.I_LOMO);
        filterRegistry.add("LordKelvin", FilterType.I_LORDKELVIN);
        filterRegistry.add("Nashville", FilterType.I_NASHVILLE);
        filterRegistry.add("Rise", FilterType.I_RISE);
        filterRegistry.add("Sierra", FilterType.I_SIERRA);
        filterRegistry.add("sutro", FilterType.I_SUTRO);
        filterRegistry.add("Toaster", FilterType.I_TOASTER);
        filterRegistry.add("Valencia", FilterType.I_VALENCIA);
        filterRegistry.add("Walden", FilterType.I_WALDEN);
        filterRegistry.add("Xproll", FilterType.I_XPROII);

        filterRegistry.add("Contrast", FilterType.CONTRAST);
        filterRegistry.add("Invert", FilterType.INVERT);

        filterRegistry.add("Pixelation", FilterType.PIXELATION);

        filterRegistry.add("Hue", FilterType.HUE);
        filterRegistry.add("Gamma", FilterType.GAMMA);
        filterRegistry.add("Sepia", FilterType.SEPIA);
        filterRegistry.add("Grayscale", FilterType.GRAYSCALE);
        filterRegistry.add("Sharpness", FilterType.SHARPEN);

        filterRegistry.add("Sobel Edge Detection", FilterType.SOBEL_EDGE_DETECTION);
        filterRegistry.add("Emboss", FilterType.EMBOSS);
        filterRegistry.add("Posterize", FilterType.POSTERIZE);
        filterRegistry.add("Grouped filters", FilterType.FILTER_GROUP);
        /**
         * extended filters
         */
        filterRegistry.add("Saturation", FilterType.SATURATION);

        filterRegistry.add("Exposure", FilterType.EXPOSURE);
        filterRegistry.add("Highlight Shadow", FilterType.HIGHLIGHT_SHADOW);
        filterRegistry.add("Monochrome", FilterType.MONOCHROME);

        filterRegistry.add("Vignette", FilterType.VIGNETTE);

        filterRegistry.add("ToneCurve", FilterType.TONE_CURVE);

        filterRegistry.add("Blend (Difference)", FilterType.BLEND_DIFFERENCE);
        filterRegistry.add("Blend (Color Burn)", FilterType.BLEND_COLOR_BURN);
        filterRegistry.add("Blend (Color Dodge)", FilterType.BLEND_COLOR_DODGE);
        filterRegistry.add("Blend (Darken)", FilterType.BLEND_DARKEN);
        filterRegistry.add("Blend (Dissolve)", FilterType.BLEND_DISSOLVE);
        filterRegistry.add("Blend (Exclusion)", FilterType.BLEND_EXCLUSION);
        filterRegistry.add("Blend (Hard Light)", FilterType.BLEND_HARD_LIGHT);
        filterRegistry.add("Blend (Lighten)", FilterType.BLEND_LIGHTEN);
        filterRegistry.add("Blend (Add)", FilterType.BLEND_ADD);
        filterRegistry.add("Blend (Divide)", FilterType.BLEND_DIVIDE);
        filterRegistry.add("Blend (Multiply)", FilterType.BLEND_MULTIPLY);
        filterRegistry.add("Blend (Overlay)", FilterType.BLEND_OVERLAY);
        filterRegistry.add("Blend (Screen)", FilterType.BLEND_SCREEN);
        filterRegistry.add("Blend (Alpha)", FilterType.BLEND_ALPHA);
        filterRegistry.add("Blend (Color)", FilterType.BLEND_COLOR);
        filterRegistry.add("Blend (Hue)", FilterType.BLEND_HUE);
        filterRegistry.add("Blend (Saturation)", FilterType.BLEND_SATURATION);
        filterRegistry.add("Blend (Luminosity)", FilterType.BLEND_LUMINOSITY);
        filterRegistry.add("Blend (Linear Burn)", FilterType.BLEND_LINEAR_BURN);
        filterRegistry.add("Blend (Soft Light)", FilterType.BLEND_SOFT_LIGHT);
        filterRegistry.add("Blend (Subtract)", FilterType.BLEND_SUBTRACT);
        filterRegistry.add("Blend (Chroma Key)", FilterType.BLEND_CHROMA_KEY);

        filterRegistry.add("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attached to this frame, so the findViewById calls below find the template's children
        // here.
        inflater.inflate(R.layout.collage_view_template, this, true);


        // prepare bg image view
        backgroundView = (IgnoreRecycleImageView) findViewById(R.id.img_bg);
        // Starts as white, since backgroundColor is initialised to Color.WHITE.
        backgroundView.setBackgroundColor(backgroundColor);

        // Sized to frameCount so that labels[index] is valid for every frame index.
        labels = new String[frameCount];

        framesLayout = (FrameLayout) findViewById(R.id.imgvwlayout);
        // prepare template frame layer
        foregroundView = (ImageView) findViewById(R.id.img_fg);


        // create frame layer
        frameViewList.clear();
        frameViews = new CollageCellView[frameCount];

        // Cells are numbered once here; setBitmaps reapplies the same tag and index, and
        // layoutFrames later sizes them.
        for (int i=0; i<frameCount; i++){
            CollageCellView view = createFrameView();
            view.setTag(i);

            // Plain clicks only go to itemClickCallback; selection and long presses reach this
            // frame through the two listeners set below.
            view.setOnClickListener(new ItemClickListener(i));
            frameViews[i] = view;
            frameViews[i].setIndex(i);

            view.cellTouchListener = new CollageSelectListener();
            view.setCustomeLongClickListener(new CollageLongClickListener());
            // Inserted at child index i, so the cells' drawing order follows their index.
            framesLayout.addView(view, i);
        }

        // create frame processing view
        framesProcessView = (FramesViewProcess) findViewById(R.id.frame_fv);

        stickerView = (StickerCanvasView) findViewById(R.id.img_facial);

        stickerView.initialize();
        stickerView.prepare();

        // This frame receives the canvas's layer events and passes them on to the listeners list
        // created next.
        stickerView.setStickerCallBack(this);

        listeners = new ArrayList<LayerListener>();

    }


    /**
     * Replaces the background with bitmap. When tiled is true the bitmap is tiled over a fixed
     * 1280 x 1280 area; otherwise it is set as is. A null or recycled bitmap clears the image and
     * sets hasBackgroundImage to false.
     */
    public void applyBackground(Bitmap bitmap, boolean tiled) {
        backgroundColor = Color.WHITE;
        if (backgroundDrawable!=null){
            backgroundView.setImageDrawable(null);
            backgroundDrawable = null;
        }

        if (backgroundBitmap != null) {
            backgroundView.setImageBitmap(null);
            BitmapDecoder.releaseBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            hasBackgroundImage = true;
            // From here this view owns bitmap: later background changes and releaseResources
            // release or recycle it.
            backgroundBitmap = bitmap;
            if (tiled==true) {
                BitmapDrawable drawable = new BitmapDrawable(backgroundBitmap);
                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                drawable.setDither(true);
                drawable.setBounds(0, 0, 1280, 1280);
                backgroundView.setImageDrawable(drawable);
            } else {
                backgroundView.setImageBitmap(backgroundBitmap);
            }
        } else {
            hasBackgroundImage = false;
            backgroundView.setImageBitmap(null);
        }
    }




    /**
     * Shows drawable as backgroundView's background after clearing any earlier drawable or bitmap;
     * drawable must be non-null. backgroundColor ends as TRANSPARENT, the same value
     * refreshBackground writes.
     */
    public void setViewGradientBackground(Drawable drawable) {
        backgroundColor = Color.WHITE;
        if (backgroundDrawable!=null){
            recycleDrawable(backgroundDrawable);
            backgroundDrawable = null;
        }
        if (backgroundBitmap != null) {
            backgroundView.setImageBitmap(null);
            BitmapDecoder.releaseBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        backgroundColor = Color.TRANSPARENT;
        backgroundDrawable = drawable;
        // Sized to the frame's current size; refreshBackground repeats this after the size
        // changes.
        backgroundDrawable.setBounds(0,0, getWidth(), getHeight());
        setMyViewBackground(drawable);
    }

    /**
     * Uses setBackgroundDrawable below Jelly Bean and setBackground from Jelly Bean on; the cast
     * to View selects the View overload of setViewBackground.
     */
    @SuppressWarnings("deprecation")
    private void setMyViewBackground(Drawable drawable) {
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            backgroundView.setBackgroundDrawable(drawable);
        } else {
            setViewBackground((View) backgroundView, drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setViewBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /**
     * Only a BitmapDrawable's bitmap is recycled; other drawables are left as they are.
     */
    private void recycleDrawable(Drawable d) {
        if ( d instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
            if (bitmap != null  && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }


    /**
     * Overrides View.setBackgroundColor without calling it: the color goes to backgroundView,
     * after any background bitmap or drawable has been released.
     */
    @Override
    public void setBackgroundColor(int color) {

        backgroundColor = Color.WHITE;
        if (backgroundDrawable != null) {
            recycleDrawable(backgroundDrawable);
            backgroundDrawable = null;
        }

        if (backgroundBitmap != null) {
            backgroundView.setImageBitmap(null);
            BitmapDecoder.releaseBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        backgroundColor = color;

        backgroundView.setBackgroundColor(color);

    }

    /**
     * Also the last step of releaseResources.
     */
    public void resetBackgroundColor() {
        setBackgroundColor(Color.WHITE);
    }



    /**
     * A FrameResource named "ori" means no frame, as null does: frameWidth becomes 0 and the frame
     * is set to null. Otherwise the frame is sized from this view's current size, so call this
     * after layout. currentRes is read back from the overlay view rather than taken from res.
     */
    public void applyRes(FrameResource res){
        if (res != null && res.getName().compareTo("ori")!=0) {
            framesLayout.invalidate();
            framesProcessView.frameWidth = getWidth();
            framesProcessView.frameHeight = getHeight();
            framesProcessView.setFrame(res);


        } else {
            framesProcessView.frameWidth = 0;
            framesProcessView.setFrame(null);
        }
        currentRes = framesProcessView.getCurrentRes();
        framesProcessView.invalidate();
    }

    /**
     * Same steps as applyRes; the frame size comes from this view's getWidth and getHeight.
     */
    public void applyResWithSize(FrameResource res, int width, int height){
        if (res != null && res.getName().compareTo("ori")!=0) {
            framesLayout.invalidate();
            framesProcessView.frameWidth = getWidth();
            framesProcessView.frameHeight = getHeight();
            framesProcessView.setFrame(res);


        } else {
            framesProcessView.frameWidth = 0;
            framesProcessView.setFrame(null);
        }
        currentRes = framesProcessView.getCurrentRes();
        framesProcessView.invalidate();
    }


    /**
     * Set by applyBackgroundItem for image backgrounds; a SCALE display type makes
     * renderTiledBitmap stretch the picture instead of tiling it.
     */
    ImageItem bgStyle;

    /**
     * Renders backgroundBitmap into a new bitmap dstWidth wide with the collage's aspect ratio.
     * For a 1080 x 1350 collage and dstWidth 1024, the aspect 1.25 gives 1024 * 1.25 + 0.5 =
     * 1280.5, truncated to 1280. Needs backgroundBitmap set and a non-zero collageWidth.
     */
    private Bitmap renderTiledBitmap(int dstWidth) {
        float aspect = (float)collageHeight/collageWidth;
        int dstHeight = (int)(dstWidth*aspect+0.5f);
        int bmpw = backgroundBitmap.getWidth();
        int bmph = backgroundBitmap.getHeight();


        // Ceiling division gives the tiles needed to cover each side. A 300 x 300 tile over 1024 x
        // 1280 gives (1024 + 299) / 300 = 4 columns and (1280 + 299) / 300 = 5 rows; the last
        // column and row are clipped at the bitmap's edge.
        int tileCountX = (dstWidth + bmpw - 1)/bmpw;
        int tileCountY = (dstHeight + bmph - 1)/bmph;

        // create the content bitmap
        Bitmap bm = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);

        // SCALE stretches the whole picture over the destination; any other type, or no bgStyle,
        // tiles it from the top-left corner.
        if (bgStyle != null && bgStyle.getDisplayType() == ImageItem.DisplayType.SCALE) {
            c.drawBitmap(backgroundBitmap, null, new Rect(0,0,dstWidth, dstHeight), null);
        } else {

            for (int x = 0; x < tileCountX; x++) {
                float left = x * bmpw;
                c.drawBitmap(backgroundBitmap, left, 0, null);
                // Row 0 of each column is drawn just above, so this loop starts at row 1.
                for (int y = 1; y < tileCountY; y++) {
                    float top = y * bmph;
                    c.drawBitmap(backgroundBitmap, left, top, null);
                }
            }
        }

        return bm;
    }
    /**
     * Puts bmp in the frame that is view and in the same slot of bitmapList. Stickers added later
     * are sized to half of this bitmap's width; a null bmp empties the frame and keeps that size.
     */
    private void setFrameBitmap(View view, Bitmap bmp, String label) {
        // Finds the cell by identity; a view that is not one of the cells changes nothing.
        for (int i=0; i<frameCount; i++){
            if ( frameViews[i] ==  view) {
                frameViews[i].setImageBitmap(bmp);
                bitmapList.set(i, bmp);
                // E.g. a picture 1200 pixels wide sets stickerSize to 600.
                if (bmp != null) stickerSize = (bmp.getWidth())/2;
                break;
            }
        }
    }

        /**
         * Acts only while a cell is selected; afterwards the current corner radius is applied
         * again to all cells.
         */
        public void setSelectedBitmap(Bitmap bmp, String label) {
        if (selectedView != null) {
            if (bmp == null) label = "";
            setFrameBitmap(selectedView, bmp, label);
            setCornerRadius((int) cornerRadius);

        }
    }


    /**
     * Loads the cells from this list, not from bitmapList, and keeps it so releaseResources can
     * recycle and clear it. Cells below templateCount are shown and loaded with bitmaps.get(i), so
     * the list needs at least templateCount entries: with templateCount 3, cells 0 to 2 load and
     * cells 3 to 8 are hidden with their labels set to null.
     */
    public void setBitmaps(List<Bitmap> bitmaps, boolean reset) {
        this.bitmaps = bitmaps;

        // Frame 0's long-click flag is true only when the template uses more than one picture.
        if(templateCount == 1){
           frameViews[0].setIsLongclick(false);
        }
        else{
            frameViews[0].setIsLongclick(true);

        }
        for (int i=0; i<frameCount; i++){
            frameViews[i].setVisibility(templateCount>i?VISIBLE:INVISIBLE);
            frameViews[i].setTag(i);
            frameViews[i].setIndex(i);
            if (frameViews[i].getVisibility() == VISIBLE) {
                // Passes 4.0f here, while exchangeFrames passes maxScale (2.5).
                frameViews[i].loadPictureBitmap(bitmaps.get(i), reset, null, 4.0f);
            } else {
                labels[i] = null;
            }
        }
    }

    public float getRadius() {
        return cornerRadius;
    }

    public float getInnerWidth() {

        return innerWidth;
    }

    public float getOuterWidth(){
        return outerWidth;
    }

    /**
     * Applies radius to all frameCount cells, hidden ones included, then stores it for later
     * layouts and getRadius.
     */
    public void setCornerRadius(int radius) {
        for (int i=0; i<frameCount; i++){
            frameViews[i].applyRadius(radius);
        }

        cornerRadius = radius;


    }



    /**
     * Sizes the collage to height x width pixels: this view's layout params, the cell layout from
     * the style, then the overlay's params, and finally requests a layout. getLayoutParams must
     * already return params, so the view needs a parent or params before this call.
     */
    public void setCollageTemplate(
            TextStyle collageStyle,
            int height, int width) {
        collageHeight = height;
        collageWidth = width;
        if (collageStyle != null) {
            this.collageStyle = collageStyle;
            // A style sets the corner radius from getSpacing; a null style keeps the previous
            // style and radius.
            cornerRadius = this.collageStyle.getSpacing();
        }

        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        params.width = width;
        setLayoutParams(params);

        // Uses the given size rather than getWidth and getHeight, which change only after the
        // requested layout runs.
        layoutFrames(height, width);

        params = framesProcessView.getLayoutParams();
        params.height = height;
        params.width = width;
        framesProcessView.setLayoutParams(params);


        framesProcessView.invalidate();

        requestLayout();
    }



    public int getCollageWidth() {
        return collageWidth;
    }

    public int getCollageHeight() {
        return collageHeight;
    }

    public void setCollageStyle(TextStyle style) {
        collageStyle = style;
        invalidate();
    }



    /**
     * Reapplies a gradient drawable at the current size, e.g. after a resize; does nothing while
     * no drawable is set.
     */
    public void refreshBackground() {
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0,0, getWidth(), getHeight());

            backgroundColor = Color.TRANSPARENT;
            if (backgroundBitmap != null) {
                backgroundView.setImageBitmap(null);
                BitmapDecoder.releaseBitmap(backgroundBitmap, false);
                backgroundBitmap = null;
            }
            setMyViewBackground(backgroundDrawable);
        }
    }

    /**
     * Releases the cells, the sticker canvas and the frame overlay, and recycles the list given to
     * setBitmaps, the background, the scratch bitmaps and the processed copies. Afterwards the
     * frame has a white background, and the cells need new pictures before further use.
     */
    public void releaseResources() {
        for (int i=0; i<frameCount; i++){
            if (frameViews[i]!=null) {
                frameViews[i].release();
            }
        }

        // The stored reference is the caller's own list, so clear() empties that list too.
        if (bitmaps != null) {
            for (Bitmap b : bitmaps) {
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
            bitmaps.clear();
        }
        if (backgroundView != null) backgroundView.setImageBitmap(null);
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = null;
        if (tempBitmap != null) {
            if (!tempBitmap.isRecycled()) {
                tempBitmap.recycle();
            }

            tempBitmap = null;
        }
        if (backgroundDrawable instanceof BitmapDrawable) {
            if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                backgroundView.setBackgroundDrawable(null);
            } else {
                setViewBackground(backgroundView, null);
            }

            recycleDrawable(backgroundDrawable);
        }

        if (overlayBitmap != null) {

            if (!overlayBitmap.isRecycled()) {
                overlayBitmap.recycle();
            }

            overlayBitmap = null;
        }

        if (originalBitmap != null) {

            if (!originalBitmap.isRecycled()) {
                originalBitmap.recycle();
            }

            originalBitmap = null;
        }

        if (cachedImageView != null) {
            cachedImageView = null;
        }

        if(stickerView != null){
            stickerView.release();
        }


        // Only the processed copies are recycled; the keys are source pictures, which may still
        // sit in bitmapList or in the setBitmaps list.
        for (Map.Entry<Bitmap, Bitmap> entry : processedBitmaps.entrySet()) {

            Bitmap b = entry.getValue();
                if (b != null && !b.isRecycled()) {
                b.recycle();
            }

    }
        processedBitmaps.clear();
        framesProcessView.release();
        // Leaves a white background color.
        resetBackgroundColor();
    }





    /**
     * Maps each layer's bounds, which are given in a 3060-unit space, onto the real size. scaleY
     * reduces to width / 3060, the same as scaleX: with 1080 x 1350, both are 1080 / 3060 ≈ 0.353.
     * Layer i drives frameViews[i], so a style may have at most frameCount layers.
     */
    private void layoutFrames(final int height, final int width) {
        // Without a style nothing is laid out. With one, the style must have at least one layer,
        // since the first layer is read before the loop.
        if (collageStyle != null) {
            float scaleX = width / 3060.0f;
            float scaleY = height / (3060*((float)height / width));
            float aspect = (float)height / width;

            // innerWidth and outerWidth come from the first layer only.
            innerWidth = collageStyle.getLayers().get(0).getWidth();
            outerWidth = collageStyle.getLayers().get(0).getOffset();



            List<ShapeOutline> layers = collageStyle.getLayers();
                    for (int i = 0; i < layers.size(); i++) {
                        if (layers.size()>=1) {
                            ShapeOutline layer = collageStyle.getLayers().get(i);

                            // Bounds are in the 3060-unit space for this aspect and become margins
                            // and a size in pixels. At a scale of 0.353, a layer spanning 510 to
                            // 1530 gets left margin 510 * 0.353 + 0.5 → 180 and width 1020 * 0.353
                            // + 0.5 → 360.
                            Rect bounds = layer.getBounds(aspect);
                            int left = (int) (bounds.left * scaleX + 0.5f);
                            int top = (int) (bounds.top * scaleY + 0.5f);
                            // right and bottom hold the cell's width and height, scaled from the
                            // differences of the bounds.
                            int right = (int) ((bounds.right - bounds.left) * scaleX + 0.5f);
                            int bottom = (int) ((bounds.bottom - bounds.top) * scaleY + 0.5f);

                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(right, bottom);
                            params.setMargins(left, top, 0, 0);

                            // The outline path is built in the same scaled space, relative to the
                            // top-left corner of the bounds.
                            Path p = layer.buildPath(scaleX, scaleY, bounds.left, bounds.top, aspect);
                            // A layer with a resource name gets a mask loaded from it; otherwise
                            // the mask is set to null, so switching styles does not keep an
                            // earlier mask.
                            if (layer.getResourceName() != null) {
                                frameViews[i].setMask(layer.loadBitmap(getContext()));
                            } else {
                                frameViews[i].setMask(null);
                            }
                            frameViews[i].setIsCanCorner(layer.isSnapToGrid());
                            frameViews[i].setIsShowFrame(layer.isClosed());
                            frameViews[i].setLayoutParams(params);
                            frameViews[i].setPath(p);
                            frameViews[i].updateShape();
                            frameViews[i].setRadius((int) cornerRadius);
                            frameViews[i].setFitToScreen(true);
                            frameViews[i].setVisibility(VISIBLE);
                            frameViews[i].invalidate();


                        } else {
                            frameViews[i].setVisibility(INVISIBLE);
                        }
                    }
        }
    }

    /**
     * Relayouts the frames after a border change. innerW or outerW of -1 leaves that value
     * unchanged; any other value is written to every layer before its bounds are recomputed.
     */
    public void updateFrameLayout(final int height, final int width, float collageDegree, int innerW, int outerW) {
        // Needs a style set through setCollageTemplate. Unlike layoutFrames it leaves masks and
        // shapes alone and replaces only paths, positions, radius and visibility.
        float scaleX = width / 3060.0f;
        float scaleY = height / (3060*((float)height / width));
        float aspect = (float)height / width;
        List<ShapeOutline> layers = collageStyle.getLayers();
        for (int i = 0; i < layers.size(); i++){
            if (layers.size()>=1) {
                ShapeOutline layer = collageStyle.getLayers().get(i);

                // The value is written into the style's layer, so later layouts of the same style
                // keep it.
                if (innerW!=-1){
                    layer.setWidth(innerW);
                    innerWidth = innerW;
                }

                if (outerW!=-1){
                    layer.setOffset(outerW);
                    outerWidth = outerW;
                }
                Rect bounds = collageStyle.getLayers().get(i).getBounds(aspect);

                Path p = collageStyle.getLayers().get(i).buildPath(scaleX, scaleY, bounds.left, bounds.top, aspect);

                int left = (int) (bounds.left*scaleX + 0.5f);
                int top = (int) (bounds.top*scaleY + 0.5f);
                // Here the edges are scaled first and subtracted afterwards, so a size can differ
                // by one pixel from layoutFrames: bounds 1 to 2 at a scale of 0.353 give width 1 -
                // 0 = 1 here, but (int)(0.353 + 0.5) = 0 there.
                int right = (int) (bounds.right*scaleX + 0.5f);
                int bottom = (int) (bounds.bottom*scaleY + 0.5f);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(right-left, bottom-top);
                params.setMargins(left, top, 0, 0);


                frameViews[i].setLayoutParams(params);
                    frameViews[i].setPath(p);
                    frameViews[i].setRadius((int)getRadius());
                    frameViews[i].invalidate();

                frameViews[i].setVisibility(VISIBLE);

            } else {
                frameViews[i].setVisibility(INVISIBLE);
            }

        }
    }

    /**
     * Passes on the size stored by setCollageTemplate, so that call must come first.
     */
    public void updateFrameSizes(int collageDegree, int innerW, int outerW) {
        updateFrameLayout(collageHeight, collageWidth, collageDegree, innerW, outerW);
    }

    /**
     * Releases the old background bitmap and any bitmap drawable, then shows bitmap combined by
     * blendWithMask with a tiled copy of itself; null falls back to a plain white color.
     */
    public void setBackgroundImageBitmap(Bitmap bitmap) {
        if (backgroundBitmap != null) {
            backgroundView.setImageBitmap(null);
            BitmapDecoder.releaseBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }
        if (backgroundDrawable instanceof BitmapDrawable) {
            setMyViewBackground(null);
            recycleDrawable(backgroundDrawable);
            backgroundDrawable = null;
        }

        if (bitmap != null) {
            hasBackgroundImage = true;
            backgroundBitmap = bitmap;
            if (backgroundBitmap != null) {
                // The tiled copy is 1024 wide at the collage's aspect ratio and is drawn onto a
                // result the size of bitmap, so it is clipped to that size.
                backgroundView.setImageBitmap(blendWithMask(backgroundBitmap, renderTiledBitmap(1024)));
            }
        } else {
            // setBackgroundColor runs its own release steps, which find nothing left to release
            // here.
            hasBackgroundImage = false;
            setBackgroundColor(Color.WHITE);
        }
    }

    private Bitmap backgroundBitmap;

    /**
     * Returns a new bitmap the size of source. mask is drawn first, then source in XOR mode, both
     * with the paint's alpha of 0xF0 (240 of 255). XOR gives result alpha Sa(1 - Da) + Da(1 - Sa),
     * so where both are opaque under that alpha, about 0.94 each, the result is 2 * 0.94 * 0.06 ≈
     * 0.11.
     */
    public Bitmap blendWithMask(Bitmap source, Bitmap mask) {

        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        p.setColor(Color.argb(0xF0, 255, 255, 255));


        p.setDither(false);

        Canvas c = new Canvas(result);
        p.setAntiAlias(true);
        c.drawBitmap(mask, 0, 0, p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        c.drawBitmap(source, 0, 0, p);

        return result;

    }


    /**
     * Forwards an adapter item click, reporting the item's margins as its position; the item views
     * must carry FrameLayout.LayoutParams for the cast to succeed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if ( itemClickCallback != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
        if (params != null && itemClickCallback != null) {
            itemClickCallback.onItemClicked(v, position, params.leftMargin, params.topMargin, params.width, params.height);
        }
        }
    }

    /**
     * Arms an exchange: the selected cell becomes the source, its picture is noted, and the next
     * call to exchangeFrames performs the swap.
     */
    public void markExchangeStart() {
        previousView = selectedView;
        setOriginalBitmap(previousView);
        exchangeEnabled = true;
    }

    /**
     * When nothing is selected, frame 0 becomes the selection as a side effect.
     */
    public Bitmap getSelBitmap(){
        if (selectedView==null){
            selectedView = frameViews[0];

        }
        return getBitmapForView(selectedView);
    }

    /**
     * Returns the bitmapList entry at v's cell index, or null when either array is missing or v is
     * not a cell within the list's length.
     */
    public Bitmap getBitmapForView(View v) {
        if (frameViews==null || bitmapList==null){
            return null;
        }
        for (int j=0; j<bitmapList.size(); j++) {
            if (v == frameViews[j]) {
                return bitmapList.get(j);
            }
        }
        return null;
    }

    /**
     * Like getBitmapForView, but bounded by frameCount and by the list's size; a cell past the end
     * of the list sets originalBitmap to null.
     */
    private void setOriginalBitmap(View v) {
        if (frameViews==null || bitmapList==null){
            return;
        }
        for (int j=0; j<frameCount; j++){
            if (v == frameViews[j]) {
                if (j<bitmapList.size()) {
                    originalBitmap = bitmapList.get(j);
                } else {
                    originalBitmap = null;
                }
                return;
            }
        }
    }

    /**
     * Kept by reference; exchanges and setFrameBitmap write new pictures into the caller's list.
     */
    public void setBitmapList(final List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }

    /**
     * Boxed Boolean set by markExchangeStart and cleared by the next call to exchangeFrames,
     * whether or not that call swaps.
     */
    public Boolean exchangeEnabled = false;

    /**
     * Called with the newly selected cell during selection. With source cell 1 holding A and
     * target cell 4 holding B, cell 4 loads A and its slot gets A, then cell 1 loads B and its
     * slot gets B.
     */
    private void exchangeFrames(View v) {

        if (!exchangeEnabled) {
            return;
        }

        // Cleared before the checks below, so one long press allows only one exchange attempt.
        exchangeEnabled = false;

        // Selecting the source cell again ends the exchange with no change.
        if (v == previousView) {
            return;
        }


        CollageCellView targetView = (CollageCellView)v;
        CollageCellView sourceView = previousView;

        getResources();
        // setExchangeViewBitmap writes originalBitmap, so it must hold the source picture before
        // the first call and the target's old picture before the second.
        originalBitmap = getBitmapForView(previousView);



        Bitmap bm = getBitmapForView(v);

        if (originalBitmap!= null) {
                    // A null source picture is not loaded; the target's slot is still written
                    // below.
                    targetView.loadPictureBitmap(originalBitmap, true, null, maxScale);

        }


        // First call: the target's index becomes swapToIndex, and the editor's originalBitmaps
        // entries at swapFromIndex and the target trade places.
        setExchangeViewBitmap(v);

        targetView.setlongclickEnable(false);

        if (bm != null) {
            sourceView.loadPictureBitmap(bm, true, null, maxScale);

        }


        // The target's old picture, read before either cell was reloaded, becomes the value for
        // the source's slot.
        originalBitmap = bm;
        // Second call: it matches the source cell, whose index equals swapFromIndex, so it swaps
        // an entry with itself and originalBitmaps stays as the first call left it.
        setExchangeViewBitmap(previousView);

        exchangeEnabled = false;
        // Highlights the target cell after the swap.
        targetView.setDrowRectangle(true);
    }

    /**
     * Writes originalBitmap into v's slot and swaps the editor's originalBitmaps between
     * swapFromIndex and the target, so reset stays with its picture. 555 marks that no target
     * index is chosen yet; the first match becomes the target.
     */
    private void setExchangeViewBitmap(View v) {
        // Scans all cells without stopping at the match; the writes happen only at the matching
        // index.
        for (int i=0; i<frameCount; i++){
            if (v == frameViews[i]) {
                if(swapToIndex == 555){
                    swapToIndex = i;
                }

                Log.e("Exchanged Position:", swapToIndex + "");
                bitmapList.set(i, originalBitmap);
                Collections.swap(TemplateEditorActivity.originalBitmaps, swapFromIndex, swapToIndex);

                swapToIndex = 555;
            }
        }
        // After the loop swapToIndex is 555 again, so this swap addresses index 555; when
        // originalBitmaps is shorter than that, Collections.swap throws and the catch drops the
        // exception.
        try{
            Collections.swap(TemplateEditorActivity.originalBitmaps, swapFromIndex, swapToIndex);

        }
        catch (Exception e){
            e.getMessage();
        }
        swapToIndex = 555;
    }

    public int getFrameWidth() { return collageStyle.getFontSize(); }



    /**
     * type 2 means item is an ColorItem giving a plain color. Any other type means an ImageItem
     * background whose TITLE role makes it tiled. A null item only clears bgStyle.
     */
    public void applyBackgroundItem(int type, GalleryItem item) {
        // Cleared first, so a color or a null item leaves renderTiledBitmap tiling by default.
        bgStyle = null;
        if (item == null) return;
        if ( type == 2 ) {
            setBackgroundColor(((ColorItem)item).getColor());
        } else {
            // Kept so renderTiledBitmap can choose between stretching and tiling.
            bgStyle = (ImageItem)item;
            if (((ImageItem)item).getDisplayType() == ImageItem.DisplayType.TITLE) {
                applyBackground(((ImageItem)item).getBitmap(), true);
            } else {
                applyBackground(((ImageItem)item).getBitmap(), false);
            }
        }
    }


    /**
     * New cells start invisible; setBitmaps and layoutFrames show the ones in use.
     */
    private CollageCellView createFrameView() {
        CollageCellView frameView = new CollageCellView(context);

        frameView.setFitToScreen(true);
        frameView.setVisibility(INVISIBLE);

        return frameView;
    }


    /**
     * Replaces the selected cell's source with a rotated copy. When that source had a processed
     * copy, the copy is rotated too and its processedBitmaps entry moves to the new source.
     */
    public void rotateSelected(float rotation){
        if(selectedView == null){
            selectedView = frameViews[0];
        }

        Bitmap bmap  = getBitmapForView(selectedView);

        Bitmap filtered =  null;

        // processedBitmaps is keyed by the source picture, so the processed copy is found through
        // the cell's bitmapList entry.
        if(bmap != null && processedBitmaps.get(bmap)!=null){
            filtered = processedBitmaps.get(bmap);
        }

        if (bmap != null) {
            Matrix m = new Matrix();
            m.postRotate(rotation, (getWidth()/2), (getHeight()/2));
            // createBitmap sizes the result to the rotated bounds, so 90 degrees turns a 400 x 300
            // picture into 300 x 400; the pivot at the view's centre does not shift the content.
            Bitmap rotated = Bitmap.createBitmap(bmap, 0, 0, bmap.getWidth(), bmap.getHeight(), m, true);
            // Writes the rotated source into the cell and into bitmapList; the cell shows it
            // unprocessed until the rotated processed copy replaces it below.
            setSelectedBitmap(rotated, "");
            if(filtered!=null){
                // The old source no longer appears in bitmapList, so its entry is dropped.
                processedBitmaps.remove(bmap);
            }
            if(filtered!=null){
                Matrix filteredMatrix = new Matrix();
                filteredMatrix.postRotate(rotation, (getWidth()/2), (getHeight()/2));
               Bitmap rotatedFiltered = Bitmap.createBitmap(filtered, 0, 0, filtered.getWidth(), filtered.getHeight(), filteredMatrix, true);
                // Shows the rotated processed copy; bitmapList keeps the rotated source.
                setPictureImageBitmapNoReset(rotatedFiltered);
            processedBitmaps.put(rotated, rotatedFiltered);


            }
            // Refreshed from bitmapList so later filters start from the rotated source.
            selectedBitmap = getSelBitmap();
        }
    }

    /**
     * Same flow as rotateSelected, with a vertical mirror before the rotation. At 180 degrees, as
     * RotateOneEightyListener passes, scale (1, -1) followed by a half turn nets (-1, 1), a
     * left-right mirror.
     */
    public void flipRotateSelected(float rotation){
        if(selectedView == null){
            selectedView = frameViews[0];
        }
        Bitmap bmap  = getBitmapForView(selectedView);

        Bitmap filtered = null;

        if(bmap != null && processedBitmaps.get(bmap)!=null){
            filtered = processedBitmaps.get(bmap);
        }

        if (bmap != null) {
            Matrix m = new Matrix();
            m.postScale(1,-1,(getWidth()/2),(getHeight()/2));
            m.postRotate(rotation, (getWidth()/2), (getHeight()/2));

            Bitmap flipped = Bitmap.createBitmap(bmap, 0, 0, bmap.getWidth(), bmap.getHeight(), m, true);

            // The entry is removed before setSelectedBitmap here, the reverse of rotateSelected's
            // order; both end with the entry under the new source.
            if(filtered!=null){
                processedBitmaps.remove(bmap);
            }
            setSelectedBitmap(flipped, "");

            if(filtered!=null){
                Matrix filteredMatrix = new Matrix();
                filteredMatrix.postScale(1,-1,(getWidth()/2),(getHeight()/2));
                filteredMatrix.postRotate(rotation, (getWidth()/2), (getHeight()/2));

                Bitmap flippedFiltered = Bitmap.createBitmap(filtered, 0, 0, filtered.getWidth(), filtered.getHeight(), filteredMatrix, true);
                setPictureImageBitmapNoReset(flippedFiltered);
                processedBitmaps.put(flipped, flippedFiltered);
            }
            selectedBitmap = getSelBitmap();
        }
    }

    /**
     * Adds stickerBitmap as a new layer, scaled and offset by the frame's current size, so call it
     * after layout.
     */
    public void addSticker(Bitmap stickerBitmap){
        BitmapLayer bitmapLayer = new BitmapLayer( stickerSize);
        bitmapLayer.setBitmap(stickerBitmap);
        // Scales the layer to a third of the frame's width: for a frame 1080 wide and a layer
        // reporting width 540, the factor is 360 / 540 ≈ 0.67; the offset is a third of the
        // frame's width and height.
        float widthF = (TemplateViewFrame.this.getWidth()/3.0f) / bitmapLayer.getWidth();
        Matrix transform1 = new Matrix();
        Matrix transform2 = new Matrix();
        Matrix transform3 = new Matrix();
        transform3.postScale(widthF,widthF);
        transform2.postTranslate(TemplateViewFrame.this.getWidth()/3f,TemplateViewFrame.this.getHeight()/3f);
        // Tracked so onStart can recycle it when this sticker is removed.
        stickerBitmaps.add(stickerBitmap);
        stickerView.addSticker(bitmapLayer, transform1, transform2, transform3);
        stickerView.refreshStickers();
        stickerView.invalidate();

    }

    /**
     * Same steps as addSticker.
     */
    public void addStickerBitmap(Bitmap stickerBitmap){
        BitmapLayer bitmapLayer = new BitmapLayer( stickerSize);
        bitmapLayer.setBitmap(stickerBitmap);
        float widthF = (TemplateViewFrame.this.getWidth()/3.0f) / bitmapLayer.getWidth();
        Matrix transform1 = new Matrix();
        Matrix transform2 = new Matrix();
        Matrix transform3 = new Matrix();
        transform3.postScale(widthF,widthF);
        transform2.postTranslate(TemplateViewFrame.this.getWidth()/3f,TemplateViewFrame.this.getHeight()/3f);
        stickerBitmaps.add(stickerBitmap);
        stickerView.addSticker(bitmapLayer, transform1, transform2, transform3);
        stickerView.refreshStickers();
        stickerView.invalidate();

    }

    BitmapLayer currentSticker;

    /**
     * The added layer becomes the current sticker, which onStart acts on.
     */
    @Override
    public void onLayerAdded(BitmapLayer layer) {
        this.currentSticker = layer;
        if (listeners != null) {
            for (LayerListener other : listeners) {
                other.onLayerAdded(layer);
            }
        }
    }

    /**
     * Called by the sticker canvas: removes the current sticker, recycles its bitmap when this
     * frame added it, then forwards the event.
     */
    @Override
    public void onStart() {
        if (currentSticker != null) {

            stickerView.removeCurrentSticker();
            Bitmap tmpBitmap = currentSticker.getBitmap();
            for(int i=0; i<stickerBitmaps.size(); i++){
                if(tmpBitmap==stickerBitmaps.get(i)){
                    // tmpBitmap becomes null after the first match, so later entries never match
                    // and at most one bitmap is recycled.
                    stickerBitmaps.remove(tmpBitmap);
                    tmpBitmap.recycle();
                    tmpBitmap = null;
                }
            }

            currentSticker = null;
        }
        if (listeners != null) {
            for (LayerListener other : listeners) {
                other.onStart();
            }
        }
    }

    /**
     * Clears the current sticker, so a later onStart removes nothing.
     */
    @Override
    public void onStop() {
        currentSticker = null;
        if (listeners != null) {
            for (LayerListener other : listeners) {
                other.onStop();
            }
        }
    }

    @Override
    public void onReset() {

        if (listeners != null) {
            for (LayerListener other : listeners) {
                other.onReset();
            }
        }
    }

    public int getStickerCount() {
        return stickerView != null ? stickerView.getStickersCount() : 0;
    }

    @Override
    public void onLayerChanged(BitmapLayer layer) {
        this.currentSticker = layer;
    }

    public StickerCanvasView getStickerView() {
        return stickerView;
    }

    public void setStickerView(StickerCanvasView view) {
        stickerView = view;
    }

    /**
     * Listeners added here receive the layer events this frame gets from the canvas.
     */
    public void addLayerListener(LayerListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    public void clearLayerListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }


    /**
     * Turns the selected picture 90 degrees clockwise.
     */
    public class RotateNinetyListener implements OnClickListener{
        protected RotateNinetyListener() {
        }

        @Override
        public void onClick(View v) {
            rotateSelected(90.0f);
        }


    }

    /**
     * Mirrors the selected picture left to right, through a flip followed by 180 degrees.
     */
    public class RotateOneEightyListener implements OnClickListener{
        protected RotateOneEightyListener() {
        }

        @Override
        public void onClick(View v) {
            flipRotateSelected(180.0f);
        }

    }

    /**
     * Toggles the filter panel for the selected picture after clicking the OK buttons of open
     * panels and resetting the tools, as selection does. Nothing opens or closes while
     * filterPanelCallback is unset.
     */
    public class FilterPanelClickListener implements  OnClickListener{


        @Override
        public void onClick(View v) {

            if(TemplateEditorActivity.blurSeekbarLayout.isShown())
            {
                TemplateEditorActivity.blurOkButton.performClick();
            }
            if(TemplateEditorActivity.contrastSeekbarLayout.isShown())
            {
                TemplateEditorActivity.contrastOkButton.performClick();
            }
            if(TemplateEditorActivity.sharpenSeekBarLayout.isShown())
            {
                TemplateEditorActivity.sharpenOkButton.performClick();
            }
            if(TemplateEditorActivity.blendLayout.isShown()){
                TemplateEditorActivity.blendOkButton.performClick();
            }

            // Reads the static filterSelector through the activity's templateView.
            if(TemplateEditorActivity.templateView.filterSelector!=null){
                LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
            }


            TemplateEditorActivity.templateBottomBar.setVisibility(View.GONE);
            TemplateEditorActivity.bottomSubFunctionLayout.setVisibility(View.VISIBLE);
            selectedView.setlongclickEnable(true);
            TemplateEditorActivity.swipeLayout.setVisibility(View.VISIBLE);
            TemplateEditorActivity.contrastSeekbarLayout.setVisibility(View.GONE);
            TemplateEditorActivity.blurSeekbarLayout.setVisibility(View.GONE);
            TemplateEditorActivity.sharpenSeekBarLayout.setVisibility(View.GONE);
            TemplateEditorActivity.blendLayout.setVisibility(View.GONE);

            resetViews();

            if(TemplateEditorActivity.templateSelector!=null){
                TemplateEditorActivity.templateSelector.release();
                TemplateEditorActivity.templateSelector = null;
            }

            // The panel is built from selectedBitmap as it stands at this click.
            if( filterPanelCallback != null){
               if (filterSelector == null) {
                   filterSelector = new CollageFilterFrameBar(context, selectedBitmap);
                    filterPanelCallback.onFilterOpened(filterSelector);
                } else {
                   filterSelector.release();
                   filterPanelCallback.onFilterClosed(filterSelector);
                   filterSelector = null;

                }
            }

        }
    }

    /**
     * Same steps as handleLongPress, run by the cell's own long-press callback.
     */
    class CollageLongClickListener implements CollageCellView.OnCellLongClickListener {
        @Override
        public void onCellLongClick(int index) {
            Log.e("Long Clicked..........", index + "");
            TemplateEditorActivity.templateBottomBar.setVisibility(View.VISIBLE);
            TemplateEditorActivity.bottomSubFunctionLayout.setVisibility(View.GONE);
            selectedView.setlongclickEnable(false);
            TemplateEditorActivity.swipeLayout.setVisibility(View.GONE);
            TemplateEditorActivity.contrastSeekbarLayout.setVisibility(View.GONE);
            TemplateEditorActivity.blurSeekbarLayout.setVisibility(View.GONE);
            TemplateEditorActivity.sharpenSeekBarLayout.setVisibility(View.GONE);
            TemplateEditorActivity.blendLayout.setVisibility(View.GONE);
            if(editCallback != null){
                selectedView = frameViews[index];
                selectedView.setDrowRectangle(true);
                markExchangeStart();
                editCallback.onEditRequested(frameViews[index], 2, labels[index]);
                Log.e("Long Clicked..........", index + "");
                swapFromIndex = index;
            }
        }
    }

    /**
     * Receives onCellSelected and onCellReselected from each cell; onCellSelected does the same
     * steps as selectFrame.
     */
    class CollageSelectListener implements CollageCellView.OnCellTouchListener {
        @Override
        public void onCellSelected(int index) {
            AppState.selectedIndex = index;
            if(TemplateEditorActivity.blurSeekbarLayout.isShown())
            {
                TemplateEditorActivity.blurOkButton.performClick();
            }
            if(TemplateEditorActivity.contrastSeekbarLayout.isShown())
            {
                TemplateEditorActivity.contrastOkButton.performClick();
            }
            if(TemplateEditorActivity.sharpenSeekBarLayout.isShown())
            {
                TemplateEditorActivity.sharpenOkButton.performClick();
            }
            if(TemplateEditorActivity.blendLayout.isShown()){
                TemplateEditorActivity.blendOkButton.performClick();
            }

            if(filterSelector!=null){
                LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
            }

            selectedView = frameViews[index];
            // Read before the highlights are cleared, so selecting the highlighted cell turns its
            // highlight off.
            Boolean wasHighlighted = selectedView.getDrowRectangle();
            for(int i=0; i<frameCount; i++){
                frameViews[i].setDrowRectangle(false);
            }
            exchangeFrames(selectedView);
            if (wasHighlighted == false){
                selectedView.setDrowRectangle(true);
            }

            TemplateEditorActivity.templateBottomBar.setVisibility(View.GONE);
            TemplateEditorActivity.bottomSubFunctionLayout.setVisibility(View.VISIBLE);
            selectedView.setlongclickEnable(true);
            TemplateEditorActivity.swipeLayout.setVisibility(View.VISIBLE);
            TemplateEditorActivity.contrastSeekbarLayout.setVisibility(View.GONE);
            TemplateEditorActivity.blurSeekbarLayout.setVisibility(View.GONE);
            TemplateEditorActivity.sharpenSeekBarLayout.setVisibility(View.GONE);
            TemplateEditorActivity.blendLayout.setVisibility(View.GONE);

            resetViews();

            if(TemplateEditorActivity.templateSelector!=null){
                TemplateEditorActivity.templateSelector.release();
                TemplateEditorActivity.templateSelector = null;
            }

            selectedBitmap = getSelBitmap();

            if(selectCallback!= null){
                selectCallback.onItemSelected(selectedView, labels[index]);
            }
        }

        @Override
        public void onCellReselected(int index) {
            // Acts only while the selected cell is highlighted and no exchange is pending, so
            // nothing happens while a long press waits for its target.
            if (selectedView.getDrowRectangle() && !exchangeEnabled) {
                // An open filter panel is released and reported closed.
                if (filterSelector != null) {
                    filterSelector.release();
                    filterPanelCallback.onFilterClosed(filterSelector);
                    filterSelector = null;
                }
                selectedView.setDrowRectangle(true);
                // A new popup is inflated on each reselection; its buttons are wired below.
                showPopView();
                if(TemplateEditorActivity.blurSeekbarLayout.isShown())
                {
                    TemplateEditorActivity.blurOkButton.performClick();
                }
                if(TemplateEditorActivity.contrastSeekbarLayout.isShown())
                {
                    TemplateEditorActivity.contrastOkButton.performClick();
                }
                if(TemplateEditorActivity.sharpenSeekBarLayout.isShown())
                {
                    TemplateEditorActivity.sharpenOkButton.performClick();
                }
                if(TemplateEditorActivity.blendLayout.isShown()){
                    TemplateEditorActivity.blendOkButton.performClick();
                }
                if(filterSelector!=null){
                    LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
                }
                // When TemplateEditorActivity.isCollageEditing is set, the current panels stay as they are.
                if (!TemplateEditorActivity.isCollageEditing) {
                    TemplateEditorActivity.templateBottomBar.setVisibility(View.GONE);
                    TemplateEditorActivity.bottomSubFunctionLayout.setVisibility(View.VISIBLE);
                    selectedView.setlongclickEnable(true);
                    TemplateEditorActivity.swipeLayout.setVisibility(View.VISIBLE);
                    TemplateEditorActivity.contrastSeekbarLayout.setVisibility(View.GONE);
                    TemplateEditorActivity.blurSeekbarLayout.setVisibility(View.GONE);
                    TemplateEditorActivity.sharpenSeekBarLayout.setVisibility(View.GONE);
                    TemplateEditorActivity.blendLayout.setVisibility(View.GONE);
                    if(TemplateEditorActivity.templateSelector!=null){
                        TemplateEditorActivity.templateSelector.release();
                        TemplateEditorActivity.templateSelector = null;
                    }
                }
                // Buttons are wired only while the selected picture exists and is not recycled:
                // rotate 90 degrees, open or close the filter panel, and mirror.
                if (popView != null) {
                    selectedBitmap = getSelBitmap();
                    if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
                        rotateButton = (ImageView) popView.findViewById(R.id.image_ad);
                        rotateButton.setOnClickListener(new RotateNinetyListener());
                        filterButton = (ImageView) popView.findViewById(R.id.imageView2);
                        filterButton.setOnClickListener(new FilterPanelClickListener());
                        flipButton = (ImageView) popView.findViewById(R.id.imageView3);
                        flipButton.setOnClickListener(new RotateOneEightyListener());
                    }
                }
            }
        }
    }

    /**
     * Builds a filter for one FilterType with fixed starting parameters; the constructor values
     * and resource ids are passed as they stand to the filter classes.
     */
    private static ImageFilter createFilter(Context context, FilterType type) {
        ImageFilter resultFilter;
        switch (type) {

            case NORMAL:
                resultFilter = new NormalFilter(1.0f);
                break;
            case CONTRAST:
                resultFilter = new ContrastFilter(2.0f);
                break;
            case GAMMA:
                resultFilter = new GammaFilter(1.0f);
                break;
            case INVERT:
                resultFilter = new InvertFilter();
                break;
            case PIXELATION:
                resultFilter = new PixelationFilter();
                break;
            case HUE:
                resultFilter = new HueFilter(140.0f);
                break;
            case GRAYSCALE:
                resultFilter = new GrayscaleFilter();
                break;
            case SEPIA:
                resultFilter = new SepiaFilter();
                break;
            case SHARPEN:
                SharpenFilter sharpenFilter = new SharpenFilter();
                resultFilter = sharpenFilter;
                sharpenFilter.setSharpness(2.0f);
                break;
            case SOBEL_EDGE_DETECTION:
                resultFilter = new SobelEdgeFilter();
                break;
            case EMBOSS:
                resultFilter = new EmbossFilter();
                break;
            case POSTERIZE:
                resultFilter = new PosterizeFilter();
                break;
            // Combines default-constructed contrast, brightness and grayscale filters, in that
            // list order, into one FilterGroup.
            case FILTER_GROUP:
                List<ImageFilter> filters = new LinkedList<ImageFilter>();
                filters.add(new ContrastFilter());
                filters.add(new BrightnessFilter());
                filters.add(new GrayscaleFilter());
                resultFilter = new FilterGroup(filters);
                break;
            case SATURATION:
                resultFilter = new SaturationFilter(1.0f);
                break;
            case EXPOSURE:
                resultFilter = new ExposureFilter(0.0f);
                break;
            case HIGHLIGHT_SHADOW:
                resultFilter = new HighlightShadowFilter(0.0f, 1.0f);
                break;
            case MONOCHROME:
                resultFilter = new MonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                break;
            case VIGNETTE:
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                resultFilter = new VignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                break;
            case TONE_CURVE:
                ToneCurveFilter toneCurveFilter = new ToneCurveFilter();
                resultFilter = toneCurveFilter;
                // The curve is read from the raw resource tone_cuver_sample each time this case
                // runs.
                toneCurveFilter.loadCurve(context.getResources()
                        .openRawResource(R.raw.tone_cuver_sample));
                break;
            case BLEND_DIFFERENCE:
                resultFilter = createFilterFromClass(context, DifferenceBlendFilter.class);
                break;
            case BLEND_COLOR_BURN:
                resultFilter = createFilterFromClass(context, ColorBurnBlendFilter.class);
                break;
            case BLEND_COLOR_DODGE:
                resultFilter = createFilterFromClass(context, ColorDodgeBlendFilter.class);
                break;
            case BLEND_DARKEN:
                resultFilter = createFilterFromClass(context, DarkenBlendFilter.class);
                break;
            case BLEND_DISSOLVE:
                resultFilter = createFilterFromClass(context, DissolveBlendFilter.class);
                break;
            case BLEND_EXCLUSION:
                resultFilter = createFilterFromClass(context, ExclusionBlendFilter.class);
                break;
            case BLEND_HARD_LIGHT:
                resultFilter = createFilterFromClass(context, HardLightBlendFilter.class);
                break;
            case BLEND_LIGHTEN:
                resultFilter = createFilterFromClass(context, LightenBlendFilter.class);
                break;
            case BLEND_ADD:
                resultFilter = createFilterFromClass(context, AddBlendFilter.class);
                break;
            case BLEND_DIVIDE:
                resultFilter = createFilterFromClass(context, DivideBlendFilter.class);
                break;
            case BLEND_MULTIPLY:
                resultFilter = createFilterFromClass(context, MultiplyBlendFilter.class);
                break;
            case BLEND_OVERLAY:
                resultFilter = createFilterFromClass(context, OverlayBlendFilter.class);
                break;
            case BLEND_SCREEN:
                resultFilter = createFilterFromClass(context, ScreenBlendFilter.class);
                break;
            case BLEND_ALPHA:
                resultFilter = createFilterFromClass(context, AlphaBlendFilter.class);
                break;
            case BLEND_COLOR:
                resultFilter = createFilterFromClass(context, ColorBlendFilter.class);
                break;
            case BLEND_HUE:
                resultFilter = createFilterFromClass(context, HueBlendFilter.class);
                break;
            case BLEND_SATURATION:
                resultFilter = createFilterFromClass(context, SaturationBlendFilter.class);
                break;
            case BLEND_LUMINOSITY:
                resultFilter = createFilterFromClass(context, LuminosityBlendFilter.class);
                break;
            case BLEND_LINEAR_BURN:
                resultFilter = createFilterFromClass(context, LinearBurnBlendFilter.class);
                break;
            case BLEND_SOFT_LIGHT:
                resultFilter = createFilterFromClass(context, SoftLightBlendFilter.class);
                break;
            case BLEND_SUBTRACT:
                resultFilter = createFilterFromClass(context, SubtractBlendFilter.class);
                break;
            case BLEND_CHROMA_KEY:
                resultFilter = createFilterFromClass(context, ChromaKeyBlendFilter.class);
                break;
            case LOOKUP_AMATORKA:
                LookupFilter lookupFilter = new LookupFilter();
                resultFilter = lookupFilter;
                // The lookup image is decoded from drawable resources each time this case runs.
                lookupFilter.setLookupBitmap(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.lookup_amatorka));
                break;
            case I_1977:
                resultFilter = new Filter1977(context);
                break;
            case I_AMARO:
                resultFilter = new AmaroFilter(context);
                break;
            case I_BRANNAN:
                resultFilter = new BrannanFilter(context);
                break;
            case I_EARLYBIRD:
                resultFilter = new EarlybirdFilter(context);
                break;
            case I_HEFE:
                resultFilter = new HefeFilter(context);
                break;
            case I_HUDSON:
                resultFilter = new HudsonFilter(context);
                break;
            case I_INKWELL:
                resultFilter = new InkwellFilter(context);
                break;
            case I_LOMO:
                resultFilter = new LomoFilter(context);
                break;
            case I_LORDKELVIN:
                resultFilter = new LordKelvinFilter(context);
                break;
            case I_NASHVILLE:
                resultFilter = new NashvilleFilter(context);
                break;
            case I_RISE:
                resultFilter = new RiseFilter(context);
                break;
            case I_SIERRA:
                resultFilter = new SierraFilter(context);
                break;
            case I_SUTRO:
                resultFilter = new SutroFilter(context);
                break;
            case I_TOASTER:
                resultFilter = new ToasterFilter(context);
                break;
            case I_VALENCIA:
                resultFilter = new ValenciaFilter(context);
                break;
            case I_WALDEN:
                resultFilter = new WaldenFilter(context);
                break;
            case I_XPROII:
                resultFilter = new XproFilter(context);
                break;

            // Reached by constants without a case; applyFilter's catch absorbs the exception.
            default:
                throw new IllegalStateException("No filter of that type!");
        }

        return resultFilter;
    }



    /**
     * Instantiates the blend class through its no-argument constructor and sets the bgselector
     * drawable as its texture. Any failure is printed and null is returned, and the caller passes
     * that null on as the filter.
     */
    private static ImageFilter createFilterFromClass(Context context, Class<? extends TextureFilter> filterClass) {
        ImageFilter f = null;
        try {
            TextureFilter tmpFilter = filterClass.newInstance();
            tmpFilter.setTexture(BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.bgselector));
            f = tmpFilter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * Clears tool containers and releases every active editor tool of TemplateEditorActivity, so
     * only one tool works on a frame at a time. Needs its templateView and templateBottomBar set.
     */
    public void resetViews() {

        // Goes through the activity's static templateView, so that field must be set even when
        // this frame is the one being reset.
        TemplateEditorActivity.templateView.onViewTouched();

        TemplateEditorActivity.subFunctionLayout.removeAllViews();

        TemplateEditorActivity.sliderContainer.removeAllViews();
        TemplateEditorActivity.shadowBarView = null;

        if (TemplateEditorActivity.adjustView != null){
               TemplateEditorActivity.adjustView = null;
            }
        // If release throws, the error, Throwables included, is logged and the selector stays
        // referenced.
        if (TemplateEditorActivity.templateSelector != null) {
            try {
                TemplateEditorActivity.templateSelector.release();

                TemplateEditorActivity.templateSelector = null;
            } catch (Exception e) {
                Log.e("Erorrr..", e.toString());

            } catch (Throwable e) {

                Log.e("Erorrrrr:fitforPad()", e.toString() + "");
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
        TemplateEditorActivity.savedBitmap = null;


        // Needs templateBottomBar set; clearing its selection and toolOpen marks that no tool is
        // active.
        TemplateEditorActivity.templateBottomBar.clearSelection();
        TemplateEditorActivity.toolOpen =false;
        TemplateEditorActivity.stickerHandler = null;
    }

    /**
     * The level passed on is level / 10 in integer division, so 0 to 9 give 0 and 25 gives 2.
     */
    public void applyBlur(Bitmap bitmap, int level){
        // Blurs the bitmap argument, not selectedBitmap; the result is shown in the selected cell
        // without touching bitmapList or processedBitmaps.
        BitmapBlurrer blurrer = new BitmapBlurrer(bitmap);

        blurrer.setRadius(level / 10);
        filterResultBitmap = null;

        Bitmap bm = blurrer.getResult();
        filterResultBitmap = bm;

        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setPictureBitmap(bm, false);
        selectedView.invalidate();
    }

    /**
     * Blends the drawable resourceId with SoftLightBlendFilter over selectedBitmap.
     * renderResourceEffect already stores and shows the result; the steps after it store and show
     * the same bitmap again.
     */
    public void applyResourceEffect(int resourceId){
        filterResultBitmap = null;

        Bitmap bm = renderResourceEffect(resourceId);
        filterResultBitmap = bm;
       processedBitmaps.put(selectedBitmap, bm);

        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setPictureBitmap(bm, false);
        selectedView.invalidate();
    }

    /**
     * As in applyResourceEffect, renderSharpness already stores and shows the result, and this
     * method repeats both steps.
     */
    public void applySharpness(int sharpness){
        filterResultBitmap = null;

        Bitmap bm = renderSharpness(sharpness);
        filterResultBitmap = bm;
        processedBitmaps.put(selectedBitmap, bm);

        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setPictureBitmap(bm, false);
        selectedView.invalidate();
    }

    /**
     * Maps the input to a contrast step: 10 or less gives 1, and above that amount / 10, so 25
     * gives 2.
     */
    public void applyContrast(int amount){
        filterResultBitmap = null;
        Bitmap bm;

        if(amount<=10){
            bm = renderContrast(1);
        }
        else {
            bm = renderContrast(amount/10);
        }
        filterResultBitmap = bm;

        // renderContrast has already shown and stored the result; this repeats the store.
        processedBitmaps.put(selectedBitmap, bm);
    }

    /**
     * The render methods share one pattern: filter selectedBitmap through a new FilterProcessor,
     * store the result under selectedBitmap in processedBitmaps, show it without changing
     * bitmapList, and return it. selectedBitmap and selectedView must be set.
     */
    private Bitmap renderResourceEffect(int resourceId)
    {
        TextureFilter resFilter = new SoftLightBlendFilter();
        resFilter.setTexture(BitmapFactory.decodeResource(TemplateViewFrame.this.getContext().getResources(), resourceId));
        FilterProcessor filterProcessor = new FilterProcessor(TemplateViewFrame.this.getContext());
        filterProcessor.setFilter(resFilter);
        Bitmap bitmap = filterProcessor.apply(selectedBitmap);
        processedBitmaps.put(selectedBitmap, bitmap);
        setPictureImageBitmapNoReset(bitmap);
        return bitmap;
    }

    private Bitmap renderSharpness(int amount)
    {
        SharpenFilter sharpenFilter = new SharpenFilter();
        // Integer division before the call: 25 gives 2, and anything below 10 gives 0.
        sharpenFilter.setSharpness(amount / 10);
        FilterProcessor filterProcessor = new FilterProcessor(TemplateViewFrame.this.getContext());
        filterProcessor.setFilter(sharpenFilter);
        Bitmap bitmap = filterProcessor.apply(selectedBitmap);
        processedBitmaps.put(selectedBitmap, bitmap);
        setPictureImageBitmapNoReset(bitmap);
        return bitmap;
    }

    /**
     * applyContrast passes a whole step of 1 or more.
     */
    private Bitmap renderContrast(int contrast)
    {
        ContrastFilter contrastFilter = new ContrastFilter(contrast);
        FilterProcessor filterProcessor = new FilterProcessor(TemplateViewFrame.this.getContext());
        filterProcessor.setFilter(contrastFilter);
        Bitmap bitmap = filterProcessor.apply(selectedBitmap);
        processedBitmaps.put(selectedBitmap, bitmap);
        setPictureImageBitmapNoReset(bitmap);
        return bitmap;
    }

    /**
     * Applies degree to one cell per style layer, as setShadowValue and setShadow do; cells beyond
     * the layer count keep their old setting. Needs collageStyle set.
     */
    public void setRotationDegree(int degree){
        for (int i = 0;(i < this.collageStyle.getLayers().size()); i++) {
            List<ShapeOutline> layers = this.collageStyle.getLayers();
            if (layers.size()>=1) {
            rotationDegree = degree;
            frameViews[i].setRotationDegree(degree);
            frameViews[i].invalidate();
            frameViews[i].setVisibility(VISIBLE);
            } else {
                frameViews[i].setVisibility(INVISIBLE);
            }
        }
    }

    public int getRotationDegree() {
        return rotationDegree;
    }

    /**
     * Stores padding and passes it to each cell that has a layer, making those cells visible.
     */
    public void setShadowValue(int padding){

        for (int i = 0;(i < this.collageStyle.getLayers().size()); i++) {
            List<ShapeOutline> layers = this.collageStyle.getLayers();
            if (layers.size()>=1) {
                shadowValue = padding;
                frameViews[i].setChangePadding(padding);
                frameViews[i].invalidate();
                frameViews[i].setVisibility(VISIBLE);
            } else {
                frameViews[i].setVisibility(INVISIBLE);
            }


        }
    }

    /**
     * Same call as the View overload above, for arguments typed as ImageView.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setViewBackground(ImageView view, Drawable drawable) {
        view.setBackground(drawable);
    }


    /**
     * A cell uses a shadow only when its layer is visible and showShadow is true; with a null
     * style nothing changes.
     */
    public void setShadow(boolean showShadow) {
        if (this.collageStyle != null) {
            for (int i = 0;(i < this.collageStyle.getLayers().size()); i++) {
                List layers = this.collageStyle.getLayers();
                if (layers.size()>=1){
                    if (this.collageStyle.getLayers().get(i).isVisible()==true){
                        frameViews[i].setIsUsingShadow(showShadow);
                    } else {
                        frameViews[i].setIsUsingShadow(false);
                    }
                    frameViews[i].invalidate();
                    frameViews[i].setVisibility(VISIBLE);
                }     else {
                    frameViews[i].setVisibility(INVISIBLE);
                }
            }
        }
    }


    public int getShadowValue(){
        return shadowValue;
    }

    public void setHueValue(float value){
            hueValue = value;
    }

    /**
     * position indexes filterRegistry, so valid values run from 0 to 58. The old processed copy of
     * selectedBitmap is recycled and removed before the new one is built, so a failure partway
     * leaves the source with no processed copy.
     */
    public void applyFilter(final int position) {
        try {
            Log.e("Position:", "" +position);

            if(selectedBitmap!=null &&  selectedView!=null) {
                // Runs before the old processed bitmap is recycled just below.
                selectedView.setImageBitmapWithStatKeep(null);
                if(processedBitmaps.get(selectedBitmap)!=null && !processedBitmaps.get(selectedBitmap).isRecycled()){
                    processedBitmaps.get(selectedBitmap).recycle();
                }

                processedBitmaps.remove(selectedBitmap);

                // A new filter is built on each call that reaches this point and is kept in the
                // filter field.
                filter = createFilter(getContext(), filterRegistry.filterTypes.get(position));

                FilterProcessor filterProcessor = new FilterProcessor(getContext());
                filterProcessor.setFilter(filter);
                filterResultBitmap  = null;

                filterResultBitmap = filterProcessor.apply(selectedBitmap);

                processedBitmaps.put(selectedBitmap, filterResultBitmap);

                setPictureImageBitmapNoReset(filterResultBitmap);

            }
        }catch (Exception e){
            // Any exception is dropped here, including an out-of-range position and the
            // IllegalStateException thrown by createFilter.
            e.getMessage();
        }



    }

}
