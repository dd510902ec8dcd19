/*
 * Wraps a native group element that has children and a collapsible flag. Creating a group through
 * the name constructor makes this wrapper its owner. delete frees this level and clears ownership
 * before GuiCommonParent.delete runs.
 */
package ui.frmwork;

public class GuiGroup extends GuiCommonParent {
  private transient long swigCPtr;

  public GuiGroup(long cPtr, boolean cMemoryOwn) {
    super(xguifrmwrki.HXGuiGroup_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getGroupPtr(GuiGroup obj) {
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
        // Clearing the flag before chaining keeps GuiCommonParent.delete from throwing for an
        // owned group.
        xguifrmwrki.delete_HXGuiGroup(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public GuiGroup(GuiCommon parent, String name, boolean isCollapsible) {
    // A null parent passes pointer 0 through getCommonPtr.
    this(xguifrmwrki.new_HXGuiGroup(GuiCommon.getCommonPtr(parent), name, isCollapsible), true);
  }

  @Override
  public int getElementType() {
    return xguifrmwrki.HXGuiGroup_getElementType(swigCPtr);
  }

  public boolean isCollapsible() {
    return xguifrmwrki.HXGuiGroup_isCollapsible(swigCPtr);
  }

  public boolean startCollapsed() {
    return xguifrmwrki.HXGuiGroup_startCollapsed(swigCPtr);
  }

  public GuiParam getParamHeader() {
    long cPtr = xguifrmwrki.HXGuiGroup_getParamHeader(swigCPtr);
    // Zero becomes null, otherwise a non-owning GuiParam.
    return (cPtr == 0) ? null : new GuiParam(cPtr, false);
  }

  public void dump(NativeSnapshot snap) {
    xguifrmwrki.HXGuiGroup_dump(swigCPtr, NativeSnapshot.getCPtr(snap));
  }

}
