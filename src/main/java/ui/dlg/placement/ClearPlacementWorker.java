/*
 * Loader that reads the floorplan's placed cells, placed ports and bel-only cells and sorts them
 * into the wizard's shared collections. Cells fixed by location, and all bel-only cells, go into
 * the locked map. Other placed cells go into the placed map. Ports with a fixed terminal go into
 * the locked set and the rest into the free list. It ends by asking the Swing thread to enable the
 * first page's content.
 */
package ui.dlg.placement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.data.HierInstance;
import ui.data.ahier.PrimGroupHierarchy;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.signal.Signal;
import ui.frmwork.HSwingWorker;

class ClearPlacementWorker extends HSwingWorker
{
  final ClearPlacementPage placementPage;
  final ClearPlacementWizard wizard;


  ClearPlacementWorker(ClearPlacementWizard clearPW, String name,
                       ClearPlacementPage p)
  {
    super(name);
    wizard = clearPW;
    placementPage = p;
  }

  @Override
  public Object construct()
  {
    ArrayList cells = wizard.floorplan.getFloorplanApi().getPlacedNets();
    ArrayList ports = wizard.floorplan.getFloorplanApi().getPlacedPorts();
    Collection lockedCells = wizard.floorplan.getFloorplanApi().getBelOnlyCells();

    // Fresh collections replace any earlier ones, so a repeated run does not mix old entries with
    // new.
    wizard.placedCellLocs = new HashMap();
    wizard.lockedCellLocs = new HashMap();
    wizard.freePorts = new ArrayList();
    wizard.lockedPorts = new HashSet();

    PrimGroupHierarchy pgAhier = new PrimGroupHierarchy(wizard.floorplan);
    ConstraintsHandler api = wizard.floorplan.getFloorplanApi();
    for (Iterator iter = cells.iterator(); iter.hasNext();)
    {
      HierInstance cell = (HierInstance) iter.next();
      // The value stored for each cell is the instance group type from the hierarchy. It is boxed
      // to an Integer, which getCellLocation unboxes.
      int loc = pgAhier.getInstanceGroupType(cell);
      if (api.isLocFixedPlaced(cell))
      {
        wizard.lockedCellLocs.put(cell, loc);
      }
      else
      {
        wizard.placedCellLocs.put(cell, loc);
      }
    }
    // Bel-only cells are put after the placed cells, so such a cell ends up in the locked map
    // whatever the first loop decided.
    for (Iterator iter = lockedCells.iterator(); iter.hasNext();)
    {
      HierInstance cell = (HierInstance) iter.next();
      int loc = pgAhier.getInstanceGroupType(cell);
      wizard.lockedCellLocs.put(cell, loc);
    }
    for (Iterator iter = ports.iterator(); iter.hasNext();)
    {
      Signal p = (Signal) iter.next();
      if (api.isFixedTerm(p.getTerm()))
      {
        wizard.lockedPorts.add(p);
      }
      else
      {
        wizard.freePorts.add(p);
      }
    }
    // Enabling goes through invokeLater so that the page's Swing components are changed on the
    // event thread.
    SwingUtilities.invokeLater(() -> placementPage.enableContent());
    return null;
  }
}
