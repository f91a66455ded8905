/*
 * Draws a blinking text cursor inside a TextFixedView. moveCursorTo turns a character index into a
 * 2-pixel-wide rectangle beside the matching glyph, using the view's lines and per-character
 * rectangles, and then invalidates the view. startBlink runs a Timer that flips blinkOn on its own
 * thread and posts a redraw to the view's handler. draw paints the rectangle only while the cursor
 * is enabled, visible and in its on phase, and stopBlink cancels the timer so a later start can
 * build a fresh one.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import apps.shadow.picmix.selfiephotoeditor.data.TextFixedView;

import java.util.Timer;
import java.util.TimerTask;

public class TextCursor {

	private Rect cursorRect;

	private int cursorColor;

	private Timer blinkTimer;

	private boolean enabled;

	private boolean blinkOn;

	private boolean visible;

	private boolean running;

	private float widthRatio;

	private Paint cursorPaint;

	private TextFixedView textView;
	/**
	 * Given in dp and converted to pixels in the constructor; centerCursor uses it as the default
	 * height.
	 */
	private int cursorHeight = 50;
	/**
	 * Milliseconds between blink toggles, which is also the delay before the first toggle.
	 */
	private long blinkInterval = 700;

	public TextCursor(TextFixedView textView) {
		enabled = true;
		visible = true;
		blinkOn = true;
		this.textView = textView;
		widthRatio = 0.1f;
		cursorRect = new Rect();
		this.cursorColor = Color.WHITE;
		cursorPaint = new Paint();
		cursorPaint.setColor(cursorColor);
		this.cursorHeight = DisplayUtil.dip2px(textView.getContext(), cursorHeight);
	}

	public void draw(Canvas canvas) {
		if (enabled && visible && blinkOn) {
			canvas.drawRect(cursorRect, cursorPaint);
		}
	}

	class BlinkTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the timer thread, so the redraw is posted to the view's handler to make
			// invalidate happen on the UI thread.
			blinkOn = !blinkOn;
			if (visible) {
				textView.getHandler().post(new RedrawTask());
			}
		}

		class RedrawTask implements Runnable {
			@Override
			public void run() {
				textView.invalidate();
			}
		}
	}

	public void moveCursorTo(int index) {
		String lines[] = textView.getTextLines();
		// Each line counts its length plus one for the break after it, and an empty line counts 1;
		// lines ab, empty, cd give lengths 3, 1, 3.
		int lengths[] = new int[lines.length];

		for (int i = 0; i < lines.length; i++) {
			if (lines[i].length() == 0) {
				lengths[i] = 1;
			} else {
				lengths[i] = lines[i].length() + 1;
			}

		}

		int total = 0;
        int lineNumber = 0;
        int charNumber = 0;

		for (int i = 0; i < lengths.length; i++) {
			total += lengths[i];
			if (index < total) {
				lineNumber = i;
				total -= lengths[i];
				charNumber = index - total;
				break;
				
			}
		}

		int x = (int) textView.getProperRect().left;
		int y = (int) textView.getProperRect().top;

		// Glyph rectangles are relative to the view's content, so they are shifted by its top-left
		// corner.
		Rect drawCharRects[] = textView.getDrawTextRects();
		Rect drawRects[] = new Rect[drawCharRects.length];
		for (int i = 0; i < drawRects.length; i++) {
			drawRects[i] = new Rect(drawCharRects[i].left + x,
					drawCharRects[i].top + y, drawCharRects[i].right + x,
					drawCharRects[i].bottom + y);

		}

		int offset = 0;
		for (int i = 0; i < lineNumber; i++) {
			if (lines[lineNumber].length() == 0) {
				offset++;
			}
		}

		// total now holds the index of the line's first character; subtracting one break per
		// earlier line, and the offset, turns it into a position in drawRects.
		int number = total;
		number -= offset;
		number -= lineNumber;
        int height = 0;
        Paint paint = textView.getTextPaint();
		if (paint != null)
			height = (int)paint.getFontSpacing();
		if (lineNumber < lines.length) {
			if (number < drawRects.length) {
				// An empty line has no glyph rectangle, so the cursor is placed by alignment at
				// the left edge, the right edge or the middle of the content width.
				if (lines[lineNumber].length() == 0) {
					int width = textView.getContentRects().width();
					switch (textView.getTextAlign()) {
					case LEFT:
						break;
					case RIGHT:
						x += width;
						break;
					case CENTER:
						x += (width / 2);
						break;
					}

					// The line's top is the line number times the font spacing plus the drawer's
					// line spacing.
					y += (lineNumber * (int) (textView.getTextPaint()
							.getFontSpacing() + textView.getTextDrawer().getLineSpacing()));
					cursorRect.set(x, y, x + 2, y + height);
				} else {
					y += (lineNumber * (int) (textView.getTextPaint()
							.getFontSpacing() + textView.getTextDrawer().getLineSpacing()));
					// At column 0 the cursor sits left of the line's first glyph; otherwise it
					// sits right of the glyph just before the column.
					if (charNumber == 0) {
						cursorRect.set(drawRects[number].left, y,
								drawRects[number].left + 2, y + height);
						textView.invalidate();
						
					} else {
						cursorRect.set(drawRects[number + charNumber - 1].right,
								y, drawRects[number + charNumber - 1].right + 2,
								y + height);
					}

				}

			}

		}
		textView.invalidate();
		
	}

	/**
	 * A cancelled Timer cannot schedule again, so each start makes a new timer; the timer thread
	 * runs only between startBlink and stopBlink.
	 */
	public void startBlink() {
		if (enabled && !running) {
			blinkTimer = new Timer();
			blinkTimer.schedule(new BlinkTask(), blinkInterval, blinkInterval);
			running = true;
		}

	}
	
	/**
	 * The horizontal position is half of cx. The vertical position uses the rectangle's height
	 * before the default applies, so a zero-height rectangle gets its top at cy/2; width then
	 * defaults to 2 and height to cursorHeight.
	 */
	public void centerCursor(int cx, int cy) {
		int x = cx / 2;
		int y = (cy - cursorRect.height()) / 2;
		int width = cursorRect.width() == 0 ? 2 : cursorRect.width();
		int height = cursorRect.height() == 0 ? cursorHeight : cursorRect.height();
		
		cursorRect.set(x, y, x + width, y + height);
	}

	/**
	 * Clearing running lets startBlink schedule a new timer later.
	 */
	public void stopBlink() {
		if (running) {
			blinkTimer.cancel();
			running = false;
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean value) {
		visible = value;
		textView.invalidate();
	}

}
