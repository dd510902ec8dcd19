package ui.views.qor;

import java.io.File;

import ui.data.reports.ReportExporter;
import ui.views.messages.BackgroundTask;

/**
 * Background task that exports the suggestions to an RQS file.
 */
class ExportSuggestionsTask extends BackgroundTask
{

  final ExportDialog dialog;

  /**
   * Constructor
   * 
   * @param exportDialog
   */
  ExportSuggestionsTask(ExportDialog exportDialog) {

    this.dialog = exportDialog;

  }

  /**
   * Returns the task status title.
   * 
   * @return the task status title.
   */
  @Override
  public String getTaskTitle() {
    return "Export suggestions";
  }

  /**
   * Returns the task status initial message.
   * 
   * @return the task status initial message.
   */
  @Override
  public String getTaskInitialMessage() {
    return "Exporting suggestions...";
  }

  /**
   * Run the task.
   */
  @Override
  public void runTask() {
    // Relies on onOK having checked the path. getParent() returns null for a bare file name with
    // no directory part.
    File fileObjectName = dialog.rqsFileChooser.getFile();
    String dirPath = fileObjectName.getParent();
    String objectName = fileObjectName.getName();

    // A fresh exporter is built on the view's floorplan for each run.
    ReportExporter reportExporter = new ReportExporter(this.dialog.view
        .getFloorplan());

    // Writes the results data handed to the dialog at construction.
    reportExporter.writeQoRSuggestionsToFile(this.dialog.resultsData, dirPath, objectName);

  }

  /**
   * Task cleanup.
   * 
   * @param task_status
   *          the task status.
   */
  @Override
  public void endTask(int task_status) {

  }
}
