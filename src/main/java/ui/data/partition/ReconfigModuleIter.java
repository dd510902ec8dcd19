/*
 * Walks a native sequence of reconfigurable modules, wrapping each address in a non-owning
 * ReconfigModule. The cursor is freed on delete or finalize only if this iterator was built as its
 * owner, and ReconfigModuleVector.iterator never builds it that way.
 */
package ui.data.partition;

public class ReconfigModuleIter {
	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	public ReconfigModuleIter(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(ReconfigModuleIter obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if(swigCPtr != 0) {
			if(swigCMemOwn) {
				swigCMemOwn = false;
				partitioni.delete_PReconfigModuleIter(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public ReconfigModule next() {
		long cPtr = partitioni.PReconfigModuleIter_next(swigCPtr);
		// Null is returned in place of a wrapper when the native cursor yields address 0.
		return(cPtr == 0) ? null : new ReconfigModule(cPtr, false);
	}

	public boolean hasNext() {
		return partitioni.PReconfigModuleIter_hasNext(swigCPtr);
	}

}
