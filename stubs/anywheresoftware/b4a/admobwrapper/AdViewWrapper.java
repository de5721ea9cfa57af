/*
 * Stand-in for an ad banner (an ad service is not rebuilt): an empty view that shows nothing.
 * LoadAd raises <event>_ReceiveAd, as a banner does once its ad has come.
 */
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
	private BA ba;
	private String eventName;
	private View view;

	public void Initialize(BA ba, String eventName, String adUnitId) {
		this.ba = ba;
		this.eventName = eventName;
		view = new View(ba.context);
	}

	public View getObject() {
		return view;
	}

	public void LoadAd() {
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(AdViewWrapper.this, eventName + "_ReceiveAd");
			}
		});
	}

	public void BringToFront() {
		view.bringToFront();
	}
}
