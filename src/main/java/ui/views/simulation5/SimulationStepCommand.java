/*
 * Advances the view's simulation by one step through a SimulationStepTask inside a TaskDialog. It
 * is shown when a simulation exists. It is enabled only when no long task is running and
 * canStepSimulation is true.
 */
package ui.views.simulation5;

import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;
import ui.views.scope.ExecutionContext;
import ui.views.simulation3.SimulationView;

public class SimulationStepCommand extends ViewCommand {

    private static final String TITLE = "Step";

    public SimulationStepCommand(ViewContext2 viewContext) {
        super(viewContext);
    }

    @Override
    public boolean canRun() {
        ExecutionContext executionContext = SimulationView.simulationOf(mainWindowContext);
        if(executionContext == null)
            return false;
        // Stepping is blocked while any long task runs, which is the same rule the run and run-all
        // commands apply.
        return !HSystem.isLongTaskRunning() && executionContext.canStepSimulation();
    }

    @Override
    public boolean canShow() {
        ExecutionContext executionContext = SimulationView.simulationOf(mainWindowContext);
        return (executionContext != null);
    }

    @Override
    public void run() {
        // Run the task behind a progress dialog.
        Task stepTask = new SimulationStepTask(this);
        // Unlike SimulationRunAllCommand.run, there is no checkLongTaskRunning call here, so the
        // long-task rule rests only on canRun having been checked.
        new TaskDialog(m_mainWindow, stepTask, 2000, true);
    }

    @Override
    public boolean requiresTcl() {
        return false;
    }

    @Override
    public String getHandlerName() {
        return "SimulationStep";
    }

}
