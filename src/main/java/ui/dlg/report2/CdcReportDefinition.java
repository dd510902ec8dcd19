/*
 * Supplies the CDC report's fixed identity to ReportOptionsBase: the command type REPORT_CDC and
 * the result kind CDC_RESULTS, and it keeps a typed reference to the owning dialog.
 */
package ui.dlg.report2;

import ui.data.timing.ReportKind;
import ui.frmwork.ActionCommand;

/**
 * Static information about a CDC report.
 */
class CdcReportDefinition extends ReportOptionsBase {
    final CdcReportDialog owner;

    CdcReportDefinition(CdcReportDialog owner) {
      super(owner);
      this.owner = owner;
    }

    @Override
    protected ActionCommand getCommandType() {
        return ActionCommand.REPORT_CDC;
    }

    @Override
    public ReportKind getResultType() {
        return ReportKind.CDC_RESULTS;
    }
}
