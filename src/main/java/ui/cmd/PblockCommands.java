package ui.cmd;

import ui.data.PhyBlockVector;
import ui.frmwork.bplacecmds;
import ui.project.Design;
import ui.sdc.SdcCommands;

public class PblockCommands
{

  /**
   * Places the given Pblocks.
   * 
   * @param design  The containing design.
   * @param pblocks The pblocks to place.
   */
  public static void placePblocks(Design design, PhyBlockVector pblocks,
                                  int phase, double rqs)
  {
    // Pblocks are placed within the current design context, which must be set before the native
    // call.
    SdcCommands.setCurrentDesignContext(design);
    bplacecmds.HTCBPlaceCommands_placePblocks(pblocks.getCPtr(), phase, rqs);
  }

}
