/*
 * Stand-in for B4A's Gravity constants (the B4A runtime is served by no registry).
 */
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int FILL = android.view.Gravity.FILL;
}
