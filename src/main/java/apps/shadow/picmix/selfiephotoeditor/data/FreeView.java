/*
 * Lays out a free-form photo collage and lets the user restyle it. Each photo becomes a layer on a
 * sticker canvas placed from a collage template, and a per-index PhotoInfo records whether that
 * photo has been flipped. The canvas reports taps back through the LayerListener callbacks, which
 * set the shared static selectedLayer; the flip, filter and adjustment methods then act on that
 * layer and write their result both to the layer and to the same index of bitmaps. A filter
 * re-reads the photo from its Uri, re-applies the recorded flips and then runs a FilterProcessor,
 * while the slider adjustments work from originalBitmap. Background colour, gradient drawable or
 * bitmap, the frame overlay and the sticker canvas are drawn in that order by composeBitmap to
 * produce the final image. setImages must run before arrangeImages or any per-photo edit, and
 * originalBitmap must be set before a slider adjustment is applied.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import apps.shadow.picmix.selfiephotoeditor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.BitmapDecoder;
import unnamed.BitmapLayer;
import unnamed.BitmapUtils;
import unnamed.AddBlendFilter;
import unnamed.AlphaBlendFilter;
import unnamed.ChromaKeyBlendFilter;
import unnamed.ColorBurnBlendFilter;
import unnamed.ColorDodgeBlendFilter;
import unnamed.ColorBlendFilter;
import unnamed.DarkenBlendFilter;
import unnamed.DifferenceBlendFilter;
import unnamed.DissolveBlendFilter;
import unnamed.DivideBlendFilter;
import unnamed.ExclusionBlendFilter;
import unnamed.HardLightBlendFilter;
import unnamed.HueBlendFilter;
import unnamed.LightenBlendFilter;
import unnamed.LinearBurnBlendFilter;
import unnamed.LuminosityBlendFilter;
import unnamed.MultiplyBlendFilter;
import unnamed.OverlayBlendFilter;
import unnamed.SaturationBlendFilter;
import unnamed.ScreenBlendFilter;
import unnamed.SoftLightBlendFilter;
import unnamed.SubtractBlendFilter;
import unnamed.BrightnessFilter;
import unnamed.CollageLayouts;
import unnamed.ContrastFilter;
import unnamed.DisplayUtil;
import unnamed.EmbossFilter;
import unnamed.ExposureFilter;
import unnamed.ImageFilter;
import unnamed.Filter1977;
import unnamed.AmaroFilter;
import unnamed.BrannanFilter;
import unnamed.EarlybirdFilter;
import unnamed.FilterGroup;
import unnamed.HefeFilter;
import unnamed.HudsonFilter;
import unnamed.InkwellFilter;
import unnamed.LomoFilter;
import unnamed.LordKelvinFilter;
import unnamed.NashvilleFilter;
import unnamed.FilterProcessor;
import unnamed.RiseFilter;
import unnamed.SierraFilter;
import unnamed.SutroFilter;
import unnamed.ToasterFilter;
import unnamed.ValenciaFilter;
import unnamed.WaldenFilter;
import unnamed.XproFilter;
import unnamed.FrameResource;
import unnamed.GalleryItem;
import unnamed.GammaFilter;
import unnamed.GrayscaleFilter;
import unnamed.HighlightShadowFilter;
import unnamed.HueFilter;
import unnamed.BitmapBlurrer;
import unnamed.ImageItem;
import unnamed.ColorItem;
import unnamed.InvertFilter;
import unnamed.LayerListener;
import unnamed.LookupFilter;
import unnamed.MonochromeFilter;
import unnamed.NormalFilter;
import unnamed.PhotoInfo;
import unnamed.PixelationFilter;
import unnamed.Placement;
import unnamed.PlacementGroup;
import unnamed.PosterizeFilter;
import unnamed.SaturationFilter;
import unnamed.SepiaFilter;
import unnamed.SharpenFilter;
import unnamed.SobelEdgeFilter;
import unnamed.TextureFilter;
import unnamed.ToneCurveFilter;
import unnamed.VignetteFilter;

/**
 * Registers itself as the sticker canvas's callback in initView, so selection, start, stop and
 * reset events arrive here first and are then passed on to every entry in layerListeners.
 */
public class FreeView extends RelativeLayout implements LayerListener {
    /**
     * Static, so it is shared by every FreeView. It is set in onLayerAdded and cleared by onStart,
     * onStop and a tap on the background. The flip, filter and adjustment methods do nothing to a
     * photo while it is null.
     */
    public static BitmapLayer selectedLayer;
    /**
     * A bitmap decoded at size 300 from the selected photo's Uri and handed to the editor bar.
     * onLayerAdded recycles the previous one before decoding the next, so a receiver must not hold
     * on to it after the selection changes.
     */
    public static Bitmap previewBitmap;
    /**
     * Recycled and nulled by releaseResources.
     */
    Bitmap tempBitmap;
    /**
     * Holds the newest result of a filter, blur, sharpen or contrast step. Each apply method nulls
     * it before building a new one and does not recycle the old value, because that bitmap may
     * still be the one stored in bitmaps.
     */
    public static Bitmap filterBitmap;
    /**
     * The selected photo's bitmap when an adjustment panel opened; Cancel puts it back.
     */
    public static Bitmap originalBitmap;
    /**
     * Static handle to the collage container found in initView. A newer FreeView overwrites it.
     */
    public static RelativeLayout collageLayout;
    FrameLayout imageLayout;
    /**
     * Copied from the arguments of arrangeImages and used there to scale placements and to bound
     * the fit loop.
     */
    int viewWidth, viewHeight;

    ImageView cachedView;
    /**
     * Size passed to the decoder when setFilter and adjustFilter re-read a photo from its Uri.
     * Each constructor sets it to 720 before initView runs.
     */
    private int cropSize;

    public OnEditorBarClickListener editorBarListener;

    public void setCropSize(int cropSize) {
        this.cropSize = cropSize;
    }

    /**
     * onLayerAdded calls closeEditorBar and then showPhotoEditorBar, with the preview bitmap and
     * the photo's Uri, whenever an outlined layer becomes the selection.
     */
    public interface OnEditorBarClickListener {
        void showPhotoEditorBar(Bitmap bitmap, Uri imageSourceUri);

        void closeEditorBar();
    }

    public interface ItemClickListener {
    }

    public void setItemOnClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setViewFreePhotoEditorBarOnClickListener(OnEditorBarClickListener editorBarListener) {
        this.editorBarListener = editorBarListener;
    }


    public ItemClickListener itemClickListener;
    /**
     * labelCount is read once in initView to size labels, so changing it after construction does
     * not resize the array.
     */
    public int imageCount;
    public int labelCount = 9;
    public String[] labels;
    private Drawable backgroundDrawable;
    private Bitmap backgroundBitmap;
    public Bitmap resultCache;
    private FramesViewProcess framesView;
    Context context;

    int offsetX = 0;
    /**
     * layerSize is handed to the BitmapLayer constructor for every sticker built by addSticker.
     */
    int offsetY = 0, layerSize = 720,defaultSize=612;
    public int backgroundColor = Color.WHITE;
    public boolean hasBackgroundImage = false;
    /**
     * Keyed by layer index, the same index used by bitmaps. In this class a rotation of 180 means
     * the photo is flipped vertically and enabled means it is flipped horizontally; setFilter and
     * adjustFilter read both flags to rebuild the flips on a fresh decode.
     */
    private Map<Integer, PhotoInfo> itemStates = new HashMap<>();
    /**
     * The bitmap currently shown for each photo layer, by layer index. It stays null until
     * setImages, so every index-based method needs setImages to have run first.
     */
    public List<Bitmap> bitmaps = null;
    private List<LayerListener> layerListeners;

