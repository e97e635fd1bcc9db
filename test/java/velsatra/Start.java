package velsatra;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The start of the app of this module: Android, played by Robolectric, starts its activity main;
 * then the app's log and its screen (each shown view in drawing order with its kind, bounds and
 * text) are printed, and the screen is saved as target/screen.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// Routes android.util.Log output to stdout, so the app's log is printed with the screen.
		ShadowLog.stream = System.out;
		Activity activity = Apps.start().get();
		System.out.println("== screen ==");
		int[] at = new int[2];
		for (View view : Apps.shown(activity)) {
			// at is reused for each view and refilled with its screen x and y.
			view.getLocationOnScreen(at);
			System.out.println(view.getClass().getSimpleName() + " [" + at[0] + "," + at[1] + " " + view.getWidth() + "x"
					+ view.getHeight() + "]" + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		}
		View screen = activity.getWindow().getDecorView();
		// The decor view has been laid out by now. A zero width or height would make createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory. If target does not exist,
		// FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
