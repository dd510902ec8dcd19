/*
 * Report task for the timing-summary dialog. It names REPORT_TIMING_SUMMARY as its command and
 * TIMING_SUMMARY_RESULTS as its result kind, and inherits everything else from ReportOptionsBase.
 */
package ui.dlg.report2;

import ui.data.timing.ReportKind;
import ui.frmwork.ActionCommand;

class TimingSummaryTask extends ReportOptionsBase {
	final TimingSummaryDialog dialog;
	
    TimingSummaryTask(TimingSummaryDialog dialog) {
        super(dialog);
        this.dialog = dialog;
    }

    @Override()
    protected ActionCommand getCommandType() {
        return ActionCommand.REPORT_TIMING_SUMMARY;
    }

    @Override()
    public ReportKind getResultType() {
        return ReportKind.TIMING_SUMMARY_RESULTS;
    }
}
