/*
 * Stand-in for B4A's Colors constants (the B4A runtime is served by no registry).
 */
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = 0xFF000000;
	public static final int Transparent = 0;
}
