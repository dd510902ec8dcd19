/*
 * Wraps a native facet-container object behind a long pointer and exposes a set of shared native
 * facet values through static accessors. The constructor hands an upcast pointer and the ownership
 * flag to BusInterfaceFacetContainer, while swigCPtr keeps this type's own view of the same
 * object. delete releases the native object at most once when this wrapper owns it, zeroes the
 * pointer, then chains to the superclass, and finalize calls it as a fallback. Each static getter
 * reads a pointer from packagerEngine and wraps it in a non-owning BusInterfaceFacet, or yields
 * null when the pointer is 0, and the static setters write such a pointer back.
 */
package ui.data.coregen;

public class BusInterfaceFacets extends BusInterfaceFacetContainer {
	/**
	 * Address of the native object in this class's own view; it is 0 once released or when built
	 * over a null pointer, and every later delete then skips the native call.
	 */
	private transient long swigCPtr;

	public BusInterfaceFacets(long cPtr, boolean cMemoryOwn) {
		// The superclass receives the pointer converted by BusInterfaceFacets_SWIGUpcast rather
		// than cPtr itself, since the base view of the object may sit at a different address;
		// cMemoryOwn sets the inherited swigCMemOwn flag that delete reads.
		super(packagerEngine.BusInterfaceFacets_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(BusInterfaceFacets obj) {
		// Maps a null wrapper to pointer 0, which lets the static setters below accept null
		// without a NullPointerException.
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		// Runs only if the collector reaches this object; delete tolerates repeat calls because
		// the pointer is zeroed after the first.
		delete();
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// Cleared before the native free, so even if that call throws, this wrapper never
				// tries to free the same object again.
				swigCMemOwn = false;
				packagerEngine.delete_BusInterfaceFacets(swigCPtr);
			}
			swigCPtr = 0;
		}
		// Called on every path, so the superclass's delete runs even when this pointer was already
		// 0.
		super.delete();
	}

	public BusInterfaceFacets() {
		// Creates a fresh native object and marks this wrapper as its owner, so delete or
		// finalization frees it.
		this(packagerEngine.new_BusInterfaceFacets(), true);
	}

	/**
	 * Static: the value lives on the native side and is shared by all instances, not tied to any
	 * one object. A null val is sent as pointer 0.
	 */
	public static void setExistence(BusInterfaceFacet val) {
		packagerEngine.set_BusInterfaceFacets_EXISTENCE(BusInterfaceFacet.getCPtr(val));
	}

	public static BusInterfaceFacet getExistence() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_EXISTENCE();
		// The wrapper is built with ownership false, so deleting or collecting it leaves the
		// native facet in place; two calls return two distinct Java objects over the same pointer,
		// so compare them with getCPtr rather than ==.
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static void setName(BusInterfaceFacet val) {
		packagerEngine.set_BusInterfaceFacets_NAME(BusInterfaceFacet.getCPtr(val));
	}

	public static BusInterfaceFacet getName() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_NAME();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static void setDisplayName(BusInterfaceFacet val) {
		packagerEngine.set_BusInterfaceFacets_DISPLAY_NAME(BusInterfaceFacet.getCPtr(val));
	}

	public static BusInterfaceFacet getDisplayName() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_DISPLAY_NAME();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static void setDescription(BusInterfaceFacet val) {
		packagerEngine.set_BusInterfaceFacets_DESCRIPTION(BusInterfaceFacet.getCPtr(val));
	}

	public static BusInterfaceFacet getDescription() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_DESCRIPTION();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static void setEnablementDependency(BusInterfaceFacet val) {
		packagerEngine.set_BusInterfaceFacets_ENABLEMENT_DEPENDENCY(BusInterfaceFacet.getCPtr(val));
	}

	public static BusInterfaceFacet getEnablementDependency() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_ENABLEMENT_DEPENDENCY();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static void setEnablementPresence(BusInterfaceFacet val) {
		packagerEngine.set_BusInterfaceFacets_ENABLEMENT_PRESENCE(BusInterfaceFacet.getCPtr(val));
	}

	public static BusInterfaceFacet getEnablementPresence() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_ENABLEMENT_PRESENCE();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static void setEnablementResolveType(BusInterfaceFacet val) {
		packagerEngine.set_BusInterfaceFacets_ENABLEMENT_RESOLVE_TYPE(BusInterfaceFacet.getCPtr(val));
	}

	public static BusInterfaceFacet getEnablementResolveType() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_ENABLEMENT_RESOLVE_TYPE();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static void setEnablementValue(BusInterfaceFacet val) {
		packagerEngine.set_BusInterfaceFacets_ENABLEMENT_VALUE(BusInterfaceFacet.getCPtr(val));
	}

	public static BusInterfaceFacet getEnablementValue() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_ENABLEMENT_VALUE();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	/**
	 * Named InterfaceClass on the Java side but bound to the native CLASS entry.
	 */
	public static void setInterfaceClass(BusInterfaceFacet val) {
		packagerEngine.set_BusInterfaceFacets_CLASS(BusInterfaceFacet.getCPtr(val));
	}

	public static BusInterfaceFacet getInterfaceClass() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_CLASS();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	/**
	 * From here on the facets are read-only from Java: each has a getter following the same
	 * null-or-non-owning pattern and no setter.
	 */
	public static BusInterfaceFacet getBusTypeVendor() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_BUS_TYPE_VENDOR();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getBusTypeLibrary() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_BUS_TYPE_LIBRARY();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getBusTypeName() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_BUS_TYPE_NAME();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getBusTypeVersion() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_BUS_TYPE_VERSION();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getBusTypeVlnv() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_BUS_TYPE_VLNV();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getAbstractionTypeVendor() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_ABSTRACTION_TYPE_VENDOR();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getAbstractionTypeLibrary() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_ABSTRACTION_TYPE_LIBRARY();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getAbstractionTypeName() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_ABSTRACTION_TYPE_NAME();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getAbstractionTypeVersion() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_ABSTRACTION_TYPE_VERSION();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getAbstractionTypeVlnv() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_ABSTRACTION_TYPE_VLNV();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getMasterAddressSpaceRef() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_MASTER_ADDRESS_SPACE_REF();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getMasterBaseAddress() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_MASTER_BASE_ADDRESS();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getMasterBaseAddressFormat() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_MASTER_BASE_ADDRESS_FORMAT();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getMasterBaseAddressBitStringLength() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_MASTER_BASE_ADDRESS_BIT_STRING_LENGTH();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getMasterBaseAddressResolveType() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_MASTER_BASE_ADDRESS_RESOLVE_TYPE();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getMasterBaseAddressDependency() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_MASTER_BASE_ADDRESS_DEPENDENCY();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getSlaveMemoryMapRef() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_SLAVE_MEMORY_MAP_REF();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getMonitorInterfaceMode() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_MONITOR_INTERFACE_MODE();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getMonitorGroup() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_MONITOR_GROUP();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getSlaveBridges() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_SLAVE_BRIDGES();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getConnectionRequired() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_CONNECTION_REQUIRED();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

	public static BusInterfaceFacet getEndianness() {
		long cPtr = packagerEngine.get_BusInterfaceFacets_ENDIANNESS();
		return (cPtr == 0) ? null : new BusInterfaceFacet(cPtr, false);
	}

}
