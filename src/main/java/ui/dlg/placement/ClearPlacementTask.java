/*
 * Background task that performs the clearing once the wizard closes. It finds the summary, cell
 * selection, fixed placement and cell type pages by title, then issues unplace commands on the
 * wizard's floorplan for constrained cells, bel-only constrained cells and ports. When more than
 * one kind of change may run, the commands share one command group. The task cannot be cancelled
 * and shows indeterminate progress. When it ends, it closes the wizard dialog and clears its data.
 */
package ui.dlg.placement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.cmd.PlaceCommands;
import ui.cmd.PortCommands;
import ui.data.HierInstance;
import ui.data.common.collections.IntList;
import ui.views.messages.BackgroundTask;

class ClearPlacementTask extends BackgroundTask
{
  final ClearPlacementWizard wizard;


  ClearPlacementTask(final ClearPlacementWizard wizardDlg)
  {
    super();
    wizard = wizardDlg;
  }

  public boolean canCancelTask()
  {
    return false;
  }

  public boolean isIndeterminate()
  {
    return true;
  }

  public String getTaskTitle()
  {
    return "Clear Placement";
  }

  public String getTaskInitialMessage()
  {
    return "Clearing placement...";
  }

  public void runTask()
  {
    ClearPlacementSummaryPage summaryPage =
      (ClearPlacementSummaryPage) wizard
        .getPageByTitle(ClearPlacementSummaryPage.PAGE_TITLE);
    // The cell and type pages are looked up by literal titles, so these strings must match the
    // titles those pages register.
    UnplaceCellsPage cellsPage =
      (UnplaceCellsPage) wizard
        .getPageByTitle("Unplace Cells");
    FixedPlacementPage fixedPage =
      (FixedPlacementPage) wizard
        .getPageByTitle(FixedPlacementPage.PAGE_TITLE);
    CellTypesPage cellTypesPage =
      (CellTypesPage) wizard
        .getPageByTitle("Cell Types to Unplace");

    PACommandsProcessor cp =
      (PACommandsProcessor) CommandsProcessor
        .sharedInstance();
    PortCommands portCmd = new PortCommands();
    PlaceCommands placeCmd = new PlaceCommands();
    // Grouping is needed when both ports and cells will be unplaced, or when the cells include
    // both constrained and bel-only ones. For example, 2 ports and 0 cells gives no group, while 1
    // port and 1 cell gives a group.
    boolean grouped =
      (summaryPage.unplacedPorts.size() > 0 && summaryPage.unplacedCells
        .size() > 0)
        || (hasConstrainedCells(summaryPage.unplacedCells) && hasLockedCells(summaryPage.unplacedCells));
    if (grouped)
    {
      cp.startCommandGroup(wizard.floorplan);
    }
    // A cell counts as constrained when the wizard holds a placed or locked location for it.
    boolean constrainedCells =
      hasConstrainedCells(summaryPage.unplacedCells);
    if (summaryPage.unplacedCells.size() > 0 && constrainedCells)
    {
      // The keep-fixed choice is honoured only once the fixed placement page has left its initial
      // state.
      boolean keepFixedCells =
        !fixedPage.isInitial() && fixedPage.isKeepFixedCellsSelected();
      IntList types = cellTypesPage.getSelectedTypes();
      // Pblocks are passed only in leaf-cells-only mode. Otherwise null is passed.
      ArrayList pblocks =
        cellsPage.isLeafCellsOnly() ? cellsPage.getSelectedPblocks() : null;
      // The all and leaf-only modes clear by the selected types with no cell list. Any other mode
      // clears exactly the summary's cells with no type filter.
      if (cellsPage.isAll() || cellsPage.isLeafCellsOnly())
      {
        placeCmd.clearLocInstances(wizard.floorplan, pblocks, null,
          keepFixedCells, types, false);
      }
      else
      {
        placeCmd.clearLocInstances(wizard.floorplan, pblocks,
          summaryPage.unplacedCells,
          keepFixedCells, null, false);
      }
    }
    if (summaryPage.unplacedCells.size() > 0
      && hasLockedCells(summaryPage.unplacedCells))
    {
      // Bel-only clearing follows the same split: the all mode clears by selected types, and
      // otherwise only the summary cells that have a bel-only constraint are cleared.
      if (cellsPage.isAll())
      {
        placeCmd.clearBelOnlyInstances(wizard.floorplan, null,
          cellTypesPage.getSelectedTypes());
      }
      else
      {
        placeCmd.clearBelOnlyInstances(wizard.floorplan,
                                       filterLockedCells(summaryPage.unplacedCells), null);
      }
    }

    if (summaryPage.unplacedPorts.size() > 0)
    {
      // The ports are copied into a new list before being handed to the command.
      ArrayList ports = new ArrayList(summaryPage.unplacedPorts);
      portCmd.unplacePorts(wizard.floorplan, ports);
    }
    // The group is finished only under the same condition that started it.
    if (grouped)
    {
      cp.finishCommandGroup();
    }
  }

  private boolean hasConstrainedCells(Collection cells)
  {
    // Returns at the first constrained cell. An empty collection gives false.
    for (Iterator i = cells.iterator(); i.hasNext();)
    {
      HierInstance cell = (HierInstance) i.next();

      if (wizard.isConstrainedCell(cell))
      {
        return true;
      }
    }
    return false;
  }

  private boolean hasLockedCells(Collection cells)
  {
    for (Iterator i = cells.iterator(); i.hasNext();)
    {
      HierInstance cell = (HierInstance) i.next();

      if (wizard.floorplan.getFloorplanApi().hasBelOnlyConstraint(cell))
      {
        return true;
      }
    }
    return false;
  }

  private ArrayList filterLockedCells(Collection all)
  {
    ArrayList result = new ArrayList();
    for (Iterator i = all.iterator(); i.hasNext();)
    {
      HierInstance cell = (HierInstance) i.next();

      if (wizard.floorplan.getFloorplanApi().hasBelOnlyConstraint(cell))
      {
        result.add(cell);
      }
    }
    return result;
  }

  public boolean showProgressBarImmediately()
  {
    return false;
  }

  /**
   * status is not read. The dialog is closed through the wizard's direct close path first, then
   * the wizard's collections and pages are cleared.
   */
  public void endTask(int status)
  {
    wizard.closeDialog();
    wizard.cleanup();
  }
}
