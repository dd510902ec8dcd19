/*
 * Wraps a native object by its address and exposes its name and a set of type codes. When this
 * wrapper owns the native object, delete frees it, and delete then zeroes the address, so a repeat
 * call does nothing.
 */
package ui.frmwork;

public class GuiBase {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuiBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so an absent wrapper reaches native code as a zero address.
   */
  public static long getCPtr(GuiBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cedcmdi.delete_HCEDGuiBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getName() {
    return cedcmdi.HCEDGuiBase_getName(swigCPtr);
  }

  /**
   * These are read by native calls when the class initializes, so they are not compile-time
   * constants and can't be switch case labels. The native library must be loaded before this class
   * is first used.
   */
  public final static int GUI_VIEW = cedcmdi.get_HCEDGuiBase_HCEDGUIVIEW();
  public final static int GUI_PAGE = cedcmdi.get_HCEDGuiBase_HCEDGUIPAGE();
  public final static int GUI_GROUP = cedcmdi.get_HCEDGuiBase_HCEDGUIGROUP();
  public final static int GUI_PARAM = cedcmdi.get_HCEDGuiBase_HCEDGUIPARAM();
  public final static int GUI_ROW = cedcmdi.get_HCEDGuiBase_HCEDGUIROW();
  public final static int GUI_INDENT = cedcmdi.get_HCEDGuiBase_HCEDGUIINDENT();
  public final static int GUI_TEXT = cedcmdi.get_HCEDGuiBase_HCEDGUITEXT();
  public final static int GUI_TABLE = cedcmdi.get_HCEDGuiBase_HCEDGUITABLE();
  public final static int GUI_CONTROLLED_PANE = cedcmdi.get_HCEDGuiBase_HCEDGUICONTROLLEDPANE();
  public final static int GUI_PANEL = cedcmdi.get_HCEDGuiBase_HCEDGUIPANEL();
  public final static int GUI_UNKNOWN_TYPE = cedcmdi.get_HCEDGuiBase_HCEDGUIUNKNOWNTYPE();

}
