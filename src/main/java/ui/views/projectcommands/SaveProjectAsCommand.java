/*
 * Opens the save-as dialog for the tab's project. It can run when a project is open and is hidden
 * for standalone or locked projects and in simulation standalone mode.
 */
package ui.views.projectcommands;

import ui.PABaseTab;
import ui.dlg.export.SaveProjectAsDialog;
import ui.views.commands.TabCommand;

public class SaveProjectAsCommand extends TabCommand {

    public SaveProjectAsCommand(PABaseTab tab) {
        super(tab);
    }

    @Override
    public boolean canRun() {
        return tab.hasProject();
    }

    @Override
    public boolean canShow() {
        return !(isProjectStandalone() || isProjectLocked() || isSimulationStandaloneMode());
    }

    @Override
    public void run() {
        new SaveProjectAsDialog(m_mainWindow, tab).showDialog();
    }

    @Override
    public String getHandlerName() {
        return "SaveProjectAs";
    }
}
