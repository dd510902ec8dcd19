/*
 * Opens the Build Hardware dialog for the project's system files. Visibility and enablement both
 * follow the system view mode. A project with no system files gets a warning instead of the
 * dialog.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.blockdesign.BuildHardwareDialog;
import ui.views.commands.base.ViewCommand;

public class BuildVsiHardwareCommand extends ViewCommand {

	public BuildVsiHardwareCommand(ViewContext2 page) {
		super(page);
	}//BuildVsiHardwareCommand

	@Override
	protected boolean  canRun() {
		// Tying enablement to canShow means the command is never visible yet disabled.
		return canShow();
	}//canRun

	@Override
	public boolean  canShow() {
		return HSystem.isSystemViewMode();
	}//canShow

	@Override
	public String getHandlerName() {
		return "BuildVsiHardware";
	}//getHandlerName

	@Override
	protected void run() {

		if (projectTab.getProject().getDesignMgr().getVsiSystemFiles().size() == 0) {
			MessageDialogs.showMessage(projectTab.getMainWindow(), "There are no systems in this project", "Build Hardware", JOptionPane.WARNING_MESSAGE);
			return;
		}

		BuildHardwareDialog dialog = new BuildHardwareDialog(m_mainWindow, projectTab);
		dialog.showDialog();
	}
}//class BuildVsiHardwareCommand
