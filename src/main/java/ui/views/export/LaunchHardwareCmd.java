/*
 * Opens LaunchSdkDialog2 for the project tab after checking that an implementation run exists and
 * has a top module that Strings.isValid accepts. Either failure shows an information message and
 * stops. Enabling is tied to whatever canShow reports.
 */
package ui.views.export;

import javax.swing.JOptionPane;

import ui.data.experiment.ExperimentRun;
import ui.dlg.export.LaunchSdkDialog2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class LaunchHardwareCmd extends ViewCommand {
    public LaunchHardwareCmd(ViewContext2 vm) {
        super(vm);
    }

    @Override
    protected boolean canRun() {
        return canShow();
    }

    @Override
    public String getHandlerName() { return "LaunchHardware"; }

    @Override
    public void run() {
        ExperimentRun run = getProject().getImplRun();
        if (run == null) {
            MessageDialogs.showMessage(m_mainWindow,
                "No implementation run was found. Try adding one in the Design Runs View.",
                "Cannot Launch Hardware", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        String top = run.getTopModule(getProject());
        if (!Strings.isValid(top)) {
            MessageDialogs.showMessage(m_mainWindow,
                "No top module was found for Design Run '" +
                 run.getName() + "'.",
                "Cannot Launch Hardware", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // The dialog receives the project tab rather than the run, so the checks above only guard
        // entry to it.
        new LaunchSdkDialog2(getProjectTab()).showDialog();
    }
}
