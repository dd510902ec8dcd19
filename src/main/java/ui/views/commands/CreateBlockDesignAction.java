/*
 * Opens the dialog that creates a block design. The command is shown only outside system view mode
 * and lab-tools standalone mode, for a fully loaded project that supports block designs.
 */
package ui.views.commands;

import ui.project.Project;
import ui.utils.HSystem;
import ui.views.blockdesign.CreateBlockDesignDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class CreateBlockDesignAction extends ViewCommand {
    
    public CreateBlockDesignAction(ViewContext2 tab) {
        super(tab);
    }
    @Override
    protected boolean canRun() {
        return projectTab.getProject().supportsBlockDesigns();
    }

    @Override
    public String getHandlerName() {
        return "CreateBlockDesign";
    }
    
    public boolean canShow() {
        Project prj = m_mainWindow.getProject();
        // A project counts as loaded only when it exists and is neither closing nor opening.
        boolean prjLoaded = (prj != null && !prj.isClosing() && !prj.isOpening());
        return !HSystem.isSystemViewMode() && prjLoaded && projectTab.getProject().supportsBlockDesigns() && !HSystem.isLabtoolsStandaloneMode();
    }

    @Override
    protected void run() {
        // Stops when the read-only project check returns false.
        if (!projectTab.checkReadOnlyProject()) return;
        // The dialog is parented to the top-level frame and given the main window's plan-ahead
        // tab.
        new CreateBlockDesignDialog(projectTab.getTopLevelFrame(), this.projectTab.getMainWindow().getPlanAheadTab()).showDialog();
    }

}
