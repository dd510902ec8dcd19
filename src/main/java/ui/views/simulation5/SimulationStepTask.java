/*
 * Performs one simulation step for SimulationStepCommand and refreshes the menu afterwards. The
 * task is not cancellable, shows indeterminate progress, and does not ask for its progress bar
 * immediately.
 */
package ui.views.simulation5;

import ui.frmwork.Task;
import ui.views.simulation3.SimulationView;

class SimulationStepTask implements Task {

    final SimulationStepCommand command;

    SimulationStepTask(SimulationStepCommand cmd) {
        super();
        command = cmd;
    }

    @Override
    public String getTaskTitle() {
        return "Step";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Step...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    /**
     * The simulation is looked up from the command's context when the task runs, as canRun checked
     * it before.
     */
    @Override
    public void runTask() {
        SimulationView.simulationOf(command.mainWindowContext).stepSimulation();
    }

    /**
     * exitValue is ignored, so the menu is refreshed whatever the step's outcome.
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
