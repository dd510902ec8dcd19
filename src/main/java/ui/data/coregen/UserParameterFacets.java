/*
 * Publishes a fixed set of shared UserParameterFacet values kept by packagerEngine, each reached
 * through static accessors: the enablement and class facets have both a setter and a getter, the
 * rest only a getter. No instance is needed for these, and getter results are fresh wrappers
 * without ownership, so two calls for the same facet give distinct Java objects over one handle.
 * The instance part only holds a handle and an ownership flag, and its delete cannot free an owned
 * handle.
 */
package ui.data.coregen;

public class UserParameterFacets {
  /**
   * Handle for an instance; it becomes 0 once delete has zeroed it.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public UserParameterFacets(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UserParameterFacets obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * For an owning instance the first call clears swigCMemOwn and throws
   * UnsupportedOperationException with swigCPtr still set; a second call finds ownership cleared
   * and zeroes the handle.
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
   * A null f is passed as handle 0; if packagerEngine then reports 0, getEnablementDependency
   * returns null.
   */
  public static void setEnablementDependency(UserParameterFacet f) {
    packagerEngine.set_UserParameterFacets_ENABLEMENT_DEPENDENCY(UserParameterFacet.getCPtr(f));
  }

  /**
   * A handle of 0 maps to null; any other value gets a new wrapper with cMemoryOwn false, so its
   * delete does not take the throwing owned path.
   */
  public static UserParameterFacet getEnablementDependency() {
    long cPtr = packagerEngine.get_UserParameterFacets_ENABLEMENT_DEPENDENCY();
    return (cPtr == 0) ? null : new UserParameterFacet(cPtr, false);
  }

  public static void setEnablementPresence(UserParameterFacet f) {
    packagerEngine.set_UserParameterFacets_ENABLEMENT_PRESENCE(UserParameterFacet.getCPtr(f));
  }

  public static UserParameterFacet getEnablementPresence() {
    long cPtr = packagerEngine.get_UserParameterFacets_ENABLEMENT_PRESENCE();
    return (cPtr == 0) ? null : new UserParameterFacet(cPtr, false);
  }

  public static void setEnablementResolveType(UserParameterFacet f) {
    packagerEngine.set_UserParameterFacets_ENABLEMENT_RESOLVE_TYPE(UserParameterFacet.getCPtr(f));
  }

  public static UserParameterFacet getEnablementResolveType() {
    long cPtr = packagerEngine.get_UserParameterFacets_ENABLEMENT_RESOLVE_TYPE();
    return (cPtr == 0) ? null : new UserParameterFacet(cPtr, false);
  }

  public static void setEnablementValue(UserParameterFacet f) {
    packagerEngine.set_UserParameterFacets_ENABLEMENT_VALUE(UserParameterFacet.getCPtr(f));
  }

  public static UserParameterFacet getEnablementValue() {
    long cPtr = packagerEngine.get_UserParameterFacets_ENABLEMENT_VALUE();
    return (cPtr == 0) ? null : new UserParameterFacet(cPtr, false);
  }

  public static void setClassFacet(UserParameterFacet f) {
    packagerEngine.set_UserParameterFacets_CLASS(UserParameterFacet.getCPtr(f));
  }

  public static UserParameterFacet getClassFacet() {
    long cPtr = packagerEngine.get_UserParameterFacets_CLASS();
    return (cPtr == 0) ? null : new UserParameterFacet(cPtr, false);
  }

  /**
   * From here on only getters exist, and each follows the same pattern: null for handle 0,
   * otherwise a new wrapper without ownership.
   */
  public static UserParameterFacet getValueDependency() {
    long cPtr = packagerEngine.get_UserParameterFacets_VALUE_DEPENDENCY();
    return (cPtr == 0) ? null : new UserParameterFacet(cPtr, false);
  }

  public static UserParameterFacet getValueResolveType() {
    long cPtr = packagerEngine.get_UserParameterFacets_VALUE_RESOLVE_TYPE();
    return (cPtr == 0) ? null : new UserParameterFacet(cPtr, false);
  }

  public static UserParameterFacet getEnablementTclExpr() {
    long cPtr = packagerEngine.get_UserParameterFacets_ENABLEMENT_TCL_EXPR();
    return (cPtr == 0) ? null : new UserParameterFacet(cPtr, false);
  }

  public static UserParameterFacet getValueTclExpr() {
    long cPtr = packagerEngine.get_UserParameterFacets_VALUE_TCL_EXPR();
    return (cPtr == 0) ? null : new UserParameterFacet(cPtr, false);
  }

  public static UserParameterFacet getEnablementTclExprArguments() {
    long cPtr = packagerEngine.get_UserParameterFacets_ENABLEMENT_TCL_EXPR_ARGUMENTS();
    return (cPtr == 0) ? null : new UserParameterFacet(cPtr, false);
  }

  public static UserParameterFacet getValueTclExprArguments() {
    long cPtr = packagerEngine.get_UserParameterFacets_VALUE_TCL_EXPR_ARGUMENTS();
    return (cPtr == 0) ? null : new UserParameterFacet(cPtr, false);
  }

  public static UserParameterFacet getIpxactId() {
    long cPtr = packagerEngine.get_UserParameterFacets_IPXACT_ID();
    return (cPtr == 0) ? null : new UserParameterFacet(cPtr, false);
  }

  public static UserParameterFacet getConfigGroups() {
    long cPtr = packagerEngine.get_UserParameterFacets_CONFIG_GROUPS();
    return (cPtr == 0) ? null : new UserParameterFacet(cPtr, false);
  }

  public static UserParameterFacet getValueValidationPairs() {
    long cPtr = packagerEngine.get_UserParameterFacets_VALUE_VALIDATION_PAIRS();
    return (cPtr == 0) ? null : new UserParameterFacet(cPtr, false);
  }

  public static UserParameterFacet getValueValidationType() {
    long cPtr = packagerEngine.get_UserParameterFacets_VALUE_VALIDATION_TYPE();
    return (cPtr == 0) ? null : new UserParameterFacet(cPtr, false);
  }

  /**
   * Two calls yield separate wrapper objects even when the handle is the same, so compare them
   * with getCPtr rather than ==.
   */
  public static UserParameterFacet getOrder() {
    long cPtr = packagerEngine.get_UserParameterFacets_ORDER();
    return (cPtr == 0) ? null : new UserParameterFacet(cPtr, false);
  }
}
