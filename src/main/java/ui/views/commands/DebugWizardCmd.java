/*
 * Opens the DebugWizard in a TimingWizardDialog once the project passes its read-only and
 * debug-readiness checks.
 */
package ui.views.commands;

import javax.swing.SwingUtilities;

import ui.dlg.clockdomain.DebugWizard;
import ui.utils.HSystem;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

/**
 * Opens the debug wizard
 */
public class DebugWizardCmd extends ViewCommand {
	public DebugWizardCmd(ViewContext2 view) {
		super(view);
	}

	@Override
	public boolean canRun() {
		return hasNetlist();
	}

	@Override
	public boolean canShow() {
		// && binds tighter than ||, so a synthesized design qualifies on its own, while an
		// elaborated one also needs the RTL debug flow. A locked project hides the command in
		// either case.
		return (mainWindowContext.getDesign().isSynthesized() || mainWindowContext.getDesign().isElaborated() && HSystem.isRtlDebugFlow()) &&	!isProjectLocked();
	}

	@Override
	public boolean canShowForPage(DesignTask task) {
		return task.equals(DesignTask.NETLIST_PLANNING);
	}

	@Override
	protected void run() {
		// The wizard is opened from a later AWT event rather than inside run.
		SwingUtilities.invokeLater(() -> {
			openDebugWizard();
		});
	}
	
	private void openDebugWizard() {
		if (!mainWindowContext.checkReadOnlyProject()) {
			return;
		}
		if( !mainWindowContext.checkReadyForDebug()) return;
		DebugWizard dlg = new DebugWizard(mainWindowContext);
		TimingWizardDialog.showDialog(dlg);
	}

	@Override
	public String getHandlerName() {
		return "DebugWizardCmdHandler";
	}
}
