/*
 * Walks a native sequence of partition definitions, wrapping each address in a non-owning
 * PartitionDef. hasNext and next forward to partitioni on the held cursor, which is freed on
 * delete or finalize only when owned.
 */
package ui.data.partition;

public class PartitionDefIter {
	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	public PartitionDefIter(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(PartitionDefIter obj) {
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
				partitioni.delete_PartitionDefIter(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public PartitionDef next() {
		long cPtr = partitioni.PartitionDefIter_next(swigCPtr);
		// A 0 address becomes null, so callers can stop on null as well as on hasNext.
		return(cPtr == 0) ? null : new PartitionDef(cPtr, false);
	}

	public boolean hasNext() {
		return partitioni.PartitionDefIter_hasNext(swigCPtr);
	}

}
