package ui.views.editactions;

import ui.CommandsProcessor;
import ui.cmd.UndoRedoCommands;
import ui.data.common.TaskStatus;
import ui.views.messages.BackgroundTask;

/**
 * Background task that undoes the last command, bracketing the undo between startSourceCommand in
 * runTask and finishSourceCommand in endTask.
 */
class UndoTask extends BackgroundTask {

    // Data members...
    final EditActionsView editActions;

    // Constructors...
    /** Constructor */
    UndoTask(EditActionsView editActions) {
        super();
        this.editActions = editActions;
    }

    // Task Life Cycle methods...
    @Override
    public String getTaskTitle() {
        return "Undo";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Undo...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        // Opened here and closed in endTask, so the two calls always pair up; endTask must keep
        // the finish call even if the undo fails.
        CommandsProcessor.sharedInstance().startSourceCommand();
        new TaskStatus("Undo").setDeterminate(false);
        UndoRedoCommands.undo();
    }

    @Override
    public void endTask(int status) {
        // Closes the source command before the views are refreshed, so the refresh sees the state
        // after the undo.
        CommandsProcessor.sharedInstance().finishSourceCommand();
        
        // Update Properties View
        editActions.m_mainWindow.getPlanAheadTab().getActiveProjectTab().getPropertiesView().setLocked(false);

        // Update Views & Menu
        if (editActions.floorplanTab != null) {
            // The floorplan is resumed only when this view has a view context; the menu is
            // updated either way.
            editActions.floorplanTab.getFloorplan().setSuspended(false);
        }
        editActions.m_mainWindow.updateMenu();
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

}
