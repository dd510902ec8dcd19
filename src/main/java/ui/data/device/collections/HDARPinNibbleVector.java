/*
 * Wraps a native vector of PinNibble elements, so every operation forwards m_cPtr to a pkg
 * function and the Java object holds no element data itself. A vector is built empty, from one
 * element or from a Collection, and then grows through pushBack. Reading goes through a
 * NibbleIterator from createIterator3, which both toString and toList walk from the start.
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ui.data.common.LabelSelectable;
import ui.data.common.collections.IterableBase;
import ui.data.device.PinNibble;
import ui.data.device.pkg;

public class HDARPinNibbleVector extends IterableBase {

	// Constructors
	public HDARPinNibbleVector () {
		super(pkg.new_HDARPinNibbleVec(), true);
	}

	public HDARPinNibbleVector (long cPtr) {
		super(cPtr, false);
	}

	public HDARPinNibbleVector (PinNibble elem) {
		this();
		this.pushBack(elem);
	}

	/**
	 * Elements are appended in the Collection's iteration order; an element that is not a
	 * PinNibble throws ClassCastException partway, after the earlier ones were already pushed.
	 */
	public HDARPinNibbleVector (Collection c) {
		this();
		Iterator it = c.iterator();
		while (it.hasNext()) {
			this.pushBack((PinNibble) it.next());
		}
	}

	public LabelSelectable createIterator() {
		return createIterator3();
	}

	public NibbleIterator createIterator3() {
		long cPtr = pkg.HDARPinNibbleVec_createIter(m_cPtr);
		return new NibbleIterator(cPtr);
	}

	public void deleteCObject() {
		pkg.delete_HDARPinNibbleVec(m_cPtr);
	}

	public void pushBack (PinNibble elem) {
		pkg.HDARPinNibbleVec_push_back(m_cPtr, elem.getCPtr());
	}

	public int size () {
		return pkg.HDARPinNibbleVec_size(m_cPtr);
	}

	public boolean isEmpty() {
		return (this.size() == 0);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder(1024);
		NibbleIterator cIter = this.createIterator3();
		while (cIter.hasNext()) {
			PinNibble nibble = cIter.nextNibble();
			sb.append(nibble).append(", ");
		}
		// Drops the trailing ", " after the last nibble: for nibbles A and B the buffer "A, B, "
		// becomes "A, B", giving "sz=2 [A, B]", while an empty vector gives "sz=0 []".
		if (sb.length() > 0)
			sb.delete(sb.length()-2, sb.length());
		return "sz=" + this.size() + " [" + sb.toString() + "]";
	}

	public List toList() {
		int sz = this.size();
		List retval = new ArrayList(sz);
		for (Object elem : (Iterable) this.createIterator3()) {
			retval.add((PinNibble) elem);
		}
		return retval;
	}

}			// HDARPinNibbleVector

// EOF
