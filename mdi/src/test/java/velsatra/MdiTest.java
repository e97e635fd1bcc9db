/*
 * Drives the mdi app under Robolectric with native graphics and checks what it shows. Clicking df
 * opens an EditText holding file-system output, in a panel with a close button at its foot.
 * Clicking ps then swaps that text for process output, and close takes it away. At start, the ad
 * banner fills a strip 50 high at the bottom of the content view, and a message matching "failed:
 * ..." is logged under the tag B4A.
 */
package velsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static velsatra.Apps.click;
import static velsatra.Apps.find;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The jobs that only mdi has: the file systems panel and the ad banner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MdiTest {
	@Test
	public void dfShowsTheFileSystemsInThePanelWhoseCloseSitsCentredAtItsFoot() throws Exception {
		Activity activity = Apps.start().get();
		// (?s) lets the dots span line breaks, so this matches text that starts with Filesystem
		// and has a line ending in a space and a slash, followed by more lines.
		String fileSystems = "(?s)Filesystem.* /\n.*";
		String processes = "(?s).*PID.*";
		click(activity, "df");
		assertTrue(find(activity, fileSystems) instanceof EditText);
		// Only the file-system text is up, so no view matches the process pattern yet.
		assertNull(find(activity, processes));
		View close = find(activity, "close");
		View panel = (View) close.getParent();
		// A close 170 wide is centred when its left is half the spare width: a 500-wide panel
		// gives (500 - 170) / 2 = 165, and an odd spare width rounds down.
		assertEquals((panel.getWidth() - 170) / 2, close.getLeft());
		// The top of the close is 40 above the panel's bottom edge.
		assertEquals(panel.getHeight() - 40, close.getTop());
		// ps reuses the panel: the process text replaces the file-system text rather than sitting
		// beside it.
		click(activity, "ps");
		assertTrue(find(activity, processes) instanceof EditText);
		assertNull(find(activity, fileSystems));
		click(activity, "close");
		assertNull(find(activity, processes));
	}

	@Test
	public void theAdBannerSitsInTheBottom50DipAndLogsThatItGotNoAd() throws Exception {
		Activity activity = Apps.start().get();
		boolean failed = false;
		// |= keeps failed true once any message under B4A fully matches "failed: " plus at least
		// one character, whatever is logged after it.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			failed |= item.msg.matches("failed: .+");
		assertTrue(failed);
		View banner = null;
		// Only a view whose class is exactly View, not a subclass, counts as the banner; if
		// several match, the last one seen is kept.
		for (View view : Apps.shown(activity))
			if (view.getClass() == View.class)
				banner = view;
		View screen = activity.findViewById(android.R.id.content);
		// The banner's top is 50 above the content view's bottom, and with a height of 50 it ends
		// flush with the foot of the screen.
		assertEquals(screen.getHeight() - 50, banner.getTop());
		assertEquals(50, banner.getHeight());
	}
}
