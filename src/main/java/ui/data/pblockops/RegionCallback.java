/*
 * Single-method callback taking a Floorplan and a PhyBlock, so it fits a lambda.
 */
package ui.data.pblockops;

import ui.data.Floorplan;
import ui.data.PhyBlock;

public interface RegionCallback {
    public void accept(Floorplan floorplan, PhyBlock pblock);
}
