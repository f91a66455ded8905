/*
 * Hosts a photo collage: up to maxVisibleViews (nine) picture cells placed inside one FrameLayout
 * from the shape list of a TextStyle, plus a background layer (colour, gradient or bitmap), a
 * frame overlay and a sticker canvas. initLayout builds the cells once. setCollageLayout then
 * sizes and places them, while setBitmapList and setViewBitmaps supply the bitmaps, matched to
 * cells by index. Taps pick a cell, and a long click can arm a one-time bitmap swap with the next
 * cell tapped. The static fields selectedView, selBitmap, filterPanel and processedBitmaps are
 * shared with CollageActivity's panels.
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
import unnamed.ColorBurnBlendFilter;
import unnamed.ColorDodgeBlendFilter;
import unnamed.DarkenBlendFilter;
import unnamed.DifferenceBlendFilter;
import unnamed.Filter1977;
import unnamed.LightenBlendFilter;
import unnamed.LomoFilter;
import unnamed.AlphaBlendFilter;
import unnamed.AmaroFilter;
import unnamed.BitmapDecoder;
import unnamed.BitmapLayer;
import unnamed.BrannanFilter;
import unnamed.ChromaKeyBlendFilter;
import unnamed.CollageCellView;
import unnamed.CollageActivity;
import unnamed.ColorBlendFilter;
import unnamed.ContrastFilter;
import unnamed.DissolveBlendFilter;
import unnamed.DivideBlendFilter;
import unnamed.EarlybirdFilter;
import unnamed.EmbossFilter;
import unnamed.ExclusionBlendFilter;
import unnamed.ExposureFilter;
import unnamed.FilterGroup;
import unnamed.CollageFilterBar;
import unnamed.FilterProcessor;
import unnamed.AppState;
import unnamed.FrameResource;
import unnamed.GalleryItem;
import unnamed.GammaFilter;
import unnamed.GrayscaleFilter;
import unnamed.BrightnessFilter;
import unnamed.HardLightBlendFilter;
import unnamed.HefeFilter;
import unnamed.HighlightShadowFilter;
import unnamed.HudsonFilter;
import unnamed.HueBlendFilter;
import unnamed.HueFilter;
import unnamed.ImageFilter;
import unnamed.ImageItem;
import unnamed.ColorItem;
import unnamed.InkwellFilter;
import unnamed.InvertFilter;
import unnamed.LayerListener;
import unnamed.LinearBurnBlendFilter;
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
import unnamed.ShapeOutline;
import unnamed.SharpenFilter;
import unnamed.SierraFilter;
import unnamed.SobelEdgeFilter;
import unnamed.SoftLightBlendFilter;
import unnamed.BitmapBlurrer;
import unnamed.SubtractBlendFilter;
import unnamed.SutroFilter;
import unnamed.TextStyle;
import unnamed.ToasterFilter;
import unnamed.ToneCurveFilter;
import unnamed.TextureFilter;
import unnamed.ValenciaFilter;
import unnamed.VignetteFilter;
import unnamed.WaldenFilter;
import unnamed.XproFilter;

/**
 * Serves two roles. As the adapter click listener it forwards the clicked child's margins and size
 * to itemClickListener. As the LayerListener of its own sticker canvas (registered in initLayout)
 * it relays each layer event to every listener in stickerListeners.
 */
public class TemplateView extends FrameLayout implements AdapterView.OnItemClickListener, LayerListener {
    public OnTemplateSelectListener onSelectListener;
    public OnBitmapSelectListener onViewLongClickListener;
    /**
     * Positions in CollageActivity.backupBitmaps that setExchangeViewBitmap swaps. dragFromIndex
     * is the long-pressed cell, recorded by the long-click handlers; dragToIndex holds 555 between
     * swaps.
     */
    public static int dragFromIndex = 0;
    public static int dragToIndex = 555;
    public static boolean exchanging = false;
    /**
     * Most recent output of applyFilter, applyBlur, applyResourceFilter, applySharpness or
     * applyContrast. It is static, so every instance and the activity see the same value.
     */
    public static Bitmap filteredBitmap;
    /**
     * Filter bar shown for the selected cell, or null; ApplyClickListener creates it, and
     * ApplyClickListener or onCellReselected releases it and sets it back to null.
     */
    public static CollageFilterBar filterPanel;
    /**
     * Maps a cell's source bitmap, the one held in bitmapList, to its filtered copy. Every
     * constructor assigns a new map, so all code reads the map of the most recently constructed
     * instance.
     */
    public static HashMap<Bitmap, Bitmap> processedBitmaps;
    /**
     * Source bitmap of the selected cell, refreshed by getSelBitmap after selection, swap, rotate
     * and flip. Every filter method except applyBlur reads from it, so each starts from the
     * unfiltered source.
     */
    public static Bitmap selBitmap;
    /**
     * Cell currently selected, shared with the activity. While it is null, getSelBitmap,
     * rotateSelected and flipRotateSelected store cell 0 here and use that.
     */
    public static CollageCellView selectedView;
    private List<LayerListener> stickerListeners;
    /**
     * Image item from the last applyBackgroundItem call, or null after a colour or null item.
     * createTiledBitmap stretches the background once instead of tiling it when this item's
     * display type is SCALE.
     */
    ImageItem backgroundMode;
    /**
     * Bitmaps indexed like cellViews, set by setBitmapList. updateViewBitmap and
     * setExchangeViewBitmap write into this same list object, so the caller's list changes too.
     */
    public List<Bitmap> bitmapList;
    private View infoView;
    private ImageView rotateButton;
    private ImageView filterButton;
    private ImageView flipButton;
    private IgnoreRecycleImageView bgImageView;
    /**
     * Current gradient background, or null; while one is set, bgColor is transparent.
     */
    private Drawable bgGradientDrawable;
    public int bgColor = Color.WHITE;
    /**
     * Set when setBackgroundBitmap or setBackgroundImageBitmap installs a bitmap, and cleared when
     * they receive none.
     */
    public boolean isBackgroundImage = false;
    /**
     * The list given to setViewBitmaps. releaseResources recycles each entry and then clears this
     * very list, which is the caller's object.
     */
    private List<Bitmap> bitmapsToRecycle = null;
    int collageHeight;
    FilterList filterList = new FilterList();
    int collageWidth;
    ImageView overlayView;
    ImageFilter currentFilter;
    public ItemSelectListener itemClickListener;
    public PanelListener panelListener;
    Bitmap tempBitmap;
    Bitmap overlayBitmap;
    /**
     * Scratch slot during a swap, holding the bitmap that setExchangeViewBitmap is about to store.
     * releaseResources recycles whatever it points to last.
     */
    public Bitmap originalBitmap;
    /**
     * Cell long-pressed most recently through saveSelectedOriginal; the source side of the next
     * swap.
     */
    CollageCellView lastSelectedView;
    private int clickedIndex;
    /**
     * Number of cells that setViewBitmaps shows and loads; only the first templateCount entries of
     * its list are read.
     */
    public int templateCount = 1;
    /**
     * Set by saveSelectedOriginal and cleared by the first swapViewBitmaps call that sees it.
     * onCellReselected does nothing while it is set.
     */
    public Boolean exchangeEnabled = false;
    /**
     * Scale limit passed to loadPictureBitmap when swapped bitmaps are reloaded; setViewBitmaps
     * passes 4.0f instead.
     */
    private float maxScale = 2.5f;
    private float minScale = 0.3f;
    private FrameResource frameres;
    private FramesViewProcess framesView;
    private Bitmap backgroundBitmap;
    FrameLayout imgvwlayout;
    /**
     * Number of cells created by initLayout, and the length of cellViews and labels. Every loop
     * over the cells uses it, so it must stay at the value it had during construction.
     */
    public int maxVisibleViews = 9;
    ImageView cachedImageView;
    /**
     * Copied from the first layer's width and offset in layoutFrames and overwritten by
     * updateFrameLayout; getInnerWidth and getOuterWidth return them.
     */
    int innerWidth = 0;
    int outerWidth = 0;
    int defaultSize = 612;

    /**
     * Two lists kept in step by addFilter: position i in names labels position i in filters, and
     * applyFilter looks filters up by that position.
     */
    private static class FilterList {
        public List<FilterType> filters;
        public List<String> names;

        private FilterList() {
            this.names = new LinkedList<>();
            this.filters = new LinkedList<>();
        }

        public void addFilter(String name, FilterType filter) {
            this.names.add(name);
            this.filters.add(filter);
        }
    }

    /**
     * Click handler of the popup's filter button, wired in onCellReselected. It first presses the
     * OK button of any open adjustment panel, then resets the bars and tools. Then it toggles the
     * filter bar. With no bar it builds a CollageFilterBar on selBitmap and reports it shown.
     * Otherwise it releases the bar, reports it hidden and drops it. Nothing toggles unless
     * panelListener is set.
     */
    public class ApplyClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Each OK click lets that panel's own handler run while the panel is still shown; the
            // panels are hidden a few lines below.
            if (CollageActivity.blurPanel.isShown()) {
                CollageActivity.okBlurButton.performClick();
            }
            if (CollageActivity.contrastPanel.isShown()) {
                CollageActivity.okContrastButton.performClick();
            }
            if (CollageActivity.sharpnessPanel.isShown()) {
                CollageActivity.okSharpnessButton.performClick();
            }

            if (CollageActivity.blendPanel.isShown()) {
                CollageActivity.okBlendButton.performClick();
            }
            // This close click happens before the toggle below, so whether a bar is created or
            // released depends on the value filterPanel has after it.
            if (filterPanel != null) {
                LibCollageViewSelectorFilter.closeButton.performClick();
            }
            CollageActivity.bottomBar.setVisibility(View.GONE);
            CollageActivity.bottomSubPanel.setVisibility(View.VISIBLE);
            selectedView.setlongclickEnable(true);
            CollageActivity.swipeLayout.setVisibility(View.VISIBLE);


            CollageActivity.contrastPanel.setVisibility(View.GONE);
            CollageActivity.blurPanel.setVisibility(View.GONE);
            CollageActivity.sharpnessPanel.setVisibility(View.GONE);
            CollageActivity.blendPanel.setVisibility(View.GONE);

