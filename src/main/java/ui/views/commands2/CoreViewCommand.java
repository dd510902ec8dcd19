/*
 * Opens the IP catalog from a project tab: run builds an IpCatalogTask for the tab and shows it in
 * a TaskDialog over the tab's top-level frame. The command is enabled only when the project has an
 * IP catalog, and is hidden in labtools standalone mode.
 */
package ui.views.commands2;

import ui.dlg.common.TaskDialog;
import ui.frmwork.Command;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.commands.project.ProjectCommand;
import ui.views.save.DesignTask;

/**
 * Show CORE Generator Views.
 */
public class CoreViewCommand extends ProjectCommand {
    public CoreViewCommand(ViewContext2 v) {
        super(v);
    }

    @Override
    public boolean canRun() {
        return m_project.isIpCatalogAvailable();
    }

    @Override
    public boolean canShow() {
        return m_project.isIpCatalogAvailable() && !HSystem.isLabtoolsStandaloneMode();
    }

    @Override
    public boolean canShowForPage(DesignTask page) {
        return canRun();
    }

    @Override
    public void run() {
        IpCatalogTask task = new IpCatalogTask(projectTab);
        new TaskDialog(projectTab.getTopLevelFrame(), task).showDialog();
    }

    @Override
    public void runCommandForTab(Command c, DesignTask tab) {
        // Runs only when canRunCommand allows it; otherwise the page request is ignored.
        if (canRunCommand()) {
            runCommand();
        }
    }

    @Override
    public boolean requiresTcl() {
        return true;
    }

    @Override
    public String getHandlerName() {
        return "CoreView";
    }

}
