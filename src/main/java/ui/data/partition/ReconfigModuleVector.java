/*
 * Wraps an owned native vector of reconfigurable modules, allocated by the no-argument constructor
 * and freed once by delete or finalize. PartitionDef.getReconfigModules fills it. Its entries are
 * module addresses walked through ReconfigModuleIter.
 */
package ui.data.partition;

public class ReconfigModuleVector {
	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	public ReconfigModuleVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(ReconfigModuleVector obj) {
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
				partitioni.delete_PReconfigModuleVector(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public ReconfigModuleVector() {
		this(partitioni.new_PReconfigModuleVector(), true);
	}

	public void add(ReconfigModule m) {
		// Only the module's address is stored, and a null module goes in as 0.
		partitioni.PReconfigModuleVector_push_back(swigCPtr, ReconfigModule.getCPtr(m));
	}

	public int size() {
		return partitioni.PReconfigModuleVector_size(swigCPtr);
	}

	public void clear() {
		partitioni.PReconfigModuleVector_clear(swigCPtr);
	}

	public ReconfigModuleIter iterator() {
		long cPtr = partitioni.PReconfigModuleVector_createIter(swigCPtr);
		// The returned iterator does not own its cursor, and the result is null if the native side
		// returns 0.
		return(cPtr == 0) ? null : new ReconfigModuleIter(cPtr, false);
	}

}
