/*
 * Wraps one native GT group, the level between individual GTs and their IBERT core. It hands out
 * native iterators over the group's GT commons and GTs, and resolves the parent IBERT core. The
 * controller key, LabTools target and BERT-running flag are all derived from that core.
 * `LabtoolPlot` and `SioGtCommon` reach the core through this class.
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

public class LabtoolScan extends SioParamObj implements Selectable, TclAnyAccessor { 
  /**
   * The group-typed native pointer, used for every `HWSioGtGroup_` call, while the superclass
   * holds the upcast pointer.
   */
  private long m_cPtr = 0;
  
  public LabtoolScan(long cPtr){
     super(ltsiodatai.HWSioGtGroup_SWIGUpcast(cPtr));
     m_cPtr = cPtr;
  }
    
  @Override
  public String getName() {
    return ltsiodatai.HWSioGtGroup_getDisplayName(m_cPtr);
  }

  public String getHandle() {
    return ltsiodatai.HWSioGtGroup_getHandle(m_cPtr);
  }

  @Override
  public String formatName(Object provider) {
    return getName();
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.HW_SIO_GT_GROUP;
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
    ltsiodatai.getTclAnyForHWGTGroup(this.getCPtr(), res.getCPtr());
    return res;
  }
  
  public SioGtCommonIter createGtCommonIter() {
    // Each call creates a new native iterator positioned at the start, wrapped with a null owner.
    return new SioGtCommonIter(ltsiodatai.HWSioGtGroup_createGTCommonIter(m_cPtr), null);
  }
  
  public SioGtIter createGtIter() {
    return new SioGtIter(ltsiodatai.HWSioGtGroup_createGTIter(m_cPtr), null);
  }

  public IbertSelectable getIbert() {
    long ptr = ltsiodatai.HWSioGtGroup_getIBERT(m_cPtr);
    // A new `IbertSelectable` is built around the returned pointer on every call.
    return new IbertSelectable(ptr);
  }

  public LinkKey getController() {
      // `getIbert` is called twice, so the core is looked up natively twice per call. The same
      // pattern holds in `getLabTools` below.
      return (getIbert() != null) ? getIbert().getSettings() : null;
  }

  // get LabTools from the IBERT core
  public HwTarget getLabTools() {
      return (getIbert() != null) ? getIbert().getCoreWrapper() : null;
  }

  public boolean isBertRunning() {
    IbertSelectable ibert = getIbert();
    if (ibert == null) return false;
    
    // The group-test mode of the core is the BERT-running flag for the group.
    return ibert.isGroupTestMode();
  }

}
