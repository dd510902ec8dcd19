/*
 * Works out the grid-type mask that a pblock's rectangles hold, by handing the question to a
 * PblockMoveAgent built for the floorplan.
 */
package ui.data.floorplan.pblock;

import ui.data.PAFloorplan;
import ui.data.PhyBlock;
import ui.data.pblockops.PblockMoveAgent;

/**
 * Site grid type ranges of a pblock in a floorplan, as the pblock edit asks for them.
 */
public class RangeCalculator
{
    /** The site grid types the pblock's rectangles currently hold. */
    public long getCurrentRanges(PhyBlock pblock, PAFloorplan floorplan)
    {
        // A new agent is built on every call, so no state carries over from one call to the next.
        return new PblockMoveAgent(floorplan).getEnclosedGridTypeMask(pblock);
    }
}
