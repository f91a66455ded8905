/*
 * Sets up process-wide state when the application starts: a static application context, heap-size
 * tiers, a default auto-save preference and the shared typeface list. Other classes read this
 * state through static getters, so they rely on onCreate having run first; ScreenSizing, for
 * example, picks image sizes from isLowMemory and isHighMemory. A single static bitmap slot is
 * also kept and is released through setCachedBitmap(null).
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import apps.shadow.picmix.selfiephotoeditor.data.InstaTextView;

import java.util.LinkedList;
import java.util.List;

public class EditorApplication extends Application{
	public static Typeface appFont;
	static Context appContext;
	static boolean lowMemory = false;
	static boolean midMemory = false;
	static boolean highMemory = false;
	private static Bitmap cachedBitmap;
	int memoryClass;
	
	public static Context getAppContext() {
		return appContext;
	}
	/**
	 * Passing null recycles the held bitmap unless it is already recycled; a non-null argument
	 * replaces the reference without recycling the previous one.
	 */
	public static void setCachedBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			if (cachedBitmap != null) {
				if(!cachedBitmap.isRecycled())
					cachedBitmap.recycle();
				cachedBitmap = null;
			}
		}
		
		cachedBitmap = bitmap;
	}
	public static boolean isLowMemory() {
		return lowMemory;
	}
	public static boolean isHighMemory() {
		return highMemory;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		memoryClass = ((ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		// getMemoryClass gives the per-app heap limit in megabytes: 32 or less is low, 64 or more
		// is high, and anything between, such as 48, sets midMemory.
		lowMemory = (((ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() <=  32) ? true : false;
		highMemory = (((ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() >=  64) ? true : false;
		if (((ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() >  32 && (((ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass()) <  64) {
			midMemory = true;
		}
		// Writes ON only when the setting is absent or empty, so a stored choice survives
		// restarts.
		String autoSave = PreferenceStore.getString(getAppContext(), "Setting", "AutoSave");
		if((autoSave == null) || (autoSave.length() <= 0)) {
			PreferenceStore.putString(getAppContext(), "Setting", "AutoSave", "ON");
		}
		// Fonts are loaded in catalog index order, and the same list object is handed to both
		// InstaTextView and FontRegistry.
		List<Typeface>list = new LinkedList<Typeface>();
		FontCatalog fontCatalog = new FontCatalog();
		int count = fontCatalog.getCount();
		for (int i = 0; i < count; i++) {
			AssetFont font = fontCatalog.getFont(i);
			list.add(font.loadTypeface(getApplicationContext()));
		}
		InstaTextView.setTfList(list);
		FontRegistry.setFonts(list);
		appFont = Typeface.createFromAsset(getAssets(),"ui/home/MavenProLight-200.otf");
		
	}
}
