/*
 * Owns a native architecture helper built from a floorplan's part and asks it for a long bitmask
 * of site grid types for a pair of rectangles.
 */
package ui.data.pblockops;

import ui.data.Floorplan;
import ui.data.common.OwnedNativeObject;
import ui.data.common.Rectangle2;
import ui.data.device.archrcs;
import ui.data.floorplan.floorplani;

public class PblockArchUtils extends OwnedNativeObject
{
  public PblockArchUtils(Floorplan device) {
    // The helper is created from the part of the given floorplan, and true makes this wrapper its
    // owner.
    super(archrcs.new_ArchUtils(floorplani.Floorplan_getPart(device.getCPtr())), true);    
  }
  
  public PblockArchUtils(long cptr, boolean ownsPtr) {
    super(cptr, ownsPtr);
  }
  
  @Override
  public void deleteCObject() {
    archrcs.delete_ArchUtils(m_cPtr);
  }
  
  public long getSiteGridTypeBitmaskForLeadingEdges(Rectangle2 existingRect, Rectangle2 newRect) {
    return archrcs.ArchUtils_getSiteGridTypeBitmaskForLeadingEdges(m_cPtr, existingRect.getCPtr(),
        newRect.getCPtr());
  }
}
