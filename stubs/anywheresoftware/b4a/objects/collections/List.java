/*
 * Stand-in for B4A's List (the B4A runtime is served by no registry).
 */
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
	private java.util.List<Object> items;

	public void Initialize() {
		items = new ArrayList<Object>();
	}

	/** Holds the same items as list. */
	public void Initialize2(List list) {
		items = list.items;
	}

	public void Add(Object item) {
		items.add(item);
	}

	public Object Get(int index) {
		return items.get(index);
	}

	public int getSize() {
		return items.size();
	}
}
