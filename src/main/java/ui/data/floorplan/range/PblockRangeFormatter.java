/*
 * Fetches a pblock's range text straight from the native floorplan, with no formatting done in
 * Java.
 */
package ui.data.floorplan.range;

import ui.data.Floorplan;
import ui.data.PhyBlock;
import ui.data.floorplan.floorplani;

/**
 * Formats the site grid ranges of a pblock as text, as the pblock tool tip shows them.
 */
public class PblockRangeFormatter
{
    /** The pblock's site grid ranges, space separated; empty when it has none. The engine knows them. */
    public String format(PhyBlock pblock, Floorplan floorplan)
    {
        // Both arguments are asked for their addresses, so neither the pblock nor the floorplan
        // may be null.
        return floorplani.Floorplan_getPblockRangeText(floorplan.getCPtr(), pblock.getCPtr());
    }
}
