/*
 * Runs the whole simulation through a SimulationRunAllTask inside a TaskDialog. It is shown when a
 * simulation exists. It is enabled only when no long task is running and canRunAllSimulation is
 * true. run repeats the long-task check before creating the task.
 */
package ui.views.simulation5;

import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;
import ui.views.scope.ExecutionContext;
import ui.views.simulation3.SimulationView;

public class SimulationRunAllCommand extends ViewCommand {

    private static final String TITLE = "Run All";

    public SimulationRunAllCommand(ViewContext2 viewContext) {
        super(viewContext);
    }

    @Override
    public boolean canRun() {
        ExecutionContext executionContext = SimulationView.simulationOf(mainWindowContext);
        if(executionContext == null)
            return false;
        return !HSystem.isLongTaskRunning() && executionContext.canRunAllSimulation();
    }

    @Override
    public boolean canShow() {
        ExecutionContext executionContext = SimulationView.simulationOf(mainWindowContext);
        return (executionContext != null);
    }

    @Override
    public void run() {
        // The state can change between enablement and invocation, so it is checked again here.
        // checkLongTaskRunning receives the main window, and a true result ends run before any
        // task is made.
        if(HSystem.checkLongTaskRunning(m_mainWindow))
            return;

        // Run the task behind a progress dialog.
        Task runAllTask = new SimulationRunAllTask(this);
        // Same TaskDialog arguments as RunCommand.startRunForTime.
        new TaskDialog(m_mainWindow, runAllTask,  true, true, false, 2000, true);
    }

    @Override
    public boolean requiresTcl() {
        return false;
    }

    @Override
    public String getHandlerName() {
        return "SimulationRunAll";
    }

}
