/*
 * Runs the whole simulation for SimulationRunAllCommand and then refreshes the menu. The task is
 * not cancellable, shows indeterminate progress, and does not ask for its progress bar
 * immediately.
 */
package ui.views.simulation5;

import ui.frmwork.Task;
import ui.views.simulation3.SimulationView;

class SimulationRunAllTask implements Task {

    final SimulationRunAllCommand command;

    SimulationRunAllTask(SimulationRunAllCommand cmd) {
        super();
        command = cmd;
    }

    @Override
    public String getTaskTitle() {
        return "Run All";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Run All...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        // The simulation is looked up from the command's context when the task runs, not when it
        // is built.
        SimulationView.simulationOf(command.mainWindowContext).runAllSimulation();
    }

    /**
     * exitValue is ignored, so the menu is refreshed whether the run ended normally or not.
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
