/*
 * Wraps a native row element that is created under a parent element. Unlike the other wrappers
 * here, this class declares no finalize override. delete on an owning row throws
 * UnsupportedOperationException instead of calling a native destructor.
 */
package ui.jmodel;

public class XPG_GuiRow extends GuiElement {
  private transient long swigCPtr;

  public XPG_GuiRow(long cPtr, boolean cMemoryOwn) {
    super(XPG_JModelJNI.XPG_GuiRow_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(XPG_GuiRow obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the throw. A repeated delete therefore skips this branch,
      // zeroes the address and reaches super.delete.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public XPG_GuiRow(GuiElement parent) {
    // The wrapper is marked as owner, so a first delete on a row built this way takes the throwing
    // branch.
    this(XPG_JModelJNI.new_XPG_GuiRow(GuiElement.getCPtr(parent), parent), true);
  }

  @Override
  public GuiType getType() {
    return GuiType.fromValue(XPG_JModelJNI.XPG_GuiRow_getType(swigCPtr, this));
  }

  public ElementType getElementType() {
    return new ElementType(XPG_JModelJNI.XPG_GuiRow_getElementType(swigCPtr, this), true);
  }

  public void dumpTo(WindowRef win) {
    XPG_JModelJNI.XPG_GuiRow_dump__SWIG_0(swigCPtr, this, WindowRef.getCPtr(win));
  }

  public void dump() {
    XPG_JModelJNI.XPG_GuiRow_dump__SWIG_1(swigCPtr, this);
  }

}
