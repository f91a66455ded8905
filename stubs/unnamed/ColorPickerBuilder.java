/*
 * Holds each chained setting until build(), which reads them once to make a plain AlertDialog;
 * where the library draws a colour wheel, this stub shows fixed colours with density as the column
 * count, so the default of 8 gives 32 cells: eight greys from black to white, then eight hues 45
 * degrees apart at full, pale and half brightness.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * Stand-in for an outside colour-picker dialog library (a builder of a colour-wheel dialog) that no
 * registry serves. The dialog shows a grid of colours, `density` to a row, with a swatch of the
 * chosen one and, with setShowEdit, its hex code; a tap picks a colour and tells the selected
 * listener; OK hands the chosen colour to the confirm listener.
 */
public class ColorPickerBuilder {

    private final Context context;
    private String title;
    private int color = Color.WHITE;
    private int density = 8;
    private ColorSelectListener selectListener;
    private String okText;
    private ColorConfirmListener confirmListener;
    private String cancelText;
    private DialogInterface.OnClickListener cancelListener;
    private boolean showEdit;
    private int editTextColor = Color.BLACK;

    private ColorPickerBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerBuilder with(Context context) {
        return new ColorPickerBuilder(context);
    }

    public ColorPickerBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerBuilder initialColor(int color) {
        this.color = color;
        return this;
    }

    /** Every style shows the same grid here. */
    public ColorPickerBuilder wheelType(ColorWheel.Type type) {
        return this;
    }

    public ColorPickerBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerBuilder setOnColorSelectedListener(ColorSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    public ColorPickerBuilder setPositiveButton(String text, ColorConfirmListener listener) {
        this.okText = text;
        this.confirmListener = listener;
        return this;
    }

    public ColorPickerBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    public ColorPickerBuilder setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
        return this;
    }

    public ColorPickerBuilder setEditTextColor(int color) {
        this.editTextColor = color;
        return this;
    }

    /** A row of greys, then rows of bright, pale and dark hues. */
    static int[] colors(int columns) {
        int[] colors = new int[columns * 4];
        for (int i = 0; i < columns; i++) {
            float hue = 360f * i / columns;
            int grey = 255 * i / Math.max(1, columns - 1);
            colors[i] = Color.rgb(grey, grey, grey);
            colors[columns + i] = Color.HSVToColor(new float[]{hue, 1f, 1f});
            colors[columns * 2 + i] = Color.HSVToColor(new float[]{hue, 0.4f, 1f});
            colors[columns * 3 + i] = Color.HSVToColor(new float[]{hue, 1f, 0.5f});
        }
        return colors;
    }

    public AlertDialog build() {
        final int[] colors = colors(density);
        final int cell = (int) (32 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final View swatch = new View(context);
        swatch.setBackgroundColor(color);
        layout.addView(swatch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
        final EditText edit = new EditText(context);
        edit.setTextColor(editTextColor);
        edit.setText(String.format("#%08X", color));
        edit.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        layout.addView(edit);
        GridView grid = new GridView(context);
        grid.setId(android.R.id.list);
        grid.setNumColumns(density);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return colors.length;
            }

            public Object getItem(int position) {
                return colors[position];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView : new View(context);
                view.setMinimumHeight(cell);
                view.setBackgroundColor(colors[position]);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                color = colors[position];
                swatch.setBackgroundColor(color);
                edit.setText(String.format("#%08X", color));
                if (selectListener != null) {
                    selectListener.onColorSelected(color);
                }
            }
        });
        layout.addView(grid);
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (showEdit) {
                            try {
                                color = Color.parseColor(edit.getText().toString());
                            } catch (IllegalArgumentException e) {
                                // an unreadable code keeps the colour last tapped
                            }
                        }
                        if (confirmListener != null) {
                            confirmListener.onClick(dialog, color, new Integer[]{color});
                        }
                    }
                })
                .setNegativeButton(cancelText, cancelListener)
                .create();
    }
}