    /**
     * Every constructor replaces the static stickerBitmaps list with a new empty one, so building
     * a second FreeView drops the first one's record of sticker bitmaps.
     */
    public FreeView(Context context) {
        super(context);
        stickerBitmaps = new ArrayList<>();
        cropSize = 720;
        this.context = context;
        initView();
    }

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickerBitmaps = new ArrayList<>();
        cropSize = 720;
        this.context = context;
        initView();
    }

    public FreeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        stickerBitmaps = new ArrayList<>();
        cropSize = 720;
        this.context = context;
        initView();
    }

    /**
     * Recycles each live entry but leaves the recycled bitmaps in the list. releaseResources also
     * clears the list.
     */
    public void recycleBitmaps() {
        if (bitmaps != null) {
            for (int i = 0; i < bitmaps.size(); ++i) {
                Bitmap bitmap = bitmaps.get(i);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    public ImageView bgImageView;
    ImageView fgImageView;

    public StickerCanvasView stickerView;

    /**
     * The sticker canvas must be initialized and prepared before its callback is set. filterList
     * is filled here in a fixed order, and setFilter reads its position argument against that
     * order.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_free, this, true);
        bgImageView = (ImageView) findViewById(R.id.img_bg);
        bgImageView.setBackgroundColor(backgroundColor);
        labels = new String[labelCount];
        imageLayout = (FrameLayout) findViewById(R.id.imgvwlayout);
        fgImageView = (ImageView) findViewById(R.id.img_fg);
        framesView = (FramesViewProcess) findViewById(R.id.frame_fv);
        stickerView = (StickerCanvasView) findViewById(R.id.img_facial);
        stickerView.initialize();
        stickerView.prepare();
        stickerView.setStickerCallBack(this);
        layerListeners = new ArrayList<>();

        collageLayout = (RelativeLayout) findViewById(R.id.CollageLayout);
        // The position passed to setFilter indexes this sequence: 0 is NORMAL, 1 is I_1977, 18 is
        // CONTRAST, and the last, 57, is LOOKUP_AMATORKA.
        filterList.add("normal", FilterType.NORMAL);
        filterList.add("1977", FilterType.I_1977);
        filterList.add("Amaro", FilterType.I_AMARO);
        filterList.add("Brannan", FilterType.I_BRANNAN);
        filterList.add("Earlybird", FilterType.I_EARLYBIRD);
        filterList.add("Hefe", FilterType.I_HEFE);
        filterList.add("Hudson", FilterType.I_HUDSON);
        filterList.add("Inkwell", FilterType.I_INKWELL);
        filterList.add("Lomo", FilterType.I_LOMO);
        filterList.add("LordKelvin", FilterType.I_LORDKELVIN);
        filterList.add("Nashville", FilterType.I_NASHVILLE);
        filterList.add("Rise", FilterType.I_RISE);
        filterList.add("Sierra", FilterType.I_SIERRA);
        filterList.add("sutro", FilterType.I_SUTRO);
        filterList.add("Toaster", FilterType.I_TOASTER);
        filterList.add("Valencia", FilterType.I_VALENCIA);
        filterList.add("Walden", FilterType.I_WALDEN);
        filterList.add("Xproll", FilterType.I_XPROII);
        filterList.add("Contrast", FilterType.CONTRAST);
        filterList.add("Invert", FilterType.INVERT);
        filterList.add("Pixelation", FilterType.PIXELATION);
        filterList.add("Hue", FilterType.HUE);
        filterList.add("Gamma", FilterType.GAMMA);
        filterList.add("Sepia", FilterType.SEPIA);
        filterList.add("Grayscale", FilterType.GRAYSCALE);
        filterList.add("Sharpness", FilterType.SHARPEN);
        filterList.add("Sobel Edge Detection",
                FilterType.SOBEL_EDGE_DETECTION);
        filterList.add("Emboss", FilterType.EMBOSS);
        filterList.add("Posterize", FilterType.POSTERIZE);
        filterList.add("Grouped filters", FilterType.FILTER_GROUP);
        filterList.add("Saturation", FilterType.SATURATION);
        filterList.add("Exposure", FilterType.EXPOSURE);
        filterList.add("Highlight Shadow", FilterType.HIGHLIGHT_SHADOW);
        filterList.add("Monochrome", FilterType.MONOCHROME);
        filterList.add("Vignette", FilterType.VIGNETTE);
        filterList.add("ToneCurve", FilterType.TONE_CURVE);
        filterList.add("Blend (Difference)", FilterType.BLEND_DIFFERENCE);
        filterList.add("Blend (Color Burn)", FilterType.BLEND_COLOR_BURN);
        filterList.add("Blend (Color Dodge)", FilterType.BLEND_COLOR_DODGE);
        filterList.add("Blend (Darken)", FilterType.BLEND_DARKEN);
        filterList.add("Blend (Dissolve)", FilterType.BLEND_DISSOLVE);
        filterList.add("Blend (Exclusion)", FilterType.BLEND_EXCLUSION);
        filterList.add("Blend (Hard Light)", FilterType.BLEND_HARD_LIGHT);
        filterList.add("Blend (Lighten)", FilterType.BLEND_LIGHTEN);
        filterList.add("Blend (Add)", FilterType.BLEND_ADD);
        filterList.add("Blend (Divide)", FilterType.BLEND_DIVIDE);
        filterList.add("Blend (Multiply)", FilterType.BLEND_MULTIPLY);
        filterList.add("Blend (Overlay)", FilterType.BLEND_OVERLAY);
        filterList.add("Blend (Screen)", FilterType.BLEND_SCREEN);
        filterList.add("Blend (Alpha)", FilterType.BLEND_ALPHA);
        filterList.add("Blend (Color)", FilterType.BLEND_COLOR);
        filterList.add("Blend (Hue)", FilterType.BLEND_HUE);
        filterList.add("Blend (Saturation)", FilterType.BLEND_SATURATION);
        filterList.add("Blend (Luminosity)", FilterType.BLEND_LUMINOSITY);
        filterList.add("Blend (Linear Burn)", FilterType.BLEND_LINEAR_BURN);
        filterList.add("Blend (Soft Light)", FilterType.BLEND_SOFT_LIGHT);
        filterList.add("Blend (Subtract)", FilterType.BLEND_SUBTRACT);
        filterList.add("Blend (Chroma Key)", FilterType.BLEND_CHROMA_KEY);
        filterList.add("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);
        // A tap on the empty background closes the editors, shows the bottom bar, clears the
        // selection through onStop and removes the canvas highlight.
        bgImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FreeCollageActivity.clearEditorViews();
                FreeCollageActivity.bottomBar.setVisibility(View.VISIBLE);
                onStop();
                stickerView.clearSelection();
                stickerView.invalidate();
            }
        });

    }


    /**
     * Bitmaps added through addSticker. onStart compares the selected layer's bitmap against these
     * entries to decide whether removing a layer should also recycle its bitmap.
     */
    public static List<Bitmap> stickerBitmaps;

    /**
     * Two lists kept in step by add, so names.get(i) labels types.get(i). Only add should change
     * them.
     */
    static class FilterList {
        public List<String> names = new LinkedList<String>();
        public List<FreeView.FilterType> types = new LinkedList<FreeView.FilterType>();

        public void add(final String name, final FreeView.FilterType filterType) {
            names.add(name);
            types.add(filterType);
        }

    }

    public int zoom = 1;
    public Boolean flag = false;
    boolean showShadow = false;
    Bitmap resultBitmap;
    int offset = 0;

    /**
     * Mirrors the selected photo top to bottom by scaling y by -1 about the bitmap's centre, and
     * toggles the PhotoInfo rotation between 0 and 180 so that a later filter re-applies the flip.
     * The old bitmap is recycled only when createBitmap returned a new instance, and the new one
     * replaces the layer's bitmap and the bitmaps entry.
     */
    public void flipVertical(float unused) {
        if (selectedLayer != null) {
            int selLayerIndex = selectedLayer.getLayerIndex();
            // Needs setImages to have filled bitmaps and itemStates for this index.
            Bitmap bmp = bitmaps.get(selLayerIndex);
            if (bmp != null) {
                PhotoInfo istate = itemStates.get(selLayerIndex);
                if (istate.getRotation() == 0)
                    istate.setRotation(180);
                else
                    istate.setRotation(0);

                Matrix matrix = new Matrix();
                matrix.postScale(1.0f, -1.0f, bmp.getWidth() / 2f, bmp.getHeight() / 2f);
                Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                if (bitmap != bmp && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                selectedLayer.setBitmap(bitmap);
                bitmaps.set(selLayerIndex, bitmap);
                stickerView.invalidate();
            }
        }
    }

    /**
     * Mirrors the photo left to right. Scaling y by -1 and then rotating 180° about the centre
     * adds up to scaling x by -1. In a 100×50 bitmap, the point (0,0) goes to (0,50) and then to
     * (100,0): x is mirrored and y is unchanged. The enabled flag of PhotoInfo is toggled to
     * record the state.
     */
    public void flipHorizontal(float unused) {
        if (selectedLayer != null) {
            int selLayerIndex = selectedLayer.getLayerIndex();
            Bitmap bmp = bitmaps.get(selLayerIndex);
            if (bmp != null && !bmp.isRecycled()) {
                PhotoInfo istate = itemStates.get(selLayerIndex);
                if (istate.isEnabled())
                    istate.setEnabled(false);
                else
                    istate.setEnabled(true);
                Matrix matrix = new Matrix();
                float bWidth = bmp.getWidth();
                float bHeight = bmp.getHeight();
                matrix.postScale(1.0f, -1.0f, bWidth / 2f, bHeight / 2f);
                matrix.postRotate(180, bWidth / 2f, bHeight / 2f);
                Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                if (bitmap != bmp && !bmp.isRecycled()) {
                    bmp.recycle();
                }

                selectedLayer.setBitmap(bitmap);
                bitmaps.set(selLayerIndex, bitmap);
                stickerView.invalidate();
            }
        }
    }

    /**
     * Scales a new sticker to one third of the view width and places it one third of the way
     * across and down. With a view 900 wide and a layer 600 wide, the scale is 900/3/600 = 0.5.
     * The bitmap is recorded in stickerBitmaps so onStart can recycle it when the sticker is
     * removed.
     */
    public void addSticker(Bitmap bitmap) {
        BitmapLayer newSticker = new BitmapLayer(layerSize);
        newSticker.setBitmap(bitmap);

        float scale = getWidth() / 3f / newSticker.getWidth();
        Matrix matrix = new Matrix();
        Matrix posMatrix = new Matrix();
        Matrix sclMatrix = new Matrix();
        sclMatrix.postScale(scale, scale);
        posMatrix.postTranslate(getWidth() / 3f, getHeight() / 3f);
        stickerBitmaps.add(bitmap);
        Log.e("stickerBitmapList.size", "" + stickerBitmaps.size());

        // A layer that is not outlined makes onLayerAdded show the bottom bar instead of opening
        // the photo editor bar.
        newSticker.setOutlined(false);
        // Argument order is rotation, translation, then scale, the same order arrangeImages uses.
        stickerView.addSticker(newSticker, matrix, posMatrix, sclMatrix);
        stickerView.clearSelection();
        stickerView.invalidate();
    }

    /**
     * Places each photo from a COMPOSE_11 template chosen for the photo count, scaling template
     * coordinates from a width of 306 to the view. With viewWidth 918 the rate is 3, so a
     * placement at (100,150) is centred at (300,450). Each call uses the template at listIndex and
     * then advances it, so repeated calls cycle through the layouts.
     */
    public void arrangeImages(int w, int h) {

        viewHeight = h;
        viewWidth = w;
        float rate = viewWidth / 306f;


        List<PlacementGroup> layouts = (new CollageLayouts()).getLayouts(CollageLayouts.LayoutType.COMPOSE_11,
                bitmaps.size());

        for (int i = 0; i < bitmaps.size(); ++i) {
            // The chosen template must hold at least one placement per bitmap.
            Placement placement = layouts.get(listIndex).placements.get(i);
            // Layer index i matches the PhotoInfo key that setImages stored for the same position.
            BitmapLayer layer = new BitmapLayer(true, i);
            layer.setShowShadow(showShadow);
            layer.setBitmap(bitmaps.get(i));
            layer.strokeColor = Color.WHITE;
            int strokeSize = DisplayUtil.dip2px(getContext(), 6);
            layer.posX = strokeSize;
            layer.strokeSize = strokeSize;
            layer.posY = strokeSize;
            layer.rotation = strokeSize;

            float bitMapWidth = layer.getBitmap().getWidth();
            float bitMapHeight = layer.getBitmap().getHeight();

            layer.width = bitMapWidth;
            layer.height = bitMapHeight;
            Matrix rotMatrix = new Matrix();
            Matrix transMatrix = new Matrix();
            Matrix transMatrixForStartPoint = new Matrix();

            // placement.rotation is converted from radians to degrees, for example π/2 becomes
            // 90°.
            float degree = (float) Math.toDegrees(placement.rotation);
            rotMatrix.setRotate(degree);
            int centerX = (int) (placement.position.x * rate);
            int centerY = (int) (placement.position.y * rate);

            // Centres the bitmap on (centerX, centerY) and shifts it by the 6dp stroke on both
            // axes. With centerX 300, a bitmap 200 wide and a stroke of 18 px, x is 300 − 100 + 18
            // = 218.
            transMatrix.setTranslate(centerX - (int) (bitMapWidth / 2)
                    + DisplayUtil.dip2px(getContext(), 6), DisplayUtil.dip2px(getContext(), 6)
                    + centerY - (int) (bitMapHeight / 2));

            // Bounding box of the bitmap after rotation about its centre. A 200×100 bitmap rotated
            // by 90° yields a box of 100×200, and this box is what must fit.
            RectF imageBounds = new RectF(0f, 0f, bitMapWidth, bitMapHeight);
            Matrix mappingMatrix = new Matrix();
            mappingMatrix.postRotate(degree, bitMapWidth / 2f, bitMapHeight / 2f);
            mappingMatrix.mapRect(imageBounds);
            int rotatedImageWidth = (int) (imageBounds.right - imageBounds.left);
            int rotatedImageHeight = (int) (imageBounds.bottom - imageBounds.top);
            // The usable area is the view less 12dp, which is one 6dp stroke on each side.
            int usableWidth = viewWidth - DisplayUtil.dip2px(getContext(), 12);
            int usableHeight = viewHeight - DisplayUtil.dip2px(getContext(), 12);
            float halfViewWidth = viewWidth / 2f + 0.5f;


            // The start scale sizes the bitmap to placement.scale of half the view width. With
            // viewWidth 918 (half plus 0.5 is 459.5), a scale of 0.8 and a bitmap 400 wide, the
            // start is 459.5 × 0.8 / 400 ≈ 0.919.
            float initialScale = halfViewWidth * placement.scale / bitMapWidth;
            // Shrink the scale until the rotated image fits inside the view.
            while (true) {
                int x = (int) ((rotatedImageWidth / 2) * initialScale);
                int y = (int) ((rotatedImageHeight / 2) * initialScale);
                // Checks that half of the scaled rotated box, measured from the centre, lies
                // strictly inside 0 and the usable size. Each miss lowers the scale by 0.05, and
                // the loop stops once the scale drops below 0.1 whether or not the box fits, so it
                // always ends.
                boolean xInside = (centerX - x) > 0 && (x + centerX) < usableWidth;
                boolean yInside = (centerY - y) > 0 && (y + centerY) < usableHeight;

                if (xInside && yInside)
                    break;
                else
                    initialScale -= 0.05;

                if (initialScale < 0.1)
                    break;
            }
            transMatrixForStartPoint.setScale(initialScale, initialScale);

            stickerView.addSticker(layer, rotMatrix, transMatrix, transMatrixForStartPoint);
            stickerView.invalidate();
        }
        // Wraps to 0 after the last template, so the next call uses the first layout again.
        listIndex++;
        if (listIndex >= layouts.size())
            listIndex = 0;
    }

    int listIndex = 0;

    public void resetStickers() {
        stickerView.reset();
    }

    /**
     * Called by the sticker canvas when a layer is touched or added. Listeners hear of it first.
     * The selection changes unless the same outlined layer (same index) is already selected, so a
     * repeated tap on one photo does not reopen its editor. A layer that is not outlined shows the
     * bottom bar. An outlined one closes the editor bar and reopens it with a fresh 300-pixel
     * preview decoded from the photo's Uri.
     */
    @Override
    public void onLayerAdded(BitmapLayer layer) {
        if (layerListeners != null)
            for (LayerListener listener : layerListeners)
                listener.onLayerAdded(layer);

        // Layer selected.
        if (selectedLayer == null
                || !selectedLayer.isOutlined()
                || !layer.isOutlined()
                || selectedLayer.getLayerIndex() != layer.getLayerIndex()) {
            selectedLayer = layer;

            Log.e("selected...", "..." + selectedLayer.isOutlined());
            if (!selectedLayer.isOutlined()) {
                FreeCollageActivity.clearEditorViews();
                FreeCollageActivity.bottomBar.setVisibility(View.VISIBLE);
            } else if (selectedLayer.isOutlined()) {
                if (editorBarListener != null)
                    editorBarListener.closeEditorBar();
                // Looked up by layer index, so the layer must come from a photo registered by
                // setImages.
                PhotoInfo itemState = itemStates.get(selectedLayer.getLayerIndex());
                if (editorBarListener != null) {
                    if (previewBitmap != null) {
                        if (!previewBitmap.isRecycled())
                            previewBitmap.recycle();
                        previewBitmap = null;
                    }
                    previewBitmap = BitmapUtils.decodeUri(context, itemState.getUri(), 300);
                    editorBarListener.showPhotoEditorBar(previewBitmap, itemState.getUri());
                }
            }
        }
    }

    /**
     * Filters the selected photo with the filterList entry at position. The photo is re-decoded
     * from its Uri at cropSize instead of reusing the shown bitmap, so choosing a new filter
     * replaces the previous one rather than stacking on it. When a flip is recorded, the same
     * flips are rebuilt on the fresh decode before filtering. Any exception ends the method
     * silently, and some steps may already have run.
     */
    public void setFilter(int position) {
        try {
            if (selectedLayer != null) {
                int selLayerIndex = selectedLayer.getLayerIndex();

                PhotoInfo istate = itemStates.get(selLayerIndex);
                Bitmap bmp = getBitmapFromUri(istate.getUri(), cropSize);

                Matrix matrix = new Matrix();
                Bitmap imagedModifiedBitmap = null;
                if (!(istate.getRotation() > 0) && !istate.isEnabled()) {
                    try {
                        // If createFilter throws, currentFilter keeps whatever filter was set
                        // before, which is null the first time.
                        currentFilter = createFilter(getContext(), filterList.types.get(position));
                    } catch (Exception ignored) {
                    }
                    FilterProcessor processor = new FilterProcessor(getContext());
                    processor.setFilter(currentFilter);
                    imagedModifiedBitmap = processor.apply(bmp);

                    // The decoded source is recycled only when the processor returned a different
                    // bitmap.
                    if (imagedModifiedBitmap != bmp && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                } else {
                    float bWidth = bmp.getWidth();
                    float bHeight = bmp.getHeight();
                    // The horizontal flip is applied before the vertical one, the same order
                    // adjustFilter uses.
                    if (istate.isEnabled()) {
                        matrix.postScale(1.0f, -1.0f, bWidth / 2f, bHeight / 2f);
                        matrix.postRotate(180, bWidth / 2f, bHeight / 2f);
                    }
                    if (istate.getRotation() > 0) {
                        matrix.postScale(1.0f, -1.0f, bWidth / 2f, bHeight / 2f);
                    }
                    Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                    if (bitmap != bmp && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                    try {
                        currentFilter = createFilter(getContext(), filterList.types.get(position));
                    } catch (Exception ignored) {
                    }
                    FilterProcessor processor = new FilterProcessor(getContext());
                    processor.setFilter(currentFilter);
                    // filterBitmap gets its own result from the processor, and
                    // imagedModifiedBitmap, from a second apply on the same input, is the one
                    // stored in bitmaps.
                    filterBitmap = null;
                    filterBitmap = processor.apply(bitmap);
                    selectedLayer.setBitmap(filterBitmap);
                    imagedModifiedBitmap = processor.apply(bitmap);

                    if (bitmap != imagedModifiedBitmap && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                selectedLayer.setBitmap(imagedModifiedBitmap);

                // The previous bitmap for this index is recycled before being replaced, so nothing
                // else may still draw it.
                Bitmap cachedOne = bitmaps.get(selLayerIndex);
                if (cachedOne != null && !cachedOne.isRecycled())
                    cachedOne.recycle();
                bitmaps.set(selLayerIndex, imagedModifiedBitmap);
                stickerView.invalidate();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * filterList registers only part of these types. The types without a case in createFilter
     * reach its default branch.
     */
    enum FilterType {
        NORMAL, CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION, FILTER_GROUP, EMBOSS, POSTERIZE, GAMMA, BRIGHTNESS, INVERT, HUE, PIXELATION, SATURATION, EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB, WHITE_BALANCE, VIGNETTE, TONE_CURVE, BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE, BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER, BLEND_HARD_LIGHT, BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN, BLEND_ALPHA, BLEND_COLOR, BLEND_HUE, BLEND_SATURATION, BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY, BLEND_NORMAL, LOOKUP_AMATORKA, I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII,
    }

    FilterList filterList = new FilterList();

    /**
     * Blends the drawable resource src over originalBitmap in soft-light mode and shows the result
     * on the selected photo.
     */
    public void applyResourceFilter(int src) {
        filterBitmap = null;
        filterBitmap = buildResourceFilter(src);
        showFilterBitmap();
    }

    /**
     * The preview goes on the photo and into its entry in bitmaps, as adjustFilter does, so the
     * OK buttons find the photo by its bitmap and a cancel puts both back.
     */
    private void showFilterBitmap() {
        // Without a selection nothing is stored, but the canvas is still redrawn.
        if (selectedLayer != null) {
            selectedLayer.setBitmap(filterBitmap);
            bitmaps.set(selectedLayer.getLayerIndex(), filterBitmap);
        }
        stickerView.invalidate();
    }

    /**
     * Applies a BitmapBlurrer to the given bitmap. The level uses integer division by 10, so 0–9
     * becomes 0 and 25 becomes 2. The result becomes the selected layer's bitmap and replaces the
     * entry in bitmaps, and the previous entry is recycled.
     */
    public void adjustFilter(Bitmap bitmap, int level) {
        // The blur runs on the bitmap argument, not on a fresh decode. The decode from the Uri
        // below feeds only the flip branch, and every path ends with filter.getResult() on the
        // layer and in bitmaps.
        BitmapBlurrer filter = new BitmapBlurrer(bitmap);
        // For example, a level of 25 gives a blur radius of 2 and a level of 9 gives 0.
        filter.setRadius(level / 10);
        filterBitmap = null;
        filterBitmap = filter.getResult();
        if (selectedLayer != null)
            selectedLayer.setBitmap(filterBitmap);
        if (selectedLayer != null) {
            int selLayerIndex = selectedLayer.getLayerIndex();
            PhotoInfo istate = itemStates.get(selLayerIndex);
            Bitmap bmp = getBitmapFromUri(istate.getUri(), cropSize);

            Matrix matrix = new Matrix();

            if ((istate.getRotation() > 0) || istate.isEnabled()) {
                float bWidth = bmp.getWidth();
                float bHeight = bmp.getHeight();
                if (istate.isEnabled()) {
                    matrix.postScale(1.0f, -1.0f, bWidth / 2f, bHeight / 2f);
                    matrix.postRotate(180, bWidth / 2f, bHeight / 2f);
                }
                if (istate.getRotation() > 0) {
                    matrix.postScale(1.0f, -1.0f, bWidth / 2f, bHeight / 2f);
                }
                Bitmap flippedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                if (flippedBitmap != bmp && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                filterBitmap = null;
                filterBitmap = filter.getResult();
                selectedLayer.setBitmap(filterBitmap);
                // The flipped decode is recycled unless it is the very bitmap the blur produced.
                if (flippedBitmap != filter.getResult() && !flippedBitmap.isRecycled()) {
                    flippedBitmap.recycle();
                }
            }
            selectedLayer.setBitmap(filter.getResult());
            Bitmap cachedOne = bitmaps.get(selLayerIndex);
            // originalBitmap is spared so that Cancel can still put it back.
            if (cachedOne != null && cachedOne != originalBitmap && !cachedOne.isRecycled())
                cachedOne.recycle();
            bitmaps.set(selLayerIndex, filter.getResult());
            stickerView.invalidate();
        }
    }

    /**
     * Sharpens originalBitmap with value/10 in integer division, so 0–9 gives 0 and 35 gives 3,
     * and shows the result.
     */
    public void applyStepFilter(int value) {
        filterBitmap = null;
        filterBitmap = buildStepFilter(value);
        showFilterBitmap();
    }

    /**
     * Slider values up to 10 map to contrast 1, and larger ones to value/10 in integer division:
     * 15 gives 1, 25 gives 2, 100 gives 10.
     */
    public void applyContrastFilter(int value) {
        filterBitmap = null;
        int st = value / 10;
        if (value <= 10) {
            filterBitmap = buildContrastFilter(1);
        } else {
            filterBitmap = buildContrastFilter(st);
        }
        showFilterBitmap();
    }

    /**
     * These builders filter originalBitmap, the photo as it was when its adjustment panel opened,
     * so the steps of a slider do not stack.
     */
    private Bitmap buildResourceFilter(int src) {
        // The texture is decoded from the resource again on every call.
        TextureFilter filter = new SoftLightBlendFilter();
        filter.setTexture(BitmapFactory.decodeResource(getContext()
                .getResources(), src));
        FilterProcessor processor = new FilterProcessor(getContext());
        processor.setFilter(filter);
        return processor.apply(originalBitmap);
    }

    private Bitmap buildStepFilter(int value) {
        // For example, a value of 35 gives a sharpness of 3.
        SharpenFilter filter = new SharpenFilter();
        filter.setSharpness(value / 10);
        FilterProcessor processor = new FilterProcessor(getContext());
        processor.setFilter(filter);
        return processor.apply(originalBitmap);
    }

    private Bitmap buildContrastFilter(int contrast) {
        ContrastFilter filter = new ContrastFilter(contrast);
        FilterProcessor processor = new FilterProcessor(getContext());
        processor.setFilter(filter);
        return processor.apply(originalBitmap);
    }

    /**
     * The filter most recently built by setFilter. It stays unchanged when building the next one
     * throws.
     */
    ImageFilter currentFilter;

    /**
     * Maps a FilterType to a configured filter. Types with no case here (BRIGHTNESS, OPACITY, RGB,
     * WHITE_BALANCE, BLEND_SOURCE_OVER, BLEND_NORMAL) throw IllegalStateException.
     * Callers catch that exception.
     */
    private static ImageFilter createFilter(Context context, FilterType filterType) {
        ImageFilter filter = null;

        switch (filterType) {
            case NORMAL:
                filter = new NormalFilter(1.0f);
                break;
            case CONTRAST:
                filter = new ContrastFilter(2.0f);
                break;
            case GAMMA:
                filter = new GammaFilter(1.0f);
                break;
            case INVERT:
                filter = new InvertFilter();
                break;
            case PIXELATION:
                filter = new PixelationFilter();
                break;
            case HUE:
                filter = new HueFilter(140.0f);
                break;
            case GRAYSCALE:
                filter = new GrayscaleFilter();
                break;
            case SEPIA:
                filter = new SepiaFilter();
                break;
            case SHARPEN:
                SharpenFilter sharpenFilter = new SharpenFilter();
                sharpenFilter.setSharpness(2.0f);
                filter = sharpenFilter;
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
            // A chain of contrast, brightness and grayscale filters, each with default settings,
            // applied in that order.
            case FILTER_GROUP:
                List<ImageFilter> filters = new LinkedList<ImageFilter>();
                filters.add(new ContrastFilter());
                filters.add(new BrightnessFilter());
                filters.add(new GrayscaleFilter());
                filter = new FilterGroup(filters);
                break;
            case SATURATION:
                filter = new SaturationFilter(1.0f);
                break;
            case EXPOSURE:
                filter = new ExposureFilter(0.0f);
                break;
            case HIGHLIGHT_SHADOW:
                filter = new HighlightShadowFilter(0.0f, 1.0f);
                break;
            case MONOCHROME:
                filter = new MonochromeFilter(1.0f, new float[]{.6f, .45f,
                        .3f, 1.0f});
                break;
            case VIGNETTE:
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                // Centred at (0.5, 0.5) with an all-zero colour array and the values 0.3 and 0.75.
                filter = new VignetteFilter(centerPoint, new float[]{0.0f,
                        0.0f, 0.0f}, 0.3f, 0.75f);
                break;
            case TONE_CURVE:
                ToneCurveFilter toneCurve = new ToneCurveFilter();
                // The curve is read from the raw resource each time this type is chosen.
                toneCurve.loadCurve(context.getResources().openRawResource(
                        R.raw.tone_cuver_sample));
                filter = toneCurve;
                break;
            case BLEND_DIFFERENCE:
                // Every blend type goes through the Class overload below, which gives each of them
                // the same drawable as its texture.
                filter = createFilter(context, DifferenceBlendFilter.class);
                break;
            case BLEND_COLOR_BURN:
                filter = createFilter(context, ColorBurnBlendFilter.class);
                break;
            case BLEND_COLOR_DODGE:
                filter = createFilter(context, ColorDodgeBlendFilter.class);
                break;
            case BLEND_DARKEN:
                filter = createFilter(context, DarkenBlendFilter.class);
                break;
            case BLEND_DISSOLVE:
                filter = createFilter(context, DissolveBlendFilter.class);
                break;
            case BLEND_EXCLUSION:
                filter = createFilter(context, ExclusionBlendFilter.class);
                break;
            case BLEND_HARD_LIGHT:
                filter = createFilter(context, HardLightBlendFilter.class);
                break;
            case BLEND_LIGHTEN:
                filter = createFilter(context, LightenBlendFilter.class);
                break;
            case BLEND_ADD:
                filter = createFilter(context, AddBlendFilter.class);
                break;
            case BLEND_DIVIDE:
                filter = createFilter(context, DivideBlendFilter.class);
                break;
            case BLEND_MULTIPLY:
                filter = createFilter(context, MultiplyBlendFilter.class);
                break;
            case BLEND_OVERLAY:
                filter = createFilter(context, OverlayBlendFilter.class);
                break;
            case BLEND_SCREEN:
                filter = createFilter(context, ScreenBlendFilter.class);
                break;
            case BLEND_ALPHA:
                filter = createFilter(context, AlphaBlendFilter.class);
                break;
            case BLEND_COLOR:
                filter = createFilter(context, ColorBlendFilter.class);
                break;
            case BLEND_HUE:
                filter = createFilter(context, HueBlendFilter.class);
                break;
            case BLEND_SATURATION:
                filter = createFilter(context, SaturationBlendFilter.class);
                break;
            case BLEND_LUMINOSITY:
                filter = createFilter(context, LuminosityBlendFilter.class);
                break;
            case BLEND_LINEAR_BURN:
                filter = createFilter(context, LinearBurnBlendFilter.class);
                break;
            case BLEND_SOFT_LIGHT:
                filter = createFilter(context, SoftLightBlendFilter.class);
                break;
            case BLEND_SUBTRACT:
                filter = createFilter(context, SubtractBlendFilter.class);
                break;
            case BLEND_CHROMA_KEY:
                filter = createFilter(context, ChromaKeyBlendFilter.class);
                break;
            case LOOKUP_AMATORKA:
                LookupFilter amatorkaFilter = new LookupFilter();
                // The lookup bitmap is decoded from the drawable resource on every call.
                amatorkaFilter.setLookupBitmap(BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.lookup_amatorka));
                filter = amatorkaFilter;
                break;
            case I_1977:
                // These preset filters are built from the context alone, with no other parameters.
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
     * Builds the blend filter through its public no-argument constructor and sets the bgselector
     * drawable as its texture. Any failure prints the stack trace and returns null, and setFilter
     * then stores that null in currentFilter.
     */
    private static ImageFilter createFilter(Context context,
                                       Class<? extends TextureFilter> filterClass) {
        ImageFilter filter = null;
        try {
            TextureFilter textureFilter = filterClass.newInstance();
            textureFilter.setTexture(BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.bgselector));
            filter = textureFilter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filter;
    }

    /**
     * Queries the content resolver for the file path and the EXIF orientation of a MediaStore
     * image, decodes the file at the given size and rotates it upright. An orientation of "90"
     * turns the decode by 90°. It returns null when the query yields no row or no path. A missing
     * or empty orientation counts as 0.
     */
    private Bitmap getBitmapFromUri(Uri uri, int size) {
        String orientation = null;
        String filePath = null;

        ContentResolver contentResolver = getContext().getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            filePath = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            orientation = cursor
                    .getString(cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
            // The cursor is closed before decoding, since only the two column values are needed
            // from it.
            cursor.close();
        } else {
            if (cursor != null) cursor.close();
            return null;
        }

        if (filePath != null) {
            Bitmap tmp = BitmapDecoder.decodeFile(filePath, size);
            int rotation = 0;
            if (orientation != null && !"".equals(orientation)) {
                rotation = Integer.parseInt(orientation);
            }
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                int w = tmp.getWidth();
                int h = tmp.getHeight();
                matrix.setRotate(rotation);
                Bitmap rotated = Bitmap.createBitmap(tmp, 0, 0, w, h, matrix, true);
                // The unrotated decode is recycled only when createBitmap produced a separate
                // bitmap.
                if (tmp != rotated && tmp != null && !tmp.isRecycled()) {
                    tmp.recycle();
                    return rotated;
                }
                return rotated;
            } else
                return tmp;
        }
        return null;

    }

    /**
     * Puts the stored gradient drawable back, sized to the current view, and drops any background
     * bitmap. It does nothing when no drawable is stored.
     */
    public void restoreGradientBackground() {
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            backgroundColor = Color.TRANSPARENT;

            if (backgroundBitmap != null) {
                bgImageView.setImageBitmap(null);
                BitmapDecoder.releaseBitmap(backgroundBitmap, false);
                backgroundBitmap = null;
            }
            setMyViewBackground(backgroundDrawable);
        }
    }

    /**
     * Replaces the background with a bitmap, either tiled (tiled true) or stretched. A null or
     * recycled bitmap clears the image and resets hasBackgroundImage.
     */
    public void setBackgroundBitmap(Bitmap bm, boolean tiled) {
        // Only the field is reset here; the colour of bgImageView is left as it was.
        backgroundColor = Color.WHITE;
        if (backgroundDrawable != null) {
            bgImageView.setImageDrawable(null);
            backgroundDrawable = null;
        }

        if (backgroundBitmap != null) {
            bgImageView.setImageBitmap(null);
            BitmapDecoder.releaseBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        if (bm != null && !bm.isRecycled()) {
            hasBackgroundImage = true;
            backgroundBitmap = bm;
            Log.e("isTile:", "" + tiled);
            if (tiled) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(
                        backgroundBitmap);
                bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT);
                bitmapDrawable.setDither(true);
                // Tiled backgrounds get fixed 1280×1280 drawable bounds, whatever the view size.
                bitmapDrawable.setBounds(0, 0, 1280, 1280);
                bgImageView.setImageDrawable(bitmapDrawable);
            } else
                bgImageView.setImageBitmap(backgroundBitmap);
        } else {
            hasBackgroundImage = false;
            bgImageView.setImageBitmap(null);
        }
    }

    /**
     * The drawable must not be null, since its bounds are set straight away. An old BitmapDrawable
     * background has its bitmap recycled, and backgroundColor becomes transparent because the
     * drawable now supplies the background.
     */
    public void setViewGradientBackground(Drawable drawable) {
        backgroundColor = Color.WHITE;
        // Remove old gradient background
        if (backgroundDrawable != null) {
            recycleDrawable(backgroundDrawable);

            backgroundDrawable = null;
        }
        if (backgroundBitmap != null) {
            bgImageView.setImageBitmap(null);
            BitmapDecoder.releaseBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }
        backgroundColor = Color.TRANSPARENT;
        backgroundDrawable = drawable;
        backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        setMyViewBackground(drawable);
    }

    /**
     * Picks the pre-Jelly Bean call or the API 16 one. The cast to View selects the View overload
     * of setViewBackground rather than the ImageView overload.
     */
    private void setMyViewBackground(Drawable drawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            bgImageView.setBackgroundDrawable(drawable);
        } else {
            setViewBackground((View) bgImageView, drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setViewBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Overrides the layout's own method without calling super, so the colour goes onto bgImageView
     * and this layout's background stays as it was. Any gradient drawable and background bitmap
     * are released first, so the colour is the only background source left for
     * createBackgroundBitmap.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = Color.WHITE;

        // Remove old gradient background
        if (backgroundDrawable != null) {
            recycleDrawable(backgroundDrawable);
            backgroundDrawable = null;
        }

        // Remove old background image
        if (backgroundBitmap != null) {
            bgImageView.setImageBitmap(null);
            BitmapDecoder.releaseBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        this.backgroundColor = backgroundColor;
        bgImageView.setBackgroundColor(backgroundColor);

    }

    public void resetBackground() {
        setBackgroundColor(Color.WHITE);
    }

    /**
     * A null resource, or one named "ori", removes the frame by zeroing its width. Any other frame
     * is sized to this view. currentRes is then read back from framesView, so it reflects what the
     * frame view actually accepted.
     */
    public void setFrameResource(final FrameResource res) {

        if (res != null && res.getName().compareTo("ori") != 0) {
            imageLayout.invalidate();
            framesView.frameWidth = this.getWidth();
            framesView.frameHeight = this.getHeight();
            framesView.setFrame(res);
        } else {
            framesView.frameWidth = 0;
            framesView.setFrame(null);

        }
        currentRes = framesView.getCurrentRes();
        framesView.invalidate();

    }

    /**
     * Snapshot of the frame view's resource, refreshed on every setFrameResource call.
     */
    private FrameResource currentRes;

    // Create a background bitmap with specific size.
    private Bitmap createBackgroundBitmap(int size) {

        // Keeps the view's aspect ratio. With size 1024 and a 720×960 view, height = 1024 × 1.333
        // + 0.5 → 1365. A height of 0 falls back to a square. The gradient drawable takes
        // priority, then the background bitmap, then the solid colour.
        int height = (int) (size * (((float) getHeight()) / getWidth()) + 0.5f);
        if (height == 0)
            height = size;
        Bitmap bitmap;
        if (backgroundDrawable != null) {
            bitmap = Bitmap
                    .createBitmap(size, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect bounds = new Rect();
            bounds.left = 0;
            bounds.right = size;
            bounds.top = 0;
            bounds.bottom = height;
            // This resizes the shared drawable to the output size, which is why composeBitmap
            // restores its bounds afterwards.
            backgroundDrawable.setBounds(bounds);
            backgroundDrawable.draw(canvas);
        } else if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            bitmap = tileBackground(size);

        } else {
            bitmap = Bitmap.createBitmap(size, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint bgPaint = new Paint();
            bgPaint.setColor(backgroundColor);
            bgPaint.setDither(false);
            canvas.drawRect(new Rect(0, 0, size, height), bgPaint);
        }
        return bitmap;
    }

    private Bitmap tileBackground(int size) {
        int destHeight = (int) (size * (((float) getHeight()) / getWidth()) + 0.5f);
        int backgroundWidth = backgroundBitmap.getWidth();
        int backgroundHeight = backgroundBitmap.getHeight();
        // Ceiling divisions give the number of tiles per axis. A 1024-wide target with 300-pixel
        // tiles needs (1024 + 299) / 300 = 4 columns, and a height of 1365 needs 5 rows. The last
        // row and column are clipped by the bitmap edge.
        int stepX = (size + backgroundWidth - 1) / backgroundWidth;
        int stepY = (destHeight + backgroundHeight - 1) / backgroundHeight;

        Bitmap tmp = Bitmap.createBitmap(size, destHeight, Bitmap.Config.ARGB_8888);
        Canvas can = new Canvas(tmp);
        for (int i = 0; i < stepX; ++i) {
            // Row 0 is drawn here and rows 1 to stepY−1 by the inner loop, so each column is
            // covered from the top.
            can.drawBitmap(backgroundBitmap, i * backgroundWidth, 0, null);
            for (int j = 1; j < stepY; ++j) {
                can.drawBitmap(backgroundBitmap, i * backgroundWidth, j * backgroundHeight, null);
            }
        }
        return tmp;
    }

    /**
     * composeBitmap calls it on the caller's thread before returning, and the receiver owns the
     * bitmap it is given.
     */
    public interface OnBitmapReadyListener {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Renders the collage at maxSize wide, with the height taken from the view's aspect ratio. The
     * background is drawn first, then the sticker canvas result stretched over the whole output,
     * then the frame bitmap stretched the same way. Each intermediate bitmap is recycled once it
     * has been drawn. With a null callback, the result is simply dropped.
     */
    public void composeBitmap(final int maxSize, final OnBitmapReadyListener callback) {
        Paint paint = new Paint();
        int maxHeight = (int) (maxSize * (((float) getHeight()) / getWidth()) + 0.5f);
        Bitmap bitmap = createBackgroundBitmap(maxSize);
        Bitmap resultBitmap = Bitmap.createBitmap(maxSize, maxHeight, Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(resultBitmap);
        if (bitmap != null) {
            canvasTemp.drawBitmap(bitmap, 0, 0, paint);
            if (!bitmap.isRecycled())
                bitmap.recycle();
        }
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);

        // This bitmap is recycled as soon as it has been drawn, so the sticker view must not keep
        // using the bitmap it returns.
        Bitmap stickerBitmap = stickerView.getResultBitmap();
        canvasTemp.drawBitmap(stickerBitmap,
                new Rect(0, 0, stickerBitmap.getWidth(), stickerBitmap
                        .getHeight()),
                new Rect(0, 0, maxSize, maxHeight), null);
        if (stickerBitmap != null && !stickerBitmap.isRecycled())
            stickerBitmap.recycle();

        if (framesView != null) {
            Bitmap bmp = framesView.getBitmap();
            if (bmp != null && !bmp.isRecycled()) {
                canvasTemp.drawBitmap(bmp, null, new Rect(0, 0,
                        maxSize, maxHeight), new Paint());
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
        }
        // Sets the gradient bounds back to view size after createBackgroundBitmap resized them to
        // the output.
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            setMyViewBackground(backgroundDrawable);
        }
        if (callback != null)
            callback.onBitmapReady(resultBitmap);
    }

    /**
     * Builds a path at the root of external storage named Picture_ plus a timestamp to the minute,
     * so two saves in the same minute get the same name. It returns null if the directory cannot
     * be created.
     */
    private File getOutputMediaFile() {

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("ddMMyyyy_HHmm");

        Date date = new Date();
        String datetime = timeStampFormat.format(date);

        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "Picture_" + datetime + ".jpg");
        return mediaFile;
    }

    /**
     * Recycles every photo and cached bitmap, releases the sticker and frame views, then resets
     * the background to white. bitmaps is left empty, so the index-based editing methods need
     * setImages again before use.
     */
    public void releaseResources() {

        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            // Clearing empties the list the caller passed to setImages, since that list is stored
            // by reference rather than copied.
            bitmaps.clear();
        }

        if (bgImageView != null)
            bgImageView.setImageBitmap(null);

        if (backgroundBitmap != null && !backgroundBitmap.isRecycled())
            backgroundBitmap.recycle();

        backgroundBitmap = null;
        if (resultBitmap != null) {
            if (!resultBitmap.isRecycled())
                resultBitmap.recycle();
            resultBitmap = null;
        }
        // The background is detached from the view before its bitmap is recycled.
        if (backgroundDrawable instanceof BitmapDrawable) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                bgImageView.setBackgroundDrawable(null);
            } else {
                setViewBackground(bgImageView, null);
            }
            recycleDrawable(backgroundDrawable);
        }
        if (tempBitmap != null) {
            if (!tempBitmap.isRecycled())
                tempBitmap.recycle();
            tempBitmap = null;
        }
        if (resultCache != null) {
            if (!resultCache.isRecycled())
                resultCache.recycle();
            resultCache = null;
        }
        if (cachedView != null) {
            cachedView = null;
        }

        if (stickerView != null)
            stickerView.release();
        framesView.release();
        resetBackground();
    }

    /**
     * Only a BitmapDrawable has a bitmap to recycle; other drawables such as gradients are left
     * alone.
     */
    private void recycleDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

    }

    /**
     * Tiles bm into a bitmap 1024 wide, with the height taken from the view's aspect ratio, and
     * combines that tiling with bm through createMaskedBitmap for display. A null bm falls back to
     * a plain white background.
     */
    public void setBackgroundImageBitmap(Bitmap bm) {
        if (backgroundBitmap != null) {
            bgImageView.setImageBitmap(null);
            BitmapDecoder.releaseBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }
        if (backgroundDrawable instanceof BitmapDrawable) {
            setMyViewBackground(null);
            recycleDrawable(backgroundDrawable);
            backgroundDrawable = null;
        }
        if (bm != null) {
            hasBackgroundImage = true;
            backgroundBitmap = bm;
            if (backgroundBitmap != null) {
                Bitmap finalBitmap = tileBackground(1024);

                bgImageView.setImageBitmap(createMaskedBitmap(backgroundBitmap,
                        finalBitmap));
            }
        } else {
            hasBackgroundImage = false;
            setBackgroundColor(Color.WHITE);
        }

    }

    /**
     * The result has the size of bg, so any part of mask beyond it is cut off. The mask is drawn
     * first at alpha 240 of 255, then bg with XOR, which keeps a pixel where only one of the two
     * layers is opaque and clears it where both are.
     */
    public Bitmap createMaskedBitmap(Bitmap bg, Bitmap mask) {
        Bitmap result = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(),
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();

        paint.setColor(Color.argb(240, 255, 255, 255));
        paint.setDither(false);

        Canvas mCanvas = new Canvas(result);
        paint.setAntiAlias(true);
        mCanvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        mCanvas.drawBitmap(bg, 0, 0, paint);


        return result;

    }

    /**
     * Stores the bitmaps and creates one unflipped, unrotated PhotoInfo per Uri, keyed by
     * position. Layer indices index into both the bitmaps list and itemStates, so the two lists
     * must be in the same order.
     */
    public void setImages(List<Bitmap> bitmaps, List<Uri> uris) {
        // Later edits replace entries in this same list object, and releaseResources clears it, so
        // the caller sees those changes.
        this.bitmaps = bitmaps;
        int index = 0;
        for (Uri uri : uris) {
            PhotoInfo itemState = new PhotoInfo();
            itemState.setEnabled(false);
            itemState.setRotation(0);
            itemState.setUri(uri);
            // Existing entries are overwritten by index but never removed, so keys beyond the new
            // photo count stay in the map.
            itemStates.put(index, itemState);
            index++;
        }
    }


    /**
     * Position 2 must hold a ColorItem; every other position must hold an ImageItem, and a TITLE
     * item is tiled while the others are stretched. A different item type throws
     * ClassCastException when cast.
     */
    public void setItem(int adapterPosition, GalleryItem item) {
        if (item != null) {
            if (adapterPosition == 2) {
                ColorItem colorItem = (ColorItem) item;
                setBackgroundColor(colorItem.getColor());
            } else {
                ImageItem iconItem = (ImageItem) item;
                if (iconItem.getDisplayType() == ImageItem.DisplayType.TITLE) {
                    setBackgroundBitmap(iconItem.getBitmap(), true);
                } else {
                    setBackgroundBitmap(iconItem.getBitmap(), false);
                }
            }
        }


    }

    public int getStickerCount() {
        return stickerView != null ? stickerView.getStickersCount() : 0;
    }

    @Override
    public void onLayerChanged(BitmapLayer layer) {
    }

    /**
     * Called by the sticker canvas to remove the selected layer. If its bitmap is one of
     * stickerBitmaps, it is dropped from that list and recycled. A photo layer's bitmap is not in
     * that list and stays in bitmaps. Nulling the local after the match stops later entries from
     * matching it again.
     */
    @Override
    public void onStart() {
        if (selectedLayer != null) {
            stickerView.removeCurrentSticker();

            Bitmap bitmap = selectedLayer.getBitmap();
            for (int i = 0; i < stickerBitmaps.size(); i++) {
                if (bitmap == stickerBitmaps.get(i)) {
                    stickerBitmaps.remove(bitmap);
                    bitmap.recycle();
                    bitmap = null;
                }
            }
            selectedLayer = null;
        }
        if (layerListeners != null)

            for (LayerListener listener : layerListeners)
                listener.onStart();

    }

    /**
     * Clears the selection, so flips and filters do nothing until onLayerAdded picks a layer
     * again.
     */
    @Override
    public void onStop() {
        selectedLayer = null;
        if (layerListeners != null)

            for (LayerListener listener : layerListeners)
                listener.onStop();

    }

    @Override
    public void onReset() {
        if (layerListeners != null)

            for (LayerListener listener : layerListeners)
                listener.onReset();

    }

    public StickerCanvasView getStickerView() {
        return stickerView;
    }

    public void setStickerView(StickerCanvasView stickerView) {
        this.stickerView = stickerView;
    }

    public void clearLayerListeners() {
        if (layerListeners != null)

            layerListeners.clear();
    }

    /**
     * A BitmapDrawable background is recycled only when it differs from the new one, so setting
     * the same drawable again leaves it intact. Any background bitmap is released and the drawable
     * is applied to bgImageView.
     */
    public void setBackground(Drawable background, Bitmap bitmap) {
        if (backgroundDrawable instanceof BitmapDrawable
                && backgroundDrawable != background) {
            recycleDrawable(backgroundDrawable);
        }
        bgImageView.setImageBitmap(null);
        if (backgroundBitmap != null) {
            bgImageView.setImageBitmap(null);
            BitmapDecoder.releaseBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }
        backgroundDrawable = background;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            bgImageView.setBackgroundDrawable(background);
        } else {
            setViewBackground(bgImageView, background);
        }
    }

    /**
     * Overload chosen for ImageView arguments; releaseResources and setBackground call this one.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setViewBackground(ImageView view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Updates the layers already on the canvas. The field also makes layers created by later
     * arrangeImages calls use the same setting.
     */
    public void setShowShadow(boolean isShadow) {
        showShadow = isShadow;
        Log.e("shadow:", "" + isShadow);
        stickerView.setIsShowShadow(isShadow);
        stickerView.invalidate();
    }

}
