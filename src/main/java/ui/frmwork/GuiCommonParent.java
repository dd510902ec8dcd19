/*
 * Adds child access on top of GuiCommon; getGuiElements wraps the native child list without taking
 * ownership of it.
 */
package ui.frmwork;

public class GuiCommonParent extends GuiCommon {
  private transient long swigCPtr;

  public GuiCommonParent(long cPtr, boolean cMemoryOwn) {
    super(xguifrmwrki.HXGuiCommonParent_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getParentPtr(GuiCommonParent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // An owned instance throws here after clearing its flag, so its pointer stays set and
        // super.delete is skipped on that call.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public GuiCommonVector getGuiElements() {
    return new GuiCommonVector(xguifrmwrki.HXGuiCommonParent_getGuiElements(swigCPtr), false);
  }

}
