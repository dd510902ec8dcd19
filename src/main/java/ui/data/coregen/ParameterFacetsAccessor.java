/*
 * Gives static get and set access to native address space parameter facet globals through
 * packagerEngine, one global per method. Setters store only the address of the wrapper passed in.
 * Getters read an address back and wrap it without ownership, so a get after a set returns a new
 * object rather than the one that was stored. Instances of the class carry only a pointer and an
 * ownership flag, and the static methods never use them.
 */
package ui.data.coregen;

/**
 * Java handle over a native object; swigCPtr holds its address and swigCMemOwn says whether this
 * wrapper is responsible for freeing it.
 */
public class ParameterFacetsAccessor {
  /**
   * Not final, because delete writes 0 here.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Takes the address as given with no check for 0, so a wrapper built directly can hold 0, unlike
   * the ones the getters return.
   */
  public ParameterFacetsAccessor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null wrapper, so a null argument crosses to native code as a null pointer.
   */
  public static long getCPtr(ParameterFacetsAccessor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Safe to call more than once: after the first call the pointer is 0 and nothing further
   * happens.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is dropped before throwing, so a second call skips the throw, and because the
      // pointer is not cleared on this path the native object stays referenced.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // An owning wrapper cannot free its object from Java; such instances should only be made
        // with cMemoryOwn false.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      // Reached on the first call for a borrowed wrapper, or for an owning one on the call after
      // the throw; this is where the pointer becomes 0.
      swigCPtr = 0;
    }
  }

  /**
   * Stores the native address of the given facet, or 0 when null; the wrapper passed in keeps its
   * own ownership flag.
   */
  public static void setEnablementDependency(AddressSpaceParameterFacets enablementDependencyValue) {
    // Passing null stores 0, after which getEnablementDependency returns null.
    packagerEngine.set_AddressSpaceParameterFacets_ENABLEMENT_DEPENDENCY(AddressSpaceParameterFacets.getCPtr(enablementDependencyValue));
  }

  /**
   * Each call builds a new non-owning wrapper, so two calls give distinct Java objects over the
   * same native value, and none of them frees it.
   */
  public static AddressSpaceParameterFacets getEnablementDependency() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_ENABLEMENT_DEPENDENCY();
    // A 0 address is reported as null rather than as a wrapper around nothing.
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  /**
   * As with the dependency setter, a later getEnablementPresence returns a new wrapper over the
   * same address, not this argument.
   */
  public static void setEnablementPresence(AddressSpaceParameterFacets enablementPresenceValue) {
    packagerEngine.set_AddressSpaceParameterFacets_ENABLEMENT_PRESENCE(AddressSpaceParameterFacets.getCPtr(enablementPresenceValue));
  }

  /**
   * Returns null after setEnablementPresence(null), since that call stores 0.
   */
  public static AddressSpaceParameterFacets getEnablementPresence() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_ENABLEMENT_PRESENCE();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  /**
   * Only the address is stored. The argument's ownership flag stays with that wrapper, and the
   * object that getEnablementResolveType returns is always borrowed.
   */
  public static void setEnablementResolveType(AddressSpaceParameterFacets enablementResolveTypeValue) {
    packagerEngine.set_AddressSpaceParameterFacets_ENABLEMENT_RESOLVE_TYPE(AddressSpaceParameterFacets.getCPtr(enablementResolveTypeValue));
  }

  public static AddressSpaceParameterFacets getEnablementResolveType() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_ENABLEMENT_RESOLVE_TYPE();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  /**
   * Overwrites whatever address the global held before; the old value is not freed here.
   */
  public static void setEnablementValue(AddressSpaceParameterFacets enablementValueValue) {
    packagerEngine.set_AddressSpaceParameterFacets_ENABLEMENT_VALUE(AddressSpaceParameterFacets.getCPtr(enablementValueValue));
  }

  public static AddressSpaceParameterFacets getEnablementValue() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_ENABLEMENT_VALUE();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  /**
   * Named setFacetClass so that its getter can avoid getClass, a name a static method here cannot
   * take because Object declares a final getClass().
   */
  public static void setFacetClass(AddressSpaceParameterFacets facetClassValue) {
    packagerEngine.set_AddressSpaceParameterFacets_CLASS(AddressSpaceParameterFacets.getCPtr(facetClassValue));
  }

  public static AddressSpaceParameterFacets getFacetClass() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_CLASS();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  /**
   * From here on the facets are read-only through this class; only the first five have setters.
   */
  public static AddressSpaceParameterFacets getValueDependency() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_VALUE_DEPENDENCY();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  /**
   * These value facets mirror the enablement dependency and resolve type above, but have no
   * setters.
   */
  public static AddressSpaceParameterFacets getValueResolveType() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_VALUE_RESOLVE_TYPE();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  /**
   * Tcl expression facets come as an enablement and value pair, each with an arguments facet after
   * it.
   */
  public static AddressSpaceParameterFacets getEnablementTclExpr() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_ENABLEMENT_TCL_EXPR();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  public static AddressSpaceParameterFacets getValueTclExpr() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_VALUE_TCL_EXPR();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  public static AddressSpaceParameterFacets getEnablementTclExprArguments() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_ENABLEMENT_TCL_EXPR_ARGUMENTS();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  public static AddressSpaceParameterFacets getValueTclExprArguments() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_VALUE_TCL_EXPR_ARGUMENTS();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  /**
   * As everywhere in this class, a 0 global gives null, so callers must check for null before use.
   */
  public static AddressSpaceParameterFacets getIpxactId() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_IPXACT_ID();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  public static AddressSpaceParameterFacets getConfigGroups() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_CONFIG_GROUPS();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  /**
   * Read-only like the other value facets; there is no setter for the bit string length.
   */
  public static AddressSpaceParameterFacets getValueBitStringLength() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_VALUE_BIT_STRING_LENGTH();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  public static AddressSpaceParameterFacets getValueFormat() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_VALUE_FORMAT();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  /**
   * List, pairs, range maximum, range minimum and type are separate globals, so one range bound
   * can be null while the other is not.
   */
  public static AddressSpaceParameterFacets getValueValidationList() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_VALUE_VALIDATION_LIST();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  public static AddressSpaceParameterFacets getValueValidationPairs() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_VALUE_VALIDATION_PAIRS();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  public static AddressSpaceParameterFacets getValueValidationRangeMaximum() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_VALUE_VALIDATION_RANGE_MAXIMUM();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  public static AddressSpaceParameterFacets getValueValidationRangeMinimum() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_VALUE_VALIDATION_RANGE_MINIMUM();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

  /**
   * The last facet; none of the validation facets can be set through this class.
   */
  public static AddressSpaceParameterFacets getValueValidationType() {
    long cPtr = packagerEngine.get_AddressSpaceParameterFacets_VALUE_VALIDATION_TYPE();
    return (cPtr == 0) ? null : new AddressSpaceParameterFacets(cPtr, false);
  }

}
