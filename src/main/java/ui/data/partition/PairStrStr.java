/*
 * Wraps a native pair of two strings whose fields are read and written one at a time through
 * partitioni calls on the held address. The no-argument constructor allocates a new native pair
 * and owns it, so delete, called directly or from finalize, frees it once. Wrappers built from an
 * existing address with ownership false only forget their address.
 */
package ui.data.partition;

public class PairStrStr {
	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	public PairStrStr(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(PairStrStr obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if(swigCPtr != 0) {
			if(swigCMemOwn) {
				// Ownership is dropped before the native free so that a later delete or finalize
				// cannot free the same pair again.
				swigCMemOwn = false;
				partitioni.delete_PairStrStr(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setFirst(String value) {
		partitioni.set_PairStrStr_first(swigCPtr, value);
	}

	public String getFirst() {
		return partitioni.get_PairStrStr_first(swigCPtr);
	}

	public void setSecond(String value) {
		partitioni.set_PairStrStr_second(swigCPtr, value);
	}

	public String getSecond() {
		return partitioni.get_PairStrStr_second(swigCPtr);
	}

	public PairStrStr() {
		this(partitioni.new_PairStrStr(), true);
	}

}
