/*
 * Wraps one native parameter definition. Most methods pass the stored handle to a matching
 * XPG_JModelJNI function that reads or writes the parameter's text, current and default values,
 * ranges, type tests, validity, override and propagation flags, order and modification state.
 * Ranges come back as non-owning XPG_Range wrappers, or null for handle 0. The modification state
 * crosses as an integer converted through UpdateState. delete never frees the native object, and
 * for an owning wrapper it throws instead.
 */
package ui.jmodel;

import ui.data.common.collections.StringVector;

//
//  A param definition for jmodel
//
public class ParamDef {
  /**
   * Handle to the native parameter; it is zero after delete.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper owns the native parameter, which makes delete throw rather than free
   * it.
   */
  protected transient boolean swigCMemOwn;
  
  public ParamDef(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ParamDef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Owned: clears the flag and throws, keeping the handle, so a second call zeroes it. Not owned:
   * only zeroes the handle. The native parameter is left alive in both cases.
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
  
  public boolean getEnabled() {
    return XPG_JModelJNI.XPG_Param_getEnabled(swigCPtr, this);
  }
  
  public boolean isRangeUpdated() {
    return XPG_JModelJNI.XPG_Param_isRangeUpdated(swigCPtr, this);
  }
  
  /**
   * Sets the flag that isRangeUpdated reads back; nothing in this class clears it by itself.
   */
  public void setRangeUpdated(boolean isRangeUpdated) {
    XPG_JModelJNI.XPG_Param_setRangeUpdated(swigCPtr, this, isRangeUpdated);
  }
  
  public String getName() {
    return XPG_JModelJNI.XPG_Param_getName(swigCPtr, this);
  }
  
  public String getDisplayName() {
    return XPG_JModelJNI.XPG_Param_getDisplayName(swigCPtr, this);
  }
  
  public String getDescription() {
    return XPG_JModelJNI.XPG_Param_getDescription(swigCPtr, this);
  }
  
  public String getTooltip() {
    return XPG_JModelJNI.XPG_Param_getTooltip(swigCPtr, this);
  }
  
  /**
   * Computed in Java from getDescription, so each call makes one native call. Null or an empty
   * string gives false: "" gives false and "x" gives true.
   */
  public boolean hasDescription() {
    String description = getDescription();
    return description != null && description.length() > 0;
  }
  
  public ReportContent getId() {
    // The id wrapper is created with ownership false, unlike Port.getPortDriverId, which takes
    // ownership.
    return new ReportContent(XPG_JModelJNI.XPG_Param_getId(swigCPtr, this), false);
  }
  
  public String getDefaultValue() {
    return XPG_JModelJNI.XPG_Param_getDefaultValue(swigCPtr, this);
  }
  
  public boolean getCaseSensitiveValue(ExportRef paramObjRef) {
    // Only the handle of paramObjRef is passed, not the wrapper, and a null reference sends handle
    // 0.
    return XPG_JModelJNI.XPG_Param_getCaseSensitiveValue(swigCPtr, this,
                                                         ExportRef.getCPtr(paramObjRef));
  }
  
  public XPG_Range getDefaultRange() {
    // Returns null for handle 0 and otherwise a non-owning range wrapper; getCurrentRange follows
    // the same rule.
    long cPtr = XPG_JModelJNI.XPG_Param_getDefaultRange(swigCPtr, this);
    return (cPtr == 0) ? null : new XPG_Range(cPtr, false);
  }
  
  public XPG_Range getCurrentRange() {
    long cPtr = XPG_JModelJNI.XPG_Param_getCurrentRange(swigCPtr, this);
    return (cPtr == 0) ? null : new XPG_Range(cPtr, false);
  }
  
  public boolean isTypeLong() {
    return XPG_JModelJNI.XPG_Param_isTypeLong(swigCPtr, this);
  }
  
  public boolean isTypeFloat() {
    return XPG_JModelJNI.XPG_Param_isTypeFloat(swigCPtr, this);
  }
  
  public boolean isTypeBitString() {
    return XPG_JModelJNI.XPG_Param_isTypeBitString(swigCPtr, this);
  }
  
  /**
   * Tells whether the parameter's field shows the info overlay and its tooltip.
   */
  public boolean isOverlayEnabled() {
    return XPG_JModelJNI.XPG_Param_isOverlayEnabled(swigCPtr, this);
  }
  
  /**
   * Tells whether the definition marks the parameter as ranged, so its range label is shown.
   */
  public boolean hasRange() {
    return XPG_JModelJNI.XPG_Param_hasRange(swigCPtr, this);
  }
  
  public String getCurrentValue() {
    return XPG_JModelJNI.XPG_Param_getCurrentValue(swigCPtr, this);
  }
  
  public void updateCurrentValue() {
    XPG_JModelJNI.XPG_Param_updateCurrentValue(swigCPtr, this);
  }
  
  public String getXPathExpr() {
    return XPG_JModelJNI.XPG_Param_getXPathExpr(swigCPtr, this);
  }
  
  public void setDisplayName(String s) {
    XPG_JModelJNI.XPG_Param_setDisplayName(swigCPtr, this, s);
  }
  
  public void setDescription(String s) {
    XPG_JModelJNI.XPG_Param_setDescription(swigCPtr, this, s);
  }
  
  public void setCurrentValue(String s) {
    XPG_JModelJNI.XPG_Param_setCurrentValue(swigCPtr, this, s);
  }
  
  /**
   * Two overloads: this one passes a range object (null sends handle 0), and the other passes the
   * minimum and maximum as strings to a separate native entry.
   */
  public void setCurrentRange(XPG_Range range) {
    XPG_JModelJNI.XPG_Param_setCurrentRange__SWIG_0(swigCPtr, this,
                                                    XPG_Range.getCPtr(range), range);
  }
  
  public void setCurrentRange(String sMinValue, String sMaxValue) {
    XPG_JModelJNI.XPG_Param_setCurrentRange__SWIG_1(swigCPtr, this, sMinValue, sMaxValue);
  }
  
  public void setRangeLabels(StringVector sVector) {
    // Sends the label vector's handle and wrapper; null sends handle 0.
    XPG_JModelJNI.XPG_Param_setRangeLabels(swigCPtr, this, StringVector.getCPtr(sVector), sVector);
  }
  
  public long getIntBitStringLength() {
    return XPG_JModelJNI.XPG_Param_getIntBitStringLength(swigCPtr, this);
  }
  
  public boolean isBusParameter() {
    return XPG_JModelJNI.XPG_Param_isBusParameter(swigCPtr, this);
  }
  
  public String getMinValue() {
    return XPG_JModelJNI.XPG_Param_getMinValue(swigCPtr, this);
  }
  
  public String getMaxValue() {
    return XPG_JModelJNI.XPG_Param_getMaxValue(swigCPtr, this);
  }
  
  /**
   * Sets the value and the range together in a single native call, instead of calling
   * setCurrentValue and then setCurrentRange.
   */
  public void setCurrentValueRange(String val, XPG_Range range) {
    XPG_JModelJNI.XPG_Param_setCurrentValueRange(swigCPtr, this, val, XPG_Range.getCPtr(range),
                                                 range);
  }
  
  /**
   * Named hasXPathExpr in Java but calls XPG_Param_xPathExprExists, and setXPathExpr likewise
   * calls XPG_Param_setxPathExpr.
   */
  public boolean hasXPathExpr() {
    return XPG_JModelJNI.XPG_Param_xPathExprExists(swigCPtr, this);
  }
  
  public void setXPathExpr(String xPathExpr) {
    XPG_JModelJNI.XPG_Param_setxPathExpr(swigCPtr, this, xPathExpr);
  }
  
  public boolean isValidState() {
    return XPG_JModelJNI.XPG_Param_isValidState(swigCPtr, this);
  }
  
  public void setValidState(boolean isValidState) {
    XPG_JModelJNI.XPG_Param_setValidState(swigCPtr, this, isValidState);
  }
  
  public String getStringErrorMessage() {
    return XPG_JModelJNI.XPG_Param_getStringErrorMessage(swigCPtr, this);
  }
  
  /**
   * Copies the source definition into this one on the native side; a null source sends handle 0.
   */
  public void copy(ParamDef from) {
    XPG_JModelJNI.XPG_Param_copy(swigCPtr, this, ParamDef.getCPtr(from), from);
  }
  
  public String getStringRange() {
    return XPG_JModelJNI.XPG_Param_getStringRange(swigCPtr, this);
  }
  
  /**
   * setUserOverride and setOverriddenByUser are separate native setters, and neither checks
   * canOverride on the Java side first.
   */
  public void setUserOverride(boolean override) {
    XPG_JModelJNI.XPG_Param_setUserOverride(swigCPtr, this, override);
  }
  
  public void setOverriddenByUser(boolean overriden) {
    XPG_JModelJNI.XPG_Param_setOverriddenByUser(swigCPtr, this, overriden);
  }
  
  public boolean canOverride() {
    return XPG_JModelJNI.XPG_Param_canOverride(swigCPtr, this);
  }
  
  public boolean isPropagated() {
    return XPG_JModelJNI.XPG_Param_isPropagated(swigCPtr, this);
  }
  
  public boolean isOverridden() {
    return XPG_JModelJNI.XPG_Param_isOverridden(swigCPtr, this);
  }
  
  public boolean isConstant() {
    return XPG_JModelJNI.XPG_Param_isConstant(swigCPtr, this);
  }
  
  public boolean isDerived() {
    return XPG_JModelJNI.XPG_Param_isDerived(swigCPtr, this);
  }
  
  public boolean isDependent() {
    return XPG_JModelJNI.XPG_Param_isDependent(swigCPtr, this);
  }
  
  /**
   * A restricted parameter is not editable while the model is read-only.
   */
  public boolean isRestricted() {
    return XPG_JModelJNI.XPG_Param_isRestricted(swigCPtr, this);
  }
  
  public void setConstantParameter(boolean isConstant) {
    XPG_JModelJNI.XPG_Param_setConstantParameter(swigCPtr, this, isConstant);
  }
  
  public float getOrder() {
    return XPG_JModelJNI.XPG_Param_getOrder(swigCPtr, this);
  }
  
  public void setOrder(float order) {
    XPG_JModelJNI.XPG_Param_setOrder(swigCPtr, this, order);
  }
  
  public void setEnabled(boolean enable) {
    XPG_JModelJNI.XPG_Param_setEnabled(swigCPtr, this, enable);
  }
  
  public void setModificationType(UpdateState eType) {
    // The enum crosses as getValue(): DEFAULT is 0, COMPUTED_DEFAULT 1 and USER_UPDATED 2.
    XPG_JModelJNI.XPG_Param_setModificationType(swigCPtr, this, eType.getValue());
  }
  
  public UpdateState getModificationType() {
    // UpdateState.fromValue throws IllegalArgumentException for any integer outside 0 to 2, for
    // example 3.
    return UpdateState.fromValue(XPG_JModelJNI.XPG_Param_getModificationType(swigCPtr, this));
  }
  
  public String getModificationTypeAsString() {
    return XPG_JModelJNI.XPG_Param_getModificationTypeAsString(swigCPtr, this);
  }
  
  public String getRadixValue(int radix) {
    // The radix is passed through as an int, and the formatting happens on the native side.
    return XPG_JModelJNI.XPG_Param_getRadixValue(swigCPtr, this, radix);
  }
}
