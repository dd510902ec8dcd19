/*
 * Wraps a native GUI element bound to a port. It holds quad and octal numbers, GT and clock names
 * indexed by quad, a per-quad PLL flag, and a set of connections keyed by RX port. Callers build
 * it with a parent element, a port and optionally a TX flag and an initial GT value; every later
 * call goes through XPG_JModelJNI with the stored address. Unlike the range classes, delete() here
 * frees the native object, and finalize() calls delete() so an owned object is also freed when the
 * wrapper is collected.
 */
package ui.jmodel;

public class XPG_GuiGTWidget extends GuiElement {
  /**
   * Native address for this subtype; zero after delete().
   */
  private transient long swigCPtr;

  public XPG_GuiGTWidget(long cPtr, boolean cMemoryOwn) {
    super(XPG_JModelJNI.XPG_GuiGTWidget_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(XPG_GuiGTWidget obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() when the garbage collector finalizes the wrapper, so an owned native object is
   * still released if no caller deletes it.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native delete, and the address is zeroed afterwards.
   * A later call, such as from finalize() after an explicit delete(), therefore skips the native
   * free and only reaches the base delete.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_GuiGTWidget(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public XPG_GuiGTWidget(GuiElement parent, String port, boolean isTX, String initialGT) {
    // The parent is passed both as an address and as an object, and the new native element is
    // owned by this wrapper.
    this(XPG_JModelJNI.new_XPG_GuiGTWidget__SWIG_0(GuiElement.getCPtr(parent), parent, port, isTX, initialGT), true);
  }

  public XPG_GuiGTWidget(GuiElement parent, String port, boolean isTX) {
    // Same as the four-argument form without initialGT; the native side decides what value to use.
    this(XPG_JModelJNI.new_XPG_GuiGTWidget__SWIG_1(GuiElement.getCPtr(parent), parent, port, isTX), true);
  }

  public XPG_GuiGTWidget(GuiElement parent, String port) {
    // Takes only the parent and port; the native side decides the TX flag and the initial GT
    // value.
    this(XPG_JModelJNI.new_XPG_GuiGTWidget__SWIG_2(GuiElement.getCPtr(parent), parent, port), true);
  }

  @Override
  public GuiType getType() {
    // Maps the native type code to a GuiType constant.
    return GuiType.fromValue(XPG_JModelJNI.XPG_GuiGTWidget_getType(swigCPtr, this));
  }

  public void setQuadNum(int num) {
    XPG_JModelJNI.XPG_GuiGTWidget_setQuadNum(swigCPtr, this, num);
  }

  public void setOctalNum(int num) {
    XPG_JModelJNI.XPG_GuiGTWidget_setOctalNum(swigCPtr, this, num);
  }

  public int getQuadNum() {
    return XPG_JModelJNI.XPG_GuiGTWidget_getQuadNum(swigCPtr, this);
  }

  public int getOctalNum() {
    return XPG_JModelJNI.XPG_GuiGTWidget_getOctalNum(swigCPtr, this);
  }

  public boolean hasPLLs() {
    // Forwards to the native havePLLs call.
    return XPG_JModelJNI.XPG_GuiGTWidget_havePLLs(swigCPtr, this);
  }

  public String getGTName(int quadNum, int PortNum) {
    return XPG_JModelJNI.XPG_GuiGTWidget_getGTName(swigCPtr, this, quadNum, PortNum);
  }

  public String getClkName(int quadNum, int ClkNum) {
    return XPG_JModelJNI.XPG_GuiGTWidget_getClkName(swigCPtr, this, quadNum, ClkNum);
  }

  public boolean useQuadPLL(int quadNum) {
    return XPG_JModelJNI.XPG_GuiGTWidget_useQuadPLL(swigCPtr, this, quadNum);
  }

  public boolean setUseQuadPLL(int quadNum, boolean value) {
    // Returns the native call's boolean result; the Java side does no range check on quadNum.
    return XPG_JModelJNI.XPG_GuiGTWidget_setUseQuadPLL(swigCPtr, this, quadNum, value);
  }

  public boolean setClkName(int quadNum, int ClkNum, String name) {
    return XPG_JModelJNI.XPG_GuiGTWidget_setClkName(swigCPtr, this, quadNum, ClkNum, name);
  }

  public boolean setGTName(int quadNum, int ClkNum, String name) {
    // Uses the same quad index as getGTName; the second index is named ClkNum here.
    return XPG_JModelJNI.XPG_GuiGTWidget_setGTName(swigCPtr, this, quadNum, ClkNum, name);
  }

  public boolean addConnection(String GTName, String RXPort, boolean twoWay) {
    // Adds a link from a GT to an RX port; twoWay is passed to the native side unchanged, and the
    // result is its boolean return.
    return XPG_JModelJNI.XPG_GuiGTWidget_addConnection(swigCPtr, this, GTName, RXPort, twoWay);
  }

  public boolean removeConnection(String RXPort) {
    return XPG_JModelJNI.XPG_GuiGTWidget_removeConnection(swigCPtr, this, RXPort);
  }

  public void clearConnections() {
    XPG_JModelJNI.XPG_GuiGTWidget_clearConnections(swigCPtr, this);
  }

  public GuiConnectionList getConnections() {
    // The connection list wrapper owns the object returned by the native call.
    return new GuiConnectionList(XPG_JModelJNI.XPG_GuiGTWidget_getConnections(swigCPtr, this), true);
  }

  public String getGTNames() {
    // All GT names come back as one string from the native side, not as a list.
    return XPG_JModelJNI.XPG_GuiGTWidget_getGTNames(swigCPtr, this);
  }

  public String getGTType() {
    return XPG_JModelJNI.XPG_GuiGTWidget_getGTType(swigCPtr, this);
  }

  public String getClkNames() {
    return XPG_JModelJNI.XPG_GuiGTWidget_getClkNames(swigCPtr, this);
  }

}
