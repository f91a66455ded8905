/*
 * A RelativeLayout that inflates the collage filter-frame layout into itself and gives the frame
 * filter selector found there the bitmap passed to the constructor. The selector then registers
 * its filters. release() frees the selector's filter list and drops the reference. The background
 * view's click handler only writes a log line.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import apps.shadow.picmix.selfiephotoeditor.R;
import apps.shadow.picmix.selfiephotoeditor.data.LibCollageViewSelectorFilterFrame;

public class CollageFilterFrameBar extends RelativeLayout
{
	private LibCollageViewSelectorFilterFrame filterView;
	private View background;
	protected Bitmap sourceBitmap;
	private FilterBarViewListener listener;

	public CollageFilterFrameBar(Context context, Bitmap bitmap)
	{
		super(context);
		
		// Stored before initViews because initViews passes it to the selector right away.
		sourceBitmap = bitmap;

		initViews(context);
	}
	
	public void setOnFilterBarViewListener(FilterBarViewListener l)
	{
		listener = l;
	}
	private void initViews(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// With attachToRoot true the inflated children join this bar, which is why
		// this.findViewById finds the selector.
		inflater.inflate(R.layout.collage_lib_collage_view_filter_frame, this, true);
		if (filterView != null)
			filterView.releaseFilterList();
		filterView = null;
		filterView = (LibCollageViewSelectorFilterFrame) this.findViewById(R.id.viewSelectorFilter);
		filterView.setSrcBitmap(sourceBitmap);
		// registerFilters() runs after setSrcBitmap so the selector has its source.
		filterView.registerFilters();

		background = findViewById(R.id.bg);
		background.setOnClickListener(new BackgroundClickListener());
	}
	
	/**
	 * filterView is null afterwards, so repeated calls skip the release.
	 */
	public void release()
	{
		if (filterView != null)
			filterView.releaseFilterList();
		filterView = null;
	}

	class BackgroundClickListener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			Log.e("...................", ".........................");
		}
	}
	
	public interface FilterBarViewListener
	{
	}
}
