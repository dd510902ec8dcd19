/*
 * Reads and writes a fixed set of address-space facet handles held by the native engine through
 * static methods, so the instance fields and delete play no part in them. Every getter fetches a
 * handle, returns null when it is 0 and otherwise wraps it in a new AddressSpaceFacet that does
 * not own it. Only the four enablement facets and the class facet have setters, each passing the
 * argument's handle, or 0 for null. All the other facets, from name through the local memory map
 * fields, can only be read from Java.
 */
package ui.data.coregen;

public class AddressSpaceFacets {
    /**
     * Instance handle; none of the static accessors read it.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public AddressSpaceFacets(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(AddressSpaceFacets obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * For an owned instance this clears the flag and throws; a later call then just zeroes the
     * handle.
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
     * Only the argument's handle is passed and the wrapper is not kept, so the caller's object
     * keeps whatever ownership it had.
     */
    public static void setEnablementDependency(AddressSpaceFacet value) {
        packagerEngine.set_AddressSpaceFacets_ENABLEMENT_DEPENDENCY(AddressSpaceFacet.getCPtr(value));
    }

    /**
     * Each call builds a fresh wrapper, so two results for the same facet are never ==; compare
     * their getCPtr values instead.
     */
    public static AddressSpaceFacet getEnablementDependency() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_ENABLEMENT_DEPENDENCY();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static void setEnablementPresence(AddressSpaceFacet value) {
        packagerEngine.set_AddressSpaceFacets_ENABLEMENT_PRESENCE(AddressSpaceFacet.getCPtr(value));
    }

    public static AddressSpaceFacet getEnablementPresence() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_ENABLEMENT_PRESENCE();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static void setEnablementResolveType(AddressSpaceFacet value) {
        packagerEngine.set_AddressSpaceFacets_ENABLEMENT_RESOLVE_TYPE(AddressSpaceFacet.getCPtr(value));
    }

    public static AddressSpaceFacet getEnablementResolveType() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_ENABLEMENT_RESOLVE_TYPE();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static void setEnablementValue(AddressSpaceFacet value) {
        packagerEngine.set_AddressSpaceFacets_ENABLEMENT_VALUE(AddressSpaceFacet.getCPtr(value));
    }

    public static AddressSpaceFacet getEnablementValue() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_ENABLEMENT_VALUE();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    /**
     * A static getClass() could not be declared here because Object.getClass is final, so the
     * CLASS facet goes through setFacetClass and getFacetClass.
     */
    public static void setFacetClass(AddressSpaceFacet value) {
        packagerEngine.set_AddressSpaceFacets_CLASS(AddressSpaceFacet.getCPtr(value));
    }

    public static AddressSpaceFacet getFacetClass() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_CLASS();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    /**
     * Returns the NAME facet wrapper, not a string; an address space's own name comes from
     * AddressSpace.getName.
     */
    public static AddressSpaceFacet getName() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_NAME();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static AddressSpaceFacet getDisplayName() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_DISPLAY_NAME();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static AddressSpaceFacet getDescription() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_DESCRIPTION();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    /**
     * RANGE is fetched by its own native getter, apart from the RANGE_DEPENDENCY, RANGE_FORMAT,
     * RANGE_BIT_STRING_LENGTH, RANGE_RESOLVE_TYPE, RANGE_MINIMUM and RANGE_MAXIMUM facets.
     */
    public static AddressSpaceFacet getRange() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_RANGE();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    /**
     * WIDTH is likewise fetched apart from its WIDTH_FORMAT, WIDTH_BIT_STRING_LENGTH,
     * WIDTH_RESOLVE_TYPE and WIDTH_DEPENDENCY companions.
     */
    public static AddressSpaceFacet getWidth() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_WIDTH();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static AddressSpaceFacet getRangeDependency() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_RANGE_DEPENDENCY();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static AddressSpaceFacet getIpxactId() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_IPXACT_ID();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static AddressSpaceFacet getOrder() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_ORDER();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static AddressSpaceFacet getRangeFormat() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_RANGE_FORMAT();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static AddressSpaceFacet getRangeBitStringLength() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_RANGE_BIT_STRING_LENGTH();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static AddressSpaceFacet getRangeResolveType() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_RANGE_RESOLVE_TYPE();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static AddressSpaceFacet getRangeMinimum() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_RANGE_MINIMUM();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static AddressSpaceFacet getRangeMaximum() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_RANGE_MAXIMUM();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static AddressSpaceFacet getWidthFormat() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_WIDTH_FORMAT();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static AddressSpaceFacet getWidthBitStringLength() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_WIDTH_BIT_STRING_LENGTH();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static AddressSpaceFacet getWidthResolveType() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_WIDTH_RESOLVE_TYPE();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static AddressSpaceFacet getWidthDependency() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_WIDTH_DEPENDENCY();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    /**
     * Returns a facet wrapper; no bit count is computed here.
     */
    public static AddressSpaceFacet getAddressUnitBits() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_ADDRESS_UNIT_BITS();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    /**
     * The three local memory map getters follow the same null-on-0 pattern and have no setters.
     */
    public static AddressSpaceFacet getLocalMemoryMapName() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_LOCAL_MEMORY_MAP_NAME();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static AddressSpaceFacet getLocalMemoryMapDisplayName() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_LOCAL_MEMORY_MAP_DISPLAY_NAME();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }

    public static AddressSpaceFacet getLocalMemoryMapDescription() {
        long cPtr = packagerEngine.get_AddressSpaceFacets_LOCAL_MEMORY_MAP_DESCRIPTION();
        return (cPtr == 0) ? null : new AddressSpaceFacet(cPtr, false);
    }
}
