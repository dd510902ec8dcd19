/*
 * Presents a native partition definition as a selectable object. Its name drives formatName, the
 * descriptions and toString, and the type is fixed as PARTITION_DEF. Its reconfigurable modules
 * come back either one at a time as the default module or all at once into a caller-supplied
 * vector. As with the other partition wrappers, delete refuses to free owned memory and there is
 * no finalizer.
 */
package ui.data.partition;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;

public class PartitionDef implements Selectable, TclAnyAccessor {
	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	public PartitionDef(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(PartitionDef obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if(swigCPtr != 0) {
			if(swigCMemOwn) {
				swigCMemOwn = false;
				// Ownership is cleared before the throw, so a repeated delete falls through and
				// only zeroes the address.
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
		return ObjectType.PARTITION_DEF;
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
		// A new TclAny is filled in place by partitioni through its native address and then
		// returned.
		TclAny ret = new TclAny();
		partitioni.getTclAnyForPartitionDef(swigCPtr, ret.getCPtr());
		return ret;
	}

	@Override
	public String getName() {
		return partitioni.PartitionDef_getName(swigCPtr);
	}

	/**
	 * getModuleName is a separate native query from getName, and the two may differ.
	 */
	public String getModuleName() {
		return partitioni.PartitionDef_getModuleName(swigCPtr);
	}

	public ReconfigModule getDefaultReconfigModule() {
		// The default module comes back as a non-owning wrapper, or null when the native side
		// returns 0.
		long cPtr = partitioni.PartitionDef_getDefaultRM(swigCPtr);
		return(cPtr == 0) ? null : new ReconfigModule(cPtr, false);
	}

	public String getDefaultReconfigModuleName() {
		// The name is fetched natively without building a ReconfigModule wrapper.
		return partitioni.PartitionDef_getDefaultRMName(swigCPtr);
	}

	public long getReconfigModules(ReconfigModuleVector rms) {
		// Fills the caller's vector with this definition's modules. The long result is returned as
		// partitioni gives it.
		return partitioni.PartitionDef_getReconfigModules(swigCPtr, ReconfigModuleVector.getCPtr(rms));
	}

	public void print(PrintTarget tgt) {
		partitioni.PartitionDef_print(swigCPtr, PrintTarget.getCPtr(tgt));
	}
	
	@Override
	public ResourceItem getKind() {
		return getType();
	}
}
