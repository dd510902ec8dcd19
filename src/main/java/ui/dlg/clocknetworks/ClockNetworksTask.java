package ui.dlg.clocknetworks;

import ui.frmwork.ActionCommand;
import ui.sdc.SdcCommands;
import ui.views.ViewContext;
import ui.views.messages.BackgroundTask;

/**
 * task that carries out the clock networks command
 */

class ClockNetworksTask extends BackgroundTask {
    private ViewContext view;
    private String command;

    /**
     * Constructor for ClockNetworksTask.
     *
     * @param view    current view
     * @param command command to be executed
     */
    public ClockNetworksTask( ViewContext view, String command ) {
        super( view );
        this.view = view;
        this.command = command;
    }

    @Override
    public String getTaskTitle() {
        return ActionCommand.REPORT_CLOCK_NETWORKS.getShortName( true );
    }

    @Override
    public String getTaskInitialMessage() {
        return ActionCommand.REPORT_CLOCK_NETWORKS.getCaption();
    }

    @Override
    public boolean canCancelTask() {
        // The command can not be cancelled once it has been sent.
        return false;
    }

    /**
     * Sets the current design from the view's floorplan and executes the command.
     */
    @Override
    public void runTask() {
        // The base setup runs first, then the design is chosen from this view's floorplan so that
        // the command works on that design.
        super.runTask();
        SdcCommands.setCurrDesignFromFloorplan( view.getFloorplan() );
        SdcCommands.executeCommand( command );
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
}
