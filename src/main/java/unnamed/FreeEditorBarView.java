/*
 * Provides a bar of edit buttons for the selected photo layer on the free collage screen. The
 * constructor inflates the layout and wires each button. Hide, up-down and reversal go to an
 * optional FreeEditorBarListener. Blur sets a blurred copy of the selected layer as the collage
 * background. Four buttons open adjustment panels through bindPanel, and the filter button commits
 * any open panel before showing the shared filter selector. All of these work through static
 * fields on FreeView and FreeCollageActivity. The static filterSelector and barLayout are
 * overwritten by each newly built bar. release hides the selector and recycles the constructor's
 * bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import apps.shadow.picmix.selfiephotoeditor.R;
import apps.shadow.picmix.selfiephotoeditor.data.FreeCollageActivity;
import apps.shadow.picmix.selfiephotoeditor.data.FreeView;
import apps.shadow.picmix.selfiephotoeditor.data.LibCollageViewSelectorFilterFreeee;

public class FreeEditorBarView extends RelativeLayout {

	/**
	 * Bitmap passed to the constructor; release recycles it and clears the field.
	 */
	protected Bitmap bitmap;
    Uri imageUri;
	private FreeEditorBarListener listener;
	private View menuView;
	private View hideFilterView;
	private View bgView;
	private View filterView;
	private View upDownView;
	private View reversalView;
	/**
	 * Looked up at the end of initViews and shared with every click handler here; each new bar
	 * replaces it.
	 */
	public static LibCollageViewSelectorFilterFreeee filterSelector;
	/**
	 * The bar built most recently; the OK and cancel buttons of the adjustment panels hide it.
	 */
	public static View barLayout;
    private View blurView;

	/**
	 * initViews runs here, so all buttons are wired before the view is returned. The panel views
	 * passed to bindPanel are read from FreeCollageActivity at this moment, so they must already
	 * be assigned.
	 */
	public FreeEditorBarView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
		initViews(context);
	}

	/**
	 * Each callback is optional: every handler checks for a null listener before calling it.
	 */
	public interface FreeEditorBarListener {
		void onMenuToggle();

		void onUpDown();

		void onReversal();
	}

	public void setOnViewFreePhotoEditorBarListener(
			FreeEditorBarListener listener) {
		this.listener = listener;
	}

	public void setImageUri(Uri uri) {
		imageUri = uri;

	}

	private void initViews(Context context) {

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_free_photoeditor, this, true);

		bgView = findViewById(R.id.bg);
		// A no-op listener still makes the background clickable, so taps on empty parts of the bar
		// are consumed instead of reaching views underneath.
		bgView.setOnClickListener(new NoOpClickListener());

		hideFilterView = findViewById(R.id.hide_filter);
		hideFilterView.setOnClickListener(new HideFilterClickListener());

		menuView = findViewById(R.id.menu_view);

		filterView = findViewById(R.id.item_filter);
		filterView.setOnClickListener(new FilterClickListener());

		upDownView = findViewById(R.id.item_updown);
		upDownView.setOnClickListener(new UpDownClickListener());

		reversalView = findViewById(R.id.item_reversal);
		reversalView.setOnClickListener(new ReversalClickListener());

        blurView = findViewById(R.id.item_blur);
        blurView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapDrawable backdrop = null;
                // The selected layer is cropped to a square and scaled to 300×300 before blurring,
                // so the blur always works on that size whatever the photo's size.
                Bitmap square = FreeCollageActivity.cropToSquare(FreeView.selectedLayer.getBitmap()), small = null;

                small =  FreeCollageActivity.scaleBitmap(square, 300, 300);

                BitmapBlurrer blurrer = new BitmapBlurrer(small);
                blurrer.setRadius(10);
                Log.i("blur", "BlurEnd");
                // The blurred bitmap goes to the background only when it exists and has not
                // been recycled.
                if (blurrer.getResult() != null && !blurrer.getResult().isRecycled()) {
                    backdrop = new BitmapDrawable(getResources(), blurrer.getResult());
                    backdrop.setDither(true);

                    // The background receives both the drawable and the blurred bitmap itself.
                    FreeCollageActivity.freeView.setBackground(backdrop, blurrer.getResult());
                }


            }
        });

        // Each adjustment button opens its own panel; see bindPanel.
        bindPanel(R.id.item_adjust_blur, FreeCollageActivity.blurLayout);
        bindPanel(R.id.item_contrast, FreeCollageActivity.contrastLayout);
        bindPanel(R.id.item_sharpness, FreeCollageActivity.sharpnessLayout);
        bindPanel(R.id.item_blend, FreeCollageActivity.blendLayout);
        barLayout = this;

        // Only read inside click handlers, so it is assigned before any of them can run.
        filterSelector = (LibCollageViewSelectorFilterFreeee) findViewById(R.id.viewSelectorFilterfree);
	}

	/**
	 * Opens one adjustment panel for the selected photo, whose bitmap becomes the baseline that
	 * the panel's cancel button restores; it is also what OK commits while nothing is previewed.
	 */
	private void bindPanel(int id, final View panel) {
		findViewById(id).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Other panels and the filter selector are closed first, so only the chosen panel
				// is visible.
				FreeCollageActivity.closeFilterPanels();
				filterSelector.setVisibility(View.GONE);
				// Both fields point to the same bitmap object until the panel produces a preview.
				FreeView.originalBitmap = FreeView.selectedLayer.getBitmap();
				FreeView.filterBitmap = FreeView.originalBitmap;
				panel.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Closes the filter selector and all panels, restores the bottom bar and redraws the stickers.
	 * If the menu was hidden, it and the main layout are shown and the listener is not called.
	 * Otherwise the listener is asked to toggle the menu.
	 */
	class HideFilterClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			filterSelector.setVisibility(View.GONE);
			FreeCollageActivity.closeFilterPanels();
            FreeCollageActivity.bottomBar.setVisibility(View.VISIBLE);
			FreeCollageActivity.freeView.stickerView.refreshStickers();
			FreeCollageActivity.freeView.stickerView.invalidate();

			if (menuView.getVisibility() == View.INVISIBLE) {
				FreeCollageActivity.mainLayout.setVisibility(View.VISIBLE);
				menuView.setVisibility(View.VISIBLE);
				return;
			} else if (FreeEditorBarView.this.listener != null) {
				FreeEditorBarView.this.listener.onMenuToggle();
			}
		}

	}

	class UpDownClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// With no listener the click does nothing at all, not even hiding the selector.
			if (FreeEditorBarView.this.listener != null) {
				filterSelector.setVisibility(View.GONE);
				FreeEditorBarView.this.listener.onUpDown();
			}
		}

	}

	class ReversalClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (FreeEditorBarView.this.listener != null) {
				filterSelector.setVisibility(View.GONE);
				FreeEditorBarView.this.listener.onReversal();
			}
		}

	}

	class NoOpClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
		}
	}

	class FilterClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
            resetEffects();
		}

	}

    /**
     * Puts a fresh mutable copy of the selected layer into filterBitmap. It then presses OK on
     * each panel still showing, so that panel's change is committed before every panel is hidden.
     * Finally it closes the effect view and slides the filter selector in.
     */
    private void resetEffects() {

        FreeView.filterBitmap = null;
        // A mutable copy, so filters edit filterBitmap without touching the photo.
        FreeView.filterBitmap = FreeView.selectedLayer.getBitmap().copy(FreeView.selectedLayer.getBitmap().getConfig(),
                true);
        if (FreeCollageActivity.blurLayout.isShown()) {
            FreeCollageActivity.blurOkButton.performClick();
            Log.e("ivOkBlur.clicked", "..............");
        }
        if (FreeCollageActivity.contrastLayout.isShown()) {
            FreeCollageActivity.contrastOkButton.performClick();
            Log.e("ivOkContrast.clicked", "..............");
        }

        if (FreeCollageActivity.sharpnessLayout.isShown()) {
            FreeCollageActivity.sharpnessOkButton.performClick();
            Log.e("ivOkSharpen.clicked", "..............");
        }
        if (FreeCollageActivity.blendLayout.isShown()) {

            FreeCollageActivity.blendOkButton.performClick();

            Log.e("ivOkBlend.clicked", "..............");
        }
        // The null check is on this class's selector, but the button clicked is the static one
        // held by the selector class.
        if (FreeEditorBarView.filterSelector != null) {
            LibCollageViewSelectorFilterFreeee.closeEffectView.performClick();
            Log.e("ivCloseEffect.clicked","..............");
        }

        filterSelector.setVisibility(View.GONE);
        FreeCollageActivity.filterChosen = true;

        FreeCollageActivity.blendLayout.setVisibility(View.GONE);
        FreeCollageActivity.blurLayout.setVisibility(View.GONE);
        FreeCollageActivity.contrastLayout.setVisibility(View.GONE);
        FreeCollageActivity.sharpnessLayout.setVisibility(View.GONE);

        // Animate filtersheet
        if (filterSelector.isShown()) {
            filterSelector.setVisibility(View.GONE);
        } else {
            // Starts 50 pixels below its place and slides up over 300 ms.
            TranslateAnimation anim = new TranslateAnimation(0, 0, 50, 0);
            anim.setDuration(300);
            filterSelector.startAnimation(anim);
            filterSelector.setVisibility(View.VISIBLE);
        }
    }

    public void release() {
		filterSelector.setVisibility(View.GONE);

		// The null and isRecycled checks let release be called more than once without touching a
		// recycled bitmap.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

}
