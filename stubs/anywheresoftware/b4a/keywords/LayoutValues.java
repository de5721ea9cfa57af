/*
 * Stand-in for B4A's LayoutValues (the B4A runtime is served by no registry): the screen's size in
 * pixels and its scale.
 */
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width;
	public int Height;
	public float Scale;

	@Override
	public String toString() {
		return Width + " x " + Height + ", scale = " + Scale;
	}
}
