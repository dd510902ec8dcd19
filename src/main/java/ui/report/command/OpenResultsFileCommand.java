/*
 * Command named "OpenResultsFile" that calls MessageDialogs.openResultsFile with the owning tab's
 * main window; it is shown and runnable only in isFrankMode.
 */
package ui.report.command;

import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.BaseTab;

public class OpenResultsFileCommand extends BaseCommand {

	public OpenResultsFileCommand(BaseTab baseTab) {
		super(baseTab);
	}

	@Override
	protected boolean canRun() {
		return HSystem.isFrankMode();
	}

	@Override
	protected void run() {
		MessageDialogs.openResultsFile(m_baseTab.getMainWindow());
	}

	@Override
	public String getHandlerName() {
		return "OpenResultsFile";
	}

}
