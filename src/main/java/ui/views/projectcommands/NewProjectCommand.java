/*
 * Starts new-project creation in one of three ways, depending on the mode. In lab-tools standalone
 * mode with isEnableHwxFlow false, it asks for a name and path, offers to close an open project
 * and creates the project through HwCommands. In lite mode it shows the educational project
 * dialog. Otherwise it shows the new-project wizard through TimingWizardDialog.
 */
package ui.views.projectcommands;

import javax.swing.JOptionPane;

import ui.PABaseTab;
import ui.cmd.HwCommands;
import ui.data.common.ProjectSettings;
import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.commands.TabCommand;

public class NewProjectCommand extends TabCommand {

    public NewProjectCommand(PABaseTab tab) {
        super(tab);
    }

    @Override
    public boolean canShow() {
        return !isSimulationStandaloneMode();
    }

    @Override
    public boolean canRun() {
        return true;
    }

    @Override
    public void run() {
        if (HSystem.isLabtoolsStandaloneMode() && !ProjectSettings.isEnableHwxFlow()) {
            ui.dlg.newproject2.NewProjectDialog dlg = new ui.dlg.newproject2.NewProjectDialog();
            dlg.showDialog();
            if (dlg.isOK()) {
                // An open project must be closed first. Any answer other than OK returns without
                // closing or creating anything.
                if (m_project != null) {
                    String message = "";
                    // Diskless projects are described without a name.
                    if (m_project.isDiskless()) {
                        message = "A project is open. ";
                    } else {
                        message = "Project '" + m_project.getName() + "' is open. ";
                    }
                    message += "OK to close it?";
                    int choice = MessageDialogs.showTypedOptionDialog(tab.getMainWindow(), message, ActionCommand.OPEN_PROJECT.getShortName(true), JOptionPane.OK_CANCEL_OPTION);
                    if (choice != JOptionPane.OK_OPTION) return;

                    HwCommands.closeProject();
                }
                // Runs only after the dialog was accepted and any open project was closed;
                // getProjectPath is called with true.
                HwCommands.createProject(dlg.getProjectName(), dlg.getProjectPath(true));
            }
        } else if (HSystem.isVivadoLiteMode()) {
            ui.dlg.newproject.EducationalProjectDialog l_edProjectDialog =
                new ui.dlg.newproject.EducationalProjectDialog();
            l_edProjectDialog.showDialog();
        } else {
          TimingWizardDialog.showDialog(new ui.dlg.newproject.ModalDialog(m_mainWindow));
        }
    }

    @Override
    public String getHandlerName() {
        return "NewProject";
    }
}
