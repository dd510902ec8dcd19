/*
 * Wraps a native GUI element handle: getters and setters pass swigCPtr to cedcmdi, and lookups of
 * related elements return new wrappers that do not own their handles, or null when the native call
 * yields 0. The base class receives an upcast handle, so this class and GuiBase each keep their
 * own pointer to the same element.
 */
package ui.frmwork;

public class GuiElement extends GuiBase {
  private transient long swigCPtr;

  public GuiElement(long cPtr, boolean cMemoryOwn) {
    // GuiBase receives the handle converted by HCEDGuiCommon_SWIGUpcast, while this class keeps
    // the unconverted one for its own cedcmdi calls.
    super(cedcmdi.HCEDGuiCommon_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuiElement obj) {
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
        swigCMemOwn = false;
        cedcmdi.delete_HCEDGuiCommon (swigCPtr ) ;
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public String getName() {
    return cedcmdi.HCEDGuiCommon_getName (swigCPtr ) ;
  }

  public String getDisplayName() {
    return cedcmdi.HCEDGuiCommon_getDisplayName (swigCPtr ) ;
  }

  public String getTooltip() {
    return cedcmdi.HCEDGuiCommon_getTooltip (swigCPtr ) ;
  }

  public GuiElement getParent() {
    long cPtr = cedcmdi.HCEDGuiCommon_getParent (swigCPtr ) ;
    // Passes false, so this class's delete never calls delete_HCEDGuiCommon for the parent
    // element.
    return (cPtr == 0) ? null : new GuiElement(cPtr, false);
  }

  public boolean isVisible() {
    return cedcmdi.HCEDGuiCommon_isVisible (swigCPtr ) ;
  }

  public boolean getLayout() {
    return cedcmdi.HCEDGuiCommon_getLayout (swigCPtr ) ;
  }

  public void setConfigValue(String name, String value) {
    cedcmdi.HCEDGuiCommon_setConfigValue (swigCPtr , name, value) ;
  }

  public String getConfigValue(String name) {
    return cedcmdi.HCEDGuiCommon_getConfigValue (swigCPtr , name ) ;
  }

  public int getElementType() {
    return cedcmdi.HCEDGuiCommon_getElementType (swigCPtr ) ;
  }

  public HCEDGuiData getTopMostComponent() {
    long cPtr = cedcmdi.HCEDGuiCommon_getTopMostComponent (swigCPtr ) ;
    return (cPtr == 0) ? null : new HCEDGuiData(cPtr, false);
  }

  /** The left canvas element of this element, or null when it has none. */
  public GuiElement getLeftCanvas() {
    long cPtr = cedcmdi.HCEDGuiCommon_getLeftCanvas (swigCPtr ) ;
    return (cPtr == 0) ? null : new GuiElement(cPtr, false);
  }

  public boolean isBiAxisExpanding() {
    return cedcmdi.HCEDGuiCommon_isBiAxisExpanding (swigCPtr ) ;
  }

  /** Whether the element ends its layout row. */
  public boolean isWrap() {
    return cedcmdi.HCEDGuiCommon_isWrap (swigCPtr ) ;
  }

  public void setDisplayName(String displayName) {
    cedcmdi.HCEDGuiCommon_setDisplayName (swigCPtr , displayName) ;
  }

  public void setTooltip(String tooltip) {
    cedcmdi.HCEDGuiCommon_setTooltip (swigCPtr , tooltip) ;
  }

  public void setVisible(NativeCallback callback) {
    // The callback crosses as the native handle from NativeCallback.getCPtr, not as a Java object.
    cedcmdi.HCEDGuiCommon_setVisible (swigCPtr , NativeCallback.getCPtr(callback) ) ;
  }

  public void setLayout(NativeCallback callback) {
    cedcmdi.HCEDGuiCommon_setLayout (swigCPtr , NativeCallback.getCPtr(callback) ) ;
  }

}
