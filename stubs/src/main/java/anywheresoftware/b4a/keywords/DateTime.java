// Stand-in for the B4A core runtime: date and time keywords.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
	/** The format of dates; Time does not use it. */
	private static String dateFormat = "MM/dd/yyyy";

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static void setDateFormat(String pattern) {
		dateFormat = pattern;
	}

	/** The time of day of ticks, in 24-hour form with two-digit hours. */
	public static String Time(long ticks) {
		return new SimpleDateFormat("HH:mm:ss", BA.cul).format(new Date(ticks));
	}
}
