/*
 * Task for the pulse width dialog: it passes the dialog to ReportOptionsBase and fixes the result
 * kind as PULSE_WIDTH_RESULTS and the command as REPORT_PULSE_WIDTH.
 */
package ui.dlg.report2;

class PulseWidthReportTask extends ReportOptionsBase
{
   final PulseWidthReportDialog dialog;

   PulseWidthReportTask(PulseWidthReportDialog dialog)
   {
      super(dialog);

      this.dialog = dialog;
   }

   @Override
   protected ui.data.timing.ReportKind getResultType()
   {
      return(ui.data.timing.ReportKind.PULSE_WIDTH_RESULTS);
   }

   @Override
   protected ui.frmwork.ActionCommand getCommandType()
   {
      return(ui.frmwork.ActionCommand.REPORT_PULSE_WIDTH);
   }
}
// PulseWidthReportTask
