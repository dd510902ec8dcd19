/*
 * Holds a native vector of port maps. add, size and clear forward to the engine, and iteration
 * goes through a native iterator that keeps a reference to this vector.
 */
package ui.data.coregen;

import java.util.Iterator;

public class PortMapVector implements Iterable {

	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	public PortMapVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(PortMapVector obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				packagerEngine.delete_PortMapVector(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	@Override
	public Iterator iterator() {
		return createIterator();
	}

	public PortMapVector() {
		this(packagerEngine.new_PortMapVector(), true);
	}

	public void add(PortMap x) {
		packagerEngine.PortMapVector_push_back(swigCPtr, PortMap.getCPtr(x));
	}

	public int size() {
		return packagerEngine.PortMapVector_size(swigCPtr);
	}

	public void clear() {
		packagerEngine.PortMapVector_clear(swigCPtr);
	}

	public PortMapIterator createIterator() {
		long cPtr = packagerEngine.PortMapVector_createIter(swigCPtr);
		PortMapIterator iterator = null;
		if (cPtr != 0) {
			iterator = new PortMapIterator(cPtr, false);
			// Keeps this vector reachable so it is not finalized, freeing its native memory, while
			// the iterator still walks it.
			iterator.addReference(this);
		}
		return iterator;
	}

}
