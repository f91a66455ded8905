/*
 * Turns a touch-down on a TextFixedView into a caret position and passes it to the view's
 * setSelection. Empty lines are hit-tested first against full-width row rects. Otherwise the
 * character whose top-centre point is nearest the touch is chosen, its index among all characters
 * is turned into an offset in the text that counts one per newline, and the left or right half of
 * that character puts the caret before or after it. Other actions do nothing, and every path
 * returns true, including when an exception is caught and printed.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import apps.shadow.picmix.selfiephotoeditor.data.TextFixedView;

import java.util.ArrayList;
import java.util.List;

public class TextTouchHandler {
    private TextFixedView view;
    
    /**
     * 文字
     */
    public TextTouchHandler(TextFixedView stickerView) {
        this.view = stickerView;
    }
    
    /**
     * handle touch event on the text
     */
    public boolean handleTouch(MotionEvent event) {
        return dispatchTouch(event);
    }
    
    /**
     * 点击
     */
    private boolean dispatchTouch(MotionEvent event) {
        int action = event.getAction();
        
        try {
            if (action == MotionEvent.ACTION_DOWN) {
                // text rectangle of empty lines
                
                Rect[] emptyLineRects = getEmptyLineRects();
                String[] textLines = view.getTextLines();
                List<Integer> emptyIndexs = new ArrayList<>();
                int charsBefore = 0;
                
                for (int i = 0; i < textLines.length; i++) {
                    if (textLines[i].length() == 0) {
                        // Adding i counts one newline for each earlier line. Lines ["ab", "", "c"]
                        // give 3 for the empty line, the offset just after "ab\n".
                        emptyIndexs.add(i + charsBefore);
                    }
                    
                    charsBefore += textLines[i].length();
                }
                
                if (emptyLineRects != null) {
                    // The i-th empty-line rect pairs with the i-th empty index because both are
                    // built in line order.
                    for (int i = 0; i < emptyLineRects.length; i++) {
                        if (emptyLineRects[i].contains((int) event.getX(), (int) event.getY())) {
                            return selectIndex(emptyIndexs.get(i));
                        }
                    }
                }
                
                // text rectangle of text lines
                RectF properRect = view.getProperRect();
                Rect[] viewTextRects = view.getBoundsTextRects();
                Rect[] textBounds = view.getDrawTextRects();
                
                if (textBounds == null)
                    return true;
                    
                double x = event.getX(), y = event.getY();
                double[] dists = new double[textBounds.length];
                for (int i = 0; i < textBounds.length; i++) {
                    // The reference point is the character's horizontal centre at its top edge,
                    // shifted by properRect's corner and by subtracting the glyph rect's own left
                    // and top.
                    double cx = properRect.left + textBounds[i].left - viewTextRects[i].left + textBounds[i].width() / 2;
                    double cy = properRect.top + textBounds[i].top - viewTextRects[i].top;
                    dists[i] = (x - cx) * (x - cx) + (y - cy) * (y - cy);
                }
                
                // Because min starts at the squared diagonal of the view, a character farther away
                // than that is never picked and index stays 0. On a tie the earlier character is
                // kept.
                double min = Math.pow(view.getWidth(), 2) + Math.pow(view.getHeight(), 2);
                int index = 0;
                
                int cIndex = 0;
                for (double dist : dists) {
                    if (dist < min) {
                        min = dist;
                        index = cIndex;
                    }
                    
                    cIndex++;
                }
                
                // the nearest index may lie outside one of the rect arrays
                if (index >= textBounds.length || index >= viewTextRects.length)
                    return true;
                    
                // the line at index
                int subIndex = 0;
                int lineIndex = 0;
                int lineEnd = 0;
                
                while (true) {
                    if (lineIndex >= textLines.length) {
                        lineIndex = 0;
                        break;
                    }
                    lineEnd += textLines[lineIndex].length();
                    if (index < lineEnd) {
                        subIndex = index - (lineEnd - textLines[lineIndex].length());
                        break;
                    }
                    
                    lineIndex++;
                }
                
                // Converts back to a text offset by counting each earlier line plus its newline.
                // In the same example charsBefore is 3 and selection is 4, the 'd' in "ab\ncd".
                charsBefore = 0;
                for (int i = 0; i < lineIndex; i++) {
                    if (textLines[i].length() == 0) {
                        charsBefore++;
                    } else {
                        charsBefore += textLines[i].length() + 1;
                    }
                }
                
                int selection = subIndex + charsBefore;
                
                // A touch left of the character's centre puts the caret before it, and any other
                // touch puts it after.
                if (event.getX() < ((int) properRect.left + textBounds[index].left - viewTextRects[index].left)
                        + textBounds[index].width() / 2)
                    return selectIndex(selection);
                else
                    return selectIndex(selection + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return true;
    }
    
    private boolean selectIndex(int index) {
        view.setSelection(index);
        return true;
    }
    
    /**
     * Each empty line at row i gets a rect as wide as the view and one row high. The row height is
     * truncated to an int before it is multiplied by i, and every rect is then shifted down by
     * properRect.top. If anything throws, one empty Rect is added, and it contains no point.
     */
    private Rect[] getEmptyLineRects() {
        List<Rect> rects = new ArrayList<>();
        
        try {
            String[] textLines = view.getTextLines();
            for (int i = 0; i < textLines.length; i++) {
                if (textLines[i].length() == 0) {
                    Rect r = new Rect();
                    int y = (int) (view.getTextPaint().getFontSpacing() + view.getTextDrawer().getLineSpacing()) * i;
                    r.set(0, y, view.getWidth(), (int) view.getTextPaint().getFontSpacing()
                            + view.getTextDrawer().getLineSpacing() + y);
                    rects.add(r);
                }
            }
            int offset = (int) view.getProperRect().top;
            for (Rect r : rects) {
                r.top += offset;
                r.bottom += offset;
            }
        } catch (Exception e) {
            rects.add(new Rect());
            e.printStackTrace();
        }
        
        return rects.toArray(new Rect[rects.size()]);
    }
}
