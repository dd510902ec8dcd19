/*
 * Wraps a native page element; it follows the same ownership chain as GuiGroup, and its name
 * constructor creates and owns a new native page.
 */
package ui.frmwork;

public class GuiPage extends GuiCommonParent {
  private transient long swigCPtr;

  public GuiPage(long cPtr, boolean cMemoryOwn) {
    super(xguifrmwrki.HXGuiPage_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getPagePtr(GuiPage obj) {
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
        // The flag is cleared before GuiCommonParent.delete runs, so that method only zeroes its
        // pointer and does not throw.
        xguifrmwrki.delete_HXGuiPage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public GuiPage(GuiCommon parent, String name, boolean isCollapsible) {
    this(xguifrmwrki.new_HXGuiPage(GuiCommon.getCommonPtr(parent), name, isCollapsible), true);
  }

  @Override
  public int getElementType() {
    return xguifrmwrki.HXGuiPage_getElementType(swigCPtr);
  }

  public void dump(NativeSnapshot snap) {
    xguifrmwrki.HXGuiPage_dump(swigCPtr, NativeSnapshot.getCPtr(snap));
  }

}
