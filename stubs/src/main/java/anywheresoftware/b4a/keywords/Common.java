// Stand-in for the B4A core runtime: the keywords that the generated code calls.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	/** The object that raised the event being handled. */
	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	public static int DipToCurrent(int length) {
		return (int) (length * BALayout.getDeviceScale());
	}

	/** Percent of the activity's width. */
	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * ba.vg.getLayoutParams().width);
	}

	/** Percent of the activity's height. */
	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * ba.vg.getLayoutParams().height);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat format = java.text.NumberFormat.getInstance(BA.cul);
		format.setMinimumIntegerDigits(minimumIntegers);
		format.setMaximumFractionDigits(maximumFractions);
		return format.format(number);
	}
}
