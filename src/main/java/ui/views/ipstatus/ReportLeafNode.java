/*
 * Static helper only; the private constructor prevents instances. The tooltip is the instance
 * name, a colon and a space, then the license status.
 */
package ui.views.ipstatus;

import ui.data.coregen.IPSummaryInst;

/**
 * Text for the leaf cells of the IP status report: the tooltip of an instance's license status
 * link names the instance and the status the engine reports for it.
 */
class ReportLeafNode {

    private ReportLeafNode() {
    }

    static String buildToolTip(IPSummaryInst inst) {
        return inst.getInstName() + ": " + inst.getLicenseStatus();
    }
}
