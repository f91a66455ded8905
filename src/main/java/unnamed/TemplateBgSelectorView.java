/*
 * Offers background choices in a list and acts on the tapped position. Position 0 clears the
 * background, 1 opens a color picker dialog, 2 a gradient dialog, and 3 to 8 each open an image
 * selector for a different background catalog type. Results reach a BgSelectorListener as onClear,
 * onColor, onDrawable or onTemplate. Both dialogs are built on first use and reused. The image
 * selector is added to the container and removed by its close callback or by onKey. release frees
 * the nested views and the adapter.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import apps.shadow.picmix.selfiephotoeditor.R;

import com.devsmart.android.ui.HorizontalListView;

public class TemplateBgSelectorView extends FrameLayout implements
		AdapterView.OnItemClickListener, OnKeyEventListener {
	FilterAdapter templateAdapter;

	private FrameLayout container;

	/**
	 * Last chosen color; it seeds the color picker each time the dialog opens.
	 */
	private int bgColor;

	ColorPickerView colorView;
	GradientPicker gradientView;
	AlertDialog colorDialog, gradientDialog;
    private HorizontalListView listView;
    private BgSelectorListener bgListener;
    private SizeColorBgSelectorView sizeColorView;

	private TemplateImageSelectorView templateImageView;

	/**
	 * Each color change is stored in bgColor and reported through onColor.
	 */
	class ColorCallback implements ColorChangeListener {
		@Override
		public void onColorChanged(int color) {
			setBackgroundColor(color);
			if (bgListener != null) {
				bgListener.onColor(color);
			}
		}
	}

	protected TemplateBgSelectorView() {
		super(null);

	}

	public interface BgSelectorListener {
		void onColor(int color);

        void onClear();
		
		void onDrawable(Drawable drawable);

        void onTemplate(GalleryItem item);
	}

	public void setOnTemplateBgSeletorListener(BgSelectorListener listener) {
		this.bgListener = listener;
	}

	/**
	 * Only records the color; super is not called, so this view's own background does not change.
	 */
	@Override
	public void setBackgroundColor(int color) {
		this.bgColor = color;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The tapped entry is marked selected before its action, including positions above 8,
		// which have no action.
		templateAdapter.setSelectedPosition(position);

		if (position == 0) {
			selectNoBackground();
		}

        if (position == 1) {
            showColorDialog();
        }

        if (position == 2) {
            showGradientDialog();
        }
        if (position == 3) {
            // Positions 3 to 8 each pass a distinct type to BackgroundCatalog.
            showTemplateImageSelector(65282);
        }
        if (position == 4) {
            showTemplateImageSelector(65285);
        }
        if (position == 5) {
            showTemplateImageSelector(65283);
        }
		
		if (position == 6) {
            showTemplateImageSelector(65281);
		}
		
		if (position == 7) {
            showTemplateImageSelector(65284);
		}
		
		if (position == 8) {
            showTemplateImageSelector(65286);
		}
	}

	protected void selectNoBackground() {
        if (bgListener != null) {
            bgListener.onClear();
        }
	}

	/**
	 * Built on first use with start and end colors from resources; later openings reset the
	 * picker. OK reports the picker's gradient drawable, and Cancel only closes.
	 */
	protected void showGradientDialog() {
		if (gradientDialog == null) {
			int[] colors = new int[2];
			colors[0] = getResources().getColor(
					R.color.gradient_start_color);

			colors[1] = getResources().getColor(R.color.gradient_end_color);

			gradientView = new GradientPicker(getContext(), colors);
			gradientDialog = new AlertDialog.Builder(getContext())
					.setTitle(null)
					.setView(gradientView)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog,
										final int which) {

									if (bgListener != null) {
										bgListener
												.onDrawable(gradientView.getGradientDrawable());
									}

                                }
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog,
										final int which) {
								}
							}).create();
		} else {
			gradientView.reset();
		}
		gradientDialog.show();
	}

	/**
	 * Builds a new ImageItem with the chosen item's name. The preview and image paths are copied
	 * only when their source is ASSERT; otherwise they are left unset. The chosen item must be an
	 * ImageItem, or the cast throws ClassCastException.
	 */
	class TemplateImageCallback implements
			TemplateImageSelectorView.TemplateImageListener {

		@Override
		public void onTemplateImageSelected(GalleryItem selected) {

            ImageItem item = new ImageItem();
            item.setName(selected.getName());

            ImageItem imageItem = (ImageItem) selected;

            if (imageItem.getPreviewSource() == GalleryItem.Source.ASSERT) {
                item.setPreviewSource(GalleryItem.Source.ASSERT);
                item.setPreviewPath(imageItem.getPreviewPath());
            }

            if (imageItem.getImageSource() == GalleryItem.Source.ASSERT) {
                item.setImageSource(GalleryItem.Source.ASSERT);
                item.setImagePath(imageItem.getImagePath());
            }

			if (bgListener != null) {
				bgListener.onTemplate(item);
			}
		}

		@Override
		public void onTemplateImageClosed() {
			// Clearing the field lets the next image choice build a fresh selector.
			container.removeView(templateImageView);
			templateImageView = null;

		}

	}

	/**
	 * While a selector is open, further calls do nothing, even for a different type.
	 */
	protected void showTemplateImageSelector(int selectedType) {
		if (templateImageView == null) {
			templateImageView = new TemplateImageSelectorView(getContext(), null);
            templateImageView.setBgImageManager(new BackgroundCatalog(getContext(), selectedType));
			templateImageView.setOnTemplateImageBgSeletorListener(new TemplateImageCallback());
			container.addView(templateImageView);
		}
	}

	/**
	 * The key code is not checked: any key closes the image selector first, otherwise the size and
	 * color view. It returns false when neither is open, so the key is passed on.
	 */
	@Override
	public boolean onKey(int keyCode, KeyEvent event) {
		if (templateImageView != null) {
			container.removeView(templateImageView);
			templateImageView = null;
			return true;
		}

		if (sizeColorView == null) {return false;}

		container.removeView(sizeColorView);
		sizeColorView = null;
		return true;
	}

	/**
	 * Built on first use with the alpha slider and hex entry off; later openings reset the picker
	 * to bgColor. OK calls commitColor on the picker, and Cancel only closes.
	 */
	protected void showColorDialog() {
		if (colorDialog == null) {
			colorView = new ColorPickerView(getContext(),bgColor);
			colorView.setOnColorChangedListener(new ColorCallback());
			colorView.setAlphaSliderVisible(false);

			colorView.setHexValueEnabled(false);
			colorDialog = new AlertDialog.Builder(getContext())
					.setTitle(null)
					.setView(colorView)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog,
										final int which) {
									colorView.commitColor();
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog,
										final int which) {
								}
							}).create();

		} else {
			colorView.setColor(bgColor);
		}
		colorDialog.show();
	}

	/**
	 * Nested views are released, but they stay attached to the container.
	 */
	public void release() {

		if (templateImageView != null) {
			templateImageView.release();
		}
		
		if (sizeColorView != null) {
			sizeColorView.release();
		}
		
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }

		if (templateAdapter != null) {
			templateAdapter.release();
		}
		templateAdapter = null;
	}
}
