/*
 * Wraps a native vector of string pairs behind a long handle. The no-argument constructor
 * allocates a vector that this object owns, and delete or finalize frees it. The other methods
 * forward to native calls on the same handle.
 */
package ui.frmwork;

public class StrPairVector {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public StrPairVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(StrPairVector obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			// The ownership flag is cleared before the native free, and the handle is zeroed after
			// it, so a later delete or finalize does nothing.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				cedcmdi.delete_HCEDVectorPairStrStr(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public StrPairVector() {
		this(cedcmdi.new_HCEDVectorPairStrStr(), true);
	}

	public void addPair(StringPair arg1) {
		cedcmdi.HCEDVectorPairStrStr_push_back(swigCPtr,
				StringPair.getCPtr(arg1));
	}

	public int size() {
		return cedcmdi.HCEDVectorPairStrStr_size(swigCPtr);
	}

	public void clear() {
		cedcmdi.HCEDVectorPairStrStr_clear(swigCPtr);
	}

	public PairStrStrIterator createIterator() {
		long cPtr = cedcmdi.HCEDVectorPairStrStr_createIter(swigCPtr);
		return (cPtr == 0) ? null : new PairStrStrIterator(cPtr, false);
	}
}
