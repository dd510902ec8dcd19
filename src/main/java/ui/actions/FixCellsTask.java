/*
 * Task that sets or clears the fixed-placement flag on placed cells, as chosen by the fix field.
 * runTask adds the owner's target cells for the selection to the caller's cells list, copies into
 * toChange those whose fixed state differs from fix and that are not locked, and hands both lists
 * to PlaceCommands.fixInstances. endTask reads the same lists afterwards to warn when nothing was
 * found or nothing needed changing, so it relies on runTask having filled them. Both lists are
 * supplied by the caller and filled in place.
 */
package ui.actions;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.cmd.PlaceCommands;
import ui.data.HierInstance;
import ui.data.Floorplan;
import ui.frmwork.Task;
import ui.utils.swing.MessageDialogs;

class FixCellsTask implements Task {
    /**
     * True to fix cells and false to unfix them; this flag picks the titles, the filter in runTask
     * and the warning texts.
     */
    final boolean fix;
    final ArrayList cells;
    /**
     * Holds the constructor's nets argument; it goes to collectTargetCells and fixInstances, and
     * its size also gates the second warning in endTask.
     */
    final ArrayList selection;
    final ArrayList toChange;
    final PrimitiveSelectionMenu owner;

    FixCellsTask(PrimitiveSelectionMenu owner, boolean fix,
                 ArrayList cells, ArrayList nets, ArrayList toChange) {
        this.owner = owner;
        this.fix = fix;
        this.cells = cells;
        selection = nets;
        this.toChange = toChange;
    }

    /**
     * @see ui.frmwork.Task#getTaskTitle()
     */
    @Override
    public String getTaskTitle() {
        return fix ? "Fix Placed Cells" : "Unfix Placed Cells";
    }

    /**
     * @see ui.frmwork.Task#getTaskInitialMessage()
     */
    @Override
    public String getTaskInitialMessage() {
        return fix ? "Fixing placed cells..." : "Unfixing placed cells...";
    }

    /**
     * @see ui.frmwork.Task#canCancelTask()
     */
    @Override
    public boolean canCancelTask() {
        return false;
    }

    /**
     * @see ui.frmwork.Task#isIndeterminate()
     */
    @Override
    public boolean isIndeterminate() {
        return true;
    }

    /**
     * @see ui.frmwork.Task#showProgressBarImmediately()
     */
    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }

    /**
     * @see ui.frmwork.Task#runTask()
     */
    @Override
    public void runTask() {
        PlaceCommands cmd = new PlaceCommands();
        Floorplan fp = owner.wp.getFloorplan();
        cells.addAll(owner.collectTargetCells(selection));
        for (HierInstance leaf : (ArrayList<HierInstance>) cells) {
            // A cell is changed only if its fixed state differs from the one requested and it is
            // not locked; e.g. with fix true, an unfixed unlocked cell is added, while an already
            // fixed or a locked cell is skipped.
            if ((fp.getFloorplanApi().isLocFixedPlaced(leaf) != fix) && !leaf.isLocked())
                toChange.add(leaf);
        }
        cmd.fixInstances(fp, selection, toChange, null, fix);
    }

    /**
     * @see ui.frmwork.Task#endTask(int)
     */
    @Override
    public void endTask(int status) {

        // Finding no target cells at all gives the 'not found' warning; this check comes first, so
        // the 'already fixed' message never appears for an empty result.
        if (cells.size() == 0) {
            String placedCells;
            if (fix)
                placedCells = "Placed cells not found. Please select placed cells and try again.";
            else
                placedCells = "Fixed cells not found. Please select fixed cells and try again.";
            MessageDialogs.showMessage(owner.wp.getMainWindow(), placedCells, fix ? "Fix Cells" : "Unfix Cells",
                    JOptionPane.WARNING_MESSAGE);
        } else if (toChange.size() == 0 && (selection.size() == 0)) {
            // Reached only when cells were found but toChange and selection are both empty,
            // meaning every cell already had the requested state or was locked.
            String placedCells;
            if (fix)
                placedCells = "All selected cells are already fixed.";
            else
                placedCells = "All selected cells are already not fixed.";
            // With exactly one cell, the generic text is replaced by a message that names the cell
            // by its label.
            if (cells.size() == 1) {
                placedCells = "'" + ((HierInstance) cells.get(0)).getLabel(owner.hierTree) + "' is already ";
                placedCells += (fix ? "fixed." : "not fixed.");
            }
            MessageDialogs.showMessage(owner.wp.getMainWindow(), placedCells, fix ? "Fix Cells" : "Unfix Cells",
                    JOptionPane.WARNING_MESSAGE);
        }
    }
}
