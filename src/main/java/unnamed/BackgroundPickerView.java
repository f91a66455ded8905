/*
 * Inflates a panel holding two horizontal lists and reports taps on background items to one
 * listener. Taps on the upper list are forwarded, except position 2, which hides the upper list
 * and shows the lower list with its back and colour layouts. The back layout reverses that switch.
 * The upper adapter is rebuilt on each load, while the lower one is built lazily on first use.
 * releaseAdapters detaches and drops both adapters, so a later load starts fresh.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import apps.shadow.picmix.selfiephotoeditor.R;

import com.devsmart.android.ui.HorizontalListView;

public class BackgroundPickerView extends FrameLayout implements OnKeyEventListener {
    private Context context;
    private HorizontalListView primaryList;
    private HorizontalListView secondaryList;
    private View backLayout;
    private View colorLayout;
    
    private BgIconAdapter primaryAdapter;
    private BgIconAdapter secondaryAdapter;
    
    /**
     * May stay null, in which case taps on either list are ignored.
     */
    private OnBgItemSelectedListener itemListener;
    
    public interface OnBgItemSelectedListener {
        void onItemSelected(GalleryItem item, int index);
    }

    public void setOnNewBgItemClickListener(OnBgItemSelectedListener listener) {
        itemListener = listener;
    }

    /**
     * Builds the whole view tree here, so the lists and click handlers are ready once construction
     * returns.
     */
    public BackgroundPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }
    
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.collage_view_image_bg_view, this, true);

        primaryList = (HorizontalListView) findViewById(R.id.horizontalListView1);
        primaryList.setOnItemClickListener(new UpperListItemClickListener());
        // Must come after primaryList is looked up, since loading sets the adapter on that list.
        loadPrimaryItems();
        
        secondaryList = (HorizontalListView) findViewById(R.id.horizontalListView2);
        secondaryList.setOnItemClickListener(new LowerListItemClickListener());
        
        colorLayout = findViewById(R.id.color_layout);
        backLayout = findViewById(R.id.ly_back);
        backLayout.setOnClickListener(new BackButtonListener());
    }
    
    /**
     * Each call clears any previous upper adapter and builds a new one with type 1, so the list is
     * reloaded rather than reused.
     */
    public void loadPrimaryItems() {
        if (primaryAdapter != null) {
            primaryAdapter.clear();
        }
        
        primaryAdapter = new BgIconAdapter(context, 1);
        primaryAdapter.setSizes(60, 48, 8);
        primaryList.setAdapter(primaryAdapter);
    }
    
    /**
     * Built only on the first entry to the lower list. Later entries reuse the same adapter until
     * releaseAdapters nulls it.
     */
    public void loadSecondaryItems() {
        if (secondaryAdapter == null) {
            secondaryAdapter = new BgIconAdapter(context, 0);
            secondaryAdapter.setSizes(60, 48, 8);
            secondaryList.setAdapter(secondaryAdapter);
        }
    }

    class UpperListItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            
            // Position 2 of the upper list acts as navigation and is never reported to the
            // listener.
            if(position == 2) {
                backLayout.setVisibility(View.VISIBLE);
                colorLayout.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the upper list's space in the layout, so the lower views appear
                // without the panel changing size.
                primaryList.setVisibility(View.INVISIBLE);
                loadSecondaryItems();
                
            }else{
                if(itemListener != null){
                    if (primaryAdapter != null) {
                        // Both lists report positions starting at 0, so the listener cannot tell
                        // the lists apart by index alone, only by the item.
                        itemListener.onItemSelected((GalleryItem) primaryAdapter.getItem(position), position);
                    }
                }
            }
        }
    }

    class LowerListItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (itemListener != null) {
                if (secondaryAdapter != null) {
                    itemListener.onItemSelected((GalleryItem) secondaryAdapter.getItem(position), position);
                }
            }
        }
    }
    
    class BackButtonListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            backLayout.setVisibility(View.GONE);
            // The back layout becomes GONE, but the colour layout only becomes INVISIBLE and keeps
            // its space.
            colorLayout.setVisibility(View.INVISIBLE);
            primaryList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // Returns false, so no key event is consumed here.
        return false;
    }

    /**
     * Each list's adapter is unset before it is cleared, and both fields are nulled so the next
     * load builds new adapters. Any exception raised during release is caught and discarded.
     */
    public void releaseAdapters() {
        try {
            if (secondaryAdapter != null) {
                secondaryList.setAdapter(null);
                secondaryAdapter.clear();
            }
            secondaryAdapter = null;
            
            if (primaryAdapter != null) {
                primaryList.setAdapter(null);
                primaryAdapter.clear();
            }
            primaryAdapter = null;
            
        } catch (Exception e) {}
    }
}
