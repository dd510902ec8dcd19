/*
 * Asks for a run time and units in a RunForDialog and stores them on the simulation view. It then
 * refreshes the toolbar run-for component and hands the actual run to the RunCommand registered
 * under ActionCommand.SIMULATION_LIVE_RUN_FOR_TIME. The command is shown when a simulation exists,
 * and enabled when no long task runs and the simulation can run.
 */
package ui.views.simulation5;

import ui.MainToolbarMgr;
import ui.MainWinToolbarMgr;
import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;
import ui.views.runfor.RunForDialog;
import ui.views.scope.ExecutionContext;
import ui.views.simulation3.SimulationView;

public class SimulationRunForCommand extends ViewCommand {
	private static final String TITLE = "Run for";

	public SimulationRunForCommand(ViewContext2 viewContext) {
		super(viewContext);
	}

	@Override
	public boolean canRun() {
		ExecutionContext executionContext = SimulationView.simulationOf(mainWindowContext);
		if(executionContext == null)
			return false;
		return !HSystem.isLongTaskRunning() && executionContext.canRunSimulation();
	}

	@Override
	public boolean canShow()
	{
		ExecutionContext executionContext = SimulationView.simulationOf(mainWindowContext);
		return (executionContext != null);
	}

	@Override
	public void run()
	{
		// mainWindowContext must be a ui.views.simulation.SimulationView here. Otherwise the cast throws.
		ui.views.simulation.SimulationView simView = (ui.views.simulation.SimulationView) mainWindowContext;
		RunForDialog runForDialog = new RunForDialog(simView);
		runForDialog.showDialog();

		// Cancel, an invalid time or invalid units each end run before anything is stored on the
		// view.
		if(runForDialog.isCancel())
			return;

		String time = runForDialog.getTime();
		if(!Strings.isValid(time))
			return;

		String units = runForDialog.getUnits();
		if(!Strings.isValid(units))
			return;

		// Stored on the view because RunCommand reads the time and units back from this view
		// rather than receiving them as arguments.
		simView.setSimulationConfig(time, units);

		// Refresh the run-for component in the toolbar
		MainWinToolbarMgr toolbarMgr = mainWindowContext.getMainWindow().getToolbarMgr();
		// RunCommand.run commits this component before reading the view, so the component is
		// refreshed first to hold the values just stored.
		if(toolbarMgr instanceof MainToolbarMgr)
			((MainToolbarMgr)toolbarMgr).getSimulationRunForComponent().refresh();

		// Run for time specified
		RunCommand runCmd = (RunCommand) mainWindowContext.findCommand(ActionCommand.SIMULATION_LIVE_RUN_FOR_TIME);
		// The run starts only if that command exists and its own canRun passes. That check also
		// requires getSimulationArgs to be valid and no long task to be running.
		if(runCmd != null && runCmd.canRun())
			runCmd.runCommand();
	}

	@Override
	public boolean requiresTcl() {
		return false;
	}

	@Override
	public String getHandlerName() {
		return "SimulationLiveRunFor";
	}

}
