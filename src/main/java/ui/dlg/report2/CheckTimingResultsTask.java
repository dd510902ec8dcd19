/*
 * Ties the check-timing dialog to the shared report task. Name clashes are checked against, and
 * results stored as, CHECK_TIMING_RESULTS, and the task's initial message comes from the
 * CHECK_TIMING caption.
 */
package ui.dlg.report2;

import ui.data.timing.ReportKind;
import ui.frmwork.ActionCommand;

class CheckTimingResultsTask extends ReportOptionsBase {
    final CheckTimingDialog checkDialog;
    CheckTimingResultsTask(CheckTimingDialog dialog) {
        super(dialog);
        this.checkDialog = dialog;
    }

    @Override
    protected ReportKind getResultType() {
        return ReportKind.CHECK_TIMING_RESULTS;
    }

    @Override
    protected ActionCommand getCommandType() {
        return ActionCommand.CHECK_TIMING;
    }
}
