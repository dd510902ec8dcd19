/*
 * Owns a native grid multi-rectangle that can be loaded from a MultiRange, asked for the site grid
 * types it covers as a long bitmask, and cleared of types outside a mask. Both clear methods reach
 * the same native call, passing the device info of the given floorplan.
 */
package ui.data.pblockops;

import ui.data.Floorplan;
import ui.data.common.OwnedNativeObject;
import ui.data.device.archrcs;
import ui.dlg.export2.SiteGridSelector;

public class PblockGridMultRect extends OwnedNativeObject
{

  public PblockGridMultRect() {
    super(archrcs.new_GridMultRect(), true);    
  }
  
  public PblockGridMultRect(long cptr, boolean ownsPtr) {
    super(cptr, ownsPtr);
  }
  
  @Override
  public void deleteCObject() {
    archrcs.delete_GridMultRect(m_cPtr);
  }
  
  public void assignFromMultiRange(MultiRange ranges) {
    archrcs.GridMultRect_assignFromMultiRange(m_cPtr, ranges.getCPtr());
  }
  
  public long getSiteGridTypeSetBM(Floorplan device) {
    return archrcs.GridMultRect_getSiteGridTypeSetBM(m_cPtr, device.getDeviceInfo().getCPtr());
  }
  
  public void clearUnselected(SiteGridSelector selection, Floorplan device) {
    clearUnselectedByBits(selection.getCheckedMask(), device);
  }
  
  public void clearUnselectedByBits(long byBits, Floorplan device) {
    archrcs.GridMultRect_clearUnselected(m_cPtr, byBits, device.getDeviceInfo().getCPtr());
  }
}
