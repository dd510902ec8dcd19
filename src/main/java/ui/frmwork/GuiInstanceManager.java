/*
 * Handle to a native GUI instance manager obtained through the static getXGUIMgr; it looks up
 * design objects by name and rule objects by VLNV. Wrappers it builds do not own their native
 * object, apart from the returned rule vector.
 */
package ui.frmwork;

public class GuiInstanceManager {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuiInstanceManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuiInstanceManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The flag is cleared before throwing, so swigCPtr stays non-zero; a second delete then
        // only zeroes the pointer.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static GuiInstanceManager getXGUIMgr() {
    long cPtr = xguifrmwrki.HXGUIInstMgr_getXGUIMgr();
    return (cPtr == 0) ? null : new GuiInstanceManager(cPtr, false);
  }

  public GuiObject getDesignObject(String design) {
    long cPtr = xguifrmwrki.HXGUIInstMgr_getDesignObject(swigCPtr, design);
    return (cPtr == 0) ? null : new GuiObject(cPtr, false);
  }

  /**
   * Wrapped as owned, so the caller's GuiObjectVector is responsible for the returned native
   * vector.
   */
  public GuiObjectVector getRulesForVLNV(String vlnv) {
    return new GuiObjectVector(xguifrmwrki.HXGUIInstMgr_getRulesForVLNV(swigCPtr, vlnv), true);
  }

  public void deleteGUIRuleObjs() {
    xguifrmwrki.HXGUIInstMgr_deleteGUIRuleObjs(swigCPtr);
  }

}
