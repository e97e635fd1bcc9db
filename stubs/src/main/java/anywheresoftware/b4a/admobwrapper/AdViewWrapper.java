// Stand-in for the AdMob banner wrapper, an ad service that is not rebuilt here: a plain view
// that shows no ad, whose load fails as a load with no ad network does.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName, String adUnitId) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		setObject(new View(ba.context));
	}

	/** Ends, after the call, in event_failedtoreceivead: there is no ad network to ask. */
	public void LoadAd() {
		BA.handler.post(new Runnable() {
			@Override
			public void run() {
				ba.raiseEvent(getObject(), eventName + "_failedtoreceivead", "no ad network: this banner is a stand-in");
			}
		});
	}
}
