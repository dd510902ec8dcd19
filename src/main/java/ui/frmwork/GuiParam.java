/*
 * Wraps a native parameter element. Widget, enabled, label and parameter queries forward the
 * element's own address to xguifrmwrki. The static helpers convert between widget type codes and
 * their strings natively. The widget type codes are read once from xguifrmwrki when the class
 * initializes.
 */
package ui.frmwork;

public class GuiParam extends GuiCommon {
  /**
   * Address of the native object itself, as opposed to the upcast address handed to GuiCommon.
   */
  private transient long swigCPtr;
  
  public GuiParam(long cPtr, boolean cMemoryOwn) {
    super(xguifrmwrki.HXGuiParam_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GuiParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // When owned, the flag is cleared and the exception leaves before the address is zeroed and
      // before super.delete runs. Only a second call reaches those steps.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public int getWidget() {
    return xguifrmwrki.HXGuiParam_getWidget(swigCPtr);
  }
  
  @Override
  public int getElementType() {
    return xguifrmwrki.HXGuiParam_getElementType(swigCPtr);
  }
  
  public GuiParameter getParameter() {
    long cPtr = xguifrmwrki.HXGuiParam_getParameter(swigCPtr);
    // A 0 address gives null; any other gives a GuiParameter built with ownership false.
    return (cPtr == 0) ? null : new GuiParameter(cPtr, false);
  }
  
  public static int getWidgetTypeFromString(String widgetType) {
    return xguifrmwrki.HXGuiParam_getWidgetTypeFromString(widgetType);
  }
  
  public static String getStringForWidgetType(int widgetType) {
    return xguifrmwrki.HXGuiParam_getStringForWidgetType(widgetType);
  }
  
  public boolean getEnabled() {
    return xguifrmwrki.HXGuiParam_getEnabled(swigCPtr);
  }
  
  public boolean isLabelDisplayed() {
    return xguifrmwrki.HXGuiParam_isLabelDisplayed(swigCPtr);
  }
  
  /**
   * Each code is fetched at class initialization, so its value is known only at run time.
   */
  public static final int COMBO_BOX = xguifrmwrki.get_HXGuiParam_HX_GUI_COMBO_BOX();
  public static final int CHECK_BOX = xguifrmwrki.get_HXGuiParam_HX_GUI_CHECK_BOX();
  public static final int RADIO_GROUP = xguifrmwrki.get_HXGuiParam_HX_GUI_RADIO_GROUP();
  public static final int TEXT_EDIT = xguifrmwrki.get_HXGuiParam_HX_GUI_TEXT_EDIT();
  public static final int HEX_EDIT = xguifrmwrki.get_HXGuiParam_HX_GUI_HEX_EDIT();
  public static final int FILE_BROWSER = xguifrmwrki.get_HXGuiParam_HX_GUI_FILE_BROWSER();
  public static final int INVALID = xguifrmwrki.get_HXGuiParam_HX_GUI_INVALID();

}
