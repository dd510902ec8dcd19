package ui.dlg.report2;

import ui.data.timing.ReportKind;
import ui.frmwork.ActionCommand;

/**
 * Report options for timing path results.
 */
class TimingPathResultsDialog extends ReportOptionsBase {

  TimingPathResultsDialog(ReportTimingDialog reportTimingDialog) {
    super(reportTimingDialog);
    // Kept as a typed reference alongside the one handed to the base class.
    this.reportTimingDialog = reportTimingDialog;
  }

  @Override
  protected ActionCommand getCommandType() {
    return ActionCommand.REPORT_TIMING;
  }

  @Override
  public ReportKind getResultType() {
    return ReportKind.REPORT_TIMING_PATH_RESULTS;
  }

  /**
   * The report timing dialog these options belong to.
   */
  final ReportTimingDialog reportTimingDialog;
}
