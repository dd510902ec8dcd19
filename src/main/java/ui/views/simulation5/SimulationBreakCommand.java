/*
 * Breaks the view's simulation by calling breakSimulation directly inside run, with no task or
 * progress dialog. The command is shown whenever a simulation exists, and enabled only while
 * canBreakSimulation is true.
 */
package ui.views.simulation5;

import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;
import ui.views.scope.ExecutionContext;
import ui.views.simulation3.SimulationView;

public class SimulationBreakCommand extends ViewCommand {

    private static final String TITLE = "Break";

    public SimulationBreakCommand(ViewContext2 viewContext) {
        super(viewContext);
    }

    @Override
    public boolean canRun() {
        ExecutionContext executionContext = SimulationView.simulationOf(mainWindowContext);
        if(executionContext == null)
            return false;
        // Unlike the run and step commands, HSystem.isLongTaskRunning is not consulted, so
        // breaking is not blocked by a long task.
        return executionContext.canBreakSimulation();
    }

    @Override
    public boolean canShow() {
        ExecutionContext executionContext = SimulationView.simulationOf(mainWindowContext);
        return (executionContext != null);
    }

    @Override
    public void run() {
        // Relies on canRun's null check: simulationOf is called again and its result used
        // directly.
        SimulationView.simulationOf(mainWindowContext).breakSimulation();
    }

    @Override
    public boolean requiresTcl() {
        return false;
    }

    @Override
    public String getHandlerName() {
        return "SimulationBreak";
    }

}
