/*
 * Turns two-finger touch events from TwoFingerGestureDetector into rotation callbacks. A second
 * finger going down resets the state and starts a gesture. If isEdgeTouch holds, the start is held
 * back until a later MOVE no longer reports an edge touch. Moves go to onRotation. A cancel or a
 * finger lifting ends the gesture and resets. previousEvent moves forward only when onRotation
 * returns true, so unconsumed moves add up into one larger angle.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * 旋转手势检测器
 * 
 */
public class RotationGestureDetector extends TwoFingerGestureDetector {
	public interface OnRotationGestureListener {
		/**
		 * 开始旋转
		 */
		boolean onRotationBegin(RotationGestureDetector detector);

		/**
		 * 旋转过程中
		 */
		boolean onRotation(RotationGestureDetector detector);

		/**
		 * 旋转结束
		 */
		void onRotationEnd(RotationGestureDetector detector);
	}

	private final OnRotationGestureListener listener;
	/**
	 * True while an edge touch holds back the start. Begin and end are reported only while it is
	 * false.
	 */
	private boolean rotating;

	public RotationGestureDetector(Context context,
			OnRotationGestureListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected void onPointerDown(int action, MotionEvent event) {
		// Only POINTER_DOWN starts the gesture; a MOVE begins one held back at the screen edge,
		// and any other action returns unchanged.
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			if (rotating) {
				rotating = isEdgeTouch(event);
				if (!rotating) {
					inProgress = listener.onRotationBegin(this);
				}
			}
			return;

		case MotionEvent.ACTION_POINTER_DOWN:
			break;

		case MotionEvent.ACTION_POINTER_UP:
		default:
			return;
		}
		// a second finger down starts the gesture afresh
		reset();
		// A copy of the event, kept as the baseline that later moves are measured from.
		previousEvent = MotionEvent.obtain(event);
		eventTime = 0;
		trackTouch(event);
		rotating = isEdgeTouch(event);
		if (!rotating) {
			inProgress = listener.onRotationBegin(this);
		}
	}

	@Override
	protected void onPointerMoveOrUp(int action, MotionEvent event) {
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			trackTouch(event);
			// Skips moves where the span shrank below 0.67 of the previous one, for example 200
			// down to 120, which gives 0.6.
			if (currentSpan / previousSpan > 0.67f) {
				if (listener.onRotation(this)) {
					previousEvent.recycle();
					previousEvent = MotionEvent.obtain(event);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (!rotating) {
				listener.onRotationEnd(this);
			}
			reset();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			trackTouch(event);
			if (!rotating) {
				listener.onRotationEnd(this);
			}
			reset();
			break;
		}
	}

	@Override
	protected void reset() {
		super.reset();
		rotating = false;
	}

	/**
	 * 获取旋转角度，角度制（180度等于π的弧度）
	 */
	public float getRotationDegrees() {
		// The difference of the two vector angles, in degrees: previous (1,0) and current (0,1)
		// give 180*(π/2)/π=90.
		return (float) (180 * (Math.atan2(currentY, currentX) - Math.atan2(
				previousY, previousX)) / Math.PI);
	}

	public static class SimpleRotationListener implements
			OnRotationGestureListener {

		@Override
		public boolean onRotationBegin(RotationGestureDetector detector) {
			return true;
		}

		@Override
		public boolean onRotation(RotationGestureDetector detector) {
			return false;
		}

		@Override
		public void onRotationEnd(RotationGestureDetector detector) {
		}

	}
}
