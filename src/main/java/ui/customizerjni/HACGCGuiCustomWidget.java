/*
 * Wraps a custom widget element in a GUI data tree. The constructor links it to a parent
 * HACGCGuiData and a GuiElement item, and records class, widget and hierarchy-parameter names; the
 * getters read those names back or look up a named parameter's value. It overrides type, element
 * type and both dump variants by forwarding to its own HACGCJModelJNI calls, and delete() frees
 * its own handle before the base class's.
 */
package ui.customizerjni;

public class HACGCGuiCustomWidget extends GuiElement {
  private transient long swigCPtr;

  @SuppressWarnings("deprecation")
  public HACGCGuiCustomWidget(long cPtr, boolean cMemoryOwn) {
    // GuiElement receives the upcast handle, while this class keeps the original handle for its
    // own forwarding calls.
    super(HACGCJModelJNI.HACGCGuiCustomWidget_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(HACGCGuiCustomWidget obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCGuiCustomWidget(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public HACGCGuiCustomWidget(HACGCGuiData parent, GuiElement item, String customWidgetClass, String customWidgetName, String hierParamName) {
    // Parent and item are each passed as a handle plus the object; a null parent or item is sent
    // as handle 0.
    this(HACGCJModelJNI.new_HACGCGuiCustomWidget(HACGCGuiData.getCPtr(parent), parent, GuiElement.getCPtr(item), item, customWidgetClass, customWidgetName, hierParamName), true);
  }

  public String getCustomWidgetClass() {
    return HACGCJModelJNI.HACGCGuiCustomWidget_getCustomWidgetClass(swigCPtr, this);
  }

  public String getCustomWidgetName() {
    return HACGCJModelJNI.HACGCGuiCustomWidget_getCustomWidgetName(swigCPtr, this);
  }

  public String getHierParamName() {
    return HACGCJModelJNI.HACGCGuiCustomWidget_getHierParamName(swigCPtr, this);
  }

  /**
   * The names of the customizer pages the widget works with, joined by underscores.
   */
  public String getPageNames() {
    return HACGCJModelJNI.HACGCGuiCustomWidget_getPageNames(swigCPtr, this);
  }

  public String getParamValue(String paramName) {
    return HACGCJModelJNI.HACGCGuiCustomWidget_getParamValue(swigCPtr, this, paramName);
  }

  @Override
  public GuiItemType getType() {
    // The integer returned by the underlying call is mapped to a constant by
    // GuiItemType.swigToEnum.
    return GuiItemType.swigToEnum(HACGCJModelJNI.HACGCGuiCustomWidget_getType(swigCPtr, this));
  }

  @Override
  public void dump2(NativeHandleEight timersContainer) {
    HACGCJModelJNI.HACGCGuiCustomWidget_dump__SWIG_0(swigCPtr, this, NativeHandleEight.getCPtr(timersContainer));
  }

  @Override
  public void dump() {
    HACGCJModelJNI.HACGCGuiCustomWidget_dump__SWIG_1(swigCPtr, this);
  }

  @Override
  public ElementType getElementType() {
    return ElementType.fromValue(HACGCJModelJNI.HACGCGuiCustomWidget_getElementType(swigCPtr, this));
  }

}
