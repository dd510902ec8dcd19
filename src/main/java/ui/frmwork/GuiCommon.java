/*
 * Each class wraps a native handle as a Java object and forwards every call, with its own stored
 * pointer, to a static function on xguifrmwrki. The constructor passes an upcast pointer to
 * GuiCommonBase and keeps the original for its own calls. delete releases this level's handle and
 * then chains to GuiCommonBase.delete. getParent and getTopMostComponent return non-owning
 * wrappers, so deleting them never frees the native object.
 */
package ui.frmwork;

public class GuiCommon extends GuiCommonBase {
  private transient long swigCPtr;

  public GuiCommon(long cPtr, boolean cMemoryOwn) {
    super(xguifrmwrki.HXGuiCommon_SWIGUpcast(cPtr), cMemoryOwn);
    // The base class holds the upcast value; this field keeps the unconverted pointer, which the
    // HXGuiCommon_* calls expect.
    swigCPtr = cPtr;
  }

  public static long getCommonPtr(GuiCommon obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag first means super.delete sees false and does not free the same native
        // object a second time.
        swigCMemOwn = false;
        xguifrmwrki.delete_HXGuiCommon(swigCPtr);
      }
      // Zeroing the pointer makes later calls, such as finalize after an explicit delete, do
      // nothing.
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public String getName() {
    return xguifrmwrki.HXGuiCommon_getName(swigCPtr);
  }

  public String getDisplayName() {
    return xguifrmwrki.HXGuiCommon_getDisplayName(swigCPtr);
  }

  public String getTooltip() {
    return xguifrmwrki.HXGuiCommon_getTooltip(swigCPtr);
  }

  public GuiCommon getParent() {
    long cPtr = xguifrmwrki.HXGuiCommon_getParent(swigCPtr);
    // A native 0 becomes null; any other value gets a wrapper that does not own it.
    return (cPtr == 0) ? null : new GuiCommon(cPtr, false);
  }

  public boolean isVisible() {
    return xguifrmwrki.HXGuiCommon_isVisible(swigCPtr);
  }

  public boolean hasLayout() {
    return xguifrmwrki.HXGuiCommon_getLayout(swigCPtr);
  }

  public void setConfigValue(String strName, String strValue) {
    xguifrmwrki.HXGuiCommon_setConfigValue(swigCPtr, strName, strValue);
  }

  public String getConfigValue(String configElem) {
    return xguifrmwrki.HXGuiCommon_getConfigValue(swigCPtr, configElem);
  }

  public int getElementType() {
    return xguifrmwrki.HXGuiCommon_getElementType(swigCPtr);
  }

  public GuiData getTopMostComponent() {
    long cPtr = xguifrmwrki.HXGuiCommon_getTopMostComponent(swigCPtr);
    return (cPtr == 0) ? null : new GuiData(cPtr, false);
  }

}
