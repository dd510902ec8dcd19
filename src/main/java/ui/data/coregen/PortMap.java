/*
 * Wraps a native port map that pairs a logical port name with a physical port name and left and
 * right physical bounds; its parent is returned as a BusInterface. The public constructors create
 * an owning native object. The base class receives the upcast pointer, while this class keeps its
 * own pointer for the port-map calls. delete releases this level and then delegates to the base.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class PortMap extends ConfiguredObject implements Selectable {

	private transient long swigCPtr;

	public PortMap(long cPtr, boolean cMemoryOwn) {
		// The base class gets the pointer converted to its own type, which need not equal cPtr, so
		// the port-map calls below must use swigCPtr.
		super(packagerEngine.PortMap_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(PortMap obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// The inherited flag is cleared before freeing so a repeated call cannot free again,
			// and the pointer is zeroed so later calls treat the object as released.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				packagerEngine.delete_PortMap(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	@Override
	public String formatName(Object type) {
		return getName();
	}

	@Override
	public ResourceItem getKind() {
		return ObjectType.IP_PORT_MAP;
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	@Override
	public String getDescription2(boolean type) {
		return getName();
	}

	public PortMap() {
		this(packagerEngine.new_PortMap__SWIG_0(), true);
	}

	public PortMap(String name) {
		this(packagerEngine.new_PortMap__SWIG_1(name), true);
	}

	public PortMap(PortMap arg_) {
		this(packagerEngine.new_PortMap__SWIG_2(PortMap.getCPtr(arg_)), true);
	}

	public PortMap assign(PortMap arg_) {
		// The result is wrapped without ownership, so deleting or finalizing it frees nothing
		// native and leaves this map alive.
		return new PortMap(packagerEngine.PortMap_assign(swigCPtr, PortMap.getCPtr(arg_)), false);
	}

	@Override
	public int getPackagerObjectType() {
		return packagerEngine.PortMap_getPackagerObjectType(swigCPtr);
	}

	public BusInterface getParentObj() {
		long cPtr = packagerEngine.PortMap_getParentObj(swigCPtr);
		// Null when the engine returns a zero pointer; the BusInterface wrapper does not own the
		// native object.
		return (cPtr == 0) ? null : new BusInterface(cPtr, false);
	}

	@Override
	public String getTclIdName() {
		return packagerEngine.PortMap_getTclIdName(swigCPtr);
	}

	public void evaluateXPathExpressions() {
		packagerEngine.PortMap_evaluateXPathExpressions(swigCPtr);
	}

	public String getLogicalName() {
		return packagerEngine.PortMap_getLogicalName(swigCPtr);
	}

	public String getPhysicalName() {
		return packagerEngine.PortMap_getPhysicalName(swigCPtr);
	}

	public int getPhysicalLeft() {
		return packagerEngine.PortMap_getPhysicalLeft(swigCPtr);
	}

	public int getPhysicalRight() {
		return packagerEngine.PortMap_getPhysicalRight(swigCPtr);
	}

	@Override
	public String getName() {
		return packagerEngine.PortMap_getName(swigCPtr);
	}

}
