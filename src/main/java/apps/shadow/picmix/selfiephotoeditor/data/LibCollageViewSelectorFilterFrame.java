/*
 * Builds a horizontal strip of filter thumbnails, each pairing an icon with a label at the same
 * index, and sends a tapped index to TemplateEditorActivity.templateView.applyFilter. The strip
 * and close button are held in static fields, so each newly inflated frame replaces the references
 * set by the one before, until releaseFilterList clears the list reference. Closing the panel
 * shows the activity's bottom layout, releases and reports the open filter selector, then swaps
 * the edited bitmap for the filter result in the activity's collage list. registerFilters fills a
 * separate name-to-FilterType table in the same order as the strip, and scaleBitmap produces the
 * square thumbnail that setSrcBitmap stores.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import apps.shadow.picmix.selfiephotoeditor.R;

import com.devsmart.android.ui.HorizontalListView;

import java.util.LinkedList;
import java.util.List;

import unnamed.TemplateEditorActivity;

public class LibCollageViewSelectorFilterFrame extends FrameLayout {

    /**
     * Static, so every instance shares it: the most recently constructed frame's list replaces it,
     * and releaseFilterList sets it to null.
     */
    public static HorizontalListView filterListView;

    /**
     * Square thumbnail with sides of at most 130 px, made by setSrcBitmap; null when setSrcBitmap
     * got null or scaling failed.
     */
    private Bitmap srcThumb;

    // View to close Effects Panel
    public static ImageView closeEffectView;

    /**
     * One drawable per strip position; getCount returns this length and getView indexes
     * filterNames with the same position, so filterNames must hold at least as many entries (both
     * hold 59).
     */
    public static final  Integer[] filterIcons = {
            R.drawable.ifnashvillefilter, R.drawable.if1977filter, R.drawable.ifamarofilter,
            R.drawable.ifbrannanfilter, R.drawable.ifearlybirdfilter, R.drawable.ifhefefilter,
            R.drawable.ifhudsonfilter, R.drawable.ifinkwellfilter, R.drawable.iflomofilter,
            R.drawable.iflordkelvinfilter, R.drawable.ifnashvillefilter, R.drawable.ifrisefilter,
            R.drawable.ifsierrafilter, R.drawable.ifsutrofilter, R.drawable.iftoasterfilter,
            R.drawable.ifvalenciafilter, R.drawable.ifwaldenfilter, R.drawable.ifxprollfilter,
            R.drawable.contrastfilter, R.drawable.colorinvertfilter, R.drawable.pixelationfilter,
            R.drawable.huefilter, R.drawable.gammafilter, R.drawable.sepiafilter,
            R.drawable.grayscalefilter, R.drawable.sharpenfilter, R.drawable.sobeledgedetection,
            R.drawable.embossfilter, R.drawable.posterizefilter, R.drawable.filtergroup,
            R.drawable.saturationfilter, R.drawable.exposurefilter, R.drawable.highlightshadowfilter,
            R.drawable.monochromefilter, R.drawable.vignettefilter, R.drawable.tonecurvefilter,
            R.drawable.differenceblendfilter, R.drawable.colorburnblendfilter,R.drawable.colordodgeblendfilter,
            R.drawable.darkenblendfilter, R.drawable.dissolveblendfilter,R.drawable.exclusionblendfilter,
            R.drawable.hardlightblendfilter,R.drawable.lightenblendfilter,R.drawable.addblendfilter,
            R.drawable.divideblendfilter,R.drawable.multiplyblendfilter,R.drawable.overlayblendfilter,
            R.drawable.screenblendfilter,R.drawable.alphablendfilter, R.drawable.colorblendfilter,
            R.drawable.hueblendfilter,R.drawable.saturationblendfilter,R.drawable.luminosityblendfilter,
            R.drawable.linearburnblendfilter,R.drawable.softlightblendfilter,R.drawable.subtractblendfilter,
            R.drawable.chromakeyblendfilter, R.drawable.lookupfilter

    };

    /**
     * Set to true whenever a strip item is tapped; static, so any code reading it through the
     * class sees the same flag.
     */
    public static boolean filterSelected = false;

    /**
     * Labels indexed by the same position as filterIcons; the 22 blend positions all read "Blend",
     * so the label alone does not tell them apart.
     */
    String[] filterNames = {
            "Normal", "1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson", "Inkwell", "Lomo", "LordKelvin",
            "Nashville", "Rise", "Sierra", "sutro", "Toaster", "Valencia", "Walden", "Xproll", "Contrast", "Invert",
            "Pixelation", "Hue", "Gamma", "Sepia", "Grayscale", "Sharpness", "SobelEdgeDetection", "Emboss",
            "Posterize", "GroupedFilters", "Saturation", "Exposure", "HighlightShadow", "Monochrome", "Vignette",
            "ToneCurve", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend",
            "Blend", "Blend", "Blend", "Blend","Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend",
            "Lookup"
    };

    public LibCollageViewSelectorFilterFrame(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the layout to this frame (third argument true) lets the findViewById calls
        // below resolve inside it, so they must come after this inflation.
        inflater.inflate(R.layout.collage_lib_collage_sel_filter2, this , true);
        filterListView = (HorizontalListView) findViewById(R.id.horizontalListView2);
        closeEffectView = (ImageView) findViewById(R.id.ivCloseEffect);

        filterListView.setAdapter(adapter);


        closeEffectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TemplateEditorActivity.bottomSubFunctionLayout.setVisibility(View.VISIBLE);
                // Because the field is nulled at the end of this block, a second tap skips release
                // and the callback instead of dereferencing null.
                if (TemplateEditorActivity.templateView.filterSelector != null) {
                    TemplateEditorActivity.templateView.filterSelector.release();
                    // The callback is handed the selector after release has already run on it; the
                    // field is cleared only afterwards.
                    TemplateEditorActivity.templateView.filterPanelCallback
                            .onFilterClosed(TemplateEditorActivity.templateView.filterSelector);

                    TemplateEditorActivity.templateView.filterSelector = null;
                }
                // Replace the selected bitmap in the list with the filtered result
                for(int i =0;i<TemplateEditorActivity.collageBitmaps.size();i++)
                {
                    // Compares references, not pixels: only slots holding the very object returned
                    // by getSelBitmap are replaced, and every such slot is, so repeated entries of
                    // that instance all become filterResultBitmap.
                    if(TemplateEditorActivity.collageBitmaps.get(i) == TemplateEditorActivity.templateView.getSelBitmap())
                    {
                        TemplateEditorActivity.collageBitmaps.set(i,TemplateEditorActivity.templateView.filterResultBitmap);

                    }
                }

                // Runs after the replacement loop and reads getSelBitmap again rather than taking
                // the replaced list entry.
                TemplateEditorActivity.templateView.selectedBitmap = TemplateEditorActivity.templateView.getSelBitmap();
            }
        });

    }

    /**
     * Set source bitmap
     */
    public void setSrcBitmap(Bitmap srcBitmap)
    {
        // 130 is the thumbnail edge passed as shorterWidth; images with a side at or under 130
        // come back uncropped.
        srcThumb = scaleBitmap(srcBitmap, 130);
    }

    /**
     * Scales the bitmap so its shorter side equals shorterWidth and crops the centre square.
     * Returns the source bitmap when either side is not larger than shorterWidth, null on failure.
     */
    public static Bitmap scaleBitmap(Bitmap srcBitmap, int shorterWidth) {
        if (srcBitmap == null || shorterWidth <= 0) {
            return null;
        }
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        // Example: a 120x900 image with shorterWidth 130 is returned as is, not cropped to a
        // square, because one side is already at or under the target.
        if (width <= shorterWidth || height <= shorterWidth) {
            return srcBitmap;
        }
        // Keeps the aspect ratio with integer division: for 400x300 and 130, longerWidth =
        // 400*130/300 = 173, so the scaled bitmap is 173x130.
        int longerWidth = Math.max(width, height) * shorterWidth / Math.min(width, height);
        int scaledWidth = width > height ? longerWidth : shorterWidth;
        int scaledHeight = width > height ? shorterWidth : longerWidth;
        try {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, scaledWidth, scaledHeight, true);

            // The offsets centre the square on the longer axis: for 173x130 that is x (173-130)/2
            // = 21 and y (130-130)/2 = 0, giving a 130x130 result.
            Bitmap resultBitmap = Bitmap.createBitmap(scaledBitmap, (scaledWidth - shorterWidth) / 2,
                    (scaledHeight - shorterWidth) / 2, shorterWidth, shorterWidth);
            // The intermediate scaled copy is recycled once the crop has been created, freeing its
            // pixel memory.
            scaledBitmap.recycle();

            return resultBitmap;
        } catch (Exception e) {
            // Any Exception thrown while creating either bitmap yields null instead of propagating
            // to the caller.
            return null;
        }
    }

    /**
     * Adapter behind the strip; its count comes from filterIcons and each item ID is simply the
     * position.
     */
    private BaseAdapter adapter = new BaseAdapter() {

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Inflate the filter item view
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

            // A new row is inflated on every call, overwriting the recycled view passed in, so
            // scrolling rebuilds rows from the layout each time.
            view = inflater.inflate(R.layout.filter_item, null);

            ImageView iconView = (ImageView) view.findViewById(R.id.imageView_filter);
            TextView effectNameView = (TextView) view.findViewById(R.id.effect_name);
            effectNameView.setText(filterNames[position]);
            iconView.setImageResource(filterIcons[position]);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is final so the listener keeps this row's index; a tap marks a
                    // selection, then asks the template view to apply that index.
                    filterSelected = true;
                    TemplateEditorActivity.templateView.applyFilter(position);
                }
            });

            return view;
        }

        @Override
        public int getCount() {
            return filterIcons.length;
        }

        @Override
        public Object getItem(int position) {
            // Rows carry no data object; callers get null and must work from the position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    };

    /**
     * Parallel lists of display names and FilterType values; empty until registerFilters runs.
     */
    FilterTable registry = new FilterTable();

    /**
     * Appends 59 name/type pairs in the same order as filterNames, so registry index i lines up
     * with strip position i; calling it again appends a second copy instead of replacing the
     * first.
     */
    public void registerFilters() {
        registry.add("normal", FilterType.NORMAL);

        registry.add("1977", FilterType.I_1977);
        registry.add("Amaro", FilterType.I_AMARO);
        registry.add("Brannan", FilterType.I_BRANNAN);
        registry.add("Earlybird", FilterType.I_EARLYBIRD);
        registry.add("Hefe", FilterType.I_HEFE);
        registry.add("Hudson", FilterType.I_HUDSON);
        registry.add("Inkwell", FilterType.I_INKWELL);
        registry.add("Lomo", FilterType.I_LOMO);
        registry.add("LordKelvin", FilterType.I_LORDKELVIN);
        registry.add("Nashville", FilterType.I_NASHVILLE);
        registry.add("Rise", FilterType.I_RISE);
        registry.add("Sierra", FilterType.I_SIERRA);
        registry.add("sutro", FilterType.I_SUTRO);
        registry.add("Toaster", FilterType.I_TOASTER);
        registry.add("Valencia", FilterType.I_VALENCIA);
        registry.add("Walden", FilterType.I_WALDEN);
        registry.add("Xproll", FilterType.I_XPROII);

        registry.add("Contrast", FilterType.CONTRAST);
        registry.add("Invert", FilterType.INVERT);
        registry.add("Pixelation", FilterType.PIXELATION);
        registry.add("Hue", FilterType.HUE);
        registry.add("Gamma", FilterType.GAMMA);
        registry.add("Sepia", FilterType.SEPIA);
        registry.add("Grayscale", FilterType.GRAYSCALE);
        registry.add("Sharpness", FilterType.SHARPEN);
        registry.add("Sobel Edge Detection", FilterType.SOBEL_EDGE_DETECTION);
        registry.add("Emboss", FilterType.EMBOSS);
        registry.add("Posterize", FilterType.POSTERIZE);
        registry.add("GroupedFilters", FilterType.FILTER_GROUP);
        registry.add("Saturation", FilterType.SATURATION);
        registry.add("Exposure", FilterType.EXPOSURE);
        registry.add("HighlightShadow", FilterType.HIGHLIGHT_SHADOW);
        registry.add("Monochrome", FilterType.MONOCHROME);
        registry.add("Vignette", FilterType.VIGNETTE);
        registry.add("ToneCurve", FilterType.TONE_CURVE);

        registry.add("Blend (Difference)", FilterType.BLEND_DIFFERENCE);
        registry.add("Blend (Color Burn)", FilterType.BLEND_COLOR_BURN);
        registry.add("Blend (Color Dodge)", FilterType.BLEND_COLOR_DODGE);
        registry.add("Blend (Darken)", FilterType.BLEND_DARKEN);
        registry.add("Blend (Dissolve)", FilterType.BLEND_DISSOLVE);
        registry.add("Blend (Exclusion)", FilterType.BLEND_EXCLUSION);
        registry.add("Blend (Hard Light)", FilterType.BLEND_HARD_LIGHT);
        registry.add("Blend (Lighten)", FilterType.BLEND_LIGHTEN);
        registry.add("Blend (Add)", FilterType.BLEND_ADD);
        registry.add("Blend (Divide)", FilterType.BLEND_DIVIDE);

        registry.add("Blend (Multiply)", FilterType.BLEND_MULTIPLY);
        registry.add("Blend (Overlay)", FilterType.BLEND_OVERLAY);
        registry.add("Blend (Screen)", FilterType.BLEND_SCREEN);
        registry.add("Blend (Alpha)", FilterType.BLEND_ALPHA);
        registry.add("Blend (Color)", FilterType.BLEND_COLOR);
        registry.add("Blend (Hue)", FilterType.BLEND_HUE);
        registry.add("Blend (Saturation)", FilterType.BLEND_SATURATION);
        registry.add("Blend (Luminosity)", FilterType.BLEND_LUMINOSITY);
        registry.add("Blend (Linear Burn)", FilterType.BLEND_LINEAR_BURN);
        registry.add("Blend (Soft Light)", FilterType.BLEND_SOFT_LIGHT);
        registry.add("Blend (Subtract)", FilterType.BLEND_SUBTRACT);
        registry.add("Blend (Chroma Key)", FilterType.BLEND_CHROMA_KEY);
        registry.add("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);
    }

    /**
     * Keeps names and types as two lists aligned by index; add appends to both, so the i-th name
     * pairs with the i-th type as long as callers only use add.
     */
    static class FilterTable {
        public List<String> names;
        public List<FilterType> types;

        /**
         * The private constructor is still callable from the enclosing class, which creates the
         * instance held in registry.
         */
        private FilterTable() {
            names = new LinkedList<String>();
            types = new LinkedList<FilterType>();
        }

        public void add(String name, FilterType type) {
            names.add(name);
            types.add(type);
        }
    }

    /**
     * Drops the static strip reference so it no longer points at a frame's list; the static close
     * view reference is left as is.
     */
    public void releaseFilterList()
    {
        if(filterListView!= null) {
            filterListView = null;
        }
    }

    /**
     * Filter kinds used by registry; their declaration order differs from the strip order, and
     * BRIGHTNESS, OPACITY, RGB, WHITE_BALANCE, BLEND_SOURCE_OVER and BLEND_NORMAL are not added by
     * registerFilters, so an ordinal is not a strip position.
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

    };
}
