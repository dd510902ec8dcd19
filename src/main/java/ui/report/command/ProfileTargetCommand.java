/*
 * Command named "ProfileTarget" that opens a LaunchProfilerDialog over the tab's top-level frame,
 * runnable only in isFrankMode. Because it extends CommandHandler directly, it does not get
 * BaseCommand's canShow rule.
 */
package ui.report.command;

import ui.frmwork.CommandHandler;
import ui.profiler.env.LaunchProfilerDialog;
import ui.utils.HSystem;
import ui.views.BaseTab;

public class ProfileTargetCommand extends CommandHandler {

	public ProfileTargetCommand(BaseTab baseTab) {
		super(baseTab);
	}

	@Override
	protected boolean canRun() {
		return HSystem.isFrankMode();
	}

	@Override
	protected void run() {
		LaunchProfilerDialog dialog = new LaunchProfilerDialog(m_baseTab.getTopLevelFrame());
		dialog.showDialog();
	}

	@Override
	public String getHandlerName() {
		return "ProfileTarget";
	}

}
