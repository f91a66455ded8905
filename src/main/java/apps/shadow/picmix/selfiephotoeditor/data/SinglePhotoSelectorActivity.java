/*
 * Lets the user browse photo albums and pick images into a choose bar. At creation it starts one
 * of two album loaders, chosen by API level; its callback fills the album ListView through a
 * BucketAdapter. Tapping an album shows that album's photos in an ImageGridFragment inside the
 * container and hides the list. Tapping a photo adds it to the choose bar and refreshes the
 * "selected" counter, and Back either returns from the grid to the list or finishes. Lifecycle
 * hooks report to ActivityStateManager, and onDestroy frees adapter, fragment and bar resources.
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
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import apps.shadow.picmix.selfiephotoeditor.R;

import java.util.List;

import unnamed.ActivityStateManager;
import unnamed.AlbumData;
import unnamed.AlbumLoader;
import unnamed.AppState;
import unnamed.BucketAdapter;
import unnamed.ImageGridFragment;
import unnamed.LegacyAlbumLoader;
import unnamed.LoaderConfig;
import unnamed.OnSelectListener;
import unnamed.PhotoItem;
import unnamed.ProgressActivity;

public class SinglePhotoSelectorActivity extends ProgressActivity implements
		PhotoChooseBarView.ChooseClickListener,
		ImageGridFragment.ImageClickListener {
	BucketAdapter adapter;
	ListView listView;
	TextView titleText;
	RelativeLayout backButton;
	PhotoChooseBarView chooseBar;
	ImageView okButton;
	ImageGridFragment listFragment;
	TextView middleText;
	/**
	 * Format string taking two ints, the selected count and the maximum; at start it is formatted
	 * with 0 and maxCount, giving the counter for 0 of 1.
	 */
	String selectedFormat;
	/**
	 * Shown as the maximum in the counter text; setMaxCount changes it and also pushes the new
	 * limit to the choose bar.
	 */
	int maxCount = 1;
	FrameLayout containerLayout;
	int colorIndex = 1;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_ps_multi_selector);
		ActivityStateManager.activityStarted();

		listView = (ListView) findViewById(R.id.listView1);

		okButton = (ImageView) findViewById(R.id.btOK);
		selectedFormat = getResources().getString(R.string.photo_selected);
		middleText = (TextView) findViewById(R.id.tx_middle);
		middleText.setText(String
				.format(selectedFormat, 0, maxCount));
		containerLayout = (FrameLayout) findViewById(R.id.container);
		// Only a fresh launch plays the reveal. After a restore the container stays visible as the
		// layout left it.
		if (savedInstanceState == null) {
			containerLayout.setVisibility(View.INVISIBLE);
			ViewTreeObserver viewTreeObserver = containerLayout
					.getViewTreeObserver();
			// The reveal needs the container's real size, which is zero until the first layout
			// pass, so it waits for a global layout callback and then removes itself so it runs
			// only once.
			if (viewTreeObserver.isAlive()) {
				viewTreeObserver
						.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								revealContainer();
								// Before Jelly Bean the removal method carried the older
								// misspelled name.
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
									containerLayout
											.getViewTreeObserver()
											.removeGlobalOnLayoutListener(this);
								} else {
									containerLayout
											.getViewTreeObserver()
											.removeOnGlobalLayoutListener(this);
								}
							}
						});
			}
		}
		okButton.setOnClickListener(new OkClickListener());

		// API 10 and below use LegacyAlbumLoader. Newer levels use the AlbumLoader singleton,
		// which must be initialised before getInstance is called.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			LegacyAlbumLoader ll = new LegacyAlbumLoader(getContext(),
					new LoaderConfig());
			ll.setOnSelectListener(new PlainLoadListener());
			ll.loadAlbums();
		}
		else {
			AlbumLoader.init(this, new LoaderConfig());
			AlbumLoader loader = AlbumLoader.getInstance();

			loader.setOnSelectListener(new ReleasingLoadListener());
			loader.loadAlbums();
		}
		titleText = (TextView) findViewById(R.id.tx_title);
		backButton = (RelativeLayout) findViewById(R.id.btBack);
		backButton.setOnClickListener(new BackClickListener());
		chooseBar = (PhotoChooseBarView) findViewById(R.id.photoChooseBarView1);
		chooseBar.setOnChooseClickListener(this);

		listView.setOnItemClickListener(new AlbumItemClickListener());
	}

	private void revealContainer() {
		// Reveal starts at the centre and grows to the longer side, e.g. a 1080x1920 container
		// gives cx 540, cy 960 and radius 1920.
		int cx = containerLayout.getWidth() / 2;
		int cy = containerLayout.getHeight() / 2;
		float finalRadius = Math.max(containerLayout.getWidth(),
				containerLayout.getHeight());
		try {
			Animator anim = ViewAnimationUtils.createCircularReveal(
					containerLayout, cx, cy, 0, finalRadius);
			anim.setDuration(1000);
			anim.start();
		} catch (NoClassDefFoundError ignored) {
			// circular reveal is not available on older platforms
		}
		// Set after the try so the container becomes visible even when the animation could not be
		// created.
		containerLayout.setVisibility(View.VISIBLE);
	}

	private void showAlbums(AlbumData data) {
		Log.v("Finishhhh............", "........");
		// A null result shows a toast and leaves the list without an adapter.
		if (data != null) {
			Log.v("lb", String.valueOf(data.getBuckets().size()));
			adapter = new BucketAdapter(this);
			if (listView != null) {
				adapter.setListView(listView);
			}
			adapter.setLoader(data);
			listView.setAdapter(adapter);
		} else
			Toast.makeText(SinglePhotoSelectorActivity.this, "No picture!",
					Toast.LENGTH_LONG).show();
	}

	/**
	 * 列表项选择监听器
	 * 
	 */
	class AlbumItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Each adapter item is the photo list of one album bucket.
			List<PhotoItem> list = (List<PhotoItem>) adapter.getItem(position);
			// The first tap creates the fragment and adds it to the container. Later taps reuse
			// it, clearing the old images and showing it again if Back hid it.
			if (listFragment == null) {
				listFragment = new ImageGridFragment();
				listFragment.setContext(SinglePhotoSelectorActivity.this);
				listFragment.setClickListener(SinglePhotoSelectorActivity.this);
				listFragment.showImages(list, false);
				getFragmentManager()
						.beginTransaction()
						.add(R.id.container,
								SinglePhotoSelectorActivity.this.listFragment)
						.commit();
			} else {
				listFragment.clearImages();
				listFragment.setContext(SinglePhotoSelectorActivity.this);
				listFragment.showImages(list, true);
				FragmentTransaction ft = getFragmentManager()
						.beginTransaction();
				ft.show(listFragment);
				ft.commit();
			}
			titleText.setText(adapter.getBucketName(position));
			// The album list stays hidden while a grid is shown; BackClickListener makes it
			// visible again.
			listView.setVisibility(View.INVISIBLE);
		}

	}

	class PlainLoadListener implements OnSelectListener {

		@Override
		public void onSelect(AlbumData album) {
			// Both listeners read the shared AppState.albumData, not the album passed to the
			// callback.
			showAlbums(AppState.albumData);
			hideProgressDialog();
		}

	}

	class ReleasingLoadListener implements OnSelectListener {

		@Override
		public void onSelect(AlbumData album) {
			showAlbums(AppState.albumData);
			// The singleton is released once its results have been handed to the adapter.
			AlbumLoader.release();
			hideProgressDialog();
		}

	}

	/**
	 * 返回点击事件监听器
	 * 
	 */
	class BackClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			try {
				// If the album list is showing and no grid is visible, Back leaves the activity.
				// Otherwise a visible grid is cleared and hidden, the album title restored, and
				// the list shown again.
				if (listView.getVisibility() == View.VISIBLE
						&& (listFragment == null || listFragment.isHidden()))
					finish();
				else if (!listFragment.isHidden()) {
					titleText.setText(
							SinglePhotoSelectorActivity.this.getResources()
									.getString(R.string.lib_album));
					FragmentTransaction ft = getFragmentManager()
							.beginTransaction();
					listFragment.clearImages();
					listFragment
							.setContext(SinglePhotoSelectorActivity.this);
					ft.hide(listFragment);
					ft.commit();
					listView.setVisibility(View.VISIBLE);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	class OkClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			chooseBar.confirm();
		}

	}

	@Override
	protected void onDestroy() {
		// Bitmaps held by the adapter, fragment and choose bar are released and the references
		// dropped before the base class tears down.
		ActivityStateManager.activityStopped();
		if (adapter != null)
			adapter.clearBitmaps();
		adapter = null;
		if (listFragment != null)
			listFragment.clearImages();
		listFragment = null;
		if (chooseBar != null)
			chooseBar.dispose();
		chooseBar = null;
		super.onDestroy();
	}

	public Context getContext() {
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
	 * Resets the counter text to 0 of c regardless of how many items the bar already holds. It
	 * needs onCreate to have run, since middleText and chooseBar are read here.
	 */
	public void setMaxCount(int c) {
		middleText.setText(String.format(
				selectedFormat, 0, c));
		chooseBar.setMax(c);
		this.maxCount = c;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu has no items.
		return true;
	}

	@Override
	public void onImageClick(PhotoItem p, View view) {
		// The bar is updated first so the counter reads its new item count.
		chooseBar.addItem(p);
		middleText.setText(String.format(
				selectedFormat, chooseBar.getItemCount(),
				maxCount));
	}

	@Override
	public void onChooseImages(List<Uri> paths, List<PhotoItem> selection) {

	}

	@Override
	public void updateCountText() {
		middleText.setText(String.format(
				selectedFormat, chooseBar.getItemCount(),
				maxCount));
	}

	@Override
	public void onChooseUris(List<Uri> paths) {

	}

	/**
	 * res is a color resource id. The middle layout is painted by both this and applyTopColor, so
	 * whichever runs last decides its color.
	 */
	protected void applyListColor(int res) {
		findViewById(R.id.listView1)
				.setBackgroundColor(getResources().getColor(res));
		findViewById(R.id.middlelayout)
				.setBackgroundColor(getResources().getColor(res));
		findViewById(R.id.photoChooseBarView1)
				.setBackgroundColor(getResources().getColor(res));
		findViewById(R.id.layout_bottom)
				.setBackgroundColor(getResources().getColor(res));
	}

	protected void applyTopColor(int res) {
		findViewById(R.id.topbar)
				.setBackgroundColor(getResources().getColor(res));
		findViewById(R.id.middlelayout)
				.setBackgroundColor(getResources().getColor(res));
	}

	public void setColorIndex(int i) {
		colorIndex = i;
	}

}
