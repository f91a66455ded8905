/*
 * Adapter that shows one plain coloured view per ColorPalette entry. Each row's item and id are
 * just its position. getView reuses convertView when it is given and sets the background colour on
 * every call.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import apps.shadow.picmix.selfiephotoeditor.data.BorderImageView;

public class BgColorAdapter extends BaseAdapter {

    /**
     * These 50 defaults are raw pixels. They only become dp-based once setItemSize converts its
     * arguments with dip2px.
     */
    private int itemWidth = 50;
    private int itemHeight = 50;
    private Context context;
     
    public BgColorAdapter(Context context){
        this.context = context;
    }
    
    public void setItemSize(int width, int height){
        this.itemWidth = DisplayUtil.dip2px(context, width);
        this.itemHeight = DisplayUtil.dip2px(context, height);
    }

    @Override
    public int getCount() {
        return ColorPalette.colorCount;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself. Callers map it to a colour with
        // ColorPalette.getColor(position).
        return position;
    }
     
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Counts getView calls made on this adapter.
     */
    int renderCount = 0;
    
    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
         
        BorderImageView imageView = null;
        if(convertView==null){
            imageView = new BorderImageView(context);          
            // Layout params are set only on newly created views. A setItemSize call made after
            // views exist affects only views created later.
            imageView.setLayoutParams(new Gallery.LayoutParams(this.itemWidth, this.itemHeight));            
        }else{
           imageView = (BorderImageView) convertView;           
        }
        
        // Reset on every call because a recycled view still carries the colour of the position it
        // showed before.
        imageView.setBackgroundColor(ColorPalette.getColor(position));
        Log.e("imageView width", ""+itemWidth);
        Log.e("imageView height", ""+itemHeight);
        Log.e("Color...", "..."+ColorPalette.getColor(position));
        renderCount ++;
        return imageView;   
    }
}
