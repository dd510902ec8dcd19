/*
 * Runs the pblock export as a background task driven by an ExportPblocksDialog. runTask reads the
 * dialog's file type check boxes, placement radio, selected pblocks, floorplan and export
 * directory, and passes them to ConstraintCommands.exportPblockOrInstance. endTask closes the
 * dialog unless the task reports failure, so a failed export leaves the dialog open for another
 * try.
 */
package ui.dlg.export2;

import java.util.ArrayList;

import ui.cmd.ConstraintCommands;
import ui.data.common.TaskStatus;
import ui.views.messages.BackgroundTask;

class ExportFloorplanTask extends BackgroundTask
{
    /**
     * Read by runTask and endTask; onOK sets exportDirectory before it builds this task.
     */
    final ExportPblocksDialog exportDialog;

    ExportFloorplanTask(ExportPblocksDialog exportPblocksDialog)
    {
        exportDialog=exportPblocksDialog;
    }

    // title
    @Override
    public String getTaskTitle()
    {
        return "Export Floorplan";
    }
    // message
    @Override
    public String getTaskInitialMessage()
    {
        return "Exporting floorplan";
    }
    // can stop/cancel?
    @Override
    public boolean canCancelTask()
    {
        // Returning false means the export runs to completion once started.
        return false;
    }
    // define how to start the task
    @Override
    public void runTask()
    {
        // call to actual command to export
        boolean doNetlist = exportDialog.fileTypesPanel.netlistCheckBox.isSelected();
        boolean doConstraints = exportDialog.fileTypesPanel.constraintsCheckBox.isSelected();
        // This is false when the radios are hidden for a non-UCF design, because FileTypesPanel
        // deselects them then.
        boolean addOutOfPblockPlacement = exportDialog.fileTypesPanel.
         allPlacementRadio.isSelected();
        ArrayList pblocks = exportDialog.getSelectedPblocks();

        ConstraintCommands.exportPblockOrInstance(
                         exportDialog.floorplan,
                         1, 
                         exportDialog.exportDirectory,
                         pblocks,
                         null /*selectedInst*/, 
                         doNetlist,
                         doConstraints,
                         addOutOfPblockPlacement,
                         true /*runAsTask*/);
    }
    // define action after task complete
    @Override
    public void endTask(int result)
    {
        if (result != TaskStatus.FAILED)
            exportDialog.closeDialog();
    }
}
