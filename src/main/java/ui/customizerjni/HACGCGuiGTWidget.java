/*
 * Wraps a native GT widget as a Java GuiElement, so Java code can read and edit quad and octal
 * numbers, GT and clock names, per-quad PLL use, named connections and the GT type. Each instance
 * method forwards to a static call in HACGCJModelJNI, passing the stored native pointer together
 * with this. The raw pointer is kept here, and the superclass receives an upcast form of it, so
 * delete has to clear both layers. List getters return vector wrappers constructed with ownership
 * set to true.
 */
package ui.customizerjni;

import ui.data.common.collections.BooleanVector;
import ui.data.common.collections.StringVector;

public class HACGCGuiGTWidget extends GuiElement {
  /**
   * Raw native address of this widget. It is set to 0 by delete, and instance calls made
   * afterwards pass 0 to the native side.
   */
  private transient long swigCPtr;

  public HACGCGuiGTWidget(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the pointer converted by the upcast call rather than cPtr itself,
    // because the base-class part of a native object can sit at a different address. cMemoryOwn
    // decides whether delete frees the native object.
    super(HACGCJModelJNI.HACGCGuiGTWidget_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(HACGCGuiGTWidget obj) {
    // Maps a null widget to 0, so callers can pass null where a native null pointer is expected.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    // Zeroing swigCPtr makes repeated calls, such as delete followed by finalize, skip the native
    // free. The method is synchronized, so two threads cannot both pass this check.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete, so the same object is never freed twice.
        // Wrappers built with cMemoryOwn false only drop their pointer.
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCGuiGTWidget(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Chains to the base delete only after this layer's pointer is zeroed.
    super.delete();
  }

  public HACGCGuiGTWidget(HACGCGuiData Data, GuiElement parent, String ID, boolean numLanesOnly, boolean groupsOn) {
    // Passes both the native pointer and the Java object for Data and parent, and sets ownership
    // to true, so this wrapper frees the native widget it creates. The shorter overloads call
    // separate native constructors that take fewer trailing flags.
    this(HACGCJModelJNI.new_HACGCGuiGTWidget__SWIG_0(HACGCGuiData.getCPtr(Data), Data, GuiElement.getCPtr(parent), parent, ID, numLanesOnly, groupsOn), true);
  }

  public HACGCGuiGTWidget(HACGCGuiData Data, GuiElement parent, String ID, boolean numLanesOnly) {
    this(HACGCJModelJNI.new_HACGCGuiGTWidget__SWIG_1(HACGCGuiData.getCPtr(Data), Data, GuiElement.getCPtr(parent), parent, ID, numLanesOnly), true);
  }

  public HACGCGuiGTWidget(HACGCGuiData Data, GuiElement parent, String ID) {
    this(HACGCJModelJNI.new_HACGCGuiGTWidget__SWIG_2(HACGCGuiData.getCPtr(Data), Data, GuiElement.getCPtr(parent), parent, ID), true);
  }

  @Override
  public GuiItemType getType() {
    // Converts the native integer code to a GuiItemType with swigToEnum.
    return GuiItemType.swigToEnum(HACGCJModelJNI.HACGCGuiGTWidget_getType(swigCPtr, this));
  }

  @Override
  public ElementType getElementType() {
    return ElementType.fromValue(HACGCJModelJNI.HACGCGuiGTWidget_getElementType(swigCPtr, this));
  }

  public void setQuadNum(int quad_number) {
    HACGCJModelJNI.HACGCGuiGTWidget_setQuadNum(swigCPtr, this, quad_number);
  }

  public void setOctalNum(int octal_number) {
    HACGCJModelJNI.HACGCGuiGTWidget_setOctalNum(swigCPtr, this, octal_number);
  }

  public int getQuadNum() {
    return HACGCJModelJNI.HACGCGuiGTWidget_getQuadNum(swigCPtr, this);
  }

  public int getOctalNum() {
    return HACGCJModelJNI.HACGCGuiGTWidget_getOctalNum(swigCPtr, this);
  }

  public boolean havePLLs() {
    return HACGCJModelJNI.HACGCGuiGTWidget_havePLLs(swigCPtr, this);
  }

  public String getGTName(int column, int quad) {
    return HACGCJModelJNI.HACGCGuiGTWidget_getGTName(swigCPtr, this, column, quad);
  }

  public String getClkName(int pll, int clk_number) {
    return HACGCJModelJNI.HACGCGuiGTWidget_getClkName(swigCPtr, this, pll, clk_number);
  }

  public boolean useQuadPLL(int quad) {
    return HACGCJModelJNI.HACGCGuiGTWidget_useQuadPLL(swigCPtr, this, quad);
  }

  public boolean setUseQuadPLL(int quad, boolean use) {
    // Returns the boolean reported by the native setter. The Java side does not check it.
    return HACGCJModelJNI.HACGCGuiGTWidget_setUseQuadPLL(swigCPtr, this, quad, use);
  }

  public boolean setClkName(int quad, int clk_number, String clk_name) {
    return HACGCJModelJNI.HACGCGuiGTWidget_setClkName(swigCPtr, this, quad, clk_number, clk_name);
  }

  public boolean setGTName(int column, int quad, String gt_name) {
    return HACGCJModelJNI.HACGCGuiGTWidget_setGTName(swigCPtr, this, column, quad, gt_name);
  }

  public boolean addConnection(String Name, String Process, boolean Dir) {
    return HACGCJModelJNI.HACGCGuiGTWidget_addConnection(swigCPtr, this, Name, Process, Dir);
  }

  public boolean removeConnection(String Name) {
    return HACGCJModelJNI.HACGCGuiGTWidget_removeConnection(swigCPtr, this, Name);
  }

  public void clearConnections() {
    HACGCJModelJNI.HACGCGuiGTWidget_clearConnections(swigCPtr, this);
  }

  public GTConnectionVector getConnections() {
    // Each call builds a new owned wrapper around the native result, which frees that storage when
    // it is deleted.
    return new GTConnectionVector(HACGCJModelJNI.HACGCGuiGTWidget_getConnections(swigCPtr, this), true);
  }

  public String getGTNames() {
    return HACGCJModelJNI.HACGCGuiGTWidget_getGTNames(swigCPtr, this);
  }

  public String getClkNames() {
    return HACGCJModelJNI.HACGCGuiGTWidget_getClkNames(swigCPtr, this);
  }

  public StringVector getListGTNames() {
    // Built with ownership true, like the other list getters, so it is released independently of
    // the widget.
    return new StringVector(HACGCJModelJNI.HACGCGuiGTWidget_getListGTNames(swigCPtr, this), true);
  }

  public StringVector getListClkNames() {
    return new StringVector(HACGCJModelJNI.HACGCGuiGTWidget_getListClkNames(swigCPtr, this), true);
  }

  public BooleanVector getListUseQuadPlls() {
    return new BooleanVector(HACGCJModelJNI.HACGCGuiGTWidget_getListUseQuadPlls(swigCPtr, this), true);
  }

  public void setGTType(String type) {
    HACGCJModelJNI.HACGCGuiGTWidget_setGTType(swigCPtr, this, type);
  }

  public String getGTType() {
    return HACGCJModelJNI.HACGCGuiGTWidget_getGTType(swigCPtr, this);
  }

}
