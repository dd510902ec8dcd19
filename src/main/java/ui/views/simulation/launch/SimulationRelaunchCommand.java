package ui.views.simulation.launch;

import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.simulation.SimulationView;
import ui.views.scope.ExecutionContext;

/**
 * Command for relaunching the simulation
 *
 */
public class SimulationRelaunchCommand extends ViewCommand {

	/**
	 * Set by the progress dialog once a status message mentioning xelab has appeared, so the
	 * dialog can close when a later status no longer mentions it. It is reset at the start of
	 * each relaunch.
	 */
	boolean xelabSeen = false;
	
	/**
	 * Constructor.
	 */
	public SimulationRelaunchCommand(ViewContext2 wp) {
		super(wp);
	}

	/**
	 * Test if the relaunch command can be executed or not
	 * @return <code>true</code> if the command can run or else <code>false</code>
	 */
	@Override
	public boolean canRun() {
		// Relaunch needs a running session, so it is offered neither in waveform-only nor
		// simulation-only standalone modes.
		if (HSystem.isWaveformStandaloneMode() ||
			isSimulationStandaloneMode())
			return false;
		
		ExecutionContext simulation = ui.views.simulation3.SimulationView.simulationOf(wp);
		
		if (simulation == null)
			return false;
		
		return simulation.canRelaunchSimulation();
	}
	
	/**
	 * Test if the relaunch command can be shown or not
	 * @return <code>true</code> if the command can be shown or else <code>false</code>
	 */
	@Override
	public boolean canShow() {
		return ui.views.simulation3.SimulationView.simulationOf(wp) != null;
	}

	@Override
	protected void run() {		
		// The xelab-based auto-close is only armed for the built-in simulator.
		boolean monitorXelab = m_project.isVivadoSimulator();
		
		// The cast assumes this command's view context is a SimulationView; a different context
		// throws ClassCastException. Declining the save prompt cancels the relaunch.
		if (!(((SimulationView) wp).confirmSave("before relaunch"))) {
			return;
		}
		
		// Relaunch simulation
		xelabSeen = false;
		RelaunchSimulationTask task = new RelaunchSimulationTask(wp);
		TaskDialog dialog = new RelaunchProgressDialog(this, wp.getTopLevelFrame(), task, monitorXelab);
		dialog.setAutoClose(true);
		dialog.startLongTask();
	}
	
	@Override
	public String getHandlerName() {
		return "SimulationRelaunch";
	}
}
