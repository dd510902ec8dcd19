/*
 * Runs the simulation for a time and units pair stored on the simulation view and typically edited
 * in the toolbar run-for component. canShow also drives that toolbar: it tells MainToolbarMgr
 * whether to show the run-for component and whether the active simulation tab can run. run and
 * runForTimeThen commit the component first. They then read getSimulationArgs as the time and
 * getSimulationOptions as the units, and start a SimulationRunForTimeTask under a TaskDialog.
 * mainWindowContext is cast to ui.views.simulation.SimulationView throughout, so the command only
 * works with that view type.
 */
package ui.views.simulation5;

import ui.MainToolbarMgr;
import ui.MainWinToolbarMgr;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;
import ui.views.scope.ExecutionContext;
import ui.views.simulation3.SimulationView;

/**
 * Runs the simulation for the time and units held by the ui.views.simulation.SimulationView, typically edited in
 * the toolbar run-for component.
 */
public class RunCommand extends ViewCommand {
	private static final String TITLE = "Run for Time";

	public RunCommand(ViewContext2 viewContext) {
		super(viewContext);
	}

	@Override
	public boolean canRun() {
		ExecutionContext executionContext = SimulationView.simulationOf(mainWindowContext);
		if(executionContext == null)
			return false;
		// Enabled only when no long task is running, the simulation can run, and a valid time
		// string is stored. Units are not checked here, but run returns early if they are invalid.
		return !HSystem.isLongTaskRunning() && executionContext.canRunSimulation() && Strings.isValid(((ui.views.simulation.SimulationView)mainWindowContext).getSimulationArgs());
	}

	/**
	 * Whether the active simulation tab can run.
	 * @return
	 */
	private boolean isRelatedRunForEnabled() {
		// Checks the active simulation tab of the project tabs rather than this view's own
		// simulation, so the toolbar state follows whichever tab is active. It still first
		// requires this view to have a simulation.
		if(SimulationView.simulationOf(mainWindowContext) == null)
			return false;
		SimulationView simView = ((ui.views.simulation.SimulationView)mainWindowContext).getProjectTabs();
		if(simView == null)
			return false;
		ExecutionContext executionContext = SimulationView.simulationOf(simView.getActiveSimulationTab());
		return (executionContext != null && executionContext.canRunSimulation());
	}

	@Override
	public boolean canShow()
	{
		boolean show = (SimulationView.simulationOf(mainWindowContext) != null);
		// canShow has a side effect. Each call pushes show and enable state, plus the project tabs
		// when shown, into a MainToolbarMgr. With any other toolbar manager only the return value
		// matters.
		MainWinToolbarMgr toolbarMgr = m_mainWindow.getToolbarMgr();
		if(toolbarMgr instanceof MainToolbarMgr)
			((MainToolbarMgr)toolbarMgr).showSimulationRunForComponent(show, isRelatedRunForEnabled(), show ? ((ui.views.simulation.SimulationView)mainWindowContext).getProjectTabs() : null);

		return show;
	}

	@Override
	public void run() {
        // The component is committed before the view's args and options are read, so the reads
        // below see the state after commit.
        MainWinToolbarMgr toolbarMgr = mainWindowContext.getMainWindow().getToolbarMgr();
        if(toolbarMgr instanceof MainToolbarMgr)
            ((MainToolbarMgr)toolbarMgr).getSimulationRunForComponent().commit();

        String time = ((ui.views.simulation.SimulationView)mainWindowContext).getSimulationArgs();
		String units = ((ui.views.simulation.SimulationView)mainWindowContext).getSimulationOptions();
		// An invalid time or invalid units ends run silently, with no message and no task.
		if(!Strings.isValid(time))
			return;
		if(!Strings.isValid(units))
			return;

		// Run for time specified
		startRunForTime(time, units, null);
	}

    /**
     * Same steps as run, but the callback is passed to the task, which calls it from endTask after
     * the menu update. A null callback behaves exactly like run.
     */
    public void runForTimeThen(Runnable callback) {
        MainWinToolbarMgr toolbarMgr = mainWindowContext.getMainWindow().getToolbarMgr();
        if(toolbarMgr instanceof MainToolbarMgr)
            ((MainToolbarMgr)toolbarMgr).getSimulationRunForComponent().commit();

        String time = ((ui.views.simulation.SimulationView)mainWindowContext).getSimulationArgs();
        String units = ((ui.views.simulation.SimulationView)mainWindowContext).getSimulationOptions();
        if(!Strings.isValid(time))
            return;
        if(!Strings.isValid(units))
            return;

        // Run for time specified
        startRunForTime(time, units, callback);
    }

    private void startRunForTime(String time, String units, Runnable callback) {
        // Run the task behind a progress dialog.
        Task runForTimeTask = new SimulationRunForTimeTask(this, time, units, callback);
        // Each call builds a new task and dialog. The TaskDialog arguments are the same ones
        // SimulationRunAllCommand uses.
        new TaskDialog(m_mainWindow, runForTimeTask,  true, true, false, 2000, true);
    }

	@Override
	public boolean requiresTcl() {
		return false;
	}

	@Override
	public String getHandlerName() {
		return "SimulationRunForTime";
	}

}
