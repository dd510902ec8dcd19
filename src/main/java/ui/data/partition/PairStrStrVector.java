/*
 * Wraps a native vector of string pairs. The no-argument constructor allocates and owns the native
 * vector, and delete or finalize frees it once. add, size and clear act on it directly, and
 * iterator hands out a cursor over it.
 */
package ui.data.partition;

public class PairStrStrVector {
	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	public PairStrStrVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(PairStrStrVector obj) {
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
				partitioni.delete_VectorPairStrStr(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public PairStrStrVector() {
		this(partitioni.new_VectorPairStrStr(), true);
	}

	public void add(PairStrStr p) {
		// Only the pair's address is passed on, so a null pair reaches the native side as address
		// 0.
		partitioni.VectorPairStrStr_push_back(swigCPtr, PairStrStr.getCPtr(p));
	}

	public int size() {
		return partitioni.VectorPairStrStr_size(swigCPtr);
	}

	public void clear() {
		partitioni.VectorPairStrStr_clear(swigCPtr);
	}

	public PairStrStrIter iterator() {
		long cPtr = partitioni.VectorPairStrStr_createIter(swigCPtr);
		// The iterator does not own its native cursor, and a 0 address from the native side
		// becomes null rather than a wrapper.
		return(cPtr == 0) ? null : new PairStrStrIter(cPtr, false);
	}

}
