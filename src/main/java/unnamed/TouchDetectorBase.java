package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Base of the multi-finger gesture detectors: keeps the current and previous events and the
 * finger-to-finger vector and span of each, and hands events to the start or progress handler.
 */
public abstract class TouchDetectorBase {

    protected Context context;
    protected MotionEvent currEvent;
    protected MotionEvent previousEvent;
    protected long eventTime;
    protected boolean inProgress;
    protected float currentSpan;
    protected float previousSpan;
    protected float currentX;
    protected float currentY;
    protected float previousX;
    protected float previousY;

    public TouchDetectorBase(Context context) {
        this.context = context;
    }

    /**
     * Always consumes the event. Events go to onPointerDown until a gesture is in progress, then
     * to onPointerMoveOrUp.
     */
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (inProgress) {
            onPointerMoveOrUp(action, event);
        } else {
            onPointerDown(action, event);
        }
        return true;
    }

    /** Handles an event while no gesture is in progress. */
    protected abstract void onPointerDown(int action, MotionEvent event);

    /** Handles an event of a gesture in progress. */
    protected abstract void onPointerMoveOrUp(int action, MotionEvent event);

    protected void trackTouch(MotionEvent event) {
        // With no previous event the current one stands in, so eventTime is 0 and both spans are
        // equal.
        MotionEvent previous = previousEvent != null ? previousEvent : event;
        // The framework may reuse the event it passes in, so a pooled copy is kept and the old
        // copy is recycled first.
        if (currEvent != null) {
            currEvent.recycle();
        }
        currEvent = MotionEvent.obtain(event);
        eventTime = event.getEventTime() - previous.getEventTime();
        // Vectors and spans run from finger 0 to finger 1. They update only when both events have
        // two or more fingers; otherwise the old values stay.
        if (event.getPointerCount() > 1 && previous.getPointerCount() > 1) {
            previousX = previous.getX(1) - previous.getX(0);
            previousY = previous.getY(1) - previous.getY(0);
            currentX = event.getX(1) - event.getX(0);
            currentY = event.getY(1) - event.getY(0);
            previousSpan = (float) Math.hypot(previousX, previousY);
            currentSpan = (float) Math.hypot(currentX, currentY);
        }
    }

    /**
     * Nulling after recycling means a second reset recycles nothing twice.
     */
    protected void reset() {
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        inProgress = false;
    }
}
