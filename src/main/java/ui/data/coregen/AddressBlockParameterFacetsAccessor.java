/*
 * Holds an optional native handle and gives static read and write access to a fixed set of facet
 * values kept on the native side behind packagerEngine. Each getter fetches a raw handle from
 * native code, turns zero into null, and otherwise wraps the handle in a fresh
 * AddressBlockParameterFacets marked as not owning it. Each setter passes the handle of the object
 * it is given to native code. The static accessors never touch the instance fields, so they need
 * no instance and can be called in any order. The instance part only tracks and releases its own
 * handle.
 */
package ui.data.coregen;

public class AddressBlockParameterFacetsAccessor {
  /**
   * Native address this object stands for; zero means there is no object or that delete has
   * already released it.
   */
  private transient long swigCPtr;
  /**
   * True when this object is responsible for releasing the native object; delete clears it before
   * acting, so a release is attempted at most once.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Stores the handle and the ownership flag as given, without checking them, so a zero handle
   * gives an object that getCPtr reports as 0.
   */
  public AddressBlockParameterFacetsAccessor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so that a null reference becomes handle 0 for native calls instead of throwing
   * NullPointerException.
   */
  public static long getCPtr(AddressBlockParameterFacetsAccessor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that two threads cannot both act on the same handle. This class has no
   * finalizer, so delete runs only on an explicit call. For an owning object, the first call
   * clears swigCMemOwn and throws before the handle is reset; a second call skips the throw and
   * sets swigCPtr to 0. A non-owning object goes straight to zero.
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
   * Only the numeric handle of v is passed to native code; this class keeps no Java reference to
   * v.
   */
  public static void setEnablementDependency(AddressBlockParameterFacets v) {
    packagerEngine.set_AddressBlockParameterFacets_ENABLEMENT_DEPENDENCY(AddressBlockParameterFacets.getCPtr(v));
  }

  /**
   * Each call builds a new wrapper, so two calls return different Java objects for the same native
   * value; compare them by getCPtr, not by ==. The false flag passed to the constructor marks the
   * wrapper as non-owning.
   */
  public static AddressBlockParameterFacets getEnablementDependency() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_ENABLEMENT_DEPENDENCY();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static void setEnablementPresence(AddressBlockParameterFacets v) {
    packagerEngine.set_AddressBlockParameterFacets_ENABLEMENT_PRESENCE(AddressBlockParameterFacets.getCPtr(v));
  }

  public static AddressBlockParameterFacets getEnablementPresence() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_ENABLEMENT_PRESENCE();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static void setEnablementResolveType(AddressBlockParameterFacets v) {
    packagerEngine.set_AddressBlockParameterFacets_ENABLEMENT_RESOLVE_TYPE(AddressBlockParameterFacets.getCPtr(v));
  }

  public static AddressBlockParameterFacets getEnablementResolveType() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_ENABLEMENT_RESOLVE_TYPE();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static void setEnablementValue(AddressBlockParameterFacets v) {
    packagerEngine.set_AddressBlockParameterFacets_ENABLEMENT_VALUE(AddressBlockParameterFacets.getCPtr(v));
  }

  public static AddressBlockParameterFacets getEnablementValue() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_ENABLEMENT_VALUE();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static void setFacetClass(AddressBlockParameterFacets v) {
    packagerEngine.set_AddressBlockParameterFacets_CLASS(AddressBlockParameterFacets.getCPtr(v));
  }

  public static AddressBlockParameterFacets getFacetClass() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_CLASS();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  /**
   * From here on the getters have no matching setter, so these facets can be read from Java but
   * not replaced through this class.
   */
  public static AddressBlockParameterFacets getValueDependency() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_VALUE_DEPENDENCY();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static AddressBlockParameterFacets getValueFormat() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_VALUE_FORMAT();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static AddressBlockParameterFacets getValueResolveType() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_VALUE_RESOLVE_TYPE();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static AddressBlockParameterFacets getEnablementTclExpr() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_ENABLEMENT_TCL_EXPR();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static AddressBlockParameterFacets getValueTclExpr() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_VALUE_TCL_EXPR();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static AddressBlockParameterFacets getEnablementTclExprArguments() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_ENABLEMENT_TCL_EXPR_ARGUMENTS();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static AddressBlockParameterFacets getValueTclExprArguments() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_VALUE_TCL_EXPR_ARGUMENTS();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static AddressBlockParameterFacets getIpxactId() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_IPXACT_ID();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static AddressBlockParameterFacets getConfigGroups() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_CONFIG_GROUPS();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static AddressBlockParameterFacets getValueBitStringLength() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_VALUE_BIT_STRING_LENGTH();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static AddressBlockParameterFacets getValueValidationList() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_VALUE_VALIDATION_LIST();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static AddressBlockParameterFacets getValueValidationPairs() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_VALUE_VALIDATION_PAIRS();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static AddressBlockParameterFacets getValueValidationRangeMaximum() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_VALUE_VALIDATION_RANGE_MAXIMUM();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static AddressBlockParameterFacets getValueValidationRangeMinimum() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_VALUE_VALIDATION_RANGE_MINIMUM();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  public static AddressBlockParameterFacets getValueValidationType() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_VALUE_VALIDATION_TYPE();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

  /**
   * Like every getter here, returns null when native code reports handle 0.
   */
  public static AddressBlockParameterFacets getOrder() {
    long cPtr = packagerEngine.get_AddressBlockParameterFacets_ORDER();
    return (cPtr == 0) ? null : new AddressBlockParameterFacets(cPtr, false);
  }

}
