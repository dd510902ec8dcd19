/*
 * Long-running task handed to TaskDialog. runTask builds the report from the root directory
 * entered in the options dialog, and endTask shows the result in a ReportDialog unless the task
 * was canceled. It exchanges all data with RegressionReport through that class's static fields.
 */
package ui.frmwork.regression;

import java.awt.Frame;

import ui.data.common.TaskStatus;
import ui.frmwork.Task;

class ReportTask implements Task {
  final Frame parentFrame;

  ReportTask(Frame parentFrame) {
    this.parentFrame = parentFrame;
  }

  @Override
  public String getTaskTitle() {
    return "Regression Report";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Searching Files";
  }

  @Override
  public boolean canCancelTask() {
    return true;
  }

  @Override
  public void runTask() {
    // buildReport fills RegressionReport.reportText and detailsText, which endTask then reads.
    RegressionReport.buildReport(RegressionReport.optionsDialog.rootDirField.getCheckedPath(true));
  }

  @Override
  public void endTask(int returnCode) {
    if (returnCode == TaskStatus.CANCELED) return;

    // detailsText becomes the dialog's message and reportText its scrollable details text.
    ReportDialog dialog = new ReportDialog(parentFrame,RegressionReport.detailsText.toString(),RegressionReport.reportText.toString());
    dialog.pack();
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
  }

  @Override
  public boolean isIndeterminate() {
    return false;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return true;
  }
}
