/*
 * Background task started by the dialog's OK action. runTask asks the grip manager of the dialog's
 * design to place ports for a newly created GripPlacementGroup. endTask then unloads the MIG
 * manager that was loaded when the dialog built its content. The task cannot be cancelled and
 * shows its progress bar at once.
 */
package ui.dlg.iobanks;

import ui.data.grip.grip;
import ui.data.signal.GripPlacementGroup;
import ui.frmwork.ActionCommand;
import ui.project.projecti;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

class PlacePortsTask extends BackgroundTask {

    final AdvancedIoPlannerDialog dialog;

    PlacePortsTask(AdvancedIoPlannerDialog dialog, ViewContext2 context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public String getTaskTitle() {
        return ActionCommand.MIG_BYTEPLANNER_PLACE_PORTS.getCaption();
    }

    @Override
    public String getTaskInitialMessage() {
        return ActionCommand.MIG_BYTEPLANNER_PLACE_PORTS.getCaption();
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        super.runTask();
        GripPlacementGroup placementGroup = new GripPlacementGroup();
        // The grip manager is looked up through the design's native pointer on each use rather
        // than stored.
        grip.placePorts(
                projecti.Design_getGripMgr(dialog.view.getFloorplan().getDesign().getCPtr()),
                placementGroup.getCPtr());
    }

    @Override
    public void endTask(int result) {
        super.endTask(result);
        // Unloading follows super.endTask, so the manager stays loaded for the whole placement.
        grip.GripMgr_unloadMigManager(
                projecti.Design_getGripMgr(dialog.view.getFloorplan().getDesign().getCPtr()));
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }
}
