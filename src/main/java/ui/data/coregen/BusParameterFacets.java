/*
 * Exposes a fixed set of bus parameter facets through static accessors that read and write native
 * pointers through packagerEngine. Every getter asks packagerEngine for a pointer and turns 0 into
 * null. Any other value becomes a new BusParameterFacet built with its ownership flag false, so
 * Java does not take charge of that native memory. Nine facets, from Existence through ClassFacet,
 * also have a setter that passes BusParameterFacet.getCPtr of its argument to the matching set_
 * call, while the rest are read-only. The instance fields and delete only matter for code that
 * wraps a native BusParameterFacets pointer directly, since no static member uses an instance.
 */
package ui.data.coregen;

public class BusParameterFacets {
  /**
   * Address of the wrapped native object; 0 means there is none or it has been released, and
   * delete sets it to 0.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper was told it owns the native object; delete clears it before throwing.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Wraps an existing native pointer without copying anything; passing cMemoryOwn as true makes
   * the first delete call throw.
   */
  public BusParameterFacets(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets other wrappers hand this object to native calls; a null argument maps to pointer 0.
   */
  public static long getCPtr(BusParameterFacets obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Releases the Java handle without freeing native memory. For an owning wrapper, the first call
   * clears swigCMemOwn and throws UnsupportedOperationException with swigCPtr still set, so only a
   * second call reaches the reset to 0. A non-owning wrapper is reset at once, and later calls do
   * nothing because swigCPtr is already 0.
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
   * Nothing is cached in Java, so getExistence always asks packagerEngine again rather than
   * returning the object passed here.
   */
  public static void setExistence(BusParameterFacet val) {
    packagerEngine.set_BusParameterFacets_EXISTENCE(BusParameterFacet.getCPtr(val));
  }
  
  /**
   * A native 0 yields null. Every call builds a fresh wrapper, so two results for the same facet
   * are never == even when they hold the same pointer; compare them through
   * BusParameterFacet.getCPtr instead.
   */
  public static BusParameterFacet getExistence() {
    long cPtr = packagerEngine.get_BusParameterFacets_EXISTENCE();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static void setDescription(BusParameterFacet val) {
    packagerEngine.set_BusParameterFacets_DESCRIPTION(BusParameterFacet.getCPtr(val));
  }
  
  public static BusParameterFacet getDescription() {
    long cPtr = packagerEngine.get_BusParameterFacets_DESCRIPTION();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static void setDisplayName(BusParameterFacet val) {
    packagerEngine.set_BusParameterFacets_DISPLAY_NAME(BusParameterFacet.getCPtr(val));
  }
  
  public static BusParameterFacet getDisplayName() {
    long cPtr = packagerEngine.get_BusParameterFacets_DISPLAY_NAME();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static void setEnablementDependency(BusParameterFacet val) {
    packagerEngine.set_BusParameterFacets_ENABLEMENT_DEPENDENCY(BusParameterFacet.getCPtr(val));
  }
  
  public static BusParameterFacet getEnablementDependency() {
    long cPtr = packagerEngine.get_BusParameterFacets_ENABLEMENT_DEPENDENCY();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static void setEnablementPresence(BusParameterFacet val) {
    packagerEngine.set_BusParameterFacets_ENABLEMENT_PRESENCE(BusParameterFacet.getCPtr(val));
  }
  
  public static BusParameterFacet getEnablementPresence() {
    long cPtr = packagerEngine.get_BusParameterFacets_ENABLEMENT_PRESENCE();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static void setEnablementResolveType(BusParameterFacet val) {
    packagerEngine.set_BusParameterFacets_ENABLEMENT_RESOLVE_TYPE(BusParameterFacet.getCPtr(val));
  }
  
  public static BusParameterFacet getEnablementResolveType() {
    long cPtr = packagerEngine.get_BusParameterFacets_ENABLEMENT_RESOLVE_TYPE();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static void setEnablementValue(BusParameterFacet val) {
    packagerEngine.set_BusParameterFacets_ENABLEMENT_VALUE(BusParameterFacet.getCPtr(val));
  }
  
  public static BusParameterFacet getEnablementValue() {
    long cPtr = packagerEngine.get_BusParameterFacets_ENABLEMENT_VALUE();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static void setName(BusParameterFacet val) {
    packagerEngine.set_BusParameterFacets_NAME(BusParameterFacet.getCPtr(val));
  }
  
  public static BusParameterFacet getName() {
    long cPtr = packagerEngine.get_BusParameterFacets_NAME();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  /**
   * Uses the ClassFacet suffix for the native CLASS key because a static getClass with no
   * parameters could not be declared alongside the final Object.getClass.
   */
  public static void setClassFacet(BusParameterFacet val) {
    packagerEngine.set_BusParameterFacets_CLASS(BusParameterFacet.getCPtr(val));
  }
  
  public static BusParameterFacet getClassFacet() {
    long cPtr = packagerEngine.get_BusParameterFacets_CLASS();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  /**
   * From here on the facets are read-only; this class offers no setter for them.
   */
  public static BusParameterFacet getConfigGroups() {
    long cPtr = packagerEngine.get_BusParameterFacets_CONFIG_GROUPS();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static BusParameterFacet getIpxactId() {
    long cPtr = packagerEngine.get_BusParameterFacets_IPXACT_ID();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static BusParameterFacet getUsage() {
    long cPtr = packagerEngine.get_BusParameterFacets_USAGE();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static BusParameterFacet getOrder() {
    long cPtr = packagerEngine.get_BusParameterFacets_ORDER();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static BusParameterFacet getValueBitStringLength() {
    long cPtr = packagerEngine.get_BusParameterFacets_VALUE_BIT_STRING_LENGTH();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static BusParameterFacet getValueDependency() {
    long cPtr = packagerEngine.get_BusParameterFacets_VALUE_DEPENDENCY();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static BusParameterFacet getValueFormat() {
    long cPtr = packagerEngine.get_BusParameterFacets_VALUE_FORMAT();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static BusParameterFacet getValueResolveType() {
    long cPtr = packagerEngine.get_BusParameterFacets_VALUE_RESOLVE_TYPE();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static BusParameterFacet getValueSource() {
    long cPtr = packagerEngine.get_BusParameterFacets_VALUE_SOURCE();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static BusParameterFacet getValueValidationList() {
    long cPtr = packagerEngine.get_BusParameterFacets_VALUE_VALIDATION_LIST();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static BusParameterFacet getValueValidationPairs() {
    long cPtr = packagerEngine.get_BusParameterFacets_VALUE_VALIDATION_PAIRS();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static BusParameterFacet getValueValidationRangeMaximum() {
    long cPtr = packagerEngine.get_BusParameterFacets_VALUE_VALIDATION_RANGE_MAXIMUM();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static BusParameterFacet getValueValidationRangeMinimum() {
    long cPtr = packagerEngine.get_BusParameterFacets_VALUE_VALIDATION_RANGE_MINIMUM();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static BusParameterFacet getValueValidationType() {
    long cPtr = packagerEngine.get_BusParameterFacets_VALUE_VALIDATION_TYPE();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  /**
   * The Tcl expression facets come in pairs: the expressions here and in getValueTclExpr, and
   * their arguments in the two Arguments getters that follow.
   */
  public static BusParameterFacet getEnablementTclExpr() {
    long cPtr = packagerEngine.get_BusParameterFacets_ENABLEMENT_TCL_EXPR();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static BusParameterFacet getValueTclExpr() {
    long cPtr = packagerEngine.get_BusParameterFacets_VALUE_TCL_EXPR();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static BusParameterFacet getEnablementTclExprArguments() {
    long cPtr = packagerEngine.get_BusParameterFacets_ENABLEMENT_TCL_EXPR_ARGUMENTS();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  public static BusParameterFacet getValueTclExprArguments() {
    long cPtr = packagerEngine.get_BusParameterFacets_VALUE_TCL_EXPR_ARGUMENTS();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
  /**
   * Like every accessor above, it returns null rather than throwing when packagerEngine reports
   * pointer 0.
   */
  public static BusParameterFacet getParameterTypes() {
    long cPtr = packagerEngine.get_BusParameterFacets_PARAMETER_TYPES();
    return (cPtr == 0) ? null : new BusParameterFacet(cPtr, false);
  }
  
}
