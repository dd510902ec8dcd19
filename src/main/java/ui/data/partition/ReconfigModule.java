/*
 * Presents a native reconfigurable module as a selectable object. Its name drives all display
 * methods, and the type is fixed as RECONFIG_MODULE. Its owning partition definition and its file
 * set come back as non-owning wrappers, or null on a 0 address. delete refuses to free owned
 * memory, and no finalizer exists.
 */
package ui.data.partition;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.design.DesignGroup;

public class ReconfigModule implements Selectable, TclAnyAccessor {
	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	public ReconfigModule(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(ReconfigModule obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if(swigCPtr != 0) {
			if(swigCMemOwn) {
				swigCMemOwn = false;
				// The flag is cleared before throwing, so a repeated delete just zeroes the
				// address.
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
		return ObjectType.RECONFIG_MODULE;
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
		// partitioni writes this module's value into the new TclAny through its native address.
		TclAny ret = new TclAny();
		partitioni.getTclAnyForReconfigModule(swigCPtr, ret.getCPtr());
		return ret;
	}


	@Override
	public String getName() {
		return partitioni.PReconfigModule_getName(swigCPtr);
	}

	public String getModuleName() {
		// The module name is a separate native field from getName.
		return partitioni.PReconfigModule_getModuleName(swigCPtr);
	}

	public PartitionDef getPartitionDef() {
		long cPtr = partitioni.PReconfigModule_getPartitionDef(swigCPtr);
		// Links back to the definition the module belongs to, without taking ownership of it.
		return(cPtr == 0) ? null : new PartitionDef(cPtr, false);
	}

	public DesignGroup getFileSet() {
		long cPtr = partitioni.PReconfigModule_getFileSet(swigCPtr);
		// The file set wrapper does not own its native memory, and a 0 address gives null.
		return (cPtr == 0) ? null : new DesignGroup(cPtr, false);
	}

	public boolean isGateLevel() {
		// The answer comes from the native side.
		return partitioni.PReconfigModule_isGateLvl(swigCPtr);
	}

	@Override
	public ResourceItem getKind() {
		return getType();
	}

	
}
