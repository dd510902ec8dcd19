/*
 * Steps through native IP summary instances: hasNext asks coregeni whether more remain, and next
 * returns each instance as a non-owning IPSummaryInst wrapper.
 */
package ui.data.coregen;

public class IpSummaryInstIter {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public IpSummaryInstIter(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public static long getCPtr(IpSummaryInstIter obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		this.delete();
	}

	public synchronized void delete() {
		if(this.swigCPtr != 0) {
			if(this.swigCMemOwn) {
				this.swigCMemOwn = false;
				coregeni.delete_IPSummaryInstIter(this.swigCPtr);
			}

			this.swigCPtr = 0;
		}

	}

	/**
	 * A 0 pointer from native code becomes null rather than a wrapper around address 0.
	 */
	public IPSummaryInst next() {
		long cPtr = coregeni.IPSummaryInstIter_next(this.swigCPtr);
		return cPtr == 0L?null:new IPSummaryInst(cPtr, false);
	}

	public boolean hasNext() {
		return coregeni.IPSummaryInstIter_hasNext(this.swigCPtr);
	}
}
