// Stand-in for the B4A core runtime: the hub through which an activity raises the events that its
// subs (public static _xxx methods) handle.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	/** The application's context, for the calls that are given no BA. */
	public static Context applicationContext;
	public final Context context;
	public final Activity activity;
	/** The activity's layout; null in the process BA. */
	public final BALayout vg;
	/** Null in the process BA itself: an activity's BA raises its events through it. */
	public final BA processBA;
	public WeakReference<BA> activityBA;
	private final HashMap<String, Method> htSubs = new HashMap<String, Method>();
	private boolean activityPaused;
	private Object sender;

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		applicationContext = context.getApplicationContext();
	}

	private BA events() {
		return processBA != null ? processBA : this;
	}

	/** Indexes the public static _xxx methods of the class as its subs, by lower-case name. */
	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods()) {
			int modifiers = m.getModifiers();
			if (m.getName().startsWith("_") && Modifier.isStatic(modifiers) && Modifier.isPublic(modifiers))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return events().htSubs.containsKey(sub);
	}

	public void setActivityPaused(boolean paused) {
		events().activityPaused = paused;
	}

	/** The sender of the event being handled. */
	public Object getSender() {
		return events().sender;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub named event with params and returns its result; null where it is missing or
	 * where the activity is paused and the event is not allowed then. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		BA ba = events();
		if (ba.activityPaused && !allowDuringPause)
			return null;
		Method sub = ba.htSubs.get(event);
		if (sub == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		Object previous = ba.sender;
		ba.sender = sender;
		try {
			return sub.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			ba.sender = previous;
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// no sub of the apps starts an activity for a result
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static String NumberToString(float value) {
		return value == (long) value ? Long.toString((long) value) : Float.toString(value);
	}

	public static String NumberToString(double value) {
		return value == (long) value ? Long.toString((long) value) : Double.toString(value);
	}

	/** Lists the fields of a B4A type, as [Name=value, ...]. */
	public static String TypeToString(Object o) {
		StringBuilder sb = new StringBuilder("[");
		try {
			for (Field f : o.getClass().getDeclaredFields()) {
				f.setAccessible(true);
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return sb.append(']').toString();
	}
}
