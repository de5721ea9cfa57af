/*
 * Stand-in for B4A's ButtonWrapper (the B4A runtime is served by no registry).
 */
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper<Button> {
	public void Initialize(BA ba, String eventName) {
		init(ba, new Button(ba.context), eventName);
	}

	public void setGravity(int gravity) {
		view.setGravity(gravity);
	}
}
