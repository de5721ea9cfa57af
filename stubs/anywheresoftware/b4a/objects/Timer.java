/*
 * Stand-in for B4A's Timer (the B4A runtime is served by no registry): while enabled it raises
 * <event>_tick every interval milliseconds on the main thread.
 */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String tickEvent;
	private long interval;
	private boolean enabled;
	private int generation;

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.tickEvent = eventName + "_tick";
		this.interval = interval;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		if (enabled == this.enabled)
			return;
		this.enabled = enabled;
		final int started = ++generation;
		if (enabled)
			BA.handler.postDelayed(new Runnable() {
				public void run() {
					if (started != generation)
						return;
					BA.handler.postDelayed(this, interval);
					ba.raiseEvent(Timer.this, tickEvent);
				}
			}, interval);
	}
}
