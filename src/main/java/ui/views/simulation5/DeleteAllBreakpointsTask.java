/*
 * Performs the breakpoint deletion for DeleteAllBreakpointsCommand as a Task under a TaskDialog,
 * then refreshes the main window's menu. It reads the simulation from the command's
 * mainWindowContext when it runs, not when it is built.
 */
package ui.views.simulation5;

import ui.frmwork.Task;
import ui.views.simulation3.SimulationView;

class DeleteAllBreakpointsTask implements Task {

    final DeleteAllBreakpointsCommand command;

    DeleteAllBreakpointsTask(DeleteAllBreakpointsCommand cmd) {
        super();
        command = cmd;
    }

    @Override
    public String getTaskTitle() {
        return "Delete All Breakpoints";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Delete All Breakpoints...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    /**
     * Expects simulationOf to find a simulation, as the command's canRun checked before the task
     * was made.
     */
    @Override
    public void runTask() {
        // Delete all breakpoints
        SimulationView.simulationOf(command.mainWindowContext).deleteAllBreakpoints();
    }

    /**
     * exitValue is ignored, so the menu is updated whether or not the deletion succeeded.
     */
    @Override
    public void endTask(int exitValue) {
        // Update UI
        command.m_mainWindow.updateMenu();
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
