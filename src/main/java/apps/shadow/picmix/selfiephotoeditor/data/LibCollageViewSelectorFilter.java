/*
 * Shows a horizontal strip of filter thumbnails for the collage editor and sends each tap, as an
 * index, to the collage activity's template view. The constructor inflates the layout and binds an
 * adapter that draws one icon and one label per position from two parallel arrays. The close
 * button shows the bottom panel again, releases and hides the template view's filter panel, then
 * puts the filtered bitmap into the activity's bitmap list. The list view, close button and chosen
 * flag are static, so each new instance replaces them. A name/type registry is filled only when
 * registerFilters is called, and a helper makes square thumbnails.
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

import unnamed.CollageActivity;

public class LibCollageViewSelectorFilter extends FrameLayout
{
	/**
	 * Set to true by every thumbnail tap; no code here sets it back to false.
	 */
	public static boolean filterChosen=false;
	/**
	 * Static, so the last constructed instance overwrites it; releaseListView sets it to null.
	 */
	public static HorizontalListView filterListView; 
	/**
	 * Gives one icon per adapter position, and its length is the adapter's count. filterNames is
	 * read at the same index, so both arrays must keep the same length and order (59 entries
	 * each).
	 */
	public static final Integer[] filterIcons={
			R.drawable.ifnashvillefilter,
			R.drawable.if1977filter,
			R.drawable.ifamarofilter,
			R.drawable.ifbrannanfilter,
			R.drawable.ifearlybirdfilter,
			R.drawable.ifhefefilter,
			R.drawable.ifhudsonfilter,
			R.drawable.ifinkwellfilter,
			R.drawable.iflomofilter,
			R.drawable.iflordkelvinfilter,
			R.drawable.ifnashvillefilter,
			R.drawable.ifrisefilter,
			R.drawable.ifsierrafilter,
			R.drawable.ifsutrofilter,
			R.drawable.iftoasterfilter,
			R.drawable.ifvalenciafilter,
			R.drawable.ifwaldenfilter,
			R.drawable.ifxprollfilter,
			R.drawable.contrastfilter,
			R.drawable.colorinvertfilter,
			R.drawable.pixelationfilter,
			R.drawable.huefilter,
			R.drawable.gammafilter,
			R.drawable.sepiafilter,
			R.drawable.grayscalefilter,
			R.drawable.sharpenfilter,
			R.drawable.sobeledgedetection,
			R.drawable.embossfilter,
			R.drawable.posterizefilter,
			R.drawable.filtergroup,
			R.drawable.saturationfilter,
			R.drawable.exposurefilter,
			R.drawable.highlightshadowfilter,
			R.drawable.monochromefilter,
			R.drawable.vignettefilter,
			R.drawable.tonecurvefilter,
			R.drawable.differenceblendfilter,
			R.drawable.colorburnblendfilter,
			R.drawable.colordodgeblendfilter,
			R.drawable.darkenblendfilter,
			R.drawable.dissolveblendfilter,
			R.drawable.exclusionblendfilter,
			R.drawable.hardlightblendfilter,
			R.drawable.lightenblendfilter,
			R.drawable.addblendfilter,
			R.drawable.divideblendfilter,
			R.drawable.multiplyblendfilter,
			R.drawable.overlayblendfilter,
			R.drawable.screenblendfilter,
			R.drawable.alphablendfilter,
			R.drawable.colorblendfilter,
			R.drawable.hueblendfilter,
			R.drawable.saturationblendfilter,
			R.drawable.luminosityblendfilter,
			R.drawable.linearburnblendfilter,
			R.drawable.softlightblendfilter,
			R.drawable.subtractblendfilter,
			R.drawable.chromakeyblendfilter,
			R.drawable.lookupfilter
	};
	
	public static ImageView closeButton;
	
	/**
	 * Holds the 130-pixel thumbnail made by setSrcBitmap, or null if scaleAndCrop failed.
	 */
	private Bitmap srcBitmap;
	/**
	 * Labels read by getView at the same position as filterIcons; the 22 blend entries all share
	 * the label "Blend".
	 */
	String[] filterNames={"Normal",
			"1977",
			"Amaro",
			"Brannan",
			"Earlybird",
			"Hefe",
			"Hudson",
			"Inkwell",
			"Lomo",
			"LordKelvin",
			"Nashville",
			"Rise",
			"Sierra",
			"sutro",
			"Toaster",
			"Valencia",
			"Walden",
			"Xproll",
			"Contrast",
			"Invert",
			"Pixelation",
			"Hue",
			"Gamma",
			"Sepia",
			"Grayscale",
			"Sharpness",
			"SobelEdgeDetection",
			"Emboss",
			"Posterize",
			"GroupedFilters",
			"Saturation",
			"Exposure",
			"HighlightShadow",
			"Monochrome",
			"Vignette",
			"ToneCurve",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Blend",
			"Lookup"  };

	

	/**
	 * Keeps two lists in step, so the name at index i belongs to the type at index i; the private
	 * constructor means only the outer class creates one.
	 */
	static class FilterRegistry
	{
		public List<String> names = new LinkedList<String>();
		public List<FilterType> types = new LinkedList<FilterType>();

		private FilterRegistry()
		{
		}

		/**
		 * Appends to both lists together, which keeps their indexes aligned; duplicate names or
		 * types are accepted.
		 */
		public void add(String name, FilterType type)
		{
			names.add(name);
			types.add(type);
		}
	}
	/**
	 * Empty until registerFilters runs.
	 */
	FilterRegistry registry = new FilterRegistry();
	public LibCollageViewSelectorFilter(Context context, AttributeSet attrs)
	{
		// Inflating with attachToRoot true adds the layout's children to this FrameLayout, which
		// the following findViewById calls need. filterAdapter is already set here because field
		// initializers run right after super().
		super(context, attrs);
		 ((LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ).inflate( R.layout.collage_lib_collage_sel_filter2, this, true );
		 filterListView=( HorizontalListView ) findViewById(  R.id.horizontalListView2 );
		 closeButton=(ImageView)findViewById(R.id.ivCloseEffect);
		 filterListView.setAdapter( filterAdapter );
		 closeButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					// On close, the order is: show the bottom panel, release and report the filter
					// panel hidden, clear it, then swap the bitmaps.
					CollageActivity.bottomSubPanel.setVisibility(View.VISIBLE);
					if(TemplateView.filterPanel!=null)
					{
						TemplateView.filterPanel.release();
						CollageActivity.templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
						TemplateView.filterPanel=null;
					}
					// Compares by reference, so only slots holding the very same Bitmap object as
					// the current selection are replaced; each such slot gets the filtered bitmap.
					for(int i=0;i<CollageActivity.bitmaps.size();i++)
					{
						if(CollageActivity.bitmaps.get(i)==CollageActivity.templateView.getSelBitmap()){CollageActivity.bitmaps.set(i, TemplateView.filteredBitmap);}
					}
					// Reads the selection again after the swap and stores it in the static
					// TemplateView field.
					TemplateView.selBitmap=CollageActivity.templateView.getSelBitmap();
					
				}
			});
	}

	public void setSrcBitmap(Bitmap srcimg)
	{
		// The thumbnail side is 130 pixels; a source with either side of 130 or less is kept as it
		// is, so the result may not be square.
		srcBitmap = scaleAndCrop(srcimg, 130);
	}

	// Scales so the shorter side equals pixels and crops a centered square; smaller bitmaps are returned unchanged.
	public static Bitmap scaleAndCrop(Bitmap b, int pixels)
	{
		if (b == null || pixels <= 0)
		{
			return null;
		}

		int w = b.getWidth();
		int h = b.getHeight();

		// This compares against the shorter side. For example, 400x120 with pixels 130 returns the
		// original object, not a copy.
		if (w <= pixels || h <= pixels)
		{
			return b;
		}

		// Worked case: 400x200 with pixels 130 gives max 400 and min 200; since w > h, ww =
		// 400*130/200 = 260 and hh = 130. Integer division truncates.
		int max = Math.max(w, h);
		int min = Math.min(w, h);
		int ww = pixels;
		int hh = max * pixels / min;
		if (w > h)
		{
			ww = max * pixels / min;
			hh = pixels;
		}
		Bitmap scaleb = null;

		try
		{
			scaleb = Bitmap.createScaledBitmap(b, ww, hh, true);
			// Centers the crop: with ww 260 and hh 130 the offsets are x = 65 and y = 0, giving a
			// 130x130 result.
			Bitmap cropb = Bitmap.createBitmap(scaleb, (ww - pixels) / 2, (hh - pixels) / 2, pixels, pixels);
			// Frees the scaled bitmap in between, since only the crop is returned.
			scaleb.recycle();
			return cropb;
		}
		catch (Exception e)
		{
			return null;
		}
	}
	/**
	 * Appends 59 pairs in the same order as filterIcons, so registry index i matches adapter
	 * position i. Each call appends again, so calling it twice duplicates every entry.
	 */
	public void registerFilters()
	{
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
	 * getItem returns null and the item id is the position, so callers can only work with indexes.
	 */
	private BaseAdapter filterAdapter = new BaseAdapter()
	{
		
		@Override
		public int getCount() 
		{
			return filterIcons.length;
		}
 
		@Override
		public Object getItem( int position ) 
		{
			return null;
		}
 
		@Override
		public long getItemId( int position ) 
		{
			return position;
		}
 
		@Override
		public View getView( final int position, View convertView, ViewGroup parent ) 
		{
			// Inflates a new row on every call and ignores convertView. Passing a null parent
			// means the row gets no layout params from the list.
			LayoutInflater li = LayoutInflater.from( parent.getContext() );
			View view = li.inflate( R.layout.filter_item, null ); 
			ImageView filterImage=(ImageView)view.findViewById(R.id.imageView_filter);
			TextView filterName=(TextView)view.findViewById(R.id.effect_name);
			filterName.setText(filterNames[position]);
			filterImage.setImageResource(filterIcons[position]);
			// The tap listener captures the final position. The template view must read that index
			// with the same order as filterIcons and filterNames.
			view.setOnClickListener(new OnClickListener() {
				public void onClick(View view)
				{
					filterChosen=true;
					CollageActivity.templateView.applyFilter(position);
					
				}});
			
			return view;
		}
	};
	/**
	 * Only clears the static reference; the adapter stays attached to the view.
	 */
	public void releaseListView()
	{
		if(filterListView!=null)
		{
			filterListView=null;
		}
	}

	/**
	 * Has more constants than registerFilters uses, for example BRIGHTNESS, OPACITY, RGB,
	 * WHITE_BALANCE, BLEND_SOURCE_OVER and BLEND_NORMAL. Its declaration order also differs from
	 * the registry order, so ordinals do not match adapter positions.
	 */
	enum FilterType
	{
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
}
