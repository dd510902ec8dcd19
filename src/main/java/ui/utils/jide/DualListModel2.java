/*
 * Keeps its own ArrayList of items as the list-model content and fires Swing list-data events
 * after each successful add, removal or clear, with ranges that match the new contents. Reads,
 * lookups, adds, bulk removal and clear are backed by that list, while Vector-style methods such
 * as addElement, set, remove(int) and elements throw UnsupportedOperationException.
 */
package ui.utils.jide;

import com.jidesoft.list.DefaultDualListModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Dual list model implementation.
 */
public class DualListModel2 extends DefaultDualListModel {
	private List items = new ArrayList();

	protected DualListModel2() {
	}

	public List getItems() {
		// Callers get a read-only view of the live list, so it shows later changes but cannot
		// modify items without firing events.
		return Collections.unmodifiableList(items);
	}

	public boolean add(Object o) {
		boolean success = items.add(o);
		if (success) {
			// The item was appended, so the new row is the last index; adding to a list of 4 fires
			// the interval 4 to 4.
			int index = items.size() - 1;
			fireIntervalAdded(this, index, index);
		}
		return success;
	}

	public void add(int index, Object element) {
		items.add(index, element);
		fireIntervalAdded(this, index, index);
	}

	public boolean addAll(Collection c) {
		int size = items.size();
		boolean b = items.addAll(c);
		if (b) {
			// The added block runs from the old size to the new last index: 3 items added to a
			// list of 5 fire 5 to 7; an empty collection changes nothing and fires nothing.
			fireIntervalAdded(this, size, items.size() - 1);
		}
		return b;
	}

	public boolean addAll(int index, Collection c) {
		boolean b = items.addAll(index, c);

		if (b) {
			// Inserted items occupy index through index + c.size() - 1, so inserting 2 items at 1
			// fires 1 to 2.
			fireIntervalAdded(this, index, index + c.size() - 1);
		}
		return b;
	}

	public boolean remove(Object o) {
		// The index is taken before removing, since afterwards it would point at the next item;
		// only the first equal element is removed.
		int index = items.indexOf(o);
		boolean success = items.remove(o);
		assert index >= 0 && success;
		if (success) {
			fireIntervalRemoved(this, index, index);
		}
		return success;
	}

	public boolean removeAll(Collection c) {
		int size = items.size();
		boolean b = items.removeAll(c);
		if (b) {
			// Removed elements may be scattered, so one contents-changed event spans the whole old
			// range, 0 to size - 1.
			fireContentsChanged(this, 0, size - 1);
		}
		return b;
	}

	public void clear() {
		int size = items.size();
		items.clear();
		// On an empty list nothing was removed, so no event is fired.
		if (size > 0) {
			fireIntervalRemoved(this, 0, size - 1);
		}
	}

	@Override
	public int getSize() {
		return items.size();
	}

	@Override
	public Object getElementAt(int index) {
		return items.get(index);
	}

	public void copyInto(Object[] anArray) {
		throw new UnsupportedOperationException();
	}

	public void trimToSize() {
		throw new UnsupportedOperationException();
	}

	public void ensureCapacity(int minCapacity) {
		throw new UnsupportedOperationException();
	}

	public void setSize(int newSize) {
		throw new UnsupportedOperationException();
	}

	public int capacity() {
		// Capacity is reported as the current item count.
		return getSize();
	}

	public int size() {
		return getSize();
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	public Enumeration elements() {
		throw new UnsupportedOperationException();
	}

	public boolean contains(Object elem) {
		return items.contains(elem);
	}

	public int indexOf(Object elem) {
		return items.indexOf(elem);
	}

	public int indexOf(Object elem, int index) {
		throw new UnsupportedOperationException();
	}

	public int lastIndexOf(Object elem) {
		return items.lastIndexOf(elem);
	}

	public int lastIndexOf(Object elem, int index) {
		throw new UnsupportedOperationException();
	}

	public Object elementAt(int index) {
		return getElementAt(index);
	}

	public Object firstElement() {
		throw new UnsupportedOperationException();
	}

	public Object lastElement() {
		throw new UnsupportedOperationException();
	}

	public void setElementAt(Object obj, int index) {
		throw new UnsupportedOperationException();
	}

	public void replaceAt(Object object, int index) {
		throw new UnsupportedOperationException();
	}

	public void insertElementAt(Object obj, int index) {
		throw new UnsupportedOperationException();
	}

	public void addElement(Object obj) {
		throw new UnsupportedOperationException();
	}

	public boolean removeElement(Object obj) {
		throw new UnsupportedOperationException();
	}

	public void removeAllElements() {
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() {
		return items.toString();
	}

	public Object[] toArray() {
		return items.toArray();
	}

	public Object get(int index) {
		return getElementAt(index);
	}

	public Object set(int index, Object element) {
		throw new UnsupportedOperationException();
	}

	public Object remove(int index) {
		throw new UnsupportedOperationException();
	}

	public void removeRange(int fromIndex, int toIndex) {
		throw new UnsupportedOperationException();
	}
}
