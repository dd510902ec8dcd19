/*
 * Steps through the strings of a native cell vector, with hasNext and next forwarding to
 * partitioni on the held cursor. It frees the cursor on delete or finalize only when constructed
 * as its owner, and the vector's iterator builds it without ownership.
 */
package ui.data.partition;

public class PartitionCellsIter {
	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	public PartitionCellsIter(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(PartitionCellsIter obj) {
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
				partitioni.delete_PartitionCellsIter(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * The string comes straight from the native cursor, and each call moves it forward.
	 */
	public String next() {
		return partitioni.PartitionCellsIter_next(swigCPtr);
	}

	public boolean hasNext() {
		return partitioni.PartitionCellsIter_hasNext(swigCPtr);
	}

}
