/*
 * Exposes port facet descriptors held by the native packager engine through static getters and
 * setters, each forwarding to a single packagerEngine call. Getters turn the returned native
 * pointer into a PortFacet that does not own its memory, or into null when the pointer is zero.
 * Setters pass the given PortFacet's pointer, or zero for null. The facet values are kept by the
 * engine, not by this class, which has no static fields. The instance part only holds a pointer
 * and an ownership flag, and none of the static methods use it.
 */
package ui.data.coregen;

public class PortFacetsAccessor {

	/**
	 * Address of the native object an instance wraps; getCPtr hands it to native calls, and it
	 * becomes zero once delete has run past the ownership check.
	 */
	private transient long swigCPtr;

	/**
	 * True when this wrapper is responsible for the native object's lifetime; delete reads it and
	 * clears it.
	 */
	protected transient boolean swigCMemOwn;

	/**
	 * The wrapper owns the native object only when cMemoryOwn is true; none of the static
	 * accessors below create instances of this class.
	 */
	public PortFacetsAccessor(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Returns zero for a null wrapper, so callers can pass null through to native functions as a
	 * null pointer.
	 */
	public static long getCPtr(PortFacetsAccessor obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * For an owning wrapper, the first call clears the ownership flag and throws
	 * UnsupportedOperationException, leaving the pointer set; a second call skips the throw and
	 * only zeroes the pointer. A non-owning wrapper just has its pointer zeroed, and with no
	 * finalize here nothing runs on garbage collection.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Passing null sends a zero pointer to the engine. Only eight facets have setters in this
	 * class; the others can only be read through it.
	 */
	public static void setPortFacetsDescription(PortFacet value) {
		packagerEngine.set_PortFacets_DESCRIPTION(PortFacet.getCPtr(value));
	}

	/**
	 * Each call builds a fresh non-owning PortFacet, so two results for the same facet are
	 * distinct Java objects even when they wrap the same pointer; compare them through getCPtr,
	 * not with ==.
	 */
	public static PortFacet getPortFacetsDescription() {
		long cPtr = packagerEngine.get_PortFacets_DESCRIPTION();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static void setPortFacetsDirection(PortFacet value) {
		packagerEngine.set_PortFacets_DIRECTION(PortFacet.getCPtr(value));
	}

	public static PortFacet getPortFacetsDirection() {
		long cPtr = packagerEngine.get_PortFacets_DIRECTION();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static void setPortFacetsDisplayName(PortFacet value) {
		packagerEngine.set_PortFacets_DISPLAY_NAME(PortFacet.getCPtr(value));
	}

	public static PortFacet getPortFacetsDisplayName() {
		long cPtr = packagerEngine.get_PortFacets_DISPLAY_NAME();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	/**
	 * Read-only through this class, with no matching setter. As with every getter here, a zero
	 * pointer gives null, so callers must null-check the result.
	 */
	public static PortFacet getPortFacetsAccessHandle() {
		long cPtr = packagerEngine.get_PortFacets_ACCESS_HANDLE();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsAccessType() {
		long cPtr = packagerEngine.get_PortFacets_ACCESS_TYPE();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsBufferType() {
		long cPtr = packagerEngine.get_PortFacets_BUFFER_TYPE();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsDriverValue() {
		long cPtr = packagerEngine.get_PortFacets_DRIVER_VALUE();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsDriverValueFormat() {
		long cPtr = packagerEngine.get_PortFacets_DRIVER_VALUE_FORMAT();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsDriverValueBitStringLength() {
		long cPtr = packagerEngine.get_PortFacets_DRIVER_VALUE_BIT_STRING_LENGTH();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsDriverValueResolveType() {
		long cPtr = packagerEngine.get_PortFacets_DRIVER_VALUE_RESOLVE_TYPE();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsDriverValueDependency() {
		long cPtr = packagerEngine.get_PortFacets_DRIVER_VALUE_DEPENDENCY();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsEndianness() {
		long cPtr = packagerEngine.get_PortFacets_ENDIANNESS();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsSampleRate() {
		long cPtr = packagerEngine.get_PortFacets_SAMPLE_RATE();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsLatency() {
		long cPtr = packagerEngine.get_PortFacets_LATENCY();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsSizeDescription() {
		long cPtr = packagerEngine.get_PortFacets_SIZE_DESCRIPTION();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsSizeLeftDependency() {
		long cPtr = packagerEngine.get_PortFacets_SIZE_LEFT_DEPENDENCY();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsSizeLeftResolveType() {
		long cPtr = packagerEngine.get_PortFacets_SIZE_LEFT_RESOLVE_TYPE();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsSizeLeftFormatType() {
		long cPtr = packagerEngine.get_PortFacets_SIZE_LEFT_FORMAT_TYPE();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsSizeLeftBitStringLength() {
		long cPtr = packagerEngine.get_PortFacets_SIZE_LEFT_BIT_STRING_LENGTH();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsSizeRight() {
		long cPtr = packagerEngine.get_PortFacets_SIZE_RIGHT();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsSizeRightResolveType() {
		long cPtr = packagerEngine.get_PortFacets_SIZE_RIGHT_RESOLVE_TYPE();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsSizeRightFormatType() {
		long cPtr = packagerEngine.get_PortFacets_SIZE_RIGHT_FORMAT_TYPE();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsSizeRightBitStringLength() {
		long cPtr = packagerEngine.get_PortFacets_SIZE_RIGHT_BIT_STRING_LENGTH();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsTypeDefinition() {
		long cPtr = packagerEngine.get_PortFacets_TYPE_DEFINITION();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}
	
	public static PortFacet getPortFacetsViewNameRefs() {
		long cPtr = packagerEngine.get_PortFacets_VIEW_NAME_REFS();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static PortFacet getPortFacetsIsVector() {
		long cPtr = packagerEngine.get_PortFacets_IS_VECTOR();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	/**
	 * The four enablement facets, like description, direction, display name and class, have both a
	 * setter and a getter, so each can be replaced through this class and read back.
	 */
	public static void setPortFacetsEnablementDependency(PortFacet value) {
		packagerEngine.set_PortFacets_ENABLEMENT_DEPENDENCY(PortFacet.getCPtr(value));
	}

	public static PortFacet getPortFacetsEnablementDependency() {
		long cPtr = packagerEngine.get_PortFacets_ENABLEMENT_DEPENDENCY();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static void setPortFacetsEnablementPresence(PortFacet value) {
		packagerEngine.set_PortFacets_ENABLEMENT_PRESENCE(PortFacet.getCPtr(value));
	}

	public static PortFacet getPortFacetsEnablementPresence() {
		long cPtr = packagerEngine.get_PortFacets_ENABLEMENT_PRESENCE();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static void setPortFacetsEnablementResolveType(PortFacet value) {
		packagerEngine.set_PortFacets_ENABLEMENT_RESOLVE_TYPE(PortFacet.getCPtr(value));
	}

	public static PortFacet getPortFacetsEnablementResolveType() {
		long cPtr = packagerEngine.get_PortFacets_ENABLEMENT_RESOLVE_TYPE();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static void setPortFacetsEnablementValue(PortFacet value) {
		packagerEngine.set_PortFacets_ENABLEMENT_VALUE(PortFacet.getCPtr(value));
	}

	public static PortFacet getPortFacetsEnablementValue() {
		long cPtr = packagerEngine.get_PortFacets_ENABLEMENT_VALUE();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

	public static void setPortFacetsClass(PortFacet value) {
		packagerEngine.set_PortFacets_CLASS(PortFacet.getCPtr(value));
	}

	public static PortFacet getPortFacetsClass() {
		long cPtr = packagerEngine.get_PortFacets_CLASS();
		return (cPtr == 0) ? null : new PortFacet(cPtr, false);
	}

}
