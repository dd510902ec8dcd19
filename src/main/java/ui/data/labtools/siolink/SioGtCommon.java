/*
 * Wraps one native GT common object, with the same shape as `LabtoolPlot`: display name, handle,
 * kind, a Tcl value, status, parameters and a PLL iterator. Its parent IBERT core is reached by
 * asking for the owning GT group (`LabtoolScan`) and then that group's core. Status is derived by
 * looking up the status property name, reading that parameter and re-casing the result.
 */
package ui.data.labtools.siolink;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.labtools.ltsiodatai;
import ui.utils.Strings;

public class SioGtCommon extends SioParamObj implements Selectable, TclAnyAccessor { 
  /**
   * The GT-common-typed native pointer for the `HWSioGtCommon_` calls.
   */
  private long m_cPtr = 0;
  
  public SioGtCommon(long cPtr){
     // The superclass holds the upcast pointer, so inherited parameter handling works on the base
     // view.
     super(ltsiodatai.HWSioGtCommon_SWIGUpcast(cPtr));
     m_cPtr = cPtr;
  }
    
  @Override
  public String getName() {
    return ltsiodatai.HWSioGtCommon_getDisplayName(m_cPtr);
  }

  public String getHandle() {
    return ltsiodatai.HWSioGtCommon_getHandle(m_cPtr);
  }

  @Override
  public String formatName(Object provider) {
    return getName();
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.HW_SIO_GT_COMMON;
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
    // The native call writes this object's value into the newly made `TclAny`.
    ltsiodatai.getTclAnyForHWGTCommon(this.getCPtr(), res.getCPtr());
    return res;
  }
  
  public LabtoolScan getGroup() {
    // A new LabtoolScan is made on every call; a zero pointer yields null.
    long ptr = ltsiodatai.HWSioGtCommon_getGTGroup(m_cPtr);
    return ptr != 0 ? new LabtoolScan(ptr) : null;
  }

  /**
   * Gets the parent IBERT core of this GT common, or null if none is found.
   */
  public IbertSelectable getIbert() {
    LabtoolScan group = getGroup();
    // A null group short-circuits to null, so no IBERT lookup is made for an orphan GT common.
    return group != null ? group.getIbert() : null;
  }
  
  public String getStatus() {
    // Going through `getParam` means an unknown or invalid status property yields an empty string
    // before re-casing.
    String st = getParam(getGtCommonStatus());
    st = Strings.capitalizeFirstLetterOfEachWord(st.toLowerCase());
    return st;
  }
  
  public boolean hasParam(String paramName) {
    return ltsiodatai.HWSioGtCommon_paramExists(m_cPtr, paramName);
  }

  public String getParam(String paramName) {
    // A name that `Strings.isValid` rejects, or one the object does not have, yields an empty
    // string without a native read.
    return Strings.isValid(paramName)  && Strings.isValid(paramName) && hasParam(paramName) ? 
      ltsiodatai.HWSioGtCommon_getParam(m_cPtr, paramName) : "";
  }

  public PllIterator getPllIter() {
    // Each call creates a new native PLL iterator wrapped with a null owner.
    long ptr = ltsiodatai.HWSioGtCommon_createPLLIter(m_cPtr);
    return new PllIterator(ptr, null);
  }

  public String getGtCommonStatus() {
    return ltsiodatai.HWSioGtCommon_getPropertyGTCommonStatus(m_cPtr);
  }
}
