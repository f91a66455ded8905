package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/** Rise: a soft overlay and a bright, warm curve. */
public class RiseFilter extends AmaroFilter {
    public RiseFilter(Context context) {
        super(context, R.drawable.if_blackboard, R.drawable.if_rise_map);
    }
}
