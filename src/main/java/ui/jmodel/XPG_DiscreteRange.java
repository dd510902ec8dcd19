/*
 * Wraps a native range made of a list of named entries, as a subclass of XPG_Range. Entries can be
 * looked up by position or by name, and tooltips are stored and read per key. All state is held
 * natively and reached through XPG_JModelJNI with this object's address.
 */
package ui.jmodel;

public class XPG_DiscreteRange extends XPG_Range {
  private transient long swigCPtr;

  public XPG_DiscreteRange(long cPtr, boolean cMemoryOwn) {
    super(XPG_JModelJNI.XPG_DiscreteRange_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Returns zero for null so that a missing range reaches native code as address zero.
   */
  public static long getCPtr(XPG_DiscreteRange obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * When the wrapper owns the object, this clears the flag and throws, leaving the address and the
   * base state as they were. A second call zeroes the address and calls the base delete.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public XPG_DiscreteRange(XPG_DiscreteRange r) {
    this(XPG_JModelJNI.new_XPG_DiscreteRange(XPG_DiscreteRange.getCPtr(r), r), true);
  }

  public int size() {
    return XPG_JModelJNI.XPG_DiscreteRange_size(swigCPtr, this);
  }

  public ConfigEntry getItem(int index) {
    // The entry wrapper is created as owner of the object the native call returns.
    return new ConfigEntry(XPG_JModelJNI.XPG_DiscreteRange_getItem__SWIG_0(swigCPtr, this, index), true);
  }

  public ConfigEntry getItem(String name) {
    return new ConfigEntry(XPG_JModelJNI.XPG_DiscreteRange_getItem__SWIG_1(swigCPtr, this, name), true);
  }

  public GuiParamList getList() {
    // The list wrapper is created without ownership, so dropping it does not free the native list
    // held by this range.
    return new GuiParamList(XPG_JModelJNI.XPG_DiscreteRange_getList(swigCPtr, this), false);
  }

  public void setToolTip(String key, String data) {
    XPG_JModelJNI.XPG_DiscreteRange_setToolTip(swigCPtr, this, key, data);
  }

  public String getToolTip(String name) {
    // Reads the tooltip stored under this name through the native call spelled gettoolTip.
    return XPG_JModelJNI.XPG_DiscreteRange_gettoolTip(swigCPtr, this, name);
  }

}
