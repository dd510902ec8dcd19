/*
 * Adapts a native route-solder iterator to java.util.Iterator. Each next or nextSolder advances it
 * once and turns a zero pointer into null, so callers such as RouteSolderVector skip null entries.
 */
package ui.data.device.collections;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.physdb.RouteSolder;
import ui.data.physdb.physdbi;

public class RouteSolderIterator extends AbstractIter implements Iterator {

	// Constructors
	public RouteSolderIterator (long cPtr, OwnedNativeObject parent) {
		super(cPtr, parent);
	}

	/**
	 * Creates the iterator with no parent object.
	 */
	public RouteSolderIterator (long cPtr) {
		super(cPtr, null);
	}

	// Iterator interface
	public Object next() {
		return nextSolder();
	}

	public boolean hasNext() {
		return physdbi.RouteSolderIter_hasNext(m_cPtr);
	}

	public void remove() {}

	public RouteSolder nextSolder () {
		long cSolder = physdbi.RouteSolderIter_next(m_cPtr);
		return (cSolder==0)? null : new RouteSolder(cSolder);
	}

	//
	// LifeCycle
	//
	public void deleteCObject() {
		physdbi.delete_RouteSolderIter(m_cPtr);
	}

}			// RouteSolderIterator

// EOF
