/*
 * Stand-in for B4A's LabelWrapper (the B4A runtime is served by no registry).
 */
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper<TextView> {
	public void Initialize(BA ba, String eventName) {
		init(ba, new TextView(ba.context), eventName);
	}

	public void setGravity(int gravity) {
		view.setGravity(gravity);
	}
}
