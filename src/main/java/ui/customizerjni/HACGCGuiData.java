/*
 * Wraps the GUI data of a customizer component behind a long handle, linking a controller, a
 * CustomizerComponent or IPComponentDefinition, parameters, pages and view settings. Constructors
 * create an owned object from different mixes of those inputs. Getters that return objects give
 * null for a zero handle and otherwise a non-owning wrapper, while StringVector results are
 * wrapped as owned. Enum arguments and results cross as integers, and element edits such as
 * remove, move and relocate report success as a boolean. delete() frees this class's handle and
 * then the base GuiElement's.
 */
package ui.customizerjni;

import ui.data.common.collections.StringVector;
import ui.data.coregen.IPComponentDefinition;

public class HACGCGuiData extends GuiElement {
  private transient long swigCPtr;

  @SuppressWarnings("deprecation")
  public HACGCGuiData(long cPtr, boolean cMemoryOwn) {
    // The base GuiElement gets the upcast handle, while this class keeps the original handle for
    // its own calls.
    super(HACGCJModelJNI.HACGCGuiData_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(HACGCGuiData obj) {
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
        // Ownership is cleared and the handle zeroed before super.delete(), so the shared flag is
        // already false when the base runs, and a second delete() frees nothing here.
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCGuiData(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * The overloads with and without isDefaultPage call distinct underlying constructors; when the
   * flag is left out, its value is set by the underlying code, not on the Java side.
   */
  public HACGCGuiData(HACGCController controller, CustomizerComponent component, boolean isDefaultPage) {
    this(HACGCJModelJNI.new_HACGCGuiData__SWIG_0(HACGCController.getCPtr(controller), controller, CustomizerComponent.getCPtr(component), component, isDefaultPage), true);
  }

  public HACGCGuiData(HACGCController controller, CustomizerComponent component) {
    this(HACGCJModelJNI.new_HACGCGuiData__SWIG_1(HACGCController.getCPtr(controller), controller, CustomizerComponent.getCPtr(component), component), true);
  }

  public HACGCGuiData(IPComponentDefinition pComponent, boolean isDefaultPage) {
    this(HACGCJModelJNI.new_HACGCGuiData__SWIG_2(IPComponentDefinition.getCPtr(pComponent), pComponent, isDefaultPage), true);
  }

  public HACGCGuiData(IPComponentDefinition pComponent) {
    this(HACGCJModelJNI.new_HACGCGuiData__SWIG_3(IPComponentDefinition.getCPtr(pComponent), pComponent), true);
  }

  public HACGCGuiData(boolean isDefaultPage) {
    this(HACGCJModelJNI.new_HACGCGuiData__SWIG_4(isDefaultPage), true);
  }

  public HACGCGuiData() {
    this(HACGCJModelJNI.new_HACGCGuiData__SWIG_5(), true);
  }

  public HACGCGuiData(HACGCController controller, CustomizerComponent component, HACGCGuiData customWidgetGuiData, boolean isDefaultPage) {
    // Takes a further HACGCGuiData for the custom widget; passing null sends handle 0 for it.
    this(HACGCJModelJNI.new_HACGCGuiData__SWIG_6(HACGCController.getCPtr(controller), controller, CustomizerComponent.getCPtr(component), component, HACGCGuiData.getCPtr(customWidgetGuiData), customWidgetGuiData, isDefaultPage), true);
  }

  public HACGCGuiData(HACGCController controller, CustomizerComponent component, HACGCGuiData customWidgetGuiData) {
    this(HACGCJModelJNI.new_HACGCGuiData__SWIG_7(HACGCController.getCPtr(controller), controller, CustomizerComponent.getCPtr(component), component, HACGCGuiData.getCPtr(customWidgetGuiData), customWidgetGuiData), true);
  }

  public CustomizerComponent getComponent() {
    long cPtr = HACGCJModelJNI.HACGCGuiData_getComponent__SWIG_0(swigCPtr, this);
    // Each call builds a fresh wrapper, so two calls give distinct Java objects even for the same
    // underlying component; compare handles with getCPtr instead of ==.
    return (cPtr == 0) ? null : new CustomizerComponent(cPtr, false);
  }

  public IPComponentDefinition getPComponent() {
    long cPtr = HACGCJModelJNI.HACGCGuiData_getPComponent__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new IPComponentDefinition(cPtr, false);
  }

  public HACGCGuiData getLeftIpView() {
    long cPtr = HACGCJModelJNI.HACGCGuiData_getLeftIpView__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new HACGCGuiData(cPtr, false);
  }

  public void setComponent(CustomizerComponent component) {
    HACGCJModelJNI.HACGCGuiData_setComponent(swigCPtr, this, CustomizerComponent.getCPtr(component), component);
  }

  public void setController(HACGCController controller) {
    HACGCJModelJNI.HACGCGuiData_setController(swigCPtr, this, HACGCController.getCPtr(controller), controller);
  }

  public GuiParam getGuiParam(String name, boolean recursive) {
    // The recursive flag is passed through; the one-argument overload below calls a separate
    // underlying function instead of this one with a fixed flag.
    long cPtr = HACGCJModelJNI.HACGCGuiData_getGuiParam__SWIG_0(swigCPtr, this, name, recursive);
    return (cPtr == 0) ? null : new GuiParam(cPtr, false);
  }

  public GuiParam getGuiParam(String paramName) {
    long cPtr = HACGCJModelJNI.HACGCGuiData_getGuiParam__SWIG_1(swigCPtr, this, paramName);
    return (cPtr == 0) ? null : new GuiParam(cPtr, false);
  }

  public void addParamToList(String paramName, GuiParam guiParam) {
    // Registers guiParam under paramName; the param goes down as handle plus object, so a null
    // param becomes handle 0.
    HACGCJModelJNI.HACGCGuiData_addParamToList(swigCPtr, this, paramName, GuiParam.getCPtr(guiParam), guiParam);
  }

  public void removeParamFromList(String paramName) {
    HACGCJModelJNI.HACGCGuiData_removeParamFromList(swigCPtr, this, paramName);
  }

  public StringVector getInvalidPageAndErrorMessage() {
    // Built with ownership true, so the returned vector wrapper is responsible for freeing the
    // list it wraps.
    return new StringVector(HACGCJModelJNI.HACGCGuiData_getInvalidPageAndErrorMessage(swigCPtr, this), true);
  }

  public StringVector getKeyListForParam(GuiParam param) {
    return new StringVector(HACGCJModelJNI.HACGCGuiData_getKeyListForParam(swigCPtr, this, GuiParam.getCPtr(param), param), true);
  }

  public void setKeyListForParam(GuiParam param, StringVector keyList) {
    // keyList is passed by its handle along with the object; a null vector is sent as handle 0.
    HACGCJModelJNI.HACGCGuiData_setKeyListForParam(swigCPtr, this, GuiParam.getCPtr(param), param, StringVector.getCPtr(keyList), keyList);
  }

  @Override
  public GuiItemType getType() {
    return GuiItemType.swigToEnum(HACGCJModelJNI.HACGCGuiData_getType(swigCPtr, this));
  }

  @Override
  public ElementType getElementType() {
    return ElementType.fromValue(HACGCJModelJNI.HACGCGuiData_getElementType(swigCPtr, this));
  }

  public void setGuiLock(boolean lock) {
    // The lock flag is stored in the underlying object and read back by getGuiLock; nothing on the
    // Java side enforces it.
    HACGCJModelJNI.HACGCGuiData_setGuiLock(swigCPtr, this, lock);
  }

  public boolean getGuiLock() {
    return HACGCJModelJNI.HACGCGuiData_getGuiLock(swigCPtr, this);
  }

  public void setDefaultUI(boolean isDefaultUI) {
    HACGCJModelJNI.HACGCGuiData_setDefaultUI(swigCPtr, this, isDefaultUI);
  }

  public boolean isDefaultUI() {
    return HACGCJModelJNI.HACGCGuiData_isDefaultUI(swigCPtr, this);
  }

  public boolean isIpSymbolVisible() {
    return HACGCJModelJNI.HACGCGuiData_isIpSymbolVisible(swigCPtr, this);
  }

  public void setIpSymbolVisible(boolean symbolVisible) {
    HACGCJModelJNI.HACGCGuiData_setIpSymbolVisible(swigCPtr, this, symbolVisible);
  }

  public void setIpLogo(String logo) {
    HACGCJModelJNI.HACGCGuiData_setIpLogo(swigCPtr, this, logo);
  }

  public String getIpLogo() {
    return HACGCJModelJNI.HACGCGuiData_getIpLogo(swigCPtr, this);
  }

  public void setDefaultPagetoDisplay(HACGCGuiPage defaultPage) {
    // A null page is sent as handle 0.
    HACGCJModelJNI.HACGCGuiData_setDefaultPagetoDisplay(swigCPtr, this, HACGCGuiPage.getCPtr(defaultPage), defaultPage);
  }

  public HACGCGuiPage getDefaultPagetoDisplay() {
    long cPtr = HACGCJModelJNI.HACGCGuiData_getDefaultPagetoDisplay(swigCPtr, this);
    return (cPtr == 0) ? null : new HACGCGuiPage(cPtr, false);
  }

  public int getPageLocation() {
    return HACGCJModelJNI.HACGCGuiData_getPageLocation(swigCPtr, this);
  }

  public boolean isClockTabEnabled() {
    return HACGCJModelJNI.HACGCGuiData_isClockTabEnabled(swigCPtr, this);
  }

  public String getClockText() {
    return HACGCJModelJNI.HACGCGuiData_getClockText(swigCPtr, this);
  }

  public void setClockTabProperties(StringVector utIds) {
    HACGCJModelJNI.HACGCGuiData_setClockTabProperties(swigCPtr, this, StringVector.getCPtr(utIds), utIds);
  }

  public boolean isWizardMode() {
    return HACGCJModelJNI.HACGCGuiData_isWizardMode(swigCPtr, this);
  }

  public boolean isViewChangeAllowed() {
    return HACGCJModelJNI.HACGCGuiData_isViewChangeAllowed(swigCPtr, this);
  }

  public void setWizardMode(boolean wizardMode) {
    HACGCJModelJNI.HACGCGuiData_setWizardMode(swigCPtr, this, wizardMode);
  }

  public void allowViewChange(boolean allowViewChange) {
    HACGCJModelJNI.HACGCGuiData_allowViewChange(swigCPtr, this, allowViewChange);
  }

  public void setViewType(ViewMode viewType) {
    // getSwigValue() is called on the argument first, so a null viewType throws
    // NullPointerException before the underlying call is reached.
    HACGCJModelJNI.HACGCGuiData_setViewType(swigCPtr, this, viewType.getSwigValue());
  }

  public ViewMode getViewType() {
    // The integer result is turned back into a constant by ViewMode.fromSwigValue.
    return ViewMode.fromSwigValue(HACGCJModelJNI.HACGCGuiData_getViewType(swigCPtr, this));
  }

  public boolean isDisabledPinsHidden() {
    return HACGCJModelJNI.HACGCGuiData_isDisabledPinsHidden(swigCPtr, this);
  }

  public void setHidingDisabledPins(boolean flag) {
    HACGCJModelJNI.HACGCGuiData_setHidingDisabledPins(swigCPtr, this, flag);
  }

  public void setObjectColor(GuiElement customizerRef, String param, String val, String defaults) {
    HACGCJModelJNI.HACGCGuiData_setObjectColor(swigCPtr, this, GuiElement.getCPtr(customizerRef), customizerRef, param, val, defaults);
  }

  public boolean getObjectColor(GuiElement customizerRef, RgbColor rgbColor) {
    // rgbColor is handed down by handle and object alongside the element; the result is the
    // underlying call's boolean, returned unchanged.
    return HACGCJModelJNI.HACGCGuiData_getObjectColor(swigCPtr, this, GuiElement.getCPtr(customizerRef), customizerRef, RgbColor.getCPtr(rgbColor), rgbColor);
  }

  public int evalProc(String proc, NativeHandleNine context) {
    // Returns the underlying call's int; the context crosses only as the handle from
    // NativeHandleNine.getCPtr.
    return HACGCJModelJNI.HACGCGuiData_evalProc(swigCPtr, this, proc, NativeHandleNine.getCPtr(context));
  }

  public boolean checkTheWidgetTypeOfPresetParam() {
    return HACGCJModelJNI.HACGCGuiData_checkTheWidgetTypeOfPresetParam(swigCPtr, this);
  }

  public boolean removeGuiElem(GuiElement itemToRemove) {
    return HACGCJModelJNI.HACGCGuiData_removeGuiElem(swigCPtr, this, GuiElement.getCPtr(itemToRemove), itemToRemove);
  }

  public boolean moveGuiElem(GuiElement itemToMove, int position) {
    // position is passed unchanged; no range check on it happens on the Java side.
    return HACGCJModelJNI.HACGCGuiData_moveGuiElem(swigCPtr, this, GuiElement.getCPtr(itemToMove), itemToMove, position);
  }

  public boolean relocateGuiElem(GuiElement item, int position, GuiElement parent) {
    // Places item under parent at position; either element may be null and is then sent as handle
    // 0.
    return HACGCJModelJNI.HACGCGuiData_relocateGuiElem(swigCPtr, this, GuiElement.getCPtr(item), item, position, GuiElement.getCPtr(parent), parent);
  }

  public boolean isPackagerGuiData() {
    return HACGCJModelJNI.HACGCGuiData_isPackagerGuiData(swigCPtr, this);
  }

  public HACGCGuiData cloneForComponent(IPComponentDefinition pComponent) {
    long cPtr = HACGCJModelJNI.HACGCGuiData_cloneForComponent(swigCPtr, this, IPComponentDefinition.getCPtr(pComponent), pComponent);
    // The clone comes back as a wrapper with ownership false, or as null when the underlying call
    // returns handle 0.
    return (cPtr == 0) ? null : new HACGCGuiData(cPtr, false);
  }

  public void addGuiElementToUniqueList(GuiItemType elemType, String id) {
    // elemType.swigValue() is read before the call, so a null type throws NullPointerException;
    // the same holds in isGuiElementUnique.
    HACGCJModelJNI.HACGCGuiData_addGuiElementToUniqueList(swigCPtr, this, elemType.swigValue(), id);
  }

  public boolean isGuiElementUnique(GuiItemType elemType, String id) {
    return HACGCJModelJNI.HACGCGuiData_isGuiElementUnique(swigCPtr, this, elemType.swigValue(), id);
  }

  public void copyFrom(GuiElement rhs) {
    // rhs is typed as GuiElement, so any element wrapper can be passed; only its handle and the
    // object are forwarded.
    HACGCJModelJNI.HACGCGuiData_copyFrom(swigCPtr, this, GuiElement.getCPtr(rhs), rhs);
  }

  public void setGuiDataDirty(boolean dirty) {
    // The dirty flag is stored in the underlying object, and isGuiDataDirty reads it back.
    HACGCJModelJNI.HACGCGuiData_setGuiDataDirty(swigCPtr, this, dirty);
  }

  public String getUpdateProcValue() {
    return HACGCJModelJNI.HACGCGuiData_getUpdateProcValue(swigCPtr, this);
  }

  public boolean isGuiDataDirty() {
    return HACGCJModelJNI.HACGCGuiData_isGuiDataDirty(swigCPtr, this);
  }

  public void setUpdateProcValue(String value) {
    HACGCJModelJNI.HACGCGuiData_setUpdateProcValue(swigCPtr, this, value);
  }

}
