/*
 * Runs cell creation as a background task for the create-cell dialog and then selects the result.
 * The constructor captures every value the dialog computed. runTask passes those values to
 * TclCommands.createCells and keeps the returned list. endTask reads that list to select the new
 * cells in the dialog's view, then queues a routing refresh.
 */
package ui.dlg.netprobes;

import java.util.List;

import javax.swing.SwingUtilities;

import ui.data.Floorplan;
import ui.data.device.bel.Bel2;
import ui.frmwork.Task;
import ui.cmd.TclCommands;
import ui.views.fed.util.FedUtils;

class CellCreationTask implements Task {
    /**
     * Written by runTask and read by endTask; if runTask never assigned it, it stays null and no
     * selection is made.
     */
    private List createdCells;

    final Floorplan fp;
    final List cellNames;
    final String cellType;
    final String lutExpression;
    final String finalCellRefName;
    final Bel2 theBel;
    final boolean fixed;
    final CreateCellDialog createCellDialog;

    CellCreationTask(CreateCellDialog createCellDialog, Floorplan fp, List cellNames, String cellType, String finalCellRefName, String initString, Bel2 theBel, boolean fixed) {
        this.createCellDialog = createCellDialog;
        this.fp = fp;
        this.cellNames = cellNames;
        this.cellType = cellType;
        this.lutExpression = initString;
        this.finalCellRefName = finalCellRefName;
        this.theBel = theBel;
        this.fixed = fixed;
    }

    @Override
    public String getTaskTitle() {
        return "Create Cell";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Creating cells...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        createdCells = TclCommands.createCells(fp, cellNames, cellType, finalCellRefName,
                                               lutExpression, theBel, fixed);
    }

    @Override
    public void endTask(int exitStatus) {
        // Selection happens whatever exitStatus is, as long as cells came back.
        if (createdCells != null && !createdCells.isEmpty()) {
            createCellDialog.designView.getFloorplan().getSelection().select(createdCells.iterator(), createCellDialog.designView);
        }
        // The routing refresh is queued on the Swing event thread and runs even when nothing was
        // created.
        SwingUtilities.invokeLater(() -> FedUtils.updateRouting(createCellDialog.designView));
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
}
