/*
 * Wraps a native port. Getters read its name, direction, type, left and right index values, their
 * XPath expressions, enablement, visibility, bus interfaces and pin group count, and setters
 * change indices, enablement, visibility and XPath values, each through XPG_JModelJNI with the
 * stored handle. Unlike ModelState, ParamDef and PortData, an owning Port frees its native object
 * in delete, and finalize calls delete, so an owned port not released explicitly is freed when the
 * collector finalizes it. Direction and type arrive as integers mapped through PortDirection and
 * PortType.
 */
package ui.jmodel;

public class Port {
  /**
   * Handle to the native port. It is zeroed after delete so the native port is not freed a second
   * time.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper frees the native port in delete.
   */
  protected transient boolean swigCMemOwn;
  
  public Port(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Port obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * The flag is cleared and the handle zeroed under the lock, so repeated calls, explicit or from
   * finalize, free the native port at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_Port(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public String getName() {
    return XPG_JModelJNI.XPG_Port_getName(swigCPtr, this);
  }
  
  public PortDirection getDirection() {
    // fromValue throws IllegalArgumentException for an integer with no matching constant, such as
    // 3.
    return PortDirection.fromValue(XPG_JModelJNI.XPG_Port_getDirection(swigCPtr, this));
  }
  
  public PortType getType() {
    return PortType.fromValue(XPG_JModelJNI.XPG_Port_getType(swigCPtr, this));
  }
  
  public int getLeftCurrentValue() {
    return XPG_JModelJNI.XPG_Port_getLeftCurrVal(swigCPtr, this);
  }
  
  public int getRightCurrentValue() {
    return XPG_JModelJNI.XPG_Port_getRightCurrVal(swigCPtr, this);
  }
  
  public String getLeftXPathExpr() {
    return XPG_JModelJNI.XPG_Port_getLeftXPathExpr(swigCPtr, this);
  }
  
  public String getRightXPathExpr() {
    return XPG_JModelJNI.XPG_Port_getRightXPathExpr(swigCPtr, this);
  }
  
  public void setLeftXPathValue(String lvalue) {
    XPG_JModelJNI.XPG_Port_setLeftXPathVal(swigCPtr, this, lvalue);
  }
  
  public void setRightXPathValue(String rvalue) {
    XPG_JModelJNI.XPG_Port_setRightXPathVal(swigCPtr, this, rvalue);
  }
  
  public boolean isEnabled() {
    return XPG_JModelJNI.XPG_Port_isEnabled(swigCPtr, this);
  }
  
  public boolean isVisible() {
    return XPG_JModelJNI.XPG_Port_isVisible(swigCPtr, this);
  }
  
  public void setVisible(boolean visible) {
    XPG_JModelJNI.XPG_Port_setVisible(swigCPtr, this, visible);
  }
  
  public void updatePortIndicesAndEnablement(UnitRef unitref, ViewRef elemRef) {
    // Only the handles of unitref and elemRef are passed, not the wrappers; null sends handle 0.
    XPG_JModelJNI.XPG_Port_updatePortIndicesAndEnablement(swigCPtr, this,
                                                          UnitRef.getCPtr(unitref),
                                                          ViewRef.getCPtr(elemRef));
  }
  
  public void updateBom() {
    XPG_JModelJNI.XPG_Port_updateBom(swigCPtr, this);
  }
  
  public void copy(Port otherPort) {
    XPG_JModelJNI.XPG_Port_copy(swigCPtr, this, Port.getCPtr(otherPort), otherPort);
  }
  
  public ReportContent getPortDriverId(ExportRef elemExportRef) {
    // Returns a ReportContent created with ownership true, so the new wrapper owns the native
    // result.
    return new ReportContent(XPG_JModelJNI.XPG_Port_getPortDriverid(swigCPtr, this,
                                                                    ExportRef.getCPtr(elemExportRef)),
                             true);
  }
  
  /**
   * The long overload and the String overload reach separate native entries; the right index and
   * the enablement setters follow the same split.
   */
  public void setLeftIndexValue(long newVal) {
    XPG_JModelJNI.XPG_Port_setLeftIndiceValue__SWIG_0(swigCPtr, this, newVal);
  }
  
  public void setLeftIndexValue(String leftIndex) {
    XPG_JModelJNI.XPG_Port_setLeftIndiceValue__SWIG_1(swigCPtr, this, leftIndex);
  }
  
  public void setRightIndexValue(long newVal) {
    XPG_JModelJNI.XPG_Port_setRightIndiceValue__SWIG_0(swigCPtr, this, newVal);
  }
  
  public void setRightIndexValue(String rightIndex) {
    XPG_JModelJNI.XPG_Port_setRightIndiceValue__SWIG_1(swigCPtr, this, rightIndex);
  }
  
  public void setEnablementValue(boolean value) {
    XPG_JModelJNI.XPG_Port_setEnablementValue__SWIG_0(swigCPtr, this, value);
  }
  
  public void setEnablementValue(String enablementExpr) {
    XPG_JModelJNI.XPG_Port_setEnablementValue__SWIG_1(swigCPtr, this, enablementExpr);
  }
  
  public void incrementPinGroupCount(XpgBusInterface xpgBusIntc) {
    XPG_JModelJNI.XPG_Port_incrPinPartofGroup(swigCPtr, this,
                                              XpgBusInterface.getCPtr(xpgBusIntc), xpgBusIntc);
  }
  
  public BusInterfaceVector getBusInterfaces() {
    // Returns a new owned vector on each call.
    return new BusInterfaceVector(XPG_JModelJNI.XPG_Port_getBusInterfaces(swigCPtr, this), true);
  }
  
  public int getPinGroupCount() {
    return XPG_JModelJNI.XPG_Port_pinPartofGroups(swigCPtr, this);
  }
}
