/*
 * Stand-in for B4A's runtime class BA (the B4A runtime is served by no registry), written from the
 * calls of monkey.eggs.main only. Events are raised by name on the activity class's static subs:
 * event "btnPlay_click" runs _btnplay_click.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

/**
 * A BA built with a null processBA becomes the process object: it maps each static method of the
 * activity class whose name starts with "_" under its lowercased name, and sets applicationContext
 * and density. A BA built later shares that map and the process object's pause flag. raiseEvent2
 * looks up "_" plus the lowercased event and calls the static method. It returns null when that
 * method is missing, or while paused.
 */
public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	public static float density = 1;
	static WeakReference<Activity> activity = new WeakReference<Activity>(null);
	public final Context context;
	public final BALayout vg;
	private final BA processBA;
	private final HashMap<String, Method> htSubs;
	private boolean activityPaused;

	public BA(Context context, BALayout vg, BA processBA, Class<?> activityClass) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA == null ? this : processBA;
		if (processBA == null) {
			htSubs = new HashMap<String, Method>();
			for (Method m : activityClass.getDeclaredMethods())
				if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_"))
					htSubs.put(m.getName().toLowerCase(Locale.ROOT), m);
			applicationContext = context.getApplicationContext();
			density = context.getResources().getDisplayMetrics().density;
		} else {
			htSubs = processBA.htSubs;
		}
		if (context instanceof Activity)
			activity = new WeakReference<Activity>((Activity) context);
	}

	public static Activity currentActivity() {
		return activity.get();
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey("_" + sub.toLowerCase(Locale.ROOT));
	}

	public void setActivityPaused(boolean value) {
		activityPaused = value;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Runs sub _event; while the activity is paused only events allowed during a pause run. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		if (processBA.activityPaused && !allowDuringPause)
			return null;
		Method m = htSubs.get("_" + event.toLowerCase(Locale.ROOT));
		if (m == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public static void LogInfo(String message) {
		Log.i("B4A", message);
	}

	/** Lists the public fields of a type: [name=value, ...]. */
	public static String TypeToString(Object o, boolean register) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=").append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append("]").toString();
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String NumberToString(double value) {
		return value == Math.rint(value) && !Double.isInfinite(value) ? String.valueOf((long) value) : String.valueOf(value);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}
}
