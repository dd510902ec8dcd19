/*
 * Restarts the view's simulation through a SimulationRestartTask inside a TaskDialog, started with
 * startLongTask. It is shown when a simulation exists and enabled when canRestartSimulation is
 * true. requiresTcl is not overridden here, so ViewCommand's own result applies.
 */
package ui.views.simulation5;

import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;
import ui.views.scope.ExecutionContext;
import ui.views.simulation3.SimulationView;

public class SimulationRestartCommand extends ViewCommand {

    private static final String TITLE = "Restart";

    public SimulationRestartCommand(ViewContext2 viewContext) {
        super(viewContext);
    }

    @Override
    public boolean canRun() {
        ExecutionContext executionContext = SimulationView.simulationOf(mainWindowContext);
        if(executionContext == null)
            return false;
        return executionContext.canRestartSimulation();
    }

    @Override
    public boolean canShow() {
        ExecutionContext executionContext = SimulationView.simulationOf(mainWindowContext);
        return (executionContext != null);
    }

    @Override
    public void run() {
        // Run the task behind a progress dialog.
        Task restartTask = new SimulationRestartTask(this);
        // Uses the two-argument TaskDialog followed by an explicit startLongTask call, where the
        // sibling commands pass their settings to longer constructors.
        new TaskDialog(m_mainWindow, restartTask).startLongTask();
    }

    @Override
    public String getHandlerName() {
        return "SimulationRestart";
    }

}
