/*
 * Java handle to a native GUI object: it reads the object's name and VLNV, sets values,
 * initialises or resets configuration, and hands out its GUI data, controller and component
 * instance as non-owning wrappers, or null when the native pointer is zero. VLNV and
 * rule-configuration results are wrapped as owned. There is no finalize, so delete runs only when
 * called, and an owning wrapper makes it throw because the native destructor is not public.
 */
package ui.frmwork;

import ui.data.common.collections.StringVector;

public class GuiObject {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuiObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuiObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // swigCMemOwn is cleared first, so the exception is raised once; the pointer is left set
        // until a later delete zeroes it.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public VendorLibraryNameVersion getVLNV() {
    return new VendorLibraryNameVersion(xguifrmwrki.HXGUIObject_getVLNV(swigCPtr), true);
  }

  public boolean canApplyComponent(String cmpName) {
    return xguifrmwrki.HXGUIObject_canApplyComponent(swigCPtr, cmpName);
  }

  public GuiData getGuiData() {
    long cPtr = xguifrmwrki.HXGUIObject_getGuiData(swigCPtr);
    return (cPtr == 0) ? null : new GuiData(cPtr, false);
  }

  public Controller getController() {
    long cPtr = xguifrmwrki.HXGUIObject_getController(swigCPtr);
    return (cPtr == 0) ? null : new Controller(cPtr, false);
  }

  public void setValue(String propName, String param) {
    xguifrmwrki.HXGUIObject_setValue(swigCPtr, propName, param);
  }

  public String getName() {
    return xguifrmwrki.HXGUIObject_getName(swigCPtr);
  }

  /**
   * The component is exposed as a ComponentInstance, whose constructor upcasts the pointer for its
   * Component2 base; ownership stays with native code.
   */
  public ComponentInstance getComponent() {
    long cPtr = xguifrmwrki.HXGUIObject_getComponent(swigCPtr);
    return (cPtr == 0) ? null : new ComponentInstance(cPtr, false);
  }

  public void initConfiguration(String key, String value) {
    xguifrmwrki.HXGUIObject_initConfiguration(swigCPtr, key, value);
  }

  public void resetConfiguration() {
    xguifrmwrki.HXGUIObject_resetConfiguration(swigCPtr);
  }

  /**
   * activeRules is passed by handle only; the returned vector owns its native storage.
   */
  public StringVector applyRuleConfiguration(StringVector activeRules, String RuleName) {
    return new StringVector(xguifrmwrki.HXGUIObject_applyRuleConfiguration(swigCPtr, StringVector.getCPtr(activeRules), RuleName), true);
  }

}
