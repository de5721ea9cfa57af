/*
 * Stand-in for B4A's ActivityWrapper (the B4A runtime is served by no registry): the activity's
 * root layout, and the touch actions that touch events report.
 */
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	private final BALayout layout;

	public ActivityWrapper(BA ba, String eventName) {
		layout = ba.vg;
	}

	public void AddView(View child, int left, int top, int width, int height) {
		layout.addView(child, new BALayout.LayoutParams(left, top, width, height));
	}

	public void setColor(int color) {
		layout.setBackgroundColor(color);
	}
}
