/*
 * Wraps an owned native vector of partition configurations. The no-argument constructor allocates
 * it, and delete or finalize frees it once. add stores only each configuration's address, so the
 * vector refers to native configurations that it does not copy here.
 * PartitionMgr.getConfigurations fills such a vector.
 */
package ui.data.partition;

public class PartitionConfigVector {
	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	public PartitionConfigVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(PartitionConfigVector obj) {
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
				partitioni.delete_PartitionConfigVector(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public PartitionConfigVector() {
		this(partitioni.new_PartitionConfigVector(), true);
	}

	public void add(PartitionConfig pc) {
		// getCPtr turns a null configuration into address 0 before the push.
		partitioni.PartitionConfigVector_push_back(swigCPtr, PartitionConfig.getCPtr(pc));
	}

	public int size() {
		return partitioni.PartitionConfigVector_size(swigCPtr);
	}

	public void clear() {
		partitioni.PartitionConfigVector_clear(swigCPtr);
	}

	public PartitionConfigIter iterator() {
		long cPtr = partitioni.PartitionConfigVector_createIter(swigCPtr);
		// The iterator is created without ownership of its native cursor, and it is null when the
		// native side returns 0.
		return(cPtr == 0) ? null : new PartitionConfigIter(cPtr, false);
	}

}
