/*
 * Wraps a native vector of OffChipTerm elements and forwards m_cPtr to pkg functions for append,
 * size, iteration and deletion. It is filled through pushBack and read through an OffChipTermIter
 * from createIterator2.
 */
package ui.data.device.collections;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.LabelSelectable;
import ui.data.common.collections.IterableBase;
import ui.data.device.OffChipTerm;
import ui.data.device.pkg;

public class OffChipTermVector extends IterableBase {

	// Constructors
	public OffChipTermVector () {
		super(pkg.new_OffChipTermVector(), true);
	}

	public OffChipTermVector (long cPtr) {
		super(cPtr, false);
	}

	public OffChipTermVector (OffChipTerm elem) {
		this();
		this.pushBack(elem);
	}

	/**
	 * Terms are appended in iteration order; a non-OffChipTerm element throws ClassCastException
	 * after the earlier terms were already pushed.
	 */
	public OffChipTermVector (Collection c) {
		this();
		Iterator it = c.iterator();
		while (it.hasNext()) {
			this.pushBack((OffChipTerm) it.next());
		}
	}

	public LabelSelectable createIterator() {
		return createIterator2();
	}

	public OffChipTermIter createIterator2() {
		long cPtr = pkg.OffChipTermVector_createIter(m_cPtr);
		return new OffChipTermIter(cPtr);
	}

	public void deleteCObject() {
		pkg.delete_OffChipTermVector(m_cPtr);
	}

	public void pushBack (OffChipTerm elem) {
		pkg.OffChipTermVector_push_back(m_cPtr, elem.getCPtr());
	}

	public int size () {
		return pkg.OffChipTermVector_size(m_cPtr);
	}

	/**
	 * Each call asks the native side for the size again, because nothing is cached on the Java
	 * side.
	 */
	public boolean isEmpty() {
		return (this.size() == 0);
	}

}			// OffChipTermVector

// EOF
