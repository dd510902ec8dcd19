/*
 * Runs port placement for the owner's design as a background task. runTask passes a new placement
 * group to the grip manager taken from the design, and endTask unloads that manager's MIG data.
 * The task cannot be cancelled, and its progress bar shows at once.
 */
package ui.dlg.byteplanner;

import ui.data.grip.grip;
import ui.data.signal.GripPlacementGroup;
import ui.frmwork.ActionCommand;
import ui.project.projecti;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

/**
 * Task that places ports
 */
class PlacePortsTask extends BackgroundTask {

    final   MigTreePanel    owner;	// enclosing instance
    /**
     * Initializes a new instance of <code>PlacePortsTask</code>.
     *
     * @param messageContext The message context associated with the task.
     */
    PlacePortsTask(MigTreePanel owner, ViewContext2 messageContext) {
        super(messageContext);
        this.owner = owner;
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
        grip.placePorts(projecti.Design_getGripMgr(owner.design.getPropertySetFilter().getCPtr()),
                        placementGroup.getCPtr());
    }

    @Override
    public void endTask(int status) {
        super.endTask(status);
        // Runs for any status passed in, so the MIG manager is unloaded whether or not placement
        // succeeded.
        grip.GripMgr_unloadMigManager(projecti.Design_getGripMgr(owner.design.getPropertySetFilter().getCPtr()));
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }


    private final static String WAITING_MESSAGE = "(Waiting for Tcl Command)";
}
