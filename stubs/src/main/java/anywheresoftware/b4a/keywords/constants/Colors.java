// Stand-in for the B4A core runtime: colour constants.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
	public static final int Black = Color.BLACK;
	public static final int Green = Color.GREEN;
	public static final int White = Color.WHITE;
}
