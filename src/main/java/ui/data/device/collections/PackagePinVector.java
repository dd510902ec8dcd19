/*
 * Wraps a native vector of PackagePin elements, forwarding m_cPtr to pkg functions for size,
 * append, iteration and deletion. It is built empty, from one pin or from a Collection, and is
 * read through a PackagePinIterator that toString and toList walk from the start.
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ui.data.common.LabelSelectable;
import ui.data.common.collections.IterableBase;
import ui.data.device.PackagePin;
import ui.data.device.pkg;

public class PackagePinVector extends IterableBase {

	// Constructors
	public PackagePinVector () {
		super(pkg.new_PackagePinVector(), true);
	}

	public PackagePinVector (long cPtr) {
		super(cPtr, false);
	}

	public PackagePinVector (PackagePin elem) {
		this();
		this.pushBack(elem);
	}

	/**
	 * Pins are appended in iteration order; a non-PackagePin element throws ClassCastException
	 * after the earlier pins were pushed.
	 */
	public PackagePinVector (Collection c) {
		this();
		Iterator it = c.iterator();
		while (it.hasNext()) {
			this.pushBack((PackagePin) it.next());
		}
	}

	public LabelSelectable createIterator() {
		return createIterator4();
	}

	public PackagePinIterator createIterator4() {
		long cPtr = pkg.PackagePinVector_createIter(m_cPtr);
		return new PackagePinIterator(cPtr);
	}
	
	public void deleteCObject() {
		pkg.delete_PackagePinVector(m_cPtr);
	}

	public void pushBack (PackagePin elem) {
		pkg.PackagePinVector_push_back(m_cPtr, elem.getCPtr());
	}

	public int size () {
		return pkg.PackagePinVector_size(m_cPtr);
	}

	public boolean isEmpty() {
		return (this.size() == 0);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder(1024);
		PackagePinIterator cIter = this.createIterator4();
		while (cIter.hasNext()) {
			PackagePin pin = cIter.nextPin();
			sb.append(pin).append(", ");
		}
		// Strips the trailing ", ": pins P1 and P2 give "P1, P2, " and then "sz=2 [P1, P2]", and
		// no pins give "sz=0 []".
		if (sb.length() > 0)
			sb.delete(sb.length()-2, sb.length());
		return "sz=" + this.size() + " [" + sb.toString() + "]";
	}

	public List toList() {
		int sz = this.size();
		// Presized to the native size, so the copy does not need to regrow.
		List retval = new ArrayList(sz);
		for (Object elem : (Iterable) this.createIterator4()) {
			retval.add((PackagePin) elem);
		}
		return retval;
	}

}			// PackagePinVector

// EOF
