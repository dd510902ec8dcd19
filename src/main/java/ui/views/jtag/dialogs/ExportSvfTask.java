/*
 * Background task that performs an SVF export to a chosen file. runTask first runs the hardware
 * export into the file and then appends the device and operation script through writeSvf. It
 * cannot be cancelled and reports determinate progress. If it ends with status DONE and the file
 * exists, it shows the user a success dialog.
 */
package ui.views.jtag.dialogs;

import java.io.File;

import javax.swing.JOptionPane;

import ui.data.common.TaskStatus;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class ExportSvfTask extends BackgroundTask {
  final String fileName;
  final SvfStepsPanel svfPanel;

  ExportSvfTask(SvfStepsPanel svfPanel, PlanAheadTab aPlanPanel, String aFileName) {
    super(aPlanPanel);
    this.svfPanel = svfPanel;
    fileName = aFileName;
  }

  @Override
  public String getTaskTitle() {
    return "Export SVF";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Exporting SVF file";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    // Order matters: writeSvf opens the file in append mode, so its text lands after whatever
    // runExport wrote.
    super.runTask();

    // run in HW
    svfPanel.runExport(fileName);

    // write SVF file
    svfPanel.writeSvf(fileName);
  }

  @Override
  public boolean isIndeterminate() {
    return false;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return false;
  }

  @Override
  public void endTask(int aEndStatus) {
    super.endTask(aEndStatus);
    // when complete show a dialog telling user the SVF file was generated
    File f = new File(fileName);
    // Success is shown only when the status is DONE and the file is on disk; any other outcome
    // shows nothing here.
    if (aEndStatus == TaskStatus.DONE && f.exists()) {
      String title = "Export SVF";
      String msg = "SVF operations were executed and exported to file successfully.\nYou can import this file later to restore device chain and SVF operations.";
      MessageDialogs.showTypedMessage(svfPanel, msg, title, JOptionPane.INFORMATION_MESSAGE);
    }
  }
}
