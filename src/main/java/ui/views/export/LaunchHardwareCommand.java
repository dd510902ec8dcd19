/*
 * Offers a command that opens LaunchSdkDialog once the project has an implementation run with a
 * valid top module, and explains which of the two is missing otherwise.
 */
package ui.views.export;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentRun;
import ui.dlg.export.LaunchSdkDialog;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class LaunchHardwareCommand extends ViewCommand {

	public LaunchHardwareCommand(ViewContext2 viewContext) {
		super(viewContext);
	}

	@Override
	public boolean canShow() {
		// isExportDsa becomes true only when ProjectSettings.isExportDsa4Everest() is set and
		// DesignCommands.canExportAsHDF() is false. The command is then hidden, as it is with no
		// project or a busy one.
		boolean isExportDsa = false;
		if (ProjectSettings.isExportDsa4Everest()) {
			if (!DesignCommands.canExportAsHDF())
				isExportDsa = true;
		}
		if ((getProject() == null) || getProject().isBusy() || isExportDsa)
			return false;
		
		return true;
	}

	@Override
	protected boolean canRun() {
		// The command is enabled in exactly the cases where it is shown.
		return canShow();
	}

	@Override
	public String getHandlerName() {
		return "NewLaunchHardware";
	}

	@Override
	public void run() {
		// Each failed check shows its own message and returns before the dialog is created.
		ExperimentRun implRun = getProject().getImplRun();
		if (implRun == null) {
			MessageDialogs.showMessage(m_mainWindow, "No implementation run was found. Try adding one in the Design Runs View.", "Cannot Launch Hardware", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		String topModule = implRun.getTopModule(getProject());
		if (!Strings.isValid(topModule)) {
			MessageDialogs.showMessage(m_mainWindow, "No top module was found for Design Run '" + implRun.getName() + "'.", "Cannot Launch Hardware", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		new LaunchSdkDialog(getProjectTab()).showDialog();
	}

}
