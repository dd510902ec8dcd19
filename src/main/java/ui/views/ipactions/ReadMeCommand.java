/*
 * Shows an IP core's read-me file through the shared data sheet action; the command is shown only
 * when a core is found and it has a read-me, and the project's IP manager does the display.
 */
package ui.views.ipactions;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpDataSummary;
import ui.frmwork.ActionCommand;
import ui.views.ViewContext2;

public class ReadMeCommand extends CoreDataSheetAction {

    public ReadMeCommand(ViewContext2 tab, boolean update) {
        super(tab, update);
    }

    @Override
    public boolean canShow() {
        // A null result from findCore hides the command.
        IpDataSummary ip = this.findCore();
        return ip != null && ip.hasReadmeFile();
    }

    @Override
    protected boolean isEligible(IpDataSummary data) {
        // Applies the same read-me test as canShow to a core that the caller passes in.
        return data.hasReadmeFile();
    }

    @Override
    protected String getProgressMessage() {
        return "Displaying IP Read Me...";
    }

    @Override
    protected String getTitle() {
        return ActionCommand.SHOW_READ_ME.getShortName(true);
    }

    @Override
    protected boolean fetchDataSheet(IpDataSummary data, StringVector errs, TaskStatus status) {
        return m_project.getIpMgr().displayReadmeFile(data, errs, status);
    }

    @Override
    public String getHandlerName() {
        return "ShowReadMe";
    }

}
