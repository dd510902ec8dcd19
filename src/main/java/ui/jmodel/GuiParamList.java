package ui.jmodel;

/**
 * Holds a raw native pointer only and never frees it.
 */
public class GuiParamList {
  private transient long swigCPtr;

  /**
   * The boolean is ignored.
   */
  public GuiParamList(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public GuiParamList() {
    this(0, false);
  }

  public static long getCPtr(GuiParamList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
