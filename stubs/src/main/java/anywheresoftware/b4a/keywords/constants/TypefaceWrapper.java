// Stand-in for the B4A core runtime: typefaces, built in or from the app's assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
	public static final Typeface MONOSPACE = Typeface.MONOSPACE;

	public static Typeface LoadFromAssets(String file) {
		return Typeface.createFromAsset(BA.applicationContext.getAssets(), file);
	}
}
