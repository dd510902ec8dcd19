/*
 * Wraps an owned native vector of partition definitions, freed once by delete or finalize.
 * PartitionMgr.getPartitionDefs fills it, and iterator walks it. add stores the definition's
 * address, not a Java copy.
 */
package ui.data.partition;

public class PartitionDefVector {
	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	public PartitionDefVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(PartitionDefVector obj) {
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
				partitioni.delete_PartitionDefVector(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public PartitionDefVector() {
		this(partitioni.new_PartitionDefVector(), true);
	}

	public void add(PartitionDef pd) {
		// A null definition is pushed as address 0 because getCPtr maps null to 0.
		partitioni.PartitionDefVector_push_back(swigCPtr, PartitionDef.getCPtr(pd));
	}

	public int size() {
		return partitioni.PartitionDefVector_size(swigCPtr);
	}

	public void clear() {
		partitioni.PartitionDefVector_clear(swigCPtr);
	}

	public PartitionDefIter iterator() {
		long cPtr = partitioni.PartitionDefVector_createIter(swigCPtr);
		// The cursor is not owned by the returned iterator, and the result is null when the native
		// side returns 0.
		return(cPtr == 0) ? null : new PartitionDefIter(cPtr, false);
	}

}
