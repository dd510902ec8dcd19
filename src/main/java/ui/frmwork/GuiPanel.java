/*
 * Wraps a native panel. The public constructor passes the parent's common pointer, a label and the
 * header flag to xguifrmwrki and takes ownership. The base-class part receives the upcast address,
 * while the panel keeps its own address for its calls. Delete frees the native panel only while it
 * is owned, zeroes the address, then always runs the superclass delete. Finalize routes to delete.
 */
package ui.frmwork;

public class GuiPanel extends GuiCommonParent {
  private transient long swigCPtr;
  
  public GuiPanel(long cPtr, boolean cMemoryOwn) {
    super(xguifrmwrki.HXGuiPanel_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GuiPanel obj) {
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
        xguifrmwrki.delete_HXGuiPanel(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public GuiPanel(GuiCommon parentObject, String label, boolean addHeaderLabel) {
    this(xguifrmwrki.new_HXGuiPanel(GuiCommon.getCommonPtr(parentObject), label, addHeaderLabel),
      true);
  }
  
  @Override
  public int getElementType() {
    return xguifrmwrki.HXGuiPanel_getElementType(swigCPtr);
  }
  
  public void dump(NativeSnapshot snapshot) {
    xguifrmwrki.HXGuiPanel_dump(swigCPtr, NativeSnapshot.getCPtr(snapshot));
  }

}
