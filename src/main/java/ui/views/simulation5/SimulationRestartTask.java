/*
 * Performs the restart for SimulationRestartCommand and refreshes the menu afterwards. It cannot
 * be cancelled and reports indeterminate progress. It asks for its progress bar at once, unlike
 * the run, step and delete tasks in this package.
 */
package ui.views.simulation5;

import ui.frmwork.Task;
import ui.views.simulation3.SimulationView;

class SimulationRestartTask implements Task {

    final SimulationRestartCommand command;

    SimulationRestartTask(SimulationRestartCommand cmd) {
        super();
        command = cmd;
    }

    @Override
    public String getTaskTitle() {
        return "Restart";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Restart";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        // The simulation is looked up from the command's context when the task runs, as canRun
        // checked it before.
        SimulationView.simulationOf(command.mainWindowContext).restartSimulation();
    }

    /**
     * exitValue is ignored, so the menu is refreshed whatever the restart's outcome.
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
        return true;
    }

}
