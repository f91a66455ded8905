/*
 * Lets the user pick photos: it lists photo albums, shows one album's images in a grid, and
 * collects tapped images in a choose bar with a running count. Albums load through a loader picked
 * by platform level, and the loader's callback reads them from AppState.albumData to fill the list
 * and close the progress dialog. Tapping an album creates (once) or re-shows an ImageGridFragment
 * in the container and hides the list. The back control and onBackPressed pass control to each
 * other: back leaves the screen only when the list is showing, and otherwise returns from the grid
 * to the list. ActivityStateManager is told started in onCreate and onStart, and stopped in onStop
 * and onDestroy.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.animation.Animator;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import apps.shadow.picmix.selfiephotoeditor.R;

import java.util.List;

import unnamed.AlbumData;
import unnamed.AlbumLoader;
import unnamed.ActivityStateManager;
import unnamed.BucketAdapter;
import unnamed.AppState;
import unnamed.ImageGridFragment;
import unnamed.LegacyAlbumLoader;
import unnamed.LoaderConfig;
import unnamed.OnSelectListener;
import unnamed.PhotoItem;
import unnamed.ProgressActivity;

public class MultiPhotoSelectorActivity extends ProgressActivity implements
		PhotoChooseBarView.ChooseClickListener, ImageGridFragment.ImageClickListener {
	/**
	 * Upper limit shown in the count text, e.g. String.format(selectedFormat, 0, 9) before
	 * anything is picked; setMaxCount also passes it to the choose bar.
	 */
	int maxCount = 9;
	// 选择图片模式
	int selectionMode = 1;
	// 相册适配器
	BucketAdapter photoAdapter;
	// 显示相册列表
	ListView listView;
	PhotoChooseBarView chooseBar;
	TextView titleText;
	/**
	 * Format string from resources, always given two ints: the number selected, then maxCount.
	 */
	String selectedFormat;
	TextView countText;
	FrameLayout container;
	RelativeLayout backButton;
	ImageView okButton;

	/**
	 * Null until the first album is tapped, then kept and reused; the back handler treats null as
	 * "no grid ever shown".
	 */
	ImageGridFragment photoListFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_ps_multi_selector);
		ActivityStateManager.activityStarted();
		listView = (ListView) findViewById(R.id.listView1);
		okButton = (ImageView) findViewById(R.id.btOK);
		selectedFormat = getResources().getString(R.string.photo_selected);
		countText = (TextView) findViewById(R.id.tx_middle);
		container = (FrameLayout) findViewById(R.id.container);
		// The reveal runs only on a fresh start; on a restore the container keeps its normal
		// visibility.
		if (savedInstanceState == null) {
			container.setVisibility(View.INVISIBLE);
			// Waits for the first layout pass so the container has a real width and height for the
			// reveal center and radius.
			ViewTreeObserver viewTreeObserver = container.getViewTreeObserver();
			if (viewTreeObserver.isAlive()) {
				viewTreeObserver
						.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								showContainerWithReveal();
								// The listener removes itself after its first call so the reveal
								// plays once; the older removal method is used below JELLY_BEAN
								// because the newer one is not available there.
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
									container.getViewTreeObserver()
											.removeGlobalOnLayoutListener(this);
								} else {
									container.getViewTreeObserver()
											.removeOnGlobalLayoutListener(this);
								}
							}
						});
			}
		}
		countText.setText(String.format(selectedFormat, 0, maxCount));
		okButton.setOnClickListener(new ConfirmButtonListener());

		// GINGERBREAD_MR1 and older get their own LegacyAlbumLoader object; newer platforms init a
		// shared AlbumLoader and fetch it with getInstance, and that instance is released in the
		// load callback.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {

			LegacyAlbumLoader albumLoader = new LegacyAlbumLoader(
					getHostContext(), new LoaderConfig());

			albumLoader.setOnSelectListener(new LegacyAlbumLoadListener());
			albumLoader.loadAlbums();
		} else {
			AlbumLoader.init(this, new LoaderConfig());
			AlbumLoader instance = AlbumLoader.getInstance();

			instance.setOnSelectListener(new ModernAlbumLoadListener());
			instance.loadAlbums();

		}

		titleText = (TextView) findViewById(R.id.tx_title);
		backButton = (RelativeLayout) findViewById(R.id.btBack);
		backButton.setOnClickListener(new BackButtonListener());
		// The bar calls back into this activity through updateCountText, onChooseUris and
		// onChooseImages.
		chooseBar = (PhotoChooseBarView) findViewById(R.id.photoChooseBarView1);
		chooseBar.setOnChooseClickListener(this);

		listView.setOnItemClickListener(new AlbumItemClickListener());
	}

	class ConfirmButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			chooseBar.confirm();
		}

	}

	/**
	 * For a 1080x1920 container the center is (540, 960) and the radius is 1920, which is more
	 * than the distance from the center to a corner, so the circle ends up covering the whole
	 * view. If the reveal class is missing, the error is caught and the container is simply made
	 * visible.
	 */
	private void showContainerWithReveal() {
		// previously invisible view
		View myView = container;

		// get the center for the clipping circle
		int cx = container.getWidth() / 2;
		int cy = container.getHeight() / 2;

		// get the final radius for the clipping circle
		float finalRadius = Math.max(container.getWidth(),
				container.getHeight());

		Animator anim;
		try {
			// create the animator for this view (the start radius is zero)
			anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0,
					finalRadius);

			anim.setDuration(1000);
			// start the animation
			anim.start();
		} catch (NoClassDefFoundError e) {
			// circular reveal not available on this platform
		}

		container.setVisibility(View.VISIBLE);
	}

	/**
	 * Three cases: with no grid yet, it uses the normal back behavior; with the list showing and
	 * the grid hidden, it finishes; with the grid showing, it restores the album title, clears the
	 * grid's images, hides the fragment and shows the list again.
	 */
	class BackButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			if (null == photoListFragment) {
				onBackPressed();
			} else if (listView.getVisibility() == View.VISIBLE
					&& photoListFragment.isHidden()) {
				finish();
			} else if (!photoListFragment.isHidden()) {
				titleText.setText(getResources().getString(R.string.lib_album));
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				photoListFragment.clearImages();
				photoListFragment.setContext(MultiPhotoSelectorActivity.this);
				transaction.hide(photoListFragment);
				transaction.commit();
				listView.setVisibility(View.VISIBLE);

			}

		}
	}

	/**
	 * The adapter item at the tapped position is that album's image list. On the first tap the
	 * fragment is filled with showImages(list, false) and added to the container. On later taps it
	 * is cleared and refilled with showImages(list, true), then shown again.
	 */
	class AlbumItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {

			List<PhotoItem> imageList = (List<PhotoItem>) photoAdapter
					.getItem(position);

			if (photoListFragment == null) {
				photoListFragment = new ImageGridFragment();

				photoListFragment.setContext(MultiPhotoSelectorActivity.this);
				photoListFragment
						.setClickListener(MultiPhotoSelectorActivity.this);

				photoListFragment.showImages(imageList, false);

				getFragmentManager().beginTransaction()
						.add(R.id.container,photoListFragment)
						.commit();

			} else {
				photoListFragment.clearImages();
				photoListFragment.setContext(MultiPhotoSelectorActivity.this);

				photoListFragment.showImages(imageList, true);

				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.show(photoListFragment);
				transaction.commit();

			}
			titleText.setText(photoAdapter.getBucketName(position));
			listView.setVisibility(View.INVISIBLE);

		}

	}

	/**
	 * Builds a new BucketAdapter on each call and binds it to the list view; null album data only
	 * shows a toast, and the list keeps whatever adapter it had.
	 */
	private void showAlbumList(AlbumData albums) {
		Log.v("Finishhhh............", "........");
		if (null != albums) {
			Log.v("lb", String.valueOf(albums.getBuckets().size()));
			photoAdapter = new BucketAdapter(this);
			if (this.listView != null) {
				photoAdapter
						.setListView(this.listView);
			}
			photoAdapter.setLoader(albums);
			listView.setAdapter(photoAdapter);
		} else {
			Toast.makeText(this, "No picture!", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Releases the shared loader after use, which the legacy listener has no need to do because
	 * its loader is a local object.
	 */
	class ModernAlbumLoadListener implements OnSelectListener {

		@Override
		public void onSelect(AlbumData albums) {
			// The callback argument is ignored; albums are read from AppState.albumData.
			showAlbumList(AppState.albumData);
			AlbumLoader.release();

			hideProgressDialog();
		}
	}

	class LegacyAlbumLoadListener implements OnSelectListener {

		@Override
		public void onSelect(AlbumData albums) {
			showAlbumList(AppState.albumData);
			hideProgressDialog();
		}

	}

	/**
	 * Frees adapter bitmaps, grid images and the choose bar, then drops the references before the
	 * superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		ActivityStateManager.activityStopped();
		if (photoAdapter != null) {
			photoAdapter.clearBitmaps();
		}
		photoAdapter = null;
		if (photoListFragment != null) {
			photoListFragment.clearImages();
		}
		photoListFragment = null;
		if (chooseBar != null) {
			chooseBar.dispose();
		}
		chooseBar = null;
		super.onDestroy();
	}

	public Context getHostContext() {
		return this;
	}

	@Override
	protected void onStart() {
		ActivityStateManager.activityStarted();
		super.onStart();
	}

	@Override
	protected void onStop() {
		ActivityStateManager.activityStopped();
		super.onStop();
	}

	/**
	 * Must run after onCreate, because countText and chooseBar are assigned there. The displayed
	 * count is reset to zero whatever the bar already holds.
	 */
	public void setMaxCount(int count) {
		countText.setText(String.format(selectedFormat, 0, count));
		this.chooseBar.setMax(count);
		maxCount = count;
	}

	public void setSelectionMode(int mode) {
		this.selectionMode = mode;

	}

	@Override
	public void onBackPressed() {
		// Only leaves the screen when the album list is visible; otherwise the back control hides
		// the photo grid and shows the list.
		if(listView.getVisibility()==View.VISIBLE){
			listView.setVisibility(View.VISIBLE);
			super.onBackPressed();
		}else{
			backButton.performClick();
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	// image click listener
	@Override
	public void onImageClick(PhotoItem item, View view) {
		// The count comes from the bar after each add, e.g. 3 items with a limit of 9 gives
		// String.format(selectedFormat, 3, 9).
		chooseBar.addItem(item);
		countText.setText(String.format(selectedFormat,
				this.chooseBar.getItemCount(), this.maxCount));
	}

	// choose listener
	@Override
	public void updateCountText() {
		// Called by the choose bar when its contents change, and uses the same count formula as an
		// image tap.
		countText.setText(String.format(selectedFormat,
				this.chooseBar.getItemCount(), this.maxCount));
	}

	@Override
	public void onChooseUris(List<Uri> list) {
	}

	@Override
	public void onChooseImages(List<Uri> uri, List<PhotoItem> selectedImages) {
	}

	/**
	 * res is a color resource ID, resolved to a color for the list, middle strip, choose bar and
	 * bottom bar.
	 */
	protected void applyListBackground(int res) {
		findViewById(R.id.listView1).setBackgroundColor(
				getResources().getColor(res));
		findViewById(R.id.middlelayout).setBackgroundColor(
				getResources().getColor(res));
		findViewById(R.id.photoChooseBarView1).setBackgroundColor(
				getResources().getColor(res));
		findViewById(R.id.layout_bottom).setBackgroundColor(
				getResources().getColor(res));
	}

	/**
	 * middlelayout is also colored by applyListBackground, so whichever of the two runs last sets
	 * its color.
	 */
	protected void applyTopBarBackground(int res) {
		findViewById(R.id.topbar).setBackgroundColor(
				getResources().getColor(res));
		findViewById(R.id.middlelayout).setBackgroundColor(
				getResources().getColor(res));
	}

}
