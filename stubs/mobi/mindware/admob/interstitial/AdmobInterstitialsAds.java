/*
 * Stand-in for a full-screen interstitial or video ad (an ad service is not rebuilt): it shows
 * nothing. LoadAd readies an empty ad and raises <event>_AdLoaded. Show raises <event>_AdOpened, and
 * the ad stays open until Close, the viewer closing it, raises <event>_AdClosed. It never says that a
 * video was watched: the app judges that itself.
 */
package mobi.mindware.admob.interstitial;

import anywheresoftware.b4a.BA;

public class AdmobInterstitialsAds {
	private BA ba;
	private String eventName;
	private boolean loaded;
	private boolean open;

	public void Initialize(BA ba, String eventName, String adUnitId) {
		this.ba = ba;
		this.eventName = eventName;
	}

	public void LoadAd(BA ba) {
		loaded = true;
		ba.raiseEvent(this, eventName + "_AdLoaded");
	}

	/** Opens the loaded ad; without one nothing happens. */
	public void Show(BA ba) {
		if (!loaded)
			return;
		loaded = false;
		open = true;
		ba.raiseEvent(this, eventName + "_AdOpened");
	}

	public void Close() {
		if (!open)
			return;
		open = false;
		ba.raiseEvent(this, eventName + "_AdClosed");
	}
}
