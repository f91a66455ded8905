/*
 * Shows PhotoItem entries in a GridView through an ImageAdapter and passes taps to the
 * ImageClickListener the host sets. showImages may run before or after onCreateView. Before it,
 * gridView is null, so only the adapter is built, and onCreateView later binds and sizes it. After
 * it, the grid is rebound and resized at once. The single flag picks the layout and a cell size of
 * one third of the screen width. onCreateView also adds a circular reveal and a fade-and-slide
 * layout animation. clearImages empties the adapter, and onDestroy calls it.
 */
package unnamed;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;

import apps.shadow.picmix.selfiephotoeditor.R;

import java.util.List;

public class ImageGridFragment extends Fragment implements
        AdapterView.OnItemClickListener {

	private List<PhotoItem> images;

	private ImageAdapter adapter;

	private GridView gridView;

	private ImageClickListener clickListener;
	
	/**
	 * Comes from setContext or, if still null when onCreateView runs, from the host activity.
	 * showImages uses it as it stands for the adapter and the screen sizes.
	 */
	private Context context;
	
	/**
	 * The layout is chosen from this in onCreateView, so it must be set before the view is
	 * created. Later changes only affect the cell size.
	 */
	private boolean single = false;
	
	public void setClickListener(ImageClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	public void setContext(Context context){
		this.context = context;
	}
	
	/**
	 * Replaces any shown images; single is kept for the sizing below and for the layout that
	 * onCreateView picks.
	 */
	public void showImages(List<PhotoItem> images, boolean single){
		clearImages();
		this.images = images;
		this.single = single;

		adapter = new ImageAdapter(context);
		adapter.setGridView(gridView);
		adapter.registerDataSetObserver(new ImageSetObserver());
		adapter.setImages(images);

		if (gridView != null) {
			gridView.setAdapter(adapter);

			// Counts the 80-pixel cells that cover the screen, plus one on each axis: 1080x1920
			// gives (13+1)*(24+1)=350.
			int preload_size = (DisplayUtil.getScreenWidth(context)/80 + 1)*(DisplayUtil.getScreenHeight(context)/80 + 1);
			int cell_size = 90;
			
			if(this.single){
				// On 1080x1920 the cell is (1080-30)/3=350, row is 1920/350=5, and preload_size is
				// (5+2)*3+3=24.
				cell_size = (DisplayUtil.getScreenWidth(context)-30)/3;
				
				int row = DisplayUtil.getScreenHeight(context) / cell_size;
				preload_size = (row+2)*3+3;
				
				adapter.setItemSize(cell_size, preload_size);				
			}
			
			adapter.setItemSize(cell_size, preload_size);	
			// The columns follow the cells, so single mode shows three a row.
			gridView.setColumnWidth(cell_size);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	

	@Override
	public void onDestroy() {
		clearImages();
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Covers the case where setContext was never called.
		if(context == null){
			context = getActivity();
		}
		
		View v = null;
		
		if(single){
			v = inflater.inflate(R.layout.single_image_grid_fragment, container, false);
		} else {
			v = inflater.inflate(R.layout.mult_image_grid_fragment, container, false);
		}

		v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
		    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
		    @Override
		    public void onLayoutChange(View v, int left, int top,
		                               int right, int bottom,
		                               int oldLeft, int oldTop,
		                               int oldRight, int oldBottom) {
		        // Removed at once, so the reveal plays only on the first layout.
		        v.removeOnLayoutChangeListener(this);

		        int cx = v.getWidth() / 2;
		        int cy = v.getHeight() / 2;

		        // The larger side is longer than half the diagonal, so a circle of this radius
		        // from the centre covers the whole view.
		        float finalRadius = Math.max(v.getWidth(), v.getHeight());
		        // create the animator for this view (the start radius is zero)
		        try{
		            // If ViewAnimationUtils cannot be loaded, the error is caught and the view
		            // just appears without the reveal.
		            Animator anim = ViewAnimationUtils.createCircularReveal(v, cx, cy, 0, finalRadius);
			        // make the view visible and start the animation
			        anim.setDuration(500);
			        anim.start();		        	
		        } catch(java.lang.NoClassDefFoundError e){
		        	
		        } 
		    }
		});

		gridView = (GridView) v.findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new ItemClickListener());
			
		// No adapter exists when showImages has not run yet, so an empty one is made. This one
		// uses getActivity rather than context.
		if (adapter == null) {
			adapter = new ImageAdapter(getActivity());
			adapter.registerDataSetObserver(new ImageSetObserver());			
		}
		
		adapter.setGridView(gridView);

		int preload_size = (DisplayUtil.getScreenWidth(context)/80 + 1)*(DisplayUtil.getScreenHeight(context)/80 + 1);
		int cell_size = 90;
		if(single){
			cell_size = (DisplayUtil.getScreenWidth(context)-30)/3;
			
			int row = DisplayUtil.getScreenHeight(context) / cell_size;
			preload_size = (row+2)*3+3;	
		}
		
		adapter.setItemSize(cell_size, preload_size);
		gridView.setColumnWidth(cell_size);
		
		// Each child fades in over 500 ms while it slides down from one own height above over 100
		// ms. The true argument makes both parts share the set's interpolator.
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(500);
		set.addAnimation(animation);

		animation = new TranslateAnimation(
		        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
		        0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
		        Animation.RELATIVE_TO_SELF, 0.0f
		);
		animation.setDuration(100);
		set.addAnimation(animation);

		// Each grid child starts after the one before it, delayed by half the animation's
		// duration.
		LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
		gridView.setLayoutAnimation(controller);

		gridView.setAdapter(adapter);

		return v;
	}

	/**
	 * Does nothing while no adapter exists.
	 */
	public void clearImages() {
		if (adapter != null) {
			adapter.clear();
		}
	}

	/**
	 * Taps on the grid reach ItemClickListener, set in onCreateView, not this method.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
	}

	public static interface ImageClickListener {

		void onImageClick(PhotoItem item, View view);

	}

	/**
	 * Looks up the item at the tapped position in the current adapter and casts it to PhotoItem.
	 * Nothing happens if no listener has been set.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (clickListener != null) {
				clickListener.onImageClick((PhotoItem) adapter.getItem(position), view);
			}
		}

	}

	class ImageSetObserver extends DataSetObserver {
		@Override
		public void onChanged() {
		}

		@Override
		public void onInvalidated() {
		}
	}
}
