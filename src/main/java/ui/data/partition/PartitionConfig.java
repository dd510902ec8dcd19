/*
 * Presents a native partition configuration as a selectable object. Its name, type and
 * descriptions all come from one native name call, and every other query forwards to partitioni on
 * the held address. Nested objects such as reconfigurable modules and cell vectors come back as
 * non-owning wrappers. The class has no finalizer, so nothing is freed when the wrapper is
 * collected.
 */
package ui.data.partition;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;

public class PartitionConfig implements Selectable, TclAnyAccessor {
	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	public PartitionConfig(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(PartitionConfig obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if(swigCPtr != 0) {
			if(swigCMemOwn) {
				swigCMemOwn = false;
				// The throw happens after ownership is cleared, so a second delete on the same
				// wrapper skips this branch and only zeroes the address.
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}
	
	@Override
	public String formatName(Object receiver) {
		return getName();
	}

	
	public ObjectType getType() {
		return ObjectType.PARTITION_CONFIGURATION;
	}
	
	@Override
	public String getTypeName() {
		return getType().getName();
	}

	@Override
	public String getDescription2(boolean reflow) {
	   return getName();
	}

	@Override
	public String toString() {
		return getDescription2(true);
	}	
	
	@Override
	public TclAny getSelf() {
		// A fresh TclAny is created and its native address is passed in, and partitioni fills it
		// with a value for this configuration.
		TclAny ret = new TclAny();
		partitioni.getTclAnyForPartitionConfig(swigCPtr, ret.getCPtr());
		return ret;
	}
	

	@Override
	public String getName() {
		return partitioni.PartitionConfig_getName(swigCPtr);
	}

	public boolean isEqualTo(PartitionConfig other) {
		// Equality is decided natively, and a null other is compared as address 0.
		return partitioni.PartitionConfig_equal(swigCPtr, PartitionConfig.getCPtr(other));
	}

	public ReconfigModule getReconfigModule(String pdefName) {
		// Looks up the module by partition definition name and returns a non-owning wrapper, or
		// null when the native side returns 0.
		long cPtr = partitioni.PartitionConfig_getReconfigModule(swigCPtr, pdefName);
		return(cPtr == 0) ? null : new ReconfigModule(cPtr, false);
	}

	public long getPartitionCells(PartitionCellsVector cells) {
		// The caller supplies the vector and the native call fills it. The long result is passed
		// on unchanged from partitioni.
		return partitioni.PartitionConfig_getPartitionCells(swigCPtr, PartitionCellsVector.getCPtr(cells));
	}

	public PartitionCellsVector getGreyboxCells() {
		// The wrapper is built with ownership false, so deleting it never frees the native vector.
		// It is not null-checked, so a 0 address still yields a wrapper.
		return new PartitionCellsVector(partitioni.PartitionConfig_getGreyboxCells(swigCPtr), false);
	}

	public void print(PrintTarget tgt) {
		partitioni.PartitionConfig_print(swigCPtr, PrintTarget.getCPtr(tgt));
	}

	@Override
	public ResourceItem getKind() {
		// getKind and getTypeName both derive from the fixed PARTITION_CONFIGURATION type.
		return getType();
	}
}
