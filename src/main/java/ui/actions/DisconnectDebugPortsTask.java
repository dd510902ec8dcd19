/*
 * Background task that disconnects debug ports by calling the owning popup menu's
 * removeDebugPortsAndChannels in runTask; the other methods supply its title and first progress
 * message and allow cancelling.
 */
package ui.actions;

import ui.views.messages.BackgroundTask;

class DisconnectDebugPortsTask extends BackgroundTask {
    /**
     * Used as the initial progress message, so it must differ from the title only by its trailing
     * ellipsis.
     */
    private static final String DISCONNECT_TITLE = "Disconnect Debug Port(s)...";
    final DebugPopupMenu owner;

    public DisconnectDebugPortsTask(DebugPopupMenu owner) {
        super();
        this.owner = owner;
    }

    @Override
    public String getTaskTitle() {
        return "Disconnect Debug Port(s)";
    }

    @Override
    public String getTaskInitialMessage() {
        return DISCONNECT_TITLE;
    }

    @Override
    public boolean canCancelTask() {
        return true;
    }

    /**
     * @see ui.views.messages.BackgroundTask#runTask()
     */
    @Override
    public void runTask() {
        owner.removeDebugPortsAndChannels();
    }
}
