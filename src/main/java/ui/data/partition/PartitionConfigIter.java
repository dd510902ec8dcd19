/*
 * Walks a native sequence of partition configurations. next wraps each address in a non-owning
 * PartitionConfig, and hasNext asks the native cursor. The cursor is freed on delete or finalize
 * only when this iterator owns it.
 */
package ui.data.partition;

public class PartitionConfigIter {
	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	public PartitionConfigIter(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(PartitionConfigIter obj) {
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
				partitioni.delete_PartitionConfigIter(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public PartitionConfig next() {
		long cPtr = partitioni.PartitionConfigIter_next(swigCPtr);
		// A 0 address from the native side gives null rather than a wrapper around address 0.
		return(cPtr == 0) ? null : new PartitionConfig(cPtr, false);
	}

	public boolean hasNext() {
		return partitioni.PartitionConfigIter_hasNext(swigCPtr);
	}

}
