// Stand-in for the B4A core runtime: the device's identity, its telephony values, shell commands
// and its sensors.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Phone {
	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getProduct() {
		return Build.PRODUCT;
	}

	private static TelephonyManager telephony() {
		return (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String GetNetworkOperatorName() {
		return telephony().getNetworkOperatorName();
	}

	public static String GetLine1Number() {
		return telephony().getLine1Number();
	}

	/** The name of the network type, such as LTE. */
	public static String GetNetworkType() {
		return TelephonyManager.getNetworkTypeName(telephony().getNetworkType());
	}

	public static String GetSimOperator() {
		return telephony().getSimOperator();
	}

	public static String GetSimSerialNumber() {
		return telephony().getSimSerialNumber();
	}

	public static String GetSubscriberId() {
		return telephony().getSubscriberId();
	}

	/** Runs the command with its arguments, appends its output to out and its error output to err
	 * where one is given, and returns its exit code. */
	public static int Shell(String command, String[] args, StringBuilder out, final StringBuilder err) throws Exception {
		ArrayList<String> commandLine = new ArrayList<String>();
		commandLine.add(command);
		if (args != null)
			commandLine.addAll(Arrays.asList(args));
		ProcessBuilder builder = new ProcessBuilder(commandLine);
		if (err == null)
			builder.redirectError(ProcessBuilder.Redirect.DISCARD);
		final Process process = builder.start();
		Thread errReader = null;
		if (err != null) {
			errReader = new Thread(new Runnable() {
				@Override
				public void run() {
					append(process.getErrorStream(), err);
				}
			});
			errReader.start();
		}
		// out may not be null in this stub, since append writes into it, unlike B4A's Shell, which
		// accepts Null for StdOut as it does for StdErr.
		append(process.getInputStream(), out);
		if (errReader != null)
			errReader.join();
		return process.waitFor();
	}

	private static void append(InputStream in, StringBuilder sb) {
		try (Reader reader = new InputStreamReader(in)) {
			char[] buffer = new char[4096];
			for (int n; (n = reader.read(buffer)) != -1;)
				sb.append(buffer, 0, n);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static class IntentWrapper extends AbsObjectWrapper<Intent> {
	}

	public static class PhoneSensors {
		public static final int TYPE_ACCELEROMETER = Sensor.TYPE_ACCELEROMETER;
		public static final int TYPE_GYROSCOPE = Sensor.TYPE_GYROSCOPE;
		public static final int TYPE_LIGHT = Sensor.TYPE_LIGHT;
		public static final int TYPE_MAGNETIC_FIELD = Sensor.TYPE_MAGNETIC_FIELD;
		@SuppressWarnings("deprecation")
		public static final int TYPE_ORIENTATION = Sensor.TYPE_ORIENTATION;
		public static final int TYPE_PRESSURE = Sensor.TYPE_PRESSURE;
		public static final int TYPE_PROXIMITY = Sensor.TYPE_PROXIMITY;
		@SuppressWarnings("deprecation")
		public static final int TYPE_TEMPERATURE = Sensor.TYPE_TEMPERATURE;
		private int type;
		private SensorEventListener listener;

		public void Initialize(int type) {
			this.type = type;
		}

		private static SensorManager manager() {
			return (SensorManager) BA.applicationContext.getSystemService(Context.SENSOR_SERVICE);
		}

		/** The sensor's maximum range; 0 where the device has no such sensor. */
		public float getMaxValue() {
			Sensor sensor = manager().getDefaultSensor(type);
			return sensor == null ? 0 : sensor.getMaximumRange();
		}

		/** Raises event_sensorchanged(values) on each reading, with this object as the sender;
		 * false where the device has no such sensor. */
		public boolean StartListening(final BA ba, String eventName) {
			Sensor sensor = manager().getDefaultSensor(type);
			if (sensor == null)
				return false;
			final String event = eventName.toLowerCase(BA.cul) + "_sensorchanged";
			listener = new SensorEventListener() {
				@Override
				public void onSensorChanged(SensorEvent e) {
					ba.raiseEvent(PhoneSensors.this, event, e.values);
				}

				@Override
				public void onAccuracyChanged(Sensor s, int accuracy) {
				}
			};
			return manager().registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}

		public void StopListening(BA ba) {
			if (listener != null)
				manager().unregisterListener(listener);
			listener = null;
		}
	}
}
