/*
 * Offers the same 59-entry filter strip for the free collage screen, sending a tapped index to
 * FreeCollageActivity.freeView.setFilter instead of the template view. The list and close button
 * again live in static fields that each new instance overwrites. Closing only hides this frame and
 * touches no bitmap list or selector. scaleBitmap and setSrcBitmap build the same centre-cropped
 * 130 px thumbnail as in the template frame, and FreeFilterTable holds parallel name and value
 * lists that start empty.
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

public class LibCollageViewSelectorFilterFreeee extends FrameLayout {

    /**
     * Static and shared by all instances; each constructor call reassigns it to the list inside
     * its own layout.
     */
    public static HorizontalListView filterListView;

    private Bitmap srcThumb;

    // View to close Effects Panel
    public static ImageView closeEffectView;

    /**
     * Position-indexed drawables; getCount uses this length while getView reads filterNames at the
     * same position, so both arrays must stay the same length (59 each).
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
     * Set to true by each strip tap; nothing in this class sets it back to false.
     */
    public static boolean filterSelected = false;

    String[] filterNames = {
            "Normal", "1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson", "Inkwell", "Lomo", "LordKelvin",
            "Nashville", "Rise", "Sierra", "sutro", "Toaster", "Valencia", "Walden", "Xproll", "Contrast", "Invert",
            "Pixelation", "Hue", "Gamma", "Sepia", "Grayscale", "Sharpness", "SobelEdgeDetection", "Emboss",
            "Posterize", "GroupedFilters", "Saturation", "Exposure", "HighlightShadow", "Monochrome", "Vignette",
            "ToneCurve", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend",
            "Blend", "Blend", "Blend", "Blend","Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend",
            "Lookup"
    };

    public LibCollageViewSelectorFilterFreeee(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a different layout from the template frame but still expects the ids
        // horizontalListView2 and ivCloseEffect inside it.
        inflater.inflate(R.layout.collage_lib_collage_sel_filter_freeee, this , true);
        filterListView = (HorizontalListView) findViewById(R.id.horizontalListView2);
        closeEffectView = (ImageView) findViewById(R.id.ivCloseEffect);
        // Closes the strip; the chosen filter is already on the photo and in its bitmaps entry.
        closeEffectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // GONE also removes the frame from layout, so neighbouring views can take its
                // space until it is made visible again.
                setVisibility(View.GONE);
            }
        });

        filterListView.setAdapter(adapter);

    }

    /**
     * Set source bitmap
     */
    public void setSrcBitmap(Bitmap srcBitmap)
    {
        // Stores a 130 px centre-cropped square, or the source itself when a side is already 130
        // or less.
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
        if (width <= shorterWidth || height <= shorterWidth) {
            return srcBitmap;
        }
        // Same integer arithmetic as the template frame: a 300x500 image with 130 gives
        // longerWidth 500*130/300 = 216, so it is scaled to 130x216.
        int longerWidth = Math.max(width, height) * shorterWidth / Math.min(width, height);
        int scaledWidth = width > height ? longerWidth : shorterWidth;
        int scaledHeight = width > height ? shorterWidth : longerWidth;
        try {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, scaledWidth, scaledHeight, true);

            // For that example the crop starts at x 0 and y (216-130)/2 = 43, taking the middle
            // 130x130 square.
            Bitmap resultBitmap = Bitmap.createBitmap(scaledBitmap, (scaledWidth - shorterWidth) / 2,
                    (scaledHeight - shorterWidth) / 2, shorterWidth, shorterWidth);
            scaledBitmap.recycle();

            return resultBitmap;
        } catch (Exception e) {
            // Any Exception during scaling or cropping gives null rather than a partial result.
            return null;
        }
    }

    private BaseAdapter adapter = new BaseAdapter() {

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Inflate the filter item view
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

            // Inflated anew on every call without a parent, so the recycled view passed in is
            // discarded.
            view = inflater.inflate(R.layout.filter_item, null);

            ImageView iconView = (ImageView) view.findViewById(R.id.imageView_filter);
            TextView effectNameView = (TextView) view.findViewById(R.id.effect_name);
            effectNameView.setText(filterNames[position]);
            iconView.setImageResource(filterIcons[position]);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterSelected = true;
                    // FreeCollageActivity is not imported, so it resolves from this package; the
                    // tapped position is passed unchanged.
                    FreeCollageActivity.freeView.setFilter(position);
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
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    };

    /**
     * Created empty with each frame; nothing in this class adds entries to it.
     */
    FreeFilterTable registry = new FreeFilterTable();

    /**
     * Name and value lists kept side by side; with no add method, code filling them must append to
     * both lists to keep their indexes aligned.
     */
    static class FreeFilterTable {
        public List<String> names;
        public List<Object> values;

        private FreeFilterTable() {
            names = new LinkedList<String>();
            values = new LinkedList<Object>();
        }
    }
}
