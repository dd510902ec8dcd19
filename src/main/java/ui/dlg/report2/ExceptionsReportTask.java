/*
 * Task for the exceptions report dialog: it passes the dialog to ReportOptionsBase and fixes the
 * command as REPORT_EXCEPTIONS and the result kind as EXCEPTION_RESULTS.
 */
package ui.dlg.report2;

class ExceptionsReportTask extends ReportOptionsBase
{
   final ExceptionsReportDialog dialog;

   ExceptionsReportTask(ExceptionsReportDialog dialog)
   {
      super(dialog);

      this.dialog = dialog;
   }

   @Override
   protected ui.frmwork.ActionCommand getCommandType()
   {
      return(ui.frmwork.ActionCommand.REPORT_EXCEPTIONS);
   }

   @Override
   public ui.data.timing.ReportKind getResultType()
   {
      return(ui.data.timing.ReportKind.EXCEPTION_RESULTS);
   }
}
// ExceptionsReportTask