            // clearCollageViews already releases and nulls templateTool, so the check below only
            // acts if that release threw.
            clearCollageViews();
            if (CollageActivity.templateTool != null) {
                CollageActivity.templateTool.release();
                CollageActivity.templateTool = null;
            }
            if (panelListener != null) {
                if (filterPanel == null) {
                    filterPanel = new CollageFilterBar(context, selBitmap);
                    panelListener.onPanelShown(filterPanel);
                } else {
                    filterPanel.release();

                    panelListener.onPanelHidden(filterPanel);
                    filterPanel = null;
                }
            }
        }
    }

    /**
     * Kinds of filter that createFilter can build; initLayout registers a subset of them in
     * display order. OPACITY, RGB, WHITE_BALANCE, BLEND_SOURCE_OVER and BLEND_NORMAL have no case
     * in createFilter and make it throw IllegalStateException. None of these five is registered in
     * filterList.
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
     * Sticker bitmaps handed to addSticker or addStickerCopy. onStart recycles a removed sticker's
     * bitmap only when it is found here.
     */
    private List<Bitmap> recycleBitmaps;
    public StickerCanvasView stickerView;
    /**
     * One label per cell, passed to the selection and long-click listeners. setViewBitmaps sets
     * the entries of hidden cells to null, so listeners can receive null.
     */
    public String[] labels;

    /**
     * Attached to the popup view by initPopupView; it returns false, so the touch is not consumed
     * by this listener.
     */
    class PopupTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            onCollageTouched();
            return false;
        }
    }

    /**
     * Receives the clicked cell together with its left and top margins and its layout width and
     * height, all read from its FrameLayout.LayoutParams.
     */
    public interface ItemSelectListener {
        void onItemSelected(View view, int position, int left, int top, int width, int height);
    }

    /**
     * type is the constant 2 in both long-click paths of this class.
     */
    public interface OnBitmapSelectListener {
        void onBitmapSelected(View view, int type, String label);
    }

    public interface OnTemplateSelectListener {
        void onTemplateSelected(View view, String label);
    }

    /**
     * Called with the CollageFilterBar when ApplyClickListener creates it, and again when the bar
     * is released in ApplyClickListener or onCellReselected.
     */
    public interface PanelListener {
        void onPanelShown(RelativeLayout relativeLayout);

        void onPanelHidden(RelativeLayout relativeLayout);
    }


    List<CollageCellView> cellViewList = new ArrayList<>();
    public TextStyle style;
    public Context context;
    /**
     * Fixed set of cells made by initLayout. Index i is also the child position in imgvwlayout,
     * the entry in bitmapList and labels, and the layer in the style.
     */
    CollageCellView[] cellViews;

    /**
     * Selects cell index as if it had been tapped. Pending panel edits are confirmed, every cell's
     * DrowRectangle flag is cleared and a pending swap is carried out. The flag is then set again
     * only if the cell did not have it before, so selecting the same cell a second time turns it
     * off. CellTouchListener.onCellSelected runs the same steps.
     */
    public void selectTemplate(int index) {

        AppState.selectedIndex = index;
        if (CollageActivity.blurPanel.isShown()) {
            CollageActivity.okBlurButton.performClick();
        }
        if (CollageActivity.contrastPanel.isShown()) {
            CollageActivity.okContrastButton.performClick();
        }

        if (CollageActivity.sharpnessPanel.isShown()) {
            CollageActivity.okSharpnessButton.performClick();
        }

        if (CollageActivity.blendPanel.isShown()) {
            CollageActivity.okBlendButton.performClick();
        }

        if (filterPanel != null) {
            LibCollageViewSelectorFilter.closeButton.performClick();
        }

        // index must be below maxVisibleViews; labels[index] is also read at the end.
        selectedView = this.cellViews[index];
        // Read before the loop clears every flag, so the toggle below sees the state from before
        // this call.
        Boolean wasHighlighted = selectedView.getDrowRectangle();
        //初始化模板，全部变为不选中
        for (int i = 0; i < this.maxVisibleViews; i++) {
            this.cellViews[i].setDrowRectangle(false);
        }
        // After a swap, swapViewBitmaps has already set the target's flag, so the target stays
        // marked even when wasHighlighted is true.
        swapViewBitmaps(selectedView);
        if (!wasHighlighted) {
            selectedView.setDrowRectangle(true);
        }
        CollageActivity.bottomBar.setVisibility(View.GONE);
        CollageActivity.bottomSubPanel.setVisibility(View.VISIBLE);
        selectedView.setlongclickEnable(true);
        CollageActivity.swipeLayout.setVisibility(View.VISIBLE);


        CollageActivity.contrastPanel.setVisibility(View.GONE);
        CollageActivity.blurPanel.setVisibility(View.GONE);
        CollageActivity.sharpnessPanel.setVisibility(View.GONE);
        CollageActivity.blendPanel.setVisibility(View.GONE);

        clearCollageViews();
        if (CollageActivity.templateTool != null) {
            CollageActivity.templateTool.release();
            CollageActivity.templateTool = null;
        }
        // Re-read after the swap so that selBitmap names the bitmap now in this cell.
        selBitmap = getSelBitmap();
        if (onSelectListener != null) {
            onSelectListener.onTemplateSelected(selectedView, labels[index]);
        }
    }

    /**
     * Same steps as ViewLongClickListener.onCellLongClick. It shows the bottom bar and hides the
     * adjustment panels. When onViewLongClickListener is set, it also marks cell index, arms a
     * swap through saveSelectedOriginal and records the cell as dragFromIndex. selectedView must
     * be non-null on entry, because setlongclickEnable is called on it before it is reassigned.
     */
    public void onLongClickTemplate(int index) {
        Log.e("Long Clicked..........", "" + index);

        CollageActivity.bottomBar.setVisibility(View.VISIBLE);
        CollageActivity.bottomSubPanel.setVisibility(View.GONE);
        selectedView.setlongclickEnable(false);
        CollageActivity.swipeLayout.setVisibility(View.GONE);


        CollageActivity.contrastPanel.setVisibility(View.GONE);
        CollageActivity.blurPanel.setVisibility(View.GONE);
        CollageActivity.sharpnessPanel.setVisibility(View.GONE);
        CollageActivity.blendPanel.setVisibility(View.GONE);
        // Without a long-click listener the bars still change, but no swap is armed.
        if (onViewLongClickListener != null) {
            selectedView = this.cellViews[index];
            selectedView.setDrowRectangle(true);
            saveSelectedOriginal();
            onViewLongClickListener.onBitmapSelected(this.cellViews[index], 2, labels[index]);
            Log.e("Long Clicked..........", "" + index);
            dragFromIndex = index;

        }

    }

    /**
     * Cells start INVISIBLE; layoutFrames or setViewBitmaps make them visible.
     */
    private CollageCellView createCellView() {
        CollageCellView childView = new CollageCellView(this.context);
        childView.setFitToScreen(true);
        childView.setVisibility(View.INVISIBLE);
        return childView;
    }

    /**
     * All three constructors run the same setup. initLayout comes last because createCellView
     * reads this.context.
     */
    public TemplateView(Context context) {
        super(context);
        processedBitmaps = new HashMap<>();
        recycleBitmaps = new ArrayList<>();
        hue = 0;
        shadowValue = 10;
        this.context = context;
        initLayout();
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        processedBitmaps = new HashMap<>();
        recycleBitmaps = new ArrayList<>();
        hue = 0;
        shadowValue = 10;
        this.context = context;
        initLayout();

    }

    public TemplateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        processedBitmaps = new HashMap<>();
        recycleBitmaps = new ArrayList<>();
        hue = 0;
        shadowValue = 10;
        this.context = context;
        initLayout();

    }

    public void setItemOnClickListener(ItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setFilterOnClickListener(PanelListener panelListener) {
        this.panelListener = panelListener;
    }

    /**
     * Inflates a new popup view with no parent on each call. onCellReselected calls this before it
     * looks up the popup's buttons, so the buttons always belong to the latest inflation.
     */
    public void initPopupView() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        infoView = inflater.inflate(R.layout.collage_popview_item, null);
        infoView.setOnTouchListener(new PopupTouchListener());
    }

    public void onCollageTouched() {
    }

    /**
     * Builds the fixed part of the view: the filter registry, the inflated template layout, the
     * cells with their click, touch and long-click listeners, and the sticker canvas. It runs
     * once, from the constructors.
     */
    private void initLayout() {
        // Registration order fixes the numbers that applyFilter accepts: 0 is normal, 1 is 1977,
        // 18 is Contrast, and 58, the last, is the lookup filter. Reordering these lines changes
        // what every filter index selects.
        filterList.addFilter("normal", FilterType.NORMAL);
        filterList.addFilter("1977", FilterType.I_1977);
        filterList.addFilter("Amaro", FilterType.I_AMARO);
        filterList.addFilter("Brannan", FilterType.I_BRANNAN);
        filterList.addFilter("Earlybird", FilterType.I_EARLYBIRD);
        filterList.addFilter("Hefe", FilterType.I_HEFE);
        filterList.addFilter("Hudson", FilterType.I_HUDSON);
        filterList.addFilter("Inkwell", FilterType.I_INKWELL);
        filterList.addFilter("Lomo", FilterType.I_LOMO);
        filterList.addFilter("LordKelvin", FilterType.I_LORDKELVIN);
        filterList.addFilter("Nashville", FilterType.I_NASHVILLE);
        filterList.addFilter("Rise", FilterType.I_RISE);
        filterList.addFilter("Sierra", FilterType.I_SIERRA);
        filterList.addFilter("sutro", FilterType.I_SUTRO);
        filterList.addFilter("Toaster", FilterType.I_TOASTER);
        filterList.addFilter("Valencia", FilterType.I_VALENCIA);
        filterList.addFilter("Walden", FilterType.I_WALDEN);
        filterList.addFilter("Xproll", FilterType.I_XPROII);
        filterList.addFilter("Contrast", FilterType.CONTRAST);
        filterList.addFilter("Invert", FilterType.INVERT);
        filterList.addFilter("Pixelation", FilterType.PIXELATION);
        filterList.addFilter("Hue", FilterType.HUE);
        filterList.addFilter("Gamma", FilterType.GAMMA);
        filterList.addFilter("Sepia", FilterType.SEPIA);
        filterList.addFilter("Grayscale", FilterType.GRAYSCALE);
        filterList.addFilter("Sharpness", FilterType.SHARPEN);
        filterList.addFilter("Sobel Edge Detection", FilterType.SOBEL_EDGE_DETECTION);
        filterList.addFilter("Emboss", FilterType.EMBOSS);
        filterList.addFilter("Posterize", FilterType.POSTERIZE);
        filterList.addFilter("Grouped filters", FilterType.FILTER_GROUP);
        filterList.addFilter("Saturation", FilterType.SATURATION);
        filterList.addFilter("Exposure", FilterType.EXPOSURE);
        filterList.addFilter("Highlight Shadow", FilterType.HIGHLIGHT_SHADOW);
        filterList.addFilter("Monochrome", FilterType.MONOCHROME);
        filterList.addFilter("Vignette", FilterType.VIGNETTE);
        filterList.addFilter("ToneCurve", FilterType.TONE_CURVE);
        filterList.addFilter("Blend (Difference)", FilterType.BLEND_DIFFERENCE);
        filterList.addFilter("Blend (Color Burn)", FilterType.BLEND_COLOR_BURN);
        filterList.addFilter("Blend (Color Dodge)", FilterType.BLEND_COLOR_DODGE);
        filterList.addFilter("Blend (Darken)", FilterType.BLEND_DARKEN);
        filterList.addFilter("Blend (Dissolve)", FilterType.BLEND_DISSOLVE);
        filterList.addFilter("Blend (Exclusion)", FilterType.BLEND_EXCLUSION);
        filterList.addFilter("Blend (Hard Light)", FilterType.BLEND_HARD_LIGHT);
        filterList.addFilter("Blend (Lighten)", FilterType.BLEND_LIGHTEN);
        filterList.addFilter("Blend (Add)", FilterType.BLEND_ADD);
        filterList.addFilter("Blend (Divide)", FilterType.BLEND_DIVIDE);
        filterList.addFilter("Blend (Multiply)", FilterType.BLEND_MULTIPLY);
        filterList.addFilter("Blend (Overlay)", FilterType.BLEND_OVERLAY);
        filterList.addFilter("Blend (Screen)", FilterType.BLEND_SCREEN);
        filterList.addFilter("Blend (Alpha)", FilterType.BLEND_ALPHA);
        filterList.addFilter("Blend (Color)", FilterType.BLEND_COLOR);
        filterList.addFilter("Blend (Hue)", FilterType.BLEND_HUE);
        filterList.addFilter("Blend (Saturation)", FilterType.BLEND_SATURATION);
        filterList.addFilter("Blend (Luminosity)", FilterType.BLEND_LUMINOSITY);
        filterList.addFilter("Blend (Linear Burn)", FilterType.BLEND_LINEAR_BURN);
        filterList.addFilter("Blend (Soft Light)", FilterType.BLEND_SOFT_LIGHT);
        filterList.addFilter("Blend (Subtract)", FilterType.BLEND_SUBTRACT);
        filterList.addFilter("Blend (Chroma Key)", FilterType.BLEND_CHROMA_KEY);
        filterList.addFilter("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);//加载布局资源文件
        layoutInflater.inflate(R.layout.collage_view_template, this, true);//将指定的XML文件信息添加到当前布局文件中
        this.bgImageView = (IgnoreRecycleImageView) findViewById(R.id.img_bg);
        // bgColor still holds its initial white at this point.
        bgImageView.setBackgroundColor(bgColor);
        labels = new String[this.maxVisibleViews];
        this.imgvwlayout = (FrameLayout) findViewById(R.id.imgvwlayout);
        this.overlayView = (ImageView) findViewById(R.id.img_fg);
        this.cellViewList.clear();
        this.cellViews = new CollageCellView[this.maxVisibleViews];
        for (int i = 0; i < this.maxVisibleViews; i++) {
            CollageCellView child_view = createCellView();
            // The tag and the index both carry the cell's position; setViewBitmaps sets both
            // again.
            child_view.setTag(i);
            child_view.setOnClickListener(new PositionClickListener(i));
            cellViews[i] = child_view;
            cellViews[i].setIndex(i);
            child_view.cellTouchListener = new CellTouchListener();
            child_view.setCustomeLongClickListener(new ViewLongClickListener());
            // Inserting at i keeps the child order equal to the cell index.
            this.imgvwlayout.addView(child_view, i);
        }
        this.framesView = (FramesViewProcess) findViewById(R.id.frame_fv);
        stickerView = (StickerCanvasView) findViewById(R.id.img_facial);
        // The canvas is initialised and prepared before this view registers as its callback.
        stickerView.initialize();
        stickerView.prepare();
        stickerView.setStickerCallBack(this);
        stickerListeners = new ArrayList<>();
    }

    /**
     * Shows bitmap in the selected cell without writing it to bitmapList, so the unfiltered source
     * stays the key in processedBitmaps. A cell must already be selected.
     */
    public void setPictureImageBitmapNoReset(Bitmap bitmap) {
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setPictureBitmap(bitmap, false);
        selectedView.invalidate();
    }

    /**
     * Installs bitmap as the background image, tiled with REPEAT on both axes when tiled is true.
     * Any gradient and any earlier background bitmap are dropped first, the earlier bitmap through
     * BitmapDecoder.releaseBitmap. A null or recycled bitmap leaves no image and clears
     * isBackgroundImage. Otherwise the new bitmap is held in backgroundBitmap, and the next
     * background call releases it.
     */
    public void setBackgroundBitmap(Bitmap bitmap, boolean tiled) {
        bgColor = Color.WHITE;
        if (bgGradientDrawable != null) {
            this.bgImageView.setImageDrawable(null);
            bgGradientDrawable = null;
        }
        if (backgroundBitmap != null) {
            this.bgImageView.setImageBitmap(null);
            BitmapDecoder.releaseBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            isBackgroundImage = false;
            this.bgImageView.setImageBitmap(null);
            return;
        }
        isBackgroundImage = true;
        this.backgroundBitmap = bitmap;
        if (tiled) {
            BitmapDrawable tileDrawable = new BitmapDrawable(this.backgroundBitmap);
            tileDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            tileDrawable.setDither(true);
            // The tile drawable gets fixed 1280 by 1280 bounds, not the size of the view.
            tileDrawable.setBounds(0, 0, 1280, 1280);
            this.bgImageView.setImageDrawable(tileDrawable);
            return;
        }
        this.bgImageView.setImageBitmap(this.backgroundBitmap);
    }

    /**
     * The drawable is sized to the current view, so a call before layout gives it zero bounds
     * until applyBackgroundDrawable runs. A transparent bgColor marks that a gradient, not a colour, is
     * active.
     */
    public void setViewGradientBackground(Drawable background) {
        bgColor = Color.WHITE;
        if (this.bgGradientDrawable != null) {
            // Only a BitmapDrawable has its bitmap recycled; other drawable types are just
            // dropped.
            recycleDrawableBitmap(this.bgGradientDrawable);
            this.bgGradientDrawable = null;
        }
        if (this.backgroundBitmap != null) {
            this.bgImageView.setImageBitmap(null);
            BitmapDecoder.releaseBitmap(this.backgroundBitmap, false);
            this.backgroundBitmap = null;
        }
        // Transparent marks the gradient case; it overwrites the white set at the top of the
        // method.
        bgColor = Color.TRANSPARENT;
        this.bgGradientDrawable = background;
        this.bgGradientDrawable.setBounds(0, 0, getWidth(), getHeight());
        setMyViewBackground(background);
    }

    /**
     * Puts the drawable in bgImageView's background slot, which is separate from the image slot
     * used for background bitmaps. The two branches pick the setter available on the running API
     * level.
     */
    private void setMyViewBackground(Drawable background) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.bgImageView.setBackgroundDrawable(background);
        } else {
            setBackgroundDrawableCompat(this.bgImageView, background);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBackgroundDrawableCompat(View view, Drawable backgroundDrawable) {
        view.setBackground(backgroundDrawable);
    }

    /**
     * Recycles the bitmap behind a BitmapDrawable unless it is already recycled; any other
     * drawable is left alone.
     */
    private void recycleDrawableBitmap(Drawable dr) {
        if (dr instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Overrides the View method without calling super, so the colour goes to bgImageView instead
     * of this view. View.setBackgroundColor on bgImageView replaces any gradient drawable in its
     * background. Any gradient bitmap and background bitmap are released first, and bgColor keeps
     * the new colour.
     */
    @Override
    public void setBackgroundColor(int color) {
        bgColor = Color.WHITE;
        if (this.bgGradientDrawable != null) {
            recycleDrawableBitmap(this.bgGradientDrawable);
            this.bgGradientDrawable = null;
        }
        if (this.backgroundBitmap != null) {
            this.bgImageView.setImageBitmap(null);
            BitmapDecoder.releaseBitmap(this.backgroundBitmap, false);
            this.backgroundBitmap = null;
        }
        this.bgColor = color;
        this.bgImageView.setBackgroundColor(color);
    }

    /**
     * Goes back to the default background, opaque white.
     */
    public void resetBackground() {
        setBackgroundColor(bgColor = Color.WHITE);
    }

    /**
     * A null frame, or one named "ori", removes the frame by zeroing frameWidth and passing null.
     * Otherwise the frame is sized to this view's current width and height, so before layout it
     * gets zero size. frameres is read back from framesView afterwards.
     */
    public void setFrameRes(FrameResource frame) {
        if (frame == null || frame.getName().compareTo("ori") == 0) {
            this.framesView.frameWidth = 0;
            this.framesView.setFrame(null);
        } else {
            this.imgvwlayout.invalidate();
            this.framesView.frameWidth = getWidth();
            this.framesView.frameHeight = getHeight();
            this.framesView.setFrame(frame);
        }
        this.frameres = this.framesView.getCurrentRes();
        this.framesView.invalidate();
    }

    public void setFrameResWithSize(FrameResource frame, int frameWidth, int frameHeight) {

        if (frame == null || frame.getName().compareTo("ori") == 0) {
            this.framesView.frameWidth = 0;
            this.framesView.setFrame(null);
        } else {
            this.imgvwlayout.invalidate();
            this.framesView.frameWidth = getWidth();
            this.framesView.frameHeight = getHeight();
            this.framesView.setFrame(frame);
        }
        this.frameres = this.framesView.getCurrentRes();
        this.framesView.invalidate();

    }

    /**
     * Builds a bitmap width pixels wide with the collage's aspect ratio. It is filled with the
     * background either stretched once (display type SCALE) or tiled. Example: a 600 by 900
     * collage, width 1024 and a 300 by 400 background give height 1536, numX 4 and numY 4. Tiles
     * then start at x 0, 300, 600 and 900 and at y 0, 400, 800 and 1200, and the canvas clips the
     * overhang.
     */
    private Bitmap createTiledBitmap(int width) {
        float ratio = (float) this.collageHeight / this.collageWidth;
        int height = (int) (width * ratio + 0.5f);
        // Requires backgroundBitmap to be set and collageWidth to be non-zero; a zero width makes
        // the ratio infinite or NaN.
        int bgw = this.backgroundBitmap.getWidth();
        int bgh = this.backgroundBitmap.getHeight();
        // Ceiling division, so a partial tile at the right or bottom edge is still drawn.
        int numX = (width + bgw - 1) / bgw;
        int numY = (height + bgh - 1) / bgh;
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        if (this.backgroundMode != null && this.backgroundMode.getDisplayType() == ImageItem.DisplayType.SCALE) {
            canvas.drawBitmap(this.backgroundBitmap, null, new Rect(0, 0, width, height), null);
        } else {
            for (int ix = 0; ix < numX; ix++) {
                // Row 0 of each column is drawn here, which is why the inner loop starts at 1.
                canvas.drawBitmap(this.backgroundBitmap, ix * bgw, 0.0f, null);
                for (int iy = 1; iy < numY; iy++) {
                    canvas.drawBitmap(this.backgroundBitmap, ix * bgw, iy * bgh, null);
                }
            }
        }
        return resultBitmap;
    }

    //将生成的位图添加到模板中相应的控件中
    private void updateViewBitmap(View view, Bitmap bitmap, String tag) {

        // Finds the cell by identity, shows bitmap in it and stores bitmap at the same index of
        // bitmapList. A view that is not one of the cells changes nothing. sizeHintPx becomes half
        // the new bitmap's width, so 1200 gives 600, and stickers added later use that hint.
        for (int i = 0; i < this.maxVisibleViews; i++) {
            if (this.cellViews[i] == view) {
                //重新设置控件图片
                this.cellViews[i].setImageBitmap(bitmap);
                this.bitmapList.set(i, bitmap);
                if (bitmap != null) this.sizeHintPx = bitmap.getWidth() / 2;
                return;
            }
        }
    }

    /**
     * Replaces the selected cell's bitmap, or clears it when bitmap is null, then reapplies the
     * stored radius to every cell. The previous bitmap is not recycled here.
     */
    public void setSelectedBitmap(Bitmap bitmap, String tag) {

        if (selectedView != null) {
            if (bitmap == null) {
                tag = "";
            }
            this.updateViewBitmap(selectedView, bitmap, tag);
            setRadiusAll((int) radius);
        }

    }

    /**
     * Loads bitmapList into the first templateCount cells and hides the rest. It does not assign
     * the bitmapList field, so setBitmapList must also be called for selection, swaps and filters
     * to find the bitmaps. Cell 0 allows long clicks only when templateCount is above 1.
     */
    public void setViewBitmaps(List<Bitmap> bitmapList, boolean reset) {

        this.bitmapsToRecycle = bitmapList;
        if (templateCount == 1) {
            cellViews[0].setIsLongclick(false);
        } else {
            cellViews[0].setIsLongclick(true);
        }

        int i = 0;
        while (i < this.maxVisibleViews) {
            // Only the first templateCount cells are shown, and
            // only those are read from bitmapList. The list therefore needs at least that many
            // entries, or get throws.
            this.cellViews[i].setVisibility(this.templateCount > i ? View.VISIBLE : View.INVISIBLE);
            this.cellViews[i].setTag(i);
            this.cellViews[i].setIndex(i);
            if (this.cellViews[i].getVisibility() == View.VISIBLE) {
                this.cellViews[i].loadPictureBitmap(bitmapList.get(i), reset, null, 4.0f);
            } else {
                this.labels[i] = null;
            }
            i++;
        }
    }


    public float getRadius() {
        return this.radius;
    }

    public float getInnerWidth() {
        return this.innerWidth;
    }

    public float getOuterWidth() {
        return this.outerWidth;
    }

    /**
     * Applies the radius to all maxVisibleViews cells, hidden ones included, and keeps it for
     * layoutFrames, updateFrameLayout and getRadius.
     */
    public void setRadiusAll(int radius) {
        for (int i = 0; i < this.maxVisibleViews; i++) {
            this.cellViews[i].applyRadius(radius);
        }
        this.radius = radius;
    }

    /**
     * Sizes this view and the frame view to exactly width by height, and stores the size for
     * createTiledBitmap and updateLayoutSize. It then places the cells through layoutFrames. A
     * non-null collage replaces the style and resets the radius to its spacing; a null one keeps
     * the old style. The view must already have LayoutParams, or the height assignment throws.
     */
    public void setCollageLayout(TextStyle collage, int height, int width) {
        this.collageHeight = height;
        this.collageWidth = width;
        if (collage != null) {
            this.style = collage;
            this.radius = this.style.getSpacing();
        }
        ViewGroup.LayoutParams lps = getLayoutParams();
        lps.height = height;
        lps.width = width;
        setLayoutParams(lps);
        layoutFrames(height, width);

        ViewGroup.LayoutParams framesParams = this.framesView.getLayoutParams();
        framesParams.height = height;
        framesParams.width = width;
        this.framesView.setLayoutParams(framesParams);
        this.framesView.invalidate();
        requestLayout();
    }

    public int getCollageWidth() {
        return this.collageWidth;
    }

    public int getCollageHeight() {
        return this.collageHeight;
    }

    public void setCollageStyle(TextStyle style) {
        this.style = style;
        invalidate();
    }

    /**
     * Resizes the gradient's bounds to the current size, releases any background bitmap and sets
     * the gradient again as the background. Nothing happens when no gradient is set. Call it once
     * the view has been laid out.
     */
    public void applyBackgroundDrawable() {
        if (this.bgGradientDrawable != null) {
            this.bgGradientDrawable.setBounds(0, 0, getWidth(), getHeight());
            this.bgColor = Color.TRANSPARENT;
            if (this.backgroundBitmap != null) {
                this.bgImageView.setImageBitmap(null);
                BitmapDecoder.releaseBitmap(this.backgroundBitmap, false);
                this.backgroundBitmap = null;
            }
            setMyViewBackground(this.bgGradientDrawable);
        }
    }

    /**
     * Recycles every bitmap this view owns: the list from setViewBitmaps, the background, temp
     * bitmaps, originalBitmap, and every filtered copy in processedBitmaps. Callers must not use
     * any of these bitmaps afterwards. resetBackground runs last so the background view ends on
     * the default colour.
     */
    public void releaseResources() {
        for (int i = 0; i < this.maxVisibleViews; i++) {
            if (this.cellViews[i] != null) {
                this.cellViews[i].release();
            }
        }
        if (this.bitmapsToRecycle != null) {
            for (Bitmap bitmap : this.bitmapsToRecycle) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            this.bitmapsToRecycle.clear();
        }
        if (this.bgImageView != null) {
            this.bgImageView.setImageBitmap(null);
        }
        // The background bitmap is recycled directly here, where the other background paths hand
        // it to BitmapDecoder.releaseBitmap.
        if (!(this.backgroundBitmap == null || this.backgroundBitmap.isRecycled())) {
            this.backgroundBitmap.recycle();
        }
        this.backgroundBitmap = null;
        if (this.tempBitmap != null) {
            if (!this.tempBitmap.isRecycled()) {
                this.tempBitmap.recycle();
            }
            this.tempBitmap = null;
        }
        // Only a bitmap-backed gradient is detached from bgImageView and recycled.
        if (this.bgGradientDrawable instanceof BitmapDrawable) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                this.bgImageView.setBackgroundDrawable(null);
            } else {
                setImageBackground(this.bgImageView, null);
            }
            recycleDrawableBitmap(this.bgGradientDrawable);
        }
        if (this.overlayBitmap != null) {
            if (!this.overlayBitmap.isRecycled()) {
                this.overlayBitmap.recycle();
            }
            this.overlayBitmap = null;
        }
        if (this.originalBitmap != null) {
            if (!this.originalBitmap.isRecycled()) {
                this.originalBitmap.recycle();
            }
            this.originalBitmap = null;
        }
        if (this.cachedImageView != null) {
            this.cachedImageView = null;
        }
        if (this.stickerView != null) {
            this.stickerView.release();
        }
        // Only the filtered values are recycled here. The keys are source bitmaps, which
        // bitmapsToRecycle covers when they came through setViewBitmaps.
        for (Map.Entry<Bitmap, Bitmap> e : processedBitmaps.entrySet()) {
            Bitmap value = e.getValue();
            if (value != null && !value.isRecycled()) {
                value.recycle();
            }
        }
        processedBitmaps.clear();
        this.framesView.release();
        resetBackground();
    }

    //布局框架
    private void layoutFrames(int height, int width) {
        // Places one cell per style layer. scaleY reduces to width / 3060, the same as scaleX, so
        // shape coordinates scale uniformly by width / 3060. Example: width 1080 gives 0.3529, and
        // a bounds left of 1530 lands at (int)(540 + 0.5) = 540 px. Layer 0 must exist, because
        // its width and offset are read first. The number of layers must not exceed the number of
        // cells. Cells past the last layer are left as they were.
        if (this.style != null) {
            float scaleX = width / 3060.0f;
            float scaleY = height / (3060.0f * ((float) height / width));
            float wh_ratio = (float) height / width;
            this.innerWidth = this.style.getLayers().get(0).getWidth();
            this.outerWidth = this.style.getLayers().get(0).getOffset();
            List<ShapeOutline> collageShapes = this.style.getLayers();
            int i = 0;
            while (i < collageShapes.size()) {
                if (collageShapes.size() >= 1) {
                    ShapeOutline shape = this.style.getLayers().get(i);
                    Rect bounds = shape.getBounds(wh_ratio);
                    int px = (int) (bounds.left * scaleX + 0.5f);
                    int py = (int) (bounds.top * scaleY + 0.5f);
                    // The size is the scaled bounds width and height, rounded; the margins place
                    // the cell's top left corner.
                    LayoutParams params = new LayoutParams((int) ((bounds.right - bounds.left) * scaleX + 0.5f), (int) ((bounds.bottom - bounds.top) * scaleY + 0.5f));
                    params.setMargins(px, py, 0, 0);
                    CollageCellView cellView = this.cellViews[i];
                    // The path is built relative to the top left of the bounds, so it is in the
                    // cell's own coordinates.
                    Path path = shape.buildPath(scaleX, scaleY, bounds.left, bounds.top, wh_ratio);
                    // A layer with a resource name supplies a mask bitmap; otherwise any earlier
                    // mask is cleared.
                    if (shape.getResourceName() != null) {
                        cellView.setMask(shape.loadBitmap(getContext()));
                    } else {
                        cellView.setMask(null);
                    }
                    cellView.setIsCanCorner(shape.isSnapToGrid());
                    cellView.setIsShowFrame(shape.isClosed());
                    cellView.setLayoutParams(params);
                    cellView.setPath(path);
                    cellView.updateShape();
                    cellView.setRadius((int) this.radius);
                    cellView.setFitToScreen(true);
                    cellView.setVisibility(View.VISIBLE);
                    cellView.invalidate();
                } else {
                    this.cellViews[i].setVisibility(View.INVISIBLE);
                }
                i++;
            }
        }
    }

    /**
     * Re-lays the cells like layoutFrames. Where inner and outer are not -1, they are first
     * written into every layer, which changes the shared style. Width and height come from the
     * difference of rounded edges, so they can differ from layoutFrames by 1 px. Scaled left 10.6
     * and right 20.3 give 20 - 11 = 9 here but (int)(9.7 + 0.5) = 10 there. Masks and the corner
     * and frame flags are not touched. style must be set.
     */
    public void updateFrameLayout(int height, int width, float ratio, int inner, int outer) {
        float scaleX = width / 3060.0f;
        float scaleY = height / (3060.0f * ((float) height / width));
        float wh_ratio = (float) height / width;
        for (int i = 0; i < this.style.getLayers().size(); i++) {
            if (this.style.getLayers().size() >= 1) {
                ShapeOutline shapeOutline = this.style.getLayers().get(i);
                if (inner != -1) {
                    shapeOutline.setWidth(inner);
                    this.innerWidth = inner;
                }

                if (outer != -1) {
                    shapeOutline.setOffset(outer);
                    this.outerWidth = outer;
                }
                Rect bounds = this.style.getLayers().get(i).getBounds(wh_ratio);
                Path path = this.style.getLayers().get(i).buildPath(scaleX, scaleY, bounds.left, bounds.top, wh_ratio);
                int left = (int) (bounds.left * scaleX + 0.5f);
                int top = (int) (bounds.top * scaleY + 0.5f);
                LayoutParams layoutParams = new LayoutParams((int) (bounds.right * scaleX + 0.5f) - left, (int) (bounds.bottom * scaleY + 0.5f) - top);
                layoutParams.setMargins(left, top, 0, 0);
                this.cellViews[i].setLayoutParams(layoutParams);
                this.cellViews[i].setPath(path);
                this.cellViews[i].setRadius((int) getRadius());
                this.cellViews[i].invalidate();
                this.cellViews[i].setVisibility(View.VISIBLE);
            } else {
                this.cellViews[i].setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Re-runs updateFrameLayout at the size last given to setCollageLayout.
     */
    public void updateLayoutSize(int radius, int inner, int outer) {

        updateFrameLayout(this.collageHeight, this.collageWidth, radius, inner, outer);
    }

    /**
     * Shows bitmap as the background through maskBitmap, or returns to white when bitmap is null.
     * The earlier background bitmap and any bitmap-backed gradient are released first.
     */
    public void setBackgroundImageBitmap(Bitmap bitmap) {
        if (this.backgroundBitmap != null) {
            this.bgImageView.setImageBitmap(null);
            BitmapDecoder.releaseBitmap(this.backgroundBitmap, false);
            this.backgroundBitmap = null;
        }
        // A bitmap drawable leaves the view background before its bitmap is recycled.
        if (this.bgGradientDrawable instanceof BitmapDrawable) {
            setMyViewBackground(null);
            recycleDrawableBitmap(this.bgGradientDrawable);
            this.bgGradientDrawable = null;
        }
        if (bitmap != null) {
            isBackgroundImage = true;
            this.backgroundBitmap = bitmap;
            if (this.backgroundBitmap != null) {
                // The bitmap parameter is reused to hold the 1024-wide tiled copy; the decoded
                // image stays referenced by backgroundBitmap, and later background calls recycle it
                // there.
                bitmap = createTiledBitmap(1024);
                // The image shown is blended from the tiled copy and has the size of
                // backgroundBitmap, not of the tiled copy.
                this.bgImageView.setImageBitmap(maskBitmap(backgroundBitmap, bitmap));
            }
            return;
        }
        isBackgroundImage = false;
        setBackgroundColor(Color.WHITE);
    }


    /**
     * Returns a bitmap the size of origin. alpha is drawn first with the paint's alpha of 240,
     * then origin is drawn on top with XOR at the same paint alpha. XOR gives a result alpha of
     * Sa(1 - Da) + Da(1 - Sa). Where both bitmaps are opaque, each term uses 240/255, giving about
     * 2 x 0.94 x 0.06 = 0.11, so those pixels end up mostly see-through. Pixels covered by only
     * one bitmap keep that bitmap.
     */
    public Bitmap maskBitmap(Bitmap origin, Bitmap alpha) {
        // 1. 创建一个跟原图一样大小位图
        Bitmap resultBitmap = Bitmap.createBitmap(origin.getWidth(), origin.getHeight(), Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        paint.setColor(Color.argb(240, 255, 255, 255));
        paint.setDither(false);
        Canvas mCanvas = new Canvas(resultBitmap);
        paint.setAntiAlias(true);
        // 2. 依次将背景图、原图摆放到新建的位图中
        mCanvas.drawBitmap(alpha, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

        mCanvas.drawBitmap(origin, 0, 0, paint);
        // 3. 返回混合好的位图
        return resultBitmap;
    }

    /**
     * Reports the clicked child's FrameLayout margins and size; a child without LayoutParams is
     * ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.itemClickListener != null) {
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            if (layoutParams != null && itemClickListener != null) {
                itemClickListener.onItemSelected(view, position, layoutParams.leftMargin, layoutParams.topMargin, layoutParams.width, layoutParams.height);
            }
        }
    }


    /**
     * Arms a swap: the selected cell becomes the source, and its bitmap is remembered in
     * originalBitmap.
     */
    public void saveSelectedOriginal() {
        lastSelectedView = selectedView;
        this.setOriginalBitmap(lastSelectedView);
        exchangeEnabled = true;
    }

    /**
     * Returns the bitmap of the selected cell; with no selection, cell 0 is selected first.
     */
    public Bitmap getSelBitmap() {
        if (selectedView == null) {
            selectedView = this.cellViews[0];
        }
        return getBitmapForView(selectedView);
    }

    /**
     * Finds the view among the cells by identity and returns the bitmapList entry at that index.
     * It returns null when the array or the list is missing, or when the view is not found within
     * the list's length.
     */
    public Bitmap getBitmapForView(View view) {
        if (this.cellViews == null || bitmapList == null) {
            return null;
        }
        for (int i = 0; i < bitmapList.size(); i++) {
            if (view == this.cellViews[i]) {
                return bitmapList.get(i);
            }
        }
        return null;
    }

    /**
     * Like getBitmapForView, except that a cell past the end of bitmapList sets originalBitmap to
     * null, and a view that is not a cell leaves it unchanged.
     */
    private void setOriginalBitmap(View view) {
        if (this.cellViews == null || bitmapList == null) {
            return;
        }
        for (int i = 0; i < this.maxVisibleViews; i++) {
            if (view == this.cellViews[i]) {
                if (i < bitmapList.size()) {
                    originalBitmap = bitmapList.get(i);
                    return;
                } else {
                    originalBitmap = null;
                    return;
                }
            }
        }
    }

    /**
     * Keeps the caller's list itself, so later writes from updateViewBitmap and
     * setExchangeViewBitmap appear in it.
     */
    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }


    /**
     * Swaps bitmaps only once after a long click has armed it: exchangeEnabled is set by
     * saveSelectedOriginal and cleared here, so a plain tap with no pending long click changes
     * nothing. Tapping the same cell that was long-pressed disarms the swap without moving any
     * bitmap.
     */
    private void swapViewBitmaps(View view) {
        if (exchangeEnabled) {
            exchangeEnabled = false;
            if (view != lastSelectedView) {
                CollageCellView targetView = (CollageCellView) view;
                CollageCellView sourceView = lastSelectedView;
                getResources();
                // Example: source cell 1 holds A and target cell 3 holds B. A is loaded into cell
                // 3 and stored at index 3. Then B, read before that store, is loaded into cell 1
                // and stored at index 1. currentBitmap must be read before the first store, or the
                // store would overwrite B in the list.
                this.originalBitmap = getBitmapForView(lastSelectedView);
                Bitmap currentBitmap = getBitmapForView(view);
                if (this.originalBitmap != null) {
                    targetView.loadPictureBitmap(this.originalBitmap, true, null, this.maxScale);
                }
                setExchangeViewBitmap(view);
                targetView.setlongclickEnable(false);
                if (currentBitmap != null) {
                    sourceView.loadPictureBitmap(currentBitmap, true, null, this.maxScale);
                }
                this.originalBitmap = currentBitmap;
                this.setExchangeViewBitmap(lastSelectedView);
                exchangeEnabled = false;
                targetView.setDrowRectangle(true);
            }
        }
    }

    /**
     * Stores originalBitmap at the index of the given cell and swaps the matching entries of
     * CollageActivity.backupBitmaps. 555 in dragToIndex means "no target yet", so the first
     * matching cell becomes the target.
     */
    private void setExchangeViewBitmap(View view) {
        int index;
        for (index = 0; index < maxVisibleViews; ++index) {
            if (view == cellViews[index]) {
                if (dragToIndex == 555)
                    dragToIndex = index;
                Log.e("Exchanged Position:", dragToIndex + "");
                bitmapList.set(index, originalBitmap);
                // swapViewBitmaps calls this twice. The first call, with the target, swaps
                // backupBitmaps at dragFromIndex and at the target's index. The second call, with
                // the source, finds the source's index equal to dragFromIndex after a long click,
                // so that swap changes nothing. Moving from 1 to 3 therefore swaps entries 1 and 3
                // once.
                Collections.swap(CollageActivity.backupBitmaps, dragFromIndex, dragToIndex);
                dragToIndex = 555;
            }
        }
        // Runs with dragToIndex already back at 555; any exception from this swap is caught and
        // ignored.
        try {
            Collections.swap(CollageActivity.backupBitmaps, dragFromIndex, dragToIndex);
        } catch (Exception e) {
            e.getMessage();
        }
        dragToIndex = 555;
    }

    public int getFrameWidth() {
        return style.getFontSize();
    }

    /**
     * type 2 means item is a ColorItem and sets a plain colour. Any other type casts item to
     * ImageItem and tiles its bitmap when the display type is TITLE, otherwise shows it untiled. A
     * null item only clears backgroundMode.
     */
    public void applyBackgroundItem(int type, GalleryItem item) {
        backgroundMode = null;
        if (item != null) {
            if (type == 2) {
                setBackgroundColor(((ColorItem) item).getColor());
            } else {
                ImageItem imageItem = (ImageItem) item;
                backgroundMode = imageItem;
                if (imageItem.getDisplayType() == ImageItem.DisplayType.TITLE) {
                    setBackgroundBitmap(imageItem.getBitmap(), true);
                } else {
                    setBackgroundBitmap(imageItem.getBitmap(), false);
                }
            }
        }
    }

    /**
     * Rotates about the view centre and createBitmap resizes the output to fit. If a filtered copy
     * exists, it is rotated the same way and re-keyed under the new bitmap, because
     * processedBitmaps is keyed by bitmap identity and the old key no longer appears in bitmapList.
     * Neither the old bitmaps nor the removed filtered copy are recycled here.
     */
    public void rotateSelected(float degree) {
        if (selectedView == null) {
            selectedView = this.cellViews[0];
        }
        Bitmap bitmap = getBitmapForView(selectedView);
        Bitmap filtered;
        if (bitmap != null && processedBitmaps.get(bitmap) != null) {
            filtered = processedBitmaps.get(bitmap);
        } else {
            filtered = null;
        }
        // Nothing happens when the selected cell has no bitmap.
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // Writing the rotated bitmap through setSelectedBitmap puts it in bitmapList, so
            // getSelBitmap below returns it.
            setSelectedBitmap(rotated, "");
            if (filtered != null) {
                processedBitmaps.remove(bitmap);
            }
            if (filtered != null) {
                Matrix filteredMatrix = new Matrix();
                filteredMatrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
                Bitmap rotatedFiltered = Bitmap.createBitmap(filtered, 0, 0, filtered.getWidth(), filtered.getHeight(), filteredMatrix, true);
                // Runs after setSelectedBitmap has shown the unfiltered rotation, so the cell ends
                // up showing the filtered one.
                setPictureImageBitmapNoReset(rotatedFiltered);
                processedBitmaps.put(rotated, rotatedFiltered);
            }
            selBitmap = getSelBitmap();
        }
    }

    /**
     * Mirrors the selected bitmap vertically about the view centre, then rotates it by degree.
     * With 180 from Rotate180Listener the two steps amount to a left-right mirror, since (x, y)
     * becomes (x, -y) and then (-x, y). A filtered copy gets the same transform and is re-keyed
     * under the new bitmap, as in rotateSelected.
     */
    public void flipRotateSelected(float degree) {
        if (selectedView == null) {
            selectedView = this.cellViews[0];
        }
        Bitmap bitmap = getBitmapForView(selectedView);
        Bitmap filtered;
        if (bitmap != null && processedBitmaps.get(bitmap) != null) {
            filtered = processedBitmaps.get(bitmap);
        } else {
            filtered = null;
        }
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postScale(1.0f, -1.0f, getWidth() / 2, getHeight() / 2);
            matrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
            Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (filtered != null) {
                processedBitmaps.remove(bitmap);
            }
            setSelectedBitmap(flipped, "");
            if (filtered != null) {
                Matrix filteredMatrix = new Matrix();
                filteredMatrix.postScale(1.0f, -1.0f, getWidth() / 2, getHeight() / 2);
                filteredMatrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
                Bitmap flippedFiltered = Bitmap.createBitmap(filtered, 0, 0, filtered.getWidth(), filtered.getHeight(), filteredMatrix, true);
                setPictureImageBitmapNoReset(flippedFiltered);
                processedBitmaps.put(flipped, flippedFiltered);
            }
            selBitmap = getSelBitmap();
        }
    }

    /**
     * Per-cell touch callbacks installed by initLayout; every cell gets its own instance, and all
     * of them share the outer view's state.
     */
    class CellTouchListener implements CollageCellView.OnCellTouchListener {

        /**
         * Runs the same steps as selectTemplate, so a change to one should also be made to the
         * other.
         */
        @Override
        public void onCellSelected(int index) {

            AppState.selectedIndex = index;

            if (CollageActivity.blurPanel.isShown()) {
                CollageActivity.okBlurButton.performClick();
            }
            if (CollageActivity.contrastPanel.isShown()) {
                CollageActivity.okContrastButton.performClick();
            }

            if (CollageActivity.sharpnessPanel.isShown()) {
                CollageActivity.okSharpnessButton.performClick();
            }

            if (CollageActivity.blendPanel.isShown()) {
                CollageActivity.okBlendButton.performClick();
            }

            if (filterPanel != null) {
                LibCollageViewSelectorFilter.closeButton.performClick();
            }

            selectedView = cellViews[index];
            Boolean wasHighlighted = selectedView.getDrowRectangle();
            //初始化模板，全部变为不选中
            for (int i = 0; i < maxVisibleViews; i++) {
                cellViews[i].setDrowRectangle(false);
            }
            swapViewBitmaps(selectedView);
            if (!wasHighlighted) {
                selectedView.setDrowRectangle(true);
            }
            CollageActivity.bottomBar.setVisibility(View.GONE);
            CollageActivity.bottomSubPanel.setVisibility(View.VISIBLE);
            selectedView.setlongclickEnable(true);
            CollageActivity.swipeLayout.setVisibility(View.VISIBLE);


            CollageActivity.contrastPanel.setVisibility(View.GONE);
            CollageActivity.blurPanel.setVisibility(View.GONE);
            CollageActivity.sharpnessPanel.setVisibility(View.GONE);
            CollageActivity.blendPanel.setVisibility(View.GONE);
            clearCollageViews();
            if (CollageActivity.templateTool != null) {
                CollageActivity.templateTool.release();
                CollageActivity.templateTool = null;
            }


            selBitmap = getSelBitmap();
            if (onSelectListener != null) {
                onSelectListener.onTemplateSelected(selectedView, labels[index]);
            }

        }

        /**
         * Runs only when the cell is highlighted and no swap is pending; it wires the popup
         * buttons for rotate, apply and flip. CollageActivity.inAdjustMode keeps the edit bars unchanged.
         */
        @Override
        public void onCellReselected(int index) {

            if (selectedView.getDrowRectangle() && !exchangeEnabled) {
                // panelListener must be set whenever filterPanel is non-null, because it is told
                // here that the bar is hidden.
                if (filterPanel != null) {
                    filterPanel.release();
                    panelListener.onPanelHidden(filterPanel);
                    filterPanel = null;
                }
                selectedView.setDrowRectangle(true);
                // A fresh popup is inflated each time; its buttons are wired below only when the
                // selected cell has a bitmap that is not recycled.
                initPopupView();
                if (CollageActivity.blurPanel.isShown()) {
                    CollageActivity.okBlurButton.performClick();
                }

                if (CollageActivity.contrastPanel.isShown()) {
                    CollageActivity.okContrastButton.performClick();
                }
                if (CollageActivity.sharpnessPanel.isShown()) {
                    CollageActivity.okSharpnessButton.performClick();
                }
                if (CollageActivity.blendPanel.isShown()) {
                    CollageActivity.okBlendButton.performClick();
                }
                if (filterPanel != null) {
                    LibCollageViewSelectorFilter.closeButton.performClick();
                }
                // In adjust mode the bars and tools are left as they are.
                if (!CollageActivity.inAdjustMode) {
                    CollageActivity.bottomBar.setVisibility(View.GONE);
                    CollageActivity.bottomSubPanel.setVisibility(View.VISIBLE);
                    selectedView.setlongclickEnable(true);
                    CollageActivity.swipeLayout.setVisibility(View.VISIBLE);
                    CollageActivity.contrastPanel.setVisibility(View.GONE);
                    CollageActivity.blurPanel.setVisibility(View.GONE);
                    CollageActivity.sharpnessPanel.setVisibility(View.GONE);
                    CollageActivity.blendPanel.setVisibility(View.GONE);
                    if (CollageActivity.templateTool != null) {
                        CollageActivity.templateTool.release();
                        CollageActivity.templateTool = null;
                    }
                }
                if (infoView != null) {
                    selBitmap = getSelBitmap();
                    if (selBitmap != null && !selBitmap.isRecycled()) {
                        rotateButton = (ImageView) infoView.findViewById(R.id.image_ad);
                        rotateButton.setOnClickListener(new Rotate90Listener());
                        filterButton = (ImageView) infoView.findViewById(R.id.imageView2);
                        filterButton.setOnClickListener(new ApplyClickListener());
                        flipButton = (ImageView) infoView.findViewById(R.id.imageView3);
                        flipButton.setOnClickListener(new Rotate180Listener());
                    }
                }

            }
        }
    }

    /**
     * Long-click callbacks from the cells; onCellLongClick runs the same steps as
     * onLongClickTemplate.
     */
    class ViewLongClickListener implements CollageCellView.OnCellLongClickListener {
        @Override
        public void onCellLongClick(int index) {
            Log.e("Long Clicked..........", "" + index);

            CollageActivity.bottomBar.setVisibility(View.VISIBLE);
            CollageActivity.bottomSubPanel.setVisibility(View.GONE);
            selectedView.setlongclickEnable(false);
            CollageActivity.swipeLayout.setVisibility(View.GONE);


            CollageActivity.contrastPanel.setVisibility(View.GONE);
            CollageActivity.blurPanel.setVisibility(View.GONE);
            CollageActivity.sharpnessPanel.setVisibility(View.GONE);
            CollageActivity.blendPanel.setVisibility(View.GONE);
            if (onViewLongClickListener != null) {
                selectedView = cellViews[index];
                selectedView.setDrowRectangle(true);
                saveSelectedOriginal();
                onViewLongClickListener.onBitmapSelected(cellViews[index], 2, labels[index]);
                Log.e("Long Clicked..........", "" + index);
                dragFromIndex = index;

            }
        }
    }

    /**
     * The constructor writes clickedIndex, so after initLayout it holds the last index created
     * (8); onItemClick reports the clicked position instead.
     */
    class PositionClickListener implements OnClickListener {
        int position;

        public PositionClickListener(int position) {
            clickedIndex = position;
            this.position = position;
        }

        /**
         * The reported position comes from the field, not from clickedIndex, so each cell reports
         * its own index.
         */
        @Override
        public void onClick(View v) {
            LayoutParams layoutParams = (LayoutParams) v.getLayoutParams();
            if (layoutParams != null && itemClickListener != null) {
                itemClickListener.onItemSelected(v, position, layoutParams.leftMargin, layoutParams.topMargin, layoutParams.width, layoutParams.height);
            }
        }
    }

    /**
     * Popup rotate button: turns the selected bitmap 90 degrees, and positive Matrix angles turn
     * clockwise on screen.
     */
    public class Rotate90Listener implements OnClickListener {
        protected Rotate90Listener() {
        }

        @Override
        public void onClick(View v) {
            rotateSelected(90.0f);
        }
    }

    /**
     * Size hint for new sticker layers. It is 720 until updateViewBitmap sets it to half the width
     * of the last bitmap placed in a cell.
     */
    int sizeHintPx = 720;
    /**
     * Corner radius, stored as float and applied to the cells as int. setCollageLayout sets it
     * from the style spacing, and setRadiusAll sets it directly.
     */
    private float radius = 0.f;
    private String logTag = "ImageCollageView";
    /**
     * Layer most recently added or changed on the sticker canvas; onStart removes it and onStop
     * forgets it.
     */
    BitmapLayer stickerState;

    /**
     * Adds t as a sticker one third of the view's width wide, placed at one third of the view's
     * width and height. Example: a 900 px wide view and a layer width of 600 give a scale of 0.5,
     * so the sticker shows 300 px wide at x 300. The view must be laid out, or getWidth is 0 and
     * so is the scale. t is kept in recycleBitmaps, so removing the sticker through onStart
     * recycles it.
     */
    public void addSticker(Bitmap t) {
        BitmapLayer layer = new BitmapLayer(sizeHintPx);
        layer.setBitmap(t);
        float scalingRatio = (getWidth() / 3F) / layer.getWidth();
        Matrix newMatrix = new Matrix();
        Matrix translation = new Matrix();
        Matrix rotation = new Matrix();
        // The matrix named rotation carries only this scale, and newMatrix stays the identity.
        rotation.postScale(scalingRatio, scalingRatio);
        translation.postTranslate(getWidth() / 3F, getHeight() / 3F);
        recycleBitmaps.add(t);
        stickerView.addSticker(layer, newMatrix, translation, rotation);
        stickerView.refreshStickers();
        stickerView.invalidate();
    }

    /**
     * Runs the same steps as addSticker.
     */
    public void addStickerCopy(Bitmap t) {
        BitmapLayer layer = new BitmapLayer(sizeHintPx);
        layer.setBitmap(t);
        float scalingRatio = (getWidth() / 3F) / layer.getWidth();
        Matrix newMatrix = new Matrix();
        Matrix translation = new Matrix();
        Matrix rotation = new Matrix();
        rotation.postScale(scalingRatio, scalingRatio);
        translation.postTranslate(getWidth() / 3F, getHeight() / 3F);
        recycleBitmaps.add(t);
        stickerView.addSticker(layer, newMatrix, translation, rotation);
        stickerView.refreshStickers();
        stickerView.invalidate();
    }


    /**
     * Remembers the new layer for onStart, then relays the event to the listeners.
     */
    @Override
    public void onLayerAdded(BitmapLayer layer) {
        stickerState = layer;
        if (stickerListeners != null) {
            for (LayerListener callBackListener : stickerListeners) {
                callBackListener.onLayerAdded(layer);
            }
        }
    }

    /**
     * When a layer is pending, it is removed from the canvas, and its bitmap is recycled if it
     * came in through addSticker or addStickerCopy. The listeners are told afterwards.
     */
    @Override
    public void onStart() {
        if (stickerState != null) {
            stickerView.removeCurrentSticker();
            Bitmap bitmap = stickerState.getBitmap();
            for (int i = 0; i < recycleBitmaps.size(); i++) {
                if (bitmap == recycleBitmaps.get(i)) {
                    recycleBitmaps.remove(bitmap);
                    // Setting bitmap to null after recycling stops any later loop iteration from
                    // matching again.
                    bitmap.recycle();
                    bitmap = null;
                }
            }
            stickerState = null;
        }
        if (stickerListeners != null) {
            for (LayerListener callBackListener : stickerListeners) {
                callBackListener.onStart();
            }
        }
    }

    @Override
    public void onStop() {
        stickerState = null;
        if (stickerListeners != null) {
            for (LayerListener callBackListener : stickerListeners) {
                callBackListener.onStop();
            }
        }

    }

    @Override
    public void onReset() {
        if (stickerListeners != null) {
            for (LayerListener callBackListener : stickerListeners) {
                callBackListener.onReset();
            }
        }
    }

    /**
     * Returns 0 when no sticker canvas is set.
     */
    public int getStickerCount() {
        if (stickerView != null) {
            return stickerView.getStickersCount();
        }

        return 0;
    }

    @Override
    public void onLayerChanged(BitmapLayer layer) {
        stickerState = layer;
    }

    public StickerCanvasView getStickerView() {
        return stickerView;
    }

    public void setStickerView(StickerCanvasView view) {
        stickerView = view;
    }

    public void addStickerListener(LayerListener listener) {
        if (stickerListeners != null) {
            stickerListeners.add(listener);
        }
    }

    public void clearStickerListeners() {
        if (stickerListeners != null) {
            stickerListeners.clear();
        }
    }

    /**
     * Popup flip button: calls flipRotateSelected with 180, which mirrors the bitmap left to
     * right.
     */
    public class Rotate180Listener implements OnClickListener {
        protected Rotate180Listener() {
        }

        @Override
        public void onClick(View v) {
            flipRotateSelected(180.0f);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setImageBackground(ImageView image, Drawable drawable) {
        image.setBackground(drawable);
    }

    /**
     * For each cell that has a layer, sets the shadow to showShadow, or forces it off where the
     * layer is not visible, and makes the cell visible. Does nothing without a style.
     */
    public void setShadow(boolean showShadow) {
        if (this.style != null) {
            for (int i = 0; i < this.style.getLayers().size(); i++) {
                if (this.style.getLayers().size() >= 1) {
                    if (this.style.getLayers().get(i).isVisible()) {
                        this.cellViews[i].setIsUsingShadow(showShadow);
                    } else {
                        this.cellViews[i].setIsUsingShadow(false);
                    }
                    this.cellViews[i].invalidate();
                    this.cellViews[i].setVisibility(View.VISIBLE);
                } else {
                    this.cellViews[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Starts at 10 from the constructors and is updated by setShadowValue.
     */
    int shadowValue;
    int rotationDegree = 0;

    /**
     * Applies degree to each cell that has a layer and makes it visible. The stored rotationDegree
     * changes only when the style has at least one layer. style must be set.
     */
    public void setRotationDegree(int degree) {
        for (int i = 0; i < this.style.getLayers().size(); i++) {
            if (this.style.getLayers().size() >= 1) {
                rotationDegree = degree;
                this.cellViews[i].setRotationDegree(degree);
                this.cellViews[i].invalidate();
                this.cellViews[i].setVisibility(View.VISIBLE);
            } else {
                this.cellViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public int getRotationDegree() {
        return rotationDegree;
    }

    /**
     * Passes value to each cell that has a layer through setChangePadding and keeps it for
     * getShadowValue; style must be set.
     */
    public void setShadowValue(int value) {
        for (int i = 0; i < this.style.getLayers().size(); i++) {
            if (this.style.getLayers().size() >= 1) {
                shadowValue = value;
                this.cellViews[i].setChangePadding(value);
                this.cellViews[i].invalidate();
                this.cellViews[i].setVisibility(View.VISIBLE);
            } else {
                this.cellViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public int getShadowValue() {
        return shadowValue;
    }

    private float hue;


    public void setHueValue(float value) {
        hue = value;


    }

    /**
     * type indexes filterList, so its order must match the filter list shown to the user,
     * starting with 0 = "normal". The old filtered copy for selBitmap is recycled before a new one
     * is made, so only one filtered copy per source is kept. Every exception is swallowed,
     * including the one from an unmapped type.
     */
    public void applyFilter(int type) {

        try {
            Log.e("Position:", type + "");
            if (selBitmap != null && selectedView != null) {
                // The cell's image is cleared before the old filtered copy is recycled, so the
                // cell is not left showing a recycled bitmap.
                selectedView.setImageBitmapWithStatKeep(null);
                if (processedBitmaps.get(selBitmap) != null && !processedBitmaps.get(selBitmap).isRecycled()) {
                    processedBitmaps.get(selBitmap).recycle();

                }
                processedBitmaps.remove(selBitmap);
                // An index outside filterList throws here and is swallowed by the catch, after the
                // old copy has already been recycled and removed.
                currentFilter = createFilter(getContext(), this.filterList.filters.get(type));
                FilterProcessor filterProcessor = new FilterProcessor(getContext());
                filterProcessor.setFilter(currentFilter);
                filteredBitmap = null;
                // The filter always runs on selBitmap, the unfiltered source, so a second filter
                // replaces the first instead of stacking on it.
                filteredBitmap = filterProcessor.apply(selBitmap);
                processedBitmaps.put(selBitmap, filteredBitmap);
                setPictureImageBitmapNoReset(filteredBitmap);
            }
        } catch (Exception e) {
        }


    }

    /**
     * Builds a fresh filter with fixed settings for type on each call, such as contrast 2.0 and
     * hue 140. Blend types get a texture from createFilterFromClass, and the lookup and tone-curve
     * types read a resource each time. Types without a case throw IllegalStateException.
     */
    private static ImageFilter createFilter(Context context, FilterType type) {

        ImageFilter filter;

        switch (type) {
            case NORMAL:
                filter = new NormalFilter(1f);
                break;

            case CONTRAST:
                filter = new ContrastFilter(2.f);
                break;

            case GAMMA:
                filter = new GammaFilter(1f);
                break;

            case INVERT:
                filter = new InvertFilter();
                break;

            case PIXELATION:
                filter = new PixelationFilter();
                break;

            case HUE:
                filter = new HueFilter(140f);
                break;

            case GRAYSCALE:
                filter = new GrayscaleFilter();
                break;

            case SEPIA:
                filter = new SepiaFilter();
                break;

            case SHARPEN:
                filter = new SharpenFilter();
                ((SharpenFilter) filter).setSharpness(2.f);
                break;

            case SOBEL_EDGE_DETECTION:
                filter = new SobelEdgeFilter();
                break;

            case EMBOSS:
                filter = new EmbossFilter();
                break;

            case POSTERIZE:
                filter = new PosterizeFilter();
                break;

            case FILTER_GROUP:
                List<ImageFilter> filters = new LinkedList<ImageFilter>();
                filters.add(new ContrastFilter());
                filters.add(new BrightnessFilter());
                filters.add(new GrayscaleFilter());
                filter = new FilterGroup(filters);
                break;

            case SATURATION:
                filter = new SaturationFilter(1.f);
                break;

            case EXPOSURE:
                filter = new ExposureFilter(0.f);
                break;

            case HIGHLIGHT_SHADOW:
                filter = new HighlightShadowFilter(0.f, 1.f);
                break;

            case MONOCHROME:
                filter = new MonochromeFilter(1.f, new float[]{0.6f, 0.45f, 0.3f, 1.f});
                break;

            case VIGNETTE:
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                filter = new VignetteFilter(centerPoint, new float[]{0.f, 0.f, 0.f}, 0.3f, 0.75f);
                break;

            case TONE_CURVE:
                filter = new ToneCurveFilter();
                ((ToneCurveFilter) filter).loadCurve(context.getResources().openRawResource(R.raw.tone_cuver_sample));
                break;

            case BLEND_DIFFERENCE:
                filter = createFilterFromClass(context, DifferenceBlendFilter.class);
                break;

            case BLEND_COLOR_BURN:
                filter = createFilterFromClass(context, ColorBurnBlendFilter.class);
                break;

            case BLEND_COLOR_DODGE:
                filter = createFilterFromClass(context, ColorDodgeBlendFilter.class);
                break;

            case BLEND_DARKEN:
                filter = createFilterFromClass(context, DarkenBlendFilter.class);
                break;

            case BLEND_LIGHTEN:
                filter = createFilterFromClass(context, LightenBlendFilter.class);
                break;

            case BLEND_ADD:
                filter = createFilterFromClass(context, AddBlendFilter.class);
                break;

            case BLEND_DISSOLVE:
                filter = createFilterFromClass(context, DissolveBlendFilter.class);
                break;

            case BLEND_EXCLUSION:
                filter = createFilterFromClass(context, ExclusionBlendFilter.class);
                break;

            case BLEND_HARD_LIGHT:
                filter = createFilterFromClass(context, HardLightBlendFilter.class);
                break;

            case BLEND_DIVIDE:
                filter = createFilterFromClass(context, DivideBlendFilter.class);
                break;

            case BLEND_MULTIPLY:
                filter = createFilterFromClass(context, MultiplyBlendFilter.class);
                break;

            case BLEND_OVERLAY:
                filter = createFilterFromClass(context, OverlayBlendFilter.class);
                break;

            case BLEND_SCREEN:
                filter = createFilterFromClass(context, ScreenBlendFilter.class);
                break;

            case BLEND_ALPHA:
                filter = createFilterFromClass(context, AlphaBlendFilter.class);
                break;

            case BLEND_COLOR:
                filter = createFilterFromClass(context, ColorBlendFilter.class);
                break;

            case BLEND_HUE:
                filter = createFilterFromClass(context, HueBlendFilter.class);
                break;

            case BLEND_SATURATION:
                filter = createFilterFromClass(context, SaturationBlendFilter.class);
                break;

            case BLEND_LUMINOSITY:
                filter = createFilterFromClass(context, LuminosityBlendFilter.class);
                break;

            case BLEND_LINEAR_BURN:
                filter = createFilterFromClass(context, LinearBurnBlendFilter.class);
                break;

            case BLEND_SOFT_LIGHT:
                filter = createFilterFromClass(context, SoftLightBlendFilter.class);
                break;

            case BLEND_SUBTRACT:
                filter = createFilterFromClass(context, SubtractBlendFilter.class);
                break;

            case BLEND_CHROMA_KEY:
                filter = createFilterFromClass(context, ChromaKeyBlendFilter.class);
                break;

            case LOOKUP_AMATORKA:
                filter = new LookupFilter();
                ((LookupFilter) filter).setLookupBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                break;

            case I_1977:
                filter = new Filter1977(context);
                break;

            case I_AMARO:
                filter = new AmaroFilter(context);
                break;

            case I_BRANNAN:
                filter = new BrannanFilter(context);
                break;

            case I_EARLYBIRD:
                filter = new EarlybirdFilter(context);
                break;

            case I_HEFE:
                filter = new HefeFilter(context);
                break;

            case I_HUDSON:
                filter = new HudsonFilter(context);
                break;

            case I_INKWELL:
                filter = new InkwellFilter(context);
                break;

            case I_LOMO:
                filter = new LomoFilter(context);
                break;

            case I_LORDKELVIN:
                filter = new LordKelvinFilter(context);
                break;

            case I_NASHVILLE:
                filter = new NashvilleFilter(context);
                break;

            case I_RISE:
                filter = new RiseFilter(context);
                break;

            case I_SIERRA:
                filter = new SierraFilter(context);
                break;

            case I_SUTRO:
                filter = new SutroFilter(context);
                break;

            case I_TOASTER:
                filter = new ToasterFilter(context);
                break;

            case I_VALENCIA:
                filter = new ValenciaFilter(context);
                break;

            case I_WALDEN:
                filter = new WaldenFilter(context);
                break;

            case I_XPROII:
                filter = new XproFilter(context);
                break;

            default:
                throw new IllegalStateException("No filter of that type!");

        }

        return filter;
    }

    /**
     * Instantiates filterClass through its public no-argument constructor and gives it the
     * bgselector drawable as texture. On any exception it prints the stack trace and returns null.
     */
    private static ImageFilter createFilterFromClass(Context context, Class<? extends TextureFilter> filterClass) {
        TextureFilter filter = null;
        try {
            filter = filterClass.newInstance();
            filter.setTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.bgselector));
        } catch (Exception e) {
            e.printStackTrace();
            filter = null;
        }
        return filter;
    }


    /**
     * Tears down the activity's tool panels. It empties the sub-function and seek-bar containers,
     * releases each tool that has a release or clear method, and nulls the static references. It
     * then resets the bottom bar selection, panelOpen and savedBitmap. It acts on
     * CollageActivity.templateView, which need not be this instance.
     */
    public void clearCollageViews() {
        CollageActivity.templateView.onCollageTouched();
        CollageActivity.subFunctionPanel.removeAllViews();
        CollageActivity.seekBarLayout.removeAllViews();
        CollageActivity.shadowBarView = null;
        if (CollageActivity.adjustTool != null) {

            CollageActivity.adjustTool = null;
        }
        if (CollageActivity.templateTool != null) {
            // If release throws, the error is logged and templateTool stays non-null, so callers
            // that check it afterwards release it again.
            try {
                CollageActivity.templateTool.release();
                CollageActivity.templateTool = null;

            } catch (Exception e) {
                Log.e("Erorrr..", e.toString());
            } catch (Throwable e) {
                Log.e("Erorrrrr:fitforPad()", e.toString() + "");
            }

        }

        if (CollageActivity.bgSelectorTool != null) {
            CollageActivity.bgSelectorTool.release();
            CollageActivity.bgSelectorTool = null;
        }
        if (CollageActivity.frameToolView != null) {
            CollageActivity.frameToolView.release();
            CollageActivity.frameToolView = null;
        }
        if (CollageActivity.stickerTool != null) {
            CollageActivity.stickerTool.clearAdapter();
            CollageActivity.stickerTool = null;
        }
        if (CollageActivity.bgTool != null) {
            CollageActivity.bgTool.releaseAdapters();
            CollageActivity.bgTool = null;
        }

        if (CollageActivity.commonTool != null) {
            CollageActivity.commonTool = null;
        }
        if (CollageActivity.filterBar != null) {
            CollageActivity.filterBar.release();
            CollageActivity.filterBar = null;
        }
        if (CollageActivity.gradientSelector != null) {
            CollageActivity.gradientSelector = null;
        }
        CollageActivity.keyEventListener = null;
        CollageActivity.bottomBar.clearSelection();
        CollageActivity.panelOpen = false;
        CollageActivity.savedBitmap = null;
    }

    /**
     * Integer division: values 0..9 give level 0 and 25 gives level 2. The result is not stored in
     * processedBitmaps, so a later rotate does not carry it along.
     */
    public void applyBlur(Bitmap bitmap, int value) {
        // Blurs the given bitmap rather than selBitmap and shows the result in the selected cell;
        // selectedView must be set.
        BitmapBlurrer filter = new BitmapBlurrer(bitmap);
        filter.setRadius(value / 10);
        filteredBitmap = null;
        filteredBitmap = filter.getResult();
        selectedView.setImageBitmapWithStatKeep(null);

        selectedView.setPictureBitmap(filteredBitmap, false);
        selectedView.invalidate();
    }

    /**
     * type is a drawable resource id used as a soft-light texture. createResourceBitmap already
     * stores and shows the result, and the steps below store and show that same bitmap again.
     */
    public void applyResourceFilter(int type) {
        filteredBitmap = null;
        filteredBitmap = createResourceBitmap(type);
        processedBitmaps.put(selBitmap, filteredBitmap);
        selectedView.setImageBitmapWithStatKeep(null);

        selectedView.setPictureBitmap(filteredBitmap, false);
        selectedView.invalidate();
    }

    /**
     * value sets the sharpness, scaled as described on createSharpnessBitmap. The result becomes
     * the filtered copy of selBitmap and is shown in the selected cell.
     */
    public void applySharpness(int value) {
        filteredBitmap = null;
        filteredBitmap = createSharpnessBitmap(value);
        processedBitmaps.put(selBitmap, filteredBitmap);
        selectedView.setImageBitmapWithStatKeep(null);

        selectedView.setPictureBitmap(filteredBitmap, false);
        selectedView.invalidate();
    }

    /**
     * Values up to 10, including zero and negatives, give contrast 1. Above 10 integer division
     * applies, so 35 gives 3 and 100 gives 10.
     */
    public void applyContrast(int value) {
        filteredBitmap = null;
        // createContrastBitmap has already pushed the filtered picture to the view.
        if (value <= 10) {
            filteredBitmap = createContrastBitmap(1);
        } else {
            filteredBitmap = createContrastBitmap(value / 10);
        }
        processedBitmaps.put(selBitmap, filteredBitmap);
    }

    /**
     * Decodes the resource on each call and blends it over selBitmap with soft light. The result
     * is stored as the filtered copy and shown.
     */
    private Bitmap createResourceBitmap(int resourceId) {
        TextureFilter resFilter = new SoftLightBlendFilter();
        resFilter.setTexture(BitmapFactory.decodeResource(getContext().getResources(), resourceId));
        FilterProcessor filterProcessor = new FilterProcessor(getContext());
        filterProcessor.setFilter(resFilter);
        Bitmap bitmap = filterProcessor.apply(selBitmap);
        processedBitmaps.put(selBitmap, bitmap);
        setPictureImageBitmapNoReset(bitmap);
        return bitmap;
    }

    /**
     * The sharpness control drives a sharpen filter. value / 10 is integer division, so the
     * sharpness steps in whole units, for example 37 gives 3.
     */
    private Bitmap createSharpnessBitmap(int value) {
        SharpenFilter sharpenFilter = new SharpenFilter();
        sharpenFilter.setSharpness(value / 10);
        FilterProcessor filterProcessor = new FilterProcessor(getContext());
        filterProcessor.setFilter(sharpenFilter);
        Bitmap bitmap = filterProcessor.apply(selBitmap);
        processedBitmaps.put(selBitmap, bitmap);
        setPictureImageBitmapNoReset(bitmap);
        return bitmap;
    }

    /**
     * Applies contrast at the given whole-number level to selBitmap; the result is stored as the
     * filtered copy and shown.
     */
    private Bitmap createContrastBitmap(int value) {
        ContrastFilter contrastFilter = new ContrastFilter(value);
        FilterProcessor filterProcessor = new FilterProcessor(getContext());
        filterProcessor.setFilter(contrastFilter);
        Bitmap bitmap = filterProcessor.apply(selBitmap);
        processedBitmaps.put(selBitmap, bitmap);
        setPictureImageBitmapNoReset(bitmap);
        return bitmap;
    }


}
