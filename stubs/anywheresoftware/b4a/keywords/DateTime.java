/*
 * Stand-in for B4A's DateTime keywords (the B4A runtime is served by no registry): the time now in
 * milliseconds.
 */
package anywheresoftware.b4a.keywords;

public class DateTime {
	public static long getNow() {
		return System.currentTimeMillis();
	}
}
