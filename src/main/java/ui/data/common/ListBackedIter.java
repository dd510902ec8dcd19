/*
 * Base for handle-backed iterators that keep a parent object reference and can gather their
 * elements into an ArrayList.
 */
package ui.data.common;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ListBackedIter<T> extends NativeIterator<T> {
	protected OwnedNativeObject parent;

	protected ListBackedIter(final long cptr, final OwnedNativeObject parent) {
		super(cptr, true);
		this.parent = parent;
	}

	protected ListBackedIter(final long cptr, final OwnedNativeObject parent, final boolean lifeTime) {
		super(cptr, true, lifeTime);
		this.parent = parent;
	}

	public ArrayList toList() {
		final ArrayList list = new ArrayList();
		// All the work happens in the for header, which appends each element from iterator() in
		// order; the loop body is empty.
		for (final Iterator iterator = iterator(); iterator.hasNext(); list.add(iterator.next()))
			;
		return list;
	}
}
