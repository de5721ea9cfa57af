/*
 * Stand-in for B4A's B4AActivity (the B4A runtime is served by no registry): the type that marks
 * a B4A activity. monkey.eggs.main calls none of its members, so it has none.
 */
package anywheresoftware.b4a;

public interface B4AActivity {
}
