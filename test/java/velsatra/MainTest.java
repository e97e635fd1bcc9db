/*
 * Checks the jobs of the app's main activity by faking platform services, then reading the shown
 * text or clicking buttons. Faked services include build fields, telephony, the package manager,
 * sensors, the default time zone and the battery broadcast. Each test starts main through Apps,
 * then advances the main looper with idle so that posted events, sensor readings and timer ticks
 * reach the screen. The time zone is a JVM-wide default, so each test that moves the clock relies
 * on restoreZone to put it back. Time is moved forward by 61 seconds so that at least one timer
 * tick falls after localHour changes the zone.
 */
package velsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velsatra.Apps.click;
import static velsatra.Apps.find;
import static velsatra.Apps.idle;
import static velsatra.Apps.text;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowTelephonyManager;

/** The jobs that both apps share, run through the main activity of the module's app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
	/**
	 * Read when the class loads, before any test has changed the default zone.
	 */
	private static final TimeZone ZONE = TimeZone.getDefault();
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Taken from the same Application that the activity gets, so sensors added here are the ones
	 * the app sees, and the listeners the app registers show up in sensors.getListeners().
	 */
	private final SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	private final ShadowSensorManager sensors = shadowOf(sensorManager);

	@After
	public void restoreZone() {
		TimeZone.setDefault(ZONE);
	}

	/**
	 * Tests call this before Apps.start, so the sensor exists when the app starts.
	 */
	private Sensor addSensor(int type) {
		Sensor sensor = ShadowSensor.newInstance(type);
		sensors.addSensor(sensor);
		return sensor;
	}

	/**
	 * Delivers one reading to every listener of that sensor, then idles so that the resulting
	 * screen update runs.
	 */
	private void send(Sensor sensor, float... values) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build(), sensor);
		idle(Duration.ofMillis(10));
	}

	/** Pins the time zone so that the local hour is now hour. */
	private static void localHour(int hour) {
		// The epoch milliseconds give the current UTC hour, and the result lies in -12..11. For
		// example, hour 9 at 20 UTC gives floorMod(1, 24) - 12 = -11, and 20 - 11 = 9. Hour 15 at
		// 3 UTC gives floorMod(24, 24) - 12 = -12, which is 15 on the day before.
		int offset = Math.floorMod(hour - (int) (System.currentTimeMillis() / 3600000 % 24) + 12, 24) - 12;
		// %+d always writes the sign, as in GMT-11 or GMT+0.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
	}

	@Test
	public void startOpensFullScreenAndBuildsTheScreenAfterTheFirstLayout() throws Exception {
		Activity activity = Apps.start().get();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// text fails the test when nothing matches, and the regex must match the whole text, so
		// "ps" only matches a view whose text is exactly ps.
		for (String shown : new String[] { "my droid info", "phone sensors", "all installed apps", "ps", "exit" })
			text(activity, shown);
		// Read after the first layout that start waits for, so the size is no longer zero.
		View screen = activity.findViewById(android.R.id.content);
		assertEquals("screen width: " + screen.getWidth() + " screen height: " + screen.getHeight(),
				text(activity, "screen width: .*"));
	}

	@Test
	public void deviceInfoShowsTheBuildAndTelephonyValues() throws Exception {
		ShadowBuild.setManufacturer("Velsa");
		ShadowBuild.setModel("V1");
		ShadowBuild.setProduct("v1prod");
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setNetworkOperatorName("Carrier");
		telephony.setLine1Number("5550100");
		telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		telephony.setSimOperator("00101");
		telephony.setSimSerialNumber("8901");
		telephony.setSubscriberId("001010123");
		Activity activity = Apps.start().get();
		// Each \\\\ in the Java string is the regex \\, which matches one backslash, so the shown
		// text is "device: Velsa \ V1 \ v1prod".
		text(activity, "device: Velsa \\\\ V1 \\\\ v1prod");
		text(activity, "operator: Carrier number: 5550100 network: LTE");
		// installedapps spells it "subsriber"
		text(activity, "sim: 00101 sim id: 8901 subsc?riber id: 001010123");
	}

	@Test
	public void installedAppsShowOneRowPerPackageWithItsIconAndTheTotal() throws Exception {
		String[][] installed = { { "org.maps", "Maps" }, { "org.mail", "Mail" }, { "org.notes", "Notes" } };
		int[] colors = { Color.RED, Color.BLUE, Color.YELLOW };
		for (int i = 0; i < installed.length; i++) {
			PackageInfo info = new PackageInfo();
			info.packageName = installed[i][0];
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = installed[i][0];
			info.applicationInfo.nonLocalizedLabel = installed[i][1];
			shadowOf(app.getPackageManager()).installPackage(info);
			// A solid color as icon lets any single pixel of the drawn bitmap tell which package's
			// icon a row shows.
			shadowOf(app.getPackageManager()).setApplicationIcon(installed[i][0], new ColorDrawable(colors[i]));
		}
		Activity activity = Apps.start().get();
		ListView list = null;
		for (View view : Apps.shown(activity))
			if (view instanceof ListView)
				list = (ListView) view;
		ListAdapter rows = list.getAdapter();
		// Expects one row more than the three installed, counting the app under test's own
		// package.
		assertEquals(4, rows.getCount());
		assertEquals("total packages installed: 4", text(activity, "total packages installed: .*"));
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			// Builds each row straight from the adapter, so rows outside the visible area are
			// checked too.
			ViewGroup row = (ViewGroup) rows.getView(i, null, list);
			String line = "";
			for (int j = 0; j < row.getChildCount(); j++) {
				View view = row.getChildAt(j);
				// Children other than text views are taken to be ImageViews holding a
				// BitmapDrawable. Pixel (25, 25) is written in hex, so Color.RED gives ffff0000.
				if (view instanceof TextView)
					line += ((TextView) view).getText() + " ";
				else
					line += Integer.toHexString(((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getPixel(25, 25)) + " ";
			}
			shown.add(line);
		}
		// contains makes the check independent of row order. Each row reads as icon color, label,
		// package, each followed by a space.
		for (int i = 0; i < installed.length; i++)
			assertTrue(shown.toString(), shown.contains(Integer.toHexString(colors[i]) + " " + installed[i][1] + " " + installed[i][0] + " "));
	}

	@Test
	public void sensorsShowTheirReadingsOrThatTheyAreNotSupported() throws Exception {
		Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
		Sensor light = addSensor(Sensor.TYPE_LIGHT);
		Activity activity = Apps.start().get();
		for (String name : new String[] { "gyroscope", "magnetic", "orientation", "pressure", "proximity", "temperature" })
			text(activity, name + " is not supported.");
		assertNull(find(activity, "(accelerometer|light) is not supported."));
		send(accelerometer, 1.23456f, 2f, -3.5f);
		// 1.23456 is expected rounded to 1.235, and 2 and -3.5 without trailing zeros.
		text(activity, "accelerometer X=1.235, Y=2, Z=-3.5");
		send(light, 120.25f);
		text(activity, "light = 120.25");
	}

	@Test
	public void timerShowsTheTimeInTwelveHourFormAndTheBatteryItsLevel() throws Exception {
		Activity activity = Apps.start().get();
		localHour(9);
		idle(Duration.ofSeconds(61));
		// The 9 o'clock hour is expected with a leading zero, and 15 o'clock as 3 with none.
		text(activity, "time: 09:\\d\\d");
		localHour(15);
		idle(Duration.ofSeconds(61));
		text(activity, "time: 3:\\d\\d");
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, 42);
		battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
		// The sticky broadcast reaches the receiver registered for ACTION_BATTERY_CHANGED, and
		// level 42 of scale 100 shows as 42%.
		app.sendStickyBroadcast(battery);
		idle(Duration.ofMillis(10));
		text(activity, "battery: 42%");
	}

	@Test
	public void psShowsTheProcessListThatCloseHidesAgain() throws Exception {
		Activity activity = Apps.start().get();
		// (?s) lets . cross line breaks, and the pid must stand between spaces so that it is not
		// matched inside a longer number.
		String processList = "(?s).*PID.* " + ProcessHandle.current().pid() + " .*";
		assertNull(find(activity, processList));
		click(activity, "ps");
		assertTrue(find(activity, processList) instanceof EditText);
		click(activity, "close");
		assertNull(find(activity, processList));
	}

	@Test
	public void exitStopsTheSensorsAndTheTimerAndFinishes() throws Exception {
		addSensor(Sensor.TYPE_LIGHT);
		Activity activity = Apps.start().get();
		localHour(9);
		idle(Duration.ofSeconds(61));
		// Confirms that the app registered for the light sensor, so the empty check after exit
		// means something.
		assertFalse(sensors.getListeners().isEmpty());
		click(activity, "exit");
		assertTrue(activity.isFinishing());
		assertTrue(sensors.getListeners().isEmpty());
		// The clock moves to 10 o'clock, but the time must still read 09, which shows that the
		// timer stopped at exit.
		localHour(10);
		idle(Duration.ofSeconds(61));
		text(activity, "time: 09:\\d\\d");
	}

	@Test
	public void backIsConsumedAndTheActivityStays() throws Exception {
		Activity activity = Apps.start().get();
		// A true return means the activity consumed the key.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void pauseStopsReadingsAndTicksAndResumeStartsThemAgain() throws Exception {
		Sensor light = addSensor(Sensor.TYPE_LIGHT);
		ActivityController<? extends Activity> controller = Apps.start();
		Activity activity = controller.get();
		send(light, 1f);
		localHour(9);
		idle(Duration.ofSeconds(61));
		controller.pause();
		// Both the reading 2 and the move to 10 o'clock are sent while paused, and the asserts
		// below expect neither on screen.
		send(light, 2f);
		localHour(10);
		idle(Duration.ofSeconds(61));
		text(activity, "light = 1");
		text(activity, "time: 09:\\d\\d");
		controller.resume();
		// Idling lets the work posted by resume run before the next reading is sent.
		idle(Duration.ofMillis(10));
		send(light, 3f);
		text(activity, "light = 3");
		idle(Duration.ofSeconds(61));
		text(activity, "time: 10:\\d\\d");
	}

	@Test
	public void aSecondCreationFinishesThePausedOneAndShowsOneLabelPerSensor() throws Exception {
		ActivityController<? extends Activity> first = Apps.start();
		// startAnother leaves isFirst as the first creation left it, so main starts as a later
		// creation in the same process.
		first.pause().stop();
		Activity second = Apps.startAnother().get();
		assertTrue(first.get().isFinishing());
		assertFalse(second.isFinishing());
		int notSupported = 0;
		for (View view : Apps.shown(second))
			if (view instanceof TextView && ((TextView) view).getText().toString().endsWith(" is not supported."))
				notSupported++;
		// No sensors were added, so all eight sensor labels read not supported, once each, with no
		// label repeated.
		assertEquals(8, notSupported);
	}
}
