/*
 * Wraps the native GUI data root. The second constructor creates a new native object and owns it,
 * while the pointer constructor may adopt an existing one. delete chains through
 * GuiCommonParent.delete, so ownership must be cleared first.
 */
package ui.frmwork;

public class GuiData extends GuiCommonParent {
  private transient long swigCPtr;

  public GuiData(long cPtr, boolean cMemoryOwn) {
    super(xguifrmwrki.HXGuiData_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getDataPtr(GuiData obj) {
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
        // Clearing the flag here also stops GuiCommonParent.delete from throwing, since it sees a
        // non-owning object and only zeroes its pointer.
        swigCMemOwn = false;
        xguifrmwrki.delete_HXGuiData(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public GuiData(GuiObject guiObj, boolean hasMetaAndSetupView) {
    // Builds a new native object from the template's pointer; passing true makes this wrapper
    // responsible for freeing it.
    this(xguifrmwrki.new_HXGuiData(GuiObject.getCPtr(guiObj), hasMetaAndSetupView), true);
  }

  @Override
  public int getElementType() {
    return xguifrmwrki.HXGuiData_getElementType(swigCPtr);
  }

  public boolean isDefaultUI() {
    return xguifrmwrki.HXGuiData_getDefaultUI(swigCPtr);
  }

  public void setDefaultUI(boolean value) {
    xguifrmwrki.HXGuiData_setDefaultUI(swigCPtr, value);
  }

  public GuiObject getTemplate() {
    long cPtr = xguifrmwrki.HXGuiData_getTemplate(swigCPtr);
    return (cPtr == 0) ? null : new GuiObject(cPtr, false);
  }

  public void createDefaultView(NativeCursor nc) {
    xguifrmwrki.HXGuiData_createDefaultView(swigCPtr, NativeCursor.getCPtr(nc));
  }

  public boolean isParamAdded(NativeMarker nm) {
    return xguifrmwrki.HXGuiData_isParamAdded(swigCPtr, NativeMarker.getCPtr(nm));
  }

  public void addParamToGUI(GuiParam newParam) {
    xguifrmwrki.HXGuiData_addParamToGUI(swigCPtr, GuiParam.getCPtr(newParam));
  }

  public GuiParam getGuiParam(String paramName) {
    long cPtr = xguifrmwrki.HXGuiData_getGuiParam(swigCPtr, paramName);
    // A native 0 becomes null; other results are non-owning wrappers.
    return (cPtr == 0) ? null : new GuiParam(cPtr, false);
  }

  public boolean isWizardMode() {
    return xguifrmwrki.HXGuiData_isWizardMode(swigCPtr);
  }

  public void setWizardMode(boolean isWizard) {
    xguifrmwrki.HXGuiData_setWizardMode(swigCPtr, isWizard);
  }

  public NativePeer getInvalidPageAndErrorMessage() {
    // Unlike the other returned wrappers, this one is created with ownership true.
    return new NativePeer(xguifrmwrki.HXGuiData_getInvalidPageAndErrorMessage(swigCPtr), true);
  }

}
