/*
 * Plain holder handed to an IP status section, so the section can reach both the tab it lives in
 * and the IpSummaryResults it displays, and can report a failed rerun. Both references are fixed
 * at construction.
 */
package ui.views.ipstatus;

import javax.swing.JOptionPane;

import ui.data.coregen.IpSummaryResults;
import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;
import ui.views.BaseTab;

/**
 * Owner of the IP status report sections: the tab they are shown in and the report results they
 * show.
 */
public class IpStatusReportTab {

    private final BaseTab baseTab;
    private final IpSummaryResults report;

    public IpStatusReportTab(BaseTab baseTab, IpSummaryResults report) {
        this.baseTab = baseTab;
        this.report = report;
    }

    public BaseTab getBaseTab() {
        return baseTab;
    }

    public IpSummaryResults getReport() {
        return report;
    }

    /**
     * Tells the user that the report could not be run again.
     */
    public void showReportError() {
        // The tab's top-level frame is the parent of the error dialog, and the REPORT_IP_STATUS
        // caption is its title.
        MessageDialogs.showMessage(baseTab.getTopLevelFrame(),
                "The IP status report could not be generated for this project.",
                ActionCommand.REPORT_IP_STATUS.getCaption(), JOptionPane.ERROR_MESSAGE);
    }
}
