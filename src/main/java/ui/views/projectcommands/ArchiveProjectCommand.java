/*
 * Opens the archive-project dialog for the open project. It is enabled only when a project is open
 * and hidden while the project is busy or in lab-tools standalone mode.
 */
package ui.views.projectcommands;

import ui.dlg.export.ArchiveProjectDialog;
import ui.utils.HSystem;
import ui.views.ViewContext2;

public class ArchiveProjectCommand extends ViewCommand {
    public ArchiveProjectCommand(ViewContext2 context) {
        super(context);
    }
    
    @Override
    public boolean canRun() {
        return tab.hasProject();
    }
    
    @Override
    public boolean canShow() {
        return !isProjectBusy() && (HSystem.isLabtoolsStandaloneMode() == false);
    }
    
    @Override
    public void run() {
        // Asserts that a project is open, under the action name Archive Project, before the dialog
        // is built.
        getProjectTab().assertProjectIsOpen("Archive Project");
        new ArchiveProjectDialog(mainWindowContext).showDialog();
    }
    
    @Override
    public String getHandlerName() {
        return "ArchiveProject";
    }
}
