// Stand-in for the B4A core runtime: a timer that raises event_tick on the main looper.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer implements Runnable {
	private BA ba;
	private String tick;
	private long interval;

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.tick = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}

	/** Enabling a running timer starts its interval again, so it still ticks once an interval. */
	public void setEnabled(boolean enabled) {
		BA.handler.removeCallbacks(this);
		if (enabled)
			BA.handler.postDelayed(this, interval);
	}

	@Override
	public void run() {
		BA.handler.postDelayed(this, interval);
		ba.raiseEvent(this, tick);
	}
}
