/*
 * The root wrapper holds the native pointer and the ownership flag that subclasses share through
 * the protected field. The type constants are read from xguifrmwrki once, when the class loads,
 * for comparison with getElementType results.
 */
package ui.frmwork;

public class GuiCommonBase {
  private transient long swigCPtr;
  /**
   * Protected so each subclass delete can clear it before chaining up; only the owning wrapper
   * frees native memory.
   */
  protected transient boolean swigCMemOwn;

  public GuiCommonBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuiCommonBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that concurrent calls, such as one from the finalizer, cannot both reach the
   * native delete; a zero pointer makes it a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        xguifrmwrki.delete_HXGuiCommonBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getName() {
    return xguifrmwrki.HXGuiCommonBase_getName(swigCPtr);
  }

  /**
   * These are set by native calls at class load, not by literals, so they are not compile-time
   * constants and cannot be switch case labels.
   */
  public final static int VIEW_TYPE = xguifrmwrki.get_HXGuiCommonBase_HXGUIVIEW();
  public final static int PAGE_TYPE = xguifrmwrki.get_HXGuiCommonBase_HXGUIPAGE();
  public final static int GROUP_TYPE = xguifrmwrki.get_HXGuiCommonBase_HXGUIGROUP();
  public final static int PARAM_TYPE = xguifrmwrki.get_HXGuiCommonBase_HXGUIPARAM();
  public final static int ROW_TYPE = xguifrmwrki.get_HXGuiCommonBase_HXGUIROW();
  public final static int INDENT_TYPE = xguifrmwrki.get_HXGuiCommonBase_HXGUIINDENT();
  public final static int TEXT_TYPE = xguifrmwrki.get_HXGuiCommonBase_HXGUITEXT();
  public final static int TABLE_TYPE = xguifrmwrki.get_HXGuiCommonBase_HXGUITABLE();
  public final static int CONTROLLED_PANE_TYPE = xguifrmwrki.get_HXGuiCommonBase_HXGUICONTROLLEDPANE();
  public final static int PANEL_TYPE = xguifrmwrki.get_HXGuiCommonBase_HXGUIPANEL();
  public final static int UNKNOWN_TYPE = xguifrmwrki.get_HXGuiCommonBase_HXGUIUNKNOWNTYPE();

}
