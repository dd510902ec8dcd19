/*
 * Wraps one native GT object so the UI can show and select it, reading its name, handle, status,
 * parameters and flags through `ltsiodatai` calls on the stored pointer. The superclass gets the
 * upcast pointer, while this class keeps the GT pointer for the GT-specific calls. To reach the
 * parent IBERT core, the controller and LabTools, the code goes from this GT to its group
 * (`LabtoolScan`) and then to that group's IBERT core. No Java-side state is cached, so every
 * getter goes back to the native object.
 */
package ui.data.labtools.siolink;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.labtools.LinkKey;
import ui.data.labtools.HwTarget;
import ui.data.labtools.ltsiodatai;
import ui.utils.Strings;

public class LabtoolPlot extends SioParamObj implements Selectable, TclAnyAccessor { 
  /**
   * The GT-typed native pointer, passed to every `HWSioGt_` call. It stays 0 only until the
   * constructor stores the argument.
   */
  long m_cPtr = 0;
  
  public LabtoolPlot(long cPtr){
     // The base-class view of the same native object goes to `SioParamObj`, so inherited calls
     // work on the upcast pointer rather than the GT pointer.
     super(ltsiodatai.HWSioGt_SWIGUpcast(cPtr));
     m_cPtr = cPtr;
  }
    
  @Override
  public String getName() {
    return ltsiodatai.HWSioGt_getDisplayName(m_cPtr);
  }

  public String getHandle() {
    return ltsiodatai.HWSioGt_getHandle(m_cPtr);
  }

  @Override
  public String formatName(Object provider) {
    return getName();
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.HW_SIO_GT;
  }

  @Override
  public String getTypeName() {
    return getKind().getName();
  }
  
  @Override
  public String getDescription2(boolean detail) {
    return getTypeName();
  }

  @Override
  public String toString() {
    return getName();
  }
  
  @Override
  public TclAny getSelf() {
    TclAny res = new TclAny();
    // The native call fills the freshly made `TclAny` from this object's pointer. The caller gets
    // a new `TclAny` on each call.
    ltsiodatai.getTclAnyForHWGT(this.getCPtr(), res.getCPtr());
    return res;
  }
  
  public LabtoolScan getGroup() {
    // Each call wraps the returned pointer in a new LabtoolScan; a zero pointer yields null.
    long ptr = ltsiodatai.HWSioGt_getGTGroup(m_cPtr);
    return ptr != 0 ? new LabtoolScan(ptr) : null;
  }

  /**
   * Gets the parent IBERT core of this GT, or null if none is found.
   */
  public IbertSelectable getIbert() {
    LabtoolScan group = getGroup();
    return group != null ? group.getIbert() : null;
  }

  public String getStatus() {
    // The property name comes from the engine, and its value is read through `getParam`, so a
    // missing parameter gives an empty status rather than a native read.
    String st = getParam(getGtStatus());
    // The value is lowercased before `Strings.capitalizeFirstLetterOfEachWord` is applied to it.
    st = Strings.capitalizeFirstLetterOfEachWord(st.toLowerCase());
    return st;
  }
  
  /* returns an empty string when the parameter does not exist */
  public String getParam(String paramName) {
    // Existence is checked first, so the native `getParam` is only called for a parameter the GT
    // actually has.
    return ltsiodatai.HWSioGt_paramExists(m_cPtr, paramName) ? 
      ltsiodatai.HWSioGt_getParam(m_cPtr, paramName) : "";
  }
  
  public boolean isBertRunning() {
    IbertSelectable ibert = getIbert();
    if (ibert == null) return false;
    
    // The running state is read from the IBERT core, so every GT reached through the same group
    // and core reports the same value. A GT with no group reports false.
    return ibert.isGroupTestMode();
  }

  public PllIterator getPllIter() {
    long ptr = ltsiodatai.HWSioGt_createPLLIter(m_cPtr);
    // The iterator is built with a null owner.
    return new PllIterator(ptr, null);
  }

  public LinkKey getController() {
    // `getGroup` runs twice here, and each run does its own native lookup and builds its own
    // `LabtoolScan`.
    return getGroup() != null ? getGroup().getController() : null;
  }

  // get LabTools from the GT group
  public HwTarget getLabTools() {
    return getGroup() != null ? getGroup().getLabTools() : null;
  }

  public String getGtStatus() {
    return ltsiodatai.HWSioGt_getPropertyGTStatus(m_cPtr);
  }

  public boolean isFecEnabled() {
    return ltsiodatai.HWSioGt_isFECEnabled(m_cPtr);
  }

  public boolean isEnabled() {
    return ltsiodatai.HWSioGt_isEnabled(m_cPtr);
  }

  public boolean isActive() {
    return ltsiodatai.HWSioGt_isActive(m_cPtr);
  }

  /** True while the engine holds this GT as selected (see HwCommands.updateSelection). */
  public boolean isSelected() {
    return ltsiodatai.HWSioGt_isSelected(m_cPtr);
  }
}
