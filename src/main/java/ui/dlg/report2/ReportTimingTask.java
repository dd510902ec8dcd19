/*
 * Ties the shared report-options task to the timing report: it names the command to run and the
 * kind of result it produces, and leaves the rest to ReportOptionsBase.
 */
package ui.dlg.report2;

import ui.data.timing.ReportKind;
import ui.frmwork.ActionCommand;

/**
 * Task that runs the report_timing command of ReportTimingDialog and tags its results as
 * REPORT_TIMING_PATH_RESULTS.
 */
class ReportTimingTask extends ReportOptionsBase {
    /**
     * The dialog, kept under its own type next to what the base class receives.
     */
    final ReportTimingDialog dialog;

    ReportTimingTask(ReportTimingDialog dialog) {
        super(dialog);
        this.dialog = dialog;
    }

    @Override
    protected ActionCommand getCommandType() {
        return ActionCommand.REPORT_TIMING;
    }

    @Override
    public ReportKind getResultType() {
        return ReportKind.REPORT_TIMING_PATH_RESULTS;
    }
}
