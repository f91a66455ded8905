/*
 * Feeds a list view in which each row shows two fonts side by side, each one rendering the same
 * sample text. The constructor loads every catalog font into a list of typefaces up front, and
 * getView maps row p to fonts 2p and 2p+1. Clicking a slot applies the face at that index from
 * InstaTextView's list, not this adapter's list, to the target text view. It then records the
 * index and redraws the list so the chosen slot takes the highlight color. setTargetView has to be
 * called before any click reaches the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apps.shadow.picmix.selfiephotoeditor.R;
import apps.shadow.picmix.selfiephotoeditor.data.InstaTextView;
import apps.shadow.picmix.selfiephotoeditor.data.TextFixedView;

import java.util.LinkedList;
import java.util.List;

public class FontListAdapter extends BaseAdapter {

	private List<Typeface> typefaces;

	private Context context;
	private TextFixedView targetView;
	private int selectedIndex = 0;
	private String sampleText;

	public FontListAdapter(Context context) {
		this.context = context;
		this.sampleText = SampleText.forPackage(context.getPackageName());
		List<Typeface> loaded = new LinkedList<Typeface>();
		FontCatalog catalog = new FontCatalog();
		int count = catalog.getCount();
		for (int i = 0; i < count; i++) {
			AssetFont font = catalog.getFont(i);
			// A font that fails to load yields null, which is still added, so list indexes stay
			// aligned with catalog positions.
			Typeface typeface = font.loadTypeface(context);
			loaded.add(typeface);
		}
		this.typefaces = loaded;
	}

	// Two fonts are shown per row.
	@Override
	public int getCount() {
		// Rounds up to whole rows: 7 fonts give 3 full rows plus 1, so 4 rows; 6 fonts give 3.
		return typefaces.size() % 2 == 0 ? typefaces.size() / 2 : typefaces
				.size() / 2 + 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		TextView name1View;
		TextView name2View;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.text_font_item_view,null);
			name1View = (TextView) row.findViewById(R.id.font_name1);
			name2View = (TextView) row.findViewById(R.id.font_name2);
			FontViewHolder holder = new FontViewHolder();
			holder.fontName1View = name1View;
			holder.fontName2View = name2View;
			// The holder stored on the row's tag lets a recycled row skip findViewById.
			row.setTag(holder);
		} else {
			row = convertView;
			FontViewHolder holder = (FontViewHolder) row.getTag();
			name1View = holder.fontName1View;
			name2View = holder.fontName2View;
		}

		// The second slot of the last row is emptied when the font count is odd, so a recycled
		// view shows no old text there and its click selects nothing.
		if (typefaces.size() > position * 2) {
			name1View.setText(sampleText);
			name1View.setTypeface(typefaces.get(position * 2));
			name1View.setTag(position * 2);
			name1View.setOnClickListener(new FontClickListener());
		}

		if (typefaces.size() > position * 2 + 1) {
			name2View.setText(sampleText);
			name2View.setTypeface(typefaces.get(position * 2 + 1));
			name2View.setTag(position * 2 + 1);
			name2View.setOnClickListener(new FontClickListener());
		} else {
			name2View.setText("");
			name2View.setOnClickListener(null);
		}

		// selectedIndex starts at 0, so the first font is highlighted at first. For example, a
		// value of 5 colors the second slot of row 2, and every other row shows both slots in the
		// normal color.
		if (selectedIndex == position * 2) {
			name1View.setTextColor(context.getResources().getColor(R.color.fontselect_color));
			name2View.setTextColor(context.getResources().getColor(R.color.font_color));
		} else if (selectedIndex == position * 2 + 1) {
			name1View.setTextColor(context.getResources().getColor(R.color.font_color));
			name2View.setTextColor(context.getResources().getColor(R.color.fontselect_color));
		} else {
			name1View.setTextColor(context.getResources().getColor(R.color.font_color));
			name2View.setTextColor(context.getResources().getColor(R.color.font_color));
		}
		return row;
	}
	
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
		notifyDataSetChanged();
	}

	static class FontViewHolder {
		public TextView fontName1View;
		public TextView fontName2View;
	}

	class FontClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The tag set in getView holds the font's index in the full font list, not the row
			// position.
			int index = (Integer) v.getTag();
			targetView.setTextTypeface(InstaTextView.getTfList().get(index));
			targetView.getTextDrawer().setTypefaceIndex(index);
			setSelectedIndex(index);
		}

	}
	
	public void setTargetView(TextFixedView target) {
		this.targetView = target;
	}

}
