/*
 * Classifies the screen by width and maps a quality label to a target image size, adjusted by the
 * heap tier that EditorApplication records.
 */
package unnamed;

import android.content.Context;

public class ScreenSizing {
	public static boolean isWideScreen(Context context) {
        int width = DisplayUtil.getScreenWidth(context);
        if(width > 450)
        	return true;
        return false;
   }
	public static boolean isExtraWideScreen(Context context) {
        int width = DisplayUtil.getScreenWidth(context);
        if(width >= 800)
        	return true;
        return false;
   }
	/**
	 * Labels match by substring, tested in the order high, middle, lower: high on a mid-memory
	 * device gives 960, lower on a low-memory device 480, and an unmatched label 960 whatever the
	 * memory.
	 */
	public static int getSizeForQuality(String quality) {
		int size = 800;
		if(quality.contains("high")) {
			if(EditorApplication.isLowMemory())
				size = 800;
			else if(EditorApplication.isHighMemory())
				size = 1280;
			else
				size = 960;
		}
		else if(quality.contains("middle")) {
			if(EditorApplication.isLowMemory())
				size = 600;
			else if(EditorApplication.isHighMemory())
				size = 960;
			else
				size = 800;
		}
		else if(quality.contains("lower")) {
			if(EditorApplication.isLowMemory())
				size = 480;
			else if(EditorApplication.isHighMemory())
				size = 800;
			else
				size = 612;
		}
		else {
			size = 960;
		}
		return size;
	}
}
