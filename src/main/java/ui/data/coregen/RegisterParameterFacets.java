/*
 * Wraps a handle to an engine-side object and exposes a set of class-wide facet values held by the
 * engine, each as a RegisterFacet2. An instance carries only a handle and an ownership flag. The
 * no-argument constructor asks the engine for a new object and owns it, while the two-argument
 * constructor adopts a given handle. delete(), also run by finalize(), releases an owned handle
 * once and then zeroes it. The static accessors never touch an instance: setters pass the facet's
 * handle to the engine, and getters wrap whatever handle the engine returns without taking
 * ownership, or return null when it returns 0.
 */
package ui.data.coregen;

public class RegisterParameterFacets {
  /**
   * Engine-side handle; 0 means there is no object, either never set or already released by
   * delete().
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must release the handle itself; it is cleared before the release so
   * that the release runs at most once.
   */
  protected transient boolean swigCMemOwn;

  public RegisterParameterFacets(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getPtr(RegisterParameterFacets registerparameterfacets) {
    // A null wrapper maps to handle 0, so callers can pass null straight into engine calls that
    // take a handle.
    return registerparameterfacets == null ? 0L : registerparameterfacets.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Checking the handle first makes repeated calls do nothing after the first, for example an
    // explicit delete() followed later by finalize().
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        // The flag is cleared before the engine call, so no later pass can reach the release
        // again.
        swigCMemOwn = false;
        packagerEngine.delete_RegisterParameterFacets(swigCPtr);
      }
      // The handle is zeroed even when it was not owned, so a borrowed handle is dropped here but
      // left for its owner to free.
      swigCPtr = 0L;
    }
  }

  public RegisterParameterFacets() {
    // The wrapper owns the new engine object, so delete() or finalize() will release it.
    this(packagerEngine.new_RegisterParameterFacets(), true);
  }

  public static void setExistence(RegisterFacet2 facet) {
    // This is static, so the value is shared by every caller rather than stored on this object.
    packagerEngine.set_RegisterParameterFacets_EXISTENCE(RegisterFacet2.getCPtr(facet));
  }

  public static RegisterFacet2 getExistence() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_EXISTENCE();
    // The returned wrapper borrows the handle (ownership false), so dropping or deleting it leaves
    // the engine's facet in place; a 0 handle yields null.
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static void setDescription(RegisterFacet2 facet) {
    packagerEngine.set_RegisterParameterFacets_DESCRIPTION(RegisterFacet2.getCPtr(facet));
  }

  public static RegisterFacet2 getDescription() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_DESCRIPTION();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static void setDisplayName(RegisterFacet2 facet) {
    packagerEngine.set_RegisterParameterFacets_DISPLAY_NAME(RegisterFacet2.getCPtr(facet));
  }

  public static RegisterFacet2 getDisplayName() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_DISPLAY_NAME();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static void setEnablementDependency(RegisterFacet2 facet) {
    packagerEngine.set_RegisterParameterFacets_ENABLEMENT_DEPENDENCY(RegisterFacet2.getCPtr(facet));
  }

  public static RegisterFacet2 getEnablementDependency() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_ENABLEMENT_DEPENDENCY();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static void setEnablementPresence(RegisterFacet2 facet) {
    packagerEngine.set_RegisterParameterFacets_ENABLEMENT_PRESENCE(RegisterFacet2.getCPtr(facet));
  }

  public static RegisterFacet2 getEnablementPresence() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_ENABLEMENT_PRESENCE();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static void setEnablementResolveType(RegisterFacet2 facet) {
    packagerEngine.set_RegisterParameterFacets_ENABLEMENT_RESOLVE_TYPE(RegisterFacet2.getCPtr(facet));
  }

  public static RegisterFacet2 getEnablementResolveType() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_ENABLEMENT_RESOLVE_TYPE();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static void setEnablementValue(RegisterFacet2 facet) {
    packagerEngine.set_RegisterParameterFacets_ENABLEMENT_VALUE(RegisterFacet2.getCPtr(facet));
  }

  public static RegisterFacet2 getEnablementValue() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_ENABLEMENT_VALUE();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static void setName(RegisterFacet2 facet) {
    packagerEngine.set_RegisterParameterFacets_NAME(RegisterFacet2.getCPtr(facet));
  }

  public static RegisterFacet2 getName() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_NAME();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static void setClassKind(RegisterFacet2 facet) {
    packagerEngine.set_RegisterParameterFacets_CLASS(RegisterFacet2.getCPtr(facet));
  }

  public static RegisterFacet2 getClassKind() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_CLASS();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  /**
   * From here down there are only getters: these facets have no setter in this class.
   */
  public static RegisterFacet2 getConfigGroups() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_CONFIG_GROUPS();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static RegisterFacet2 getIpxactId() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_IPXACT_ID();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static RegisterFacet2 getOrder() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_ORDER();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static RegisterFacet2 getValueBitStringLength() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_VALUE_BIT_STRING_LENGTH();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static RegisterFacet2 getValueDependency() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_VALUE_DEPENDENCY();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static RegisterFacet2 getValueResolveType() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_VALUE_RESOLVE_TYPE();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static RegisterFacet2 getValueValidationPairs() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_VALUE_VALIDATION_PAIRS();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static RegisterFacet2 getValueValidationType() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_VALUE_VALIDATION_TYPE();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static RegisterFacet2 getEnablementTclExpr() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_ENABLEMENT_TCL_EXPR();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static RegisterFacet2 getValueTclExpr() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_VALUE_TCL_EXPR();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static RegisterFacet2 getEnablementTclExprArguments() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_ENABLEMENT_TCL_EXPR_ARGUMENTS();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }

  public static RegisterFacet2 getValueTclExprArguments() {
    long cPtr = packagerEngine.get_RegisterParameterFacets_VALUE_TCL_EXPR_ARGUMENTS();
    return cPtr != 0L ? new RegisterFacet2(cPtr, false) : null;
  }
}
