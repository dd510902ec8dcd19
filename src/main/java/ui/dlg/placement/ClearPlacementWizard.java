/*
 * Wizard dialog that clears placement on a floorplan. On construction it builds six pages and
 * starts a ClearPlacementWorker. The worker fills four shared fields (placed cell locations,
 * locked cell locations, free ports and locked ports), which the pages read through the is, count
 * and get methods. close is overridden to run ClearPlacementTask in a task dialog instead of
 * closing at once. The task's end calls closeDialog and then cleanup. Cancel also runs cleanup.
 */
package ui.dlg.placement;

import com.jidesoft.dialog.PageList;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.signal.Signal;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HSwingWorker;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext;

public class ClearPlacementWizard extends TimingWizardDialog
{
  private static final String PAGE_TITLE = "Clear Placement Constraints";

  transient Floorplan floorplan;
  /**
   * These collections stay null until the worker's construct assigns them. The two maps link each
   * cell to the Integer the worker computed for it.
   */
  transient HashMap placedCellLocs;
  transient HashMap lockedCellLocs;
  transient ArrayList freePorts;
  transient HashSet lockedPorts;
  ClearPlacementWizard parent;
  private ClearPlacementSummaryPage summaryPage;
  /**
   * This field holds the UnplacePortsPage instance.
   */
  private UnplacePortsPage cellsPage;
  /**
   * This field holds the UnplaceCellsPage instance.
   */
  private UnplaceCellsPage portsPage;


  public ClearPlacementWizard(Component c, ViewContext view,
                              ClearPlacementWizard parWizard)
  {
    super(c, PAGE_TITLE);

    floorplan = view.getFloorplan();
    parent = parWizard;

    setName("clear_locs_wizard");

    // The pages must exist before loading starts, because the worker is handed the first page
    // found by title.
    this.buildPageList();
    startLoadingTask();
  }

  /**
   * Copies only a selected state, from dst to src. It never deselects src, and a null on either
   * side does nothing.
   */
  static void propagateSelection(ResourceRadioButton src,
                                 ResourceRadioButton dst)
  {
    if (src == null || dst == null)
    {
      return;
    }

    if (dst.isSelected())
    {
      src.setSelected(true);
    }
  }

  private void startLoadingTask()
  {
    // Relies on the ClearPlacementPage being listed under this dialog's PAGE_TITLE.
    ClearPlacementPage p = (ClearPlacementPage) getPageByTitle(PAGE_TITLE);

    HSwingWorker sw = new ClearPlacementWorker(this, "Clear Placement", p);
    sw.start();

  }

  /**
   * @return a list of Cells whose locations will be cleared
   */
  public Collection getCellsToClear()
  {
    // Placed cells come first, then locked ones. For example, 3 placed and 2 locked cells give a
    // list of 5.
    ArrayList unlocked = new ArrayList(placedCellLocs.keySet());
    unlocked.addAll(lockedCellLocs.keySet());
    return unlocked;
  }

  /**
   * @return a list of Signals whose ports will be cleared
   */
  public Collection getPortsToClear()
  {
    ArrayList unlocked = new ArrayList(freePorts);
    unlocked.addAll(lockedPorts);
    return unlocked;
  }

  public boolean isLockedPort(Signal p)
  {
    return lockedPorts.contains(p);
  }

  public boolean isLockedCell(HierInstance cell)
  {
    // The stored values are boxed ints and never null, so this is a key lookup.
    return lockedCellLocs.get(cell) != null;
  }

  public boolean isConstrainedCell(HierInstance cell)
  {
    return lockedCellLocs.get(cell) != null
      || placedCellLocs.get(cell) != null;
  }

  public int getCellLocation(HierInstance cell)
  {
    // The placed map is checked before the locked map. -1 means the cell is in neither.
    Integer l = (Integer) placedCellLocs.get(cell);
    if (l != null)
    {
      return l.intValue();
    }

    l = (Integer) lockedCellLocs.get(cell);
    if (l != null)
    {
      return l.intValue();
    }

    return -1;
  }

  @Override
  protected void initPages(PageList pageList)
  {
    ClearPlacementPage p1 = new ClearPlacementPage(this);
    cellsPage = new UnplacePortsPage(this, floorplan);
    portsPage = new UnplaceCellsPage(this, floorplan);
    FixedPlacementPage fp = new FixedPlacementPage(this);
    CellTypesPage cp = new CellTypesPage(this, floorplan);
    summaryPage = new ClearPlacementSummaryPage(this);

    pageList.append(p1);
    pageList.append(cellsPage);
    pageList.append(portsPage);
    pageList.append(cp);
    pageList.append(fp);
    pageList.append(summaryPage);
  }

  final int countLockedPorts(Collection ports)
  {
    int locked = 0;
    for (Iterator iter = ports.iterator(); iter.hasNext();)
    {
      Signal p = (Signal) iter.next();
      if (isLockedPort(p))
      {
        ++locked;
      }
    }
    return locked;
  }

  final int countPlaced(Collection ports)
  {
    int placed = 0;
    for (Iterator iter = ports.iterator(); iter.hasNext();)
    {
      Signal p = (Signal) iter.next();
      // A port counts as placed if it is in either the free list or the locked set. The free-list
      // check is a linear scan.
      if (freePorts.contains(p) || isLockedPort(p))
      {
        ++placed;
      }
    }
    return placed;
  }

  final int countLockedCells(Collection cells)
  {
    int locked = 0;
    for (Iterator iter = cells.iterator(); iter.hasNext();)
    {
      HierInstance cell = (HierInstance) iter.next();
      if (isLockedCell(cell))
      {
        ++locked;
      }
    }
    return locked;
  }

  @Override
  public void close()
  {
    // The dialog stays open while the task runs. The task's end calls closeDialog.
    ClearPlacementTask cpTask = new ClearPlacementTask(this);
    TaskDialog cpDlg = new TaskDialog(this, cpTask);
    cpDlg.startLongTask();
  }

  /** Runs the inherited dialog close once the background task has ended. */
  final void closeDialog()
  {
    // Calling super.close skips this class's override, so the clear task is not started a second
    // time.
    super.close();
  }

  @Override
  protected void onCancel()
  {
    // Shared data and page lists are cleared before the inherited cancel handling runs.
    cleanup();
    super.onCancel();
  }

  final void cleanup()
  {
    if (placedCellLocs != null)
    {
      placedCellLocs.clear();
    }
    if (freePorts != null)
    {
      freePorts.clear();
    }
    if (lockedCellLocs != null)
    {
      lockedCellLocs.clear();
    }
    if (lockedPorts != null)
    {
      lockedPorts.clear();
    }
    // The page cleanups are called without null checks, which relies on initPages having built
    // them.
    portsPage.cleanup();
    cellsPage.cleanup();
    summaryPage.cleanup();
  }
}
