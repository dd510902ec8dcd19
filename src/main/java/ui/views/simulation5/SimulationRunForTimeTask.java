/*
 * Runs the simulation for a fixed time value and units on behalf of RunCommand, then updates the
 * menu and calls an optional callback. Both strings are captured at construction, so later edits
 * on the view don't affect a task already made. They also form the title and initial message:
 * value "10" with units "ns" gives "Run for Time: 10 ns".
 */
package ui.views.simulation5;

import ui.frmwork.Task;
import ui.views.simulation3.SimulationView;

class SimulationRunForTimeTask implements Task {

    final String value;
    final String units;
    /**
     * May be null: run passes null, and runForTimeThen passes its caller's Runnable.
     */
    final Runnable callback;

    final RunCommand command;

    SimulationRunForTimeTask(RunCommand cmd, String v, String u, Runnable runnable) {
        super();
        command = cmd;
        value = v;
        units = u;
        callback = runnable;
    }

    @Override
    public String getTaskTitle() {
        return "Run for Time: " + value + " " + units;
    }

    @Override
    public String getTaskInitialMessage() {
        return "Run for Time: " + value + " " + units;
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        SimulationView.simulationOf(command.mainWindowContext).runSimulation(value, units);
    }

    @Override
    public void endTask(int exitValue) {
        // Update UI
        command.m_mainWindow.updateMenu();
        // The callback runs after updateMenu and regardless of exitValue.
        if(callback != null)
            callback.run();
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
