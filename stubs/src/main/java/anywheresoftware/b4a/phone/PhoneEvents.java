// Stand-in for the B4A core runtime: the phone's broadcast events, of which the apps use the
// battery's.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import anywheresoftware.b4a.BA;

public class PhoneEvents {
	private Context context;
	private BroadcastReceiver receiver;

	/** On each battery change raises event_batterychanged(level, scale, plugged, intent). Called
	 * again, it replaces the events that the earlier call started. */
	public void Initialize(final BA ba, String eventName) {
		StopListening();
		final String event = eventName.toLowerCase(BA.cul) + "_batterychanged";
		context = ba.context;
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Phone.IntentWrapper wrapper = new Phone.IntentWrapper();
				wrapper.setObject(intent);
				ba.raiseEvent(PhoneEvents.this, event, intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
						intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0),
						intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0, wrapper);
			}
		};
		context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	/** Stops the events until Initialize is called again. */
	public void StopListening() {
		if (receiver != null)
			context.unregisterReceiver(receiver);
		receiver = null;
	}
}
