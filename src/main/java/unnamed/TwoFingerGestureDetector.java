/*
 * Base class for two-finger gesture detectors. Subclasses supply the pointer-down and move/up
 * handlers and get helpers that estimate screen coordinates for any pointer. Another helper tests
 * whether either of the first two pointers lies within the system edge slop of the display, and
 * event tracking itself is left to TouchDetectorBase.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoFingerGestureDetector extends TouchDetectorBase {
    protected float downX;
    protected float downY;
    protected float lastX;
    protected float lastY;
    private final float edgeSlop;
    private float maxX;
    private float maxY;
    
    public TwoFingerGestureDetector(Context context) {
        super(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        edgeSlop = config.getScaledEdgeSlop();
    }
    
    @Override
    protected void trackTouch(MotionEvent event) {
        super.trackTouch(event);
    }
    
    /**
     * The gap between the raw and view-local coordinates of the first pointer is added to the
     * requested pointer's local x to estimate its screen x. A pointer index past the pointer count
     * yields 0.
     */
    protected static float getPointerX(MotionEvent event, int pointIndex) {
        float x = event.getRawX() - event.getX();
        if (pointIndex < event.getPointerCount())
            x += event.getX(pointIndex);
        else
            x = 0.0F;
        return x;
    }
    
    protected static float getPointerY(MotionEvent event, int pointIndex) {
        float y = event.getRawY() - event.getY();
        if (pointIndex < event.getPointerCount())
            y += event.getY(pointIndex);
        else
            y = 0.0F;
        return y;
    }
    
    @Override
    protected abstract void onPointerDown(int action, MotionEvent event);
    
    @Override
    protected abstract void onPointerMoveOrUp(int action, MotionEvent event);
    
    /**
     * The slop limits are recomputed from the current display metrics on each call. A missing
     * second pointer reads as 0, so whenever the slop is positive the touch counts as on the edge.
     */
    protected boolean isEdgeTouch(MotionEvent event) {
        boolean onEdge = true;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        maxX = dm.widthPixels - edgeSlop;
        maxY = dm.heightPixels - edgeSlop;
        float eSlop = edgeSlop;
        float mX = maxX;
        float mY = maxY;
        
        // Get the xy of the pointer
        float x0 = event.getRawX();
        float y0 = event.getRawY();
        
        float x1 = getPointerX(event, 1);
        float y1 = getPointerY(event, 1);
        
        boolean p0 = x0 < eSlop || y0 < eSlop || x0 > mX || y0 > mY;
        boolean p1 = x1 < eSlop || y1 < eSlop || x1 > mX || y1 > mY;
        
        if (!p0 && !p1) {
            onEdge = false;
        }
        
        return onEdge;
    }
}
