package velsatra;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the main activity of the app under test, and finds and clicks its views as a user does. */
final class Apps {
	private Apps() {
	}

	/** The app's activity class, named after the package of the manifest under test. */
	static Class<? extends Activity> mainClass() throws ClassNotFoundException {
		// The class is named by the manifest's package plus ".main". If no such activity exists,
		// this throws ClassNotFoundException or ClassCastException, so every test stops here.
		return Class.forName(RuntimeEnvironment.getApplication().getPackageName() + ".main").asSubclass(Activity.class);
	}

	/** Starts main as the first activity of a new process; Robolectric keeps the app's statics from
	 * one test to the next, so the flag that marks the first creation is set again. */
	static ActivityController<? extends Activity> start() throws Exception {
		// isFirst is static, so the field is set with a null target. If the app renames it,
		// getDeclaredField throws NoSuchFieldException.
		Field isFirst = mainClass().getDeclaredField("isFirst");
		isFirst.setAccessible(true);
		isFirst.set(null, true);
		return startAnother();
	}

	/** Starts main again in the same process and waits for its first layout and its events. */
	static ActivityController<? extends Activity> startAnother() throws Exception {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(mainClass()).setup();
		idle(Duration.ofMillis(100));
		return controller;
	}

	static void idle(Duration duration) {
		// This advances the main looper's clock by duration and runs every task due in that time.
		// Nothing posted later runs on its own.
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/** The shown views, in drawing order. */
	static List<View> shown(Activity activity) {
		List<View> views = new ArrayList<View>();
		collect(activity.getWindow().getDecorView(), views);
		return views;
	}

	private static void collect(View view, List<View> views) {
		// A hidden group is not descended into, since isShown is false for its children as well.
		if (!view.isShown())
			return;
		views.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), views);
	}

	/** The text of the shown text view whose text matches regex. */
	static String text(Activity activity, String regex) {
		TextView view = find(activity, regex);
		if (view == null)
			fail("no shown text matches " + regex);
		return view.getText().toString();
	}

	/** The shown text view whose text matches regex, or null. */
	static TextView find(Activity activity, String regex) {
		// The first match in drawing order wins. The regex must match the whole text, not part of
		// it.
		for (View view : shown(activity))
			if (view instanceof TextView && ((TextView) view).getText().toString().matches(regex))
				return (TextView) view;
		return null;
	}

	/** Clicks the shown button that carries word. */
	static void click(Activity activity, String word) {
		TextView button = find(activity, word);
		// A missing match gives null, which is not a Button, so it fails too. So does a plain
		// label that matches ahead of the button.
		if (!(button instanceof Button))
			fail("no shown button " + word);
		button.performClick();
		// This lets the click's posted work run before the caller looks at the screen.
		idle(Duration.ofMillis(10));
	}
}
