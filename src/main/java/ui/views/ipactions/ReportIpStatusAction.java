/*
 * Runs report_ip_status through the shared command processor, only for a project that supports IP.
 */
package ui.views.ipactions;

import ui.CommandsProcessor;
import ui.cmd.ProjectCommands;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

/**
 * Runs the report_ip_status Tcl command for the project of the tab.
 */
public class ReportIpStatusAction extends ViewCommand {

    /** Numbers the named results of the runs, so each run makes a new one. */
    private static int resultsCount = 0;

    public ReportIpStatusAction(ViewContext2 tab) {
        super(tab);
    }

    @Override
    protected boolean canRun() {
        // A null project disables the command before isIpSupported is called.
        return m_project != null && m_project.isIpSupported();
    }

    @Override
    protected void run() {
        // set the current project for the CommandProcessor singleton before executing the command.
        ProjectCommands.setCurrentProject(m_project);
        // Pre-increment makes the first result name ip_status_1, then ip_status_2. The counter is
        // static, so all tabs share it and it is never reset.
        CommandsProcessor.sharedInstance().execTclCommand("report_ip_status -name ip_status_" + (++resultsCount), true);
    }

    @Override
    public String getHandlerName() {
        return "ReportIpStatus";
    }
}
