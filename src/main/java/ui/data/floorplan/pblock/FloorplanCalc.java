/*
 * Answers two site grid type questions about a pblock, both returned as long masks: the selectable
 * set comes from the Floorplan object, and the mandatory set comes from a direct native call.
 */
package ui.data.floorplan.pblock;

import ui.data.Floorplan;
import ui.data.PhyBlock;
import ui.data.floorplan.floorplani;

/**
 * Site grid type masks of a pblock in a floorplan, as the pblock resize asks for them.
 */
public class FloorplanCalc
{
    /** The grid types the pblock may constrain (the floorplan's possible set for it). */
    public long getSelectableGridTypes(PhyBlock pblock, Floorplan floorplan)
    {
        // There is no null check here, so the pblock goes straight to the floorplan as given.
        return floorplan.getPossibleSiteGridTypeSet(pblock);
    }

    /** The grid types the pblock must always constrain. */
    public long getMandatoryGridTypes(PhyBlock pblock, Floorplan floorplan)
    {
        // A null pblock is passed to the native side as address 0 rather than failing here. The
        // floorplan itself must not be null, because getCPtr is called on it.
        long pbCptr = pblock == null ? 0L : pblock.getCPtr();
        return floorplani.Floorplan_getMandatorySiteGridTypeSetForPblock(floorplan.getCPtr(), pbCptr);
    }
}
