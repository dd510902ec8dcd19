/*
 * Wraps a native vector of BusInterface objects; pushBack, size and clear act on it through
 * packagerEngine, and iteration goes through a BusInterfaceIterator created on the native side.
 */
package ui.data.coregen;

public class BusInterfaceVector implements java.lang.Iterable {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public BusInterfaceVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(BusInterfaceVector obj) {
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
				packagerEngine.delete_BusInterfaceVector(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	@Override
	public java.util.Iterator iterator() {
		// Returns null whenever createIterator receives pointer 0 from the native side.
		return this.createIterator();
	}

	public BusInterfaceVector() {
		this(packagerEngine.new_BusInterfaceVector(), true);
	}

	public void pushBack(BusInterface obj) {
		packagerEngine.BusInterfaceVector_push_back(swigCPtr, BusInterface.getCPtr(obj));
	}

	public int size() {
		return packagerEngine.BusInterfaceVector_size(swigCPtr);
	}

	public void clear() {
		packagerEngine.BusInterfaceVector_clear(swigCPtr);
	}

	public BusInterfaceIterator createIterator() {
		long cPtr = packagerEngine.BusInterfaceVector_createIter(swigCPtr);
		BusInterfaceIterator result = null;
		if (cPtr != 0) {
			result = new BusInterfaceIterator(cPtr, false);
			// The iterator does not own its native object and holds this vector, so the vector
			// cannot be collected and finalized while the iterator is still reachable.
			result.addReference(this);
		}
		return result;
	}

}
