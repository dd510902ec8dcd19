/*
 * Adapts the report run to the Task interface used by TaskDialog. runTask scans sources and then
 * logs, in that order because generateReport classifies log events against the registrations
 * already collected. endTask shows the result in a new EventReportDialog unless the task was
 * cancelled.
 */
package ui.frmwork.regression;

import java.awt.Frame;

import ui.data.common.TaskStatus;
import ui.frmwork.Task;

class EventReportTask implements Task {
   final Frame parentFrame;

   EventReportTask(Frame frame) {
      this.parentFrame = frame;
   }

   public String getTaskTitle() {
      return "Regression Event Report";
   }

   public String getTaskInitialMessage() {
      return "Searching Files";
   }

   /**
    * Cancellation takes effect through the scanning loops, which check isCanceled before each
    * file.
    */
   public boolean canCancelTask() {
      return true;
   }

   public void runTask() {
      EventReportBuilder.collectRegisteredEvents();
      EventReportBuilder.generateReport(EventReportBuilder.optionsDialog.rootDirField.getCheckedPath(true));
   }

   public void endTask(int endStatus) {
      if (endStatus != TaskStatus.CANCELED) {
         EventReportDialog reportDialog = new EventReportDialog(parentFrame, EventReportBuilder.reportHeader.toString(),
               EventReportBuilder.reportText.toString());
         reportDialog.pack();
         reportDialog.setLocationRelativeTo(null);
         reportDialog.setVisible(true);

      }
   }

   public boolean isIndeterminate() {
      return false;
   }

   public boolean showProgressBarImmediately() { return true; }

}
