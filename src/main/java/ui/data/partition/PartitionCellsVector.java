/*
 * Wraps a native vector of cell-name strings. The no-argument constructor allocates and owns it,
 * and delete or finalize frees it once. Java strings are copied in with add.
 * PartitionConfig.getPartitionCells fills a vector like this, and getGreyboxCells returns one that
 * it does not own.
 */
package ui.data.partition;

public class PartitionCellsVector {
	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	public PartitionCellsVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(PartitionCellsVector obj) {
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
				partitioni.delete_PartitionCellsVector(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public PartitionCellsVector() {
		this(partitioni.new_PartitionCellsVector(), true);
	}

	public void add(String v) {
		// The string is handed to the native push_back, so entries keep insertion order.
		partitioni.PartitionCellsVector_push_back(swigCPtr, v);
	}

	public int size() {
		return partitioni.PartitionCellsVector_size(swigCPtr);
	}

	public void clear() {
		partitioni.PartitionCellsVector_clear(swigCPtr);
	}

	public PartitionCellsIter iterator() {
		long cPtr = partitioni.PartitionCellsVector_createIter(swigCPtr);
		// A 0 cursor address gives null, and a returned cursor does not own its native memory.
		return(cPtr == 0) ? null : new PartitionCellsIter(cPtr, false);
	}

}
