/*
 * Wraps a native panel element, layering its own handle over HCEDGuiCommonParent the same way
 * GuiElement layers over GuiBase, and overriding type and dump to use panel entry points.
 */
package ui.frmwork;

public class GuiPanel2 extends HCEDGuiCommonParent {
  private transient long swigCPtr;

  public GuiPanel2(long cPtr, boolean cMemoryOwn) {
    super(cedcmdi.HCEDGuiPanel_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuiPanel2 obj) {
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
        cedcmdi.delete_HCEDGuiPanel (swigCPtr ) ;
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public GuiPanel2(GuiElement parent, String name, boolean isVertical) {
    // A panel built here owns its native object, passing true, unlike the wrappers handed back by
    // element lookups.
    this (cedcmdi.new_HCEDGuiPanel (GuiElement.getCPtr(parent), name, isVertical) , true ) ;
  }

  @Override
  public int getElementType() {
    return cedcmdi.HCEDGuiPanel_getElementType (swigCPtr ) ;
  }

  @Override
  public void dump(NativeSnapshot snapshot) {
    cedcmdi.HCEDGuiPanel_dump (swigCPtr , NativeSnapshot.getCPtr(snapshot) ) ;
  }

}
