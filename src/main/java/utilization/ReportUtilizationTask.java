package utilization;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.data.reports.ReportLoader;
import ui.data.reports.ReportResult;
import ui.frmwork.Preferences;
import ui.frmwork.ActionCommand;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;
import ui.views.utilization2.HistoryManager;

/**
 * Task for running the resource utilization report
 * 
 */

@SuppressWarnings("rawtypes")
class ReportUtilizationTask extends BackgroundTask
{
  /**
   * Controls are read from the dialog both when the task is built and when it runs.
   */
  final ReportUtilizationDialog dialog;

  // track the loaded report
  private ReportResult reportResult = null;
  
  ReportUtilizationTask(ReportUtilizationDialog dialog)
  {
    this.dialog = dialog;

    // check whether we are reusing the same tab
    boolean reuseTab = !Preferences.getInstance().getPreference(dialog.getPreferenceKey(), true);

    // find a unique report name
    String reportName = dialog.resultsNameField.getText();

    // Each check builds a fresh loader so results added since the dialog opened are seen.
    if (resultsExist(reportName))
    {
      // do not append an incrementing number if the report tab will be overwritten
      if (!reuseTab)
      {
        // find a unique name for the new tab
        String uname = reportName;
        int i = 1;
        // Suffixes are tried in order, e.g. "util" then "util(1)", "util(2)", until a free name is
        // found.
        while (resultsExist(reportName))
          reportName = uname + "(" + i++ + ")";
      }
      // The chosen name is written back so runTask, which rereads the field, uses it.
      if (!dialog.resultsNameField.getText().equals(reportName))
        dialog.resultsNameField.setText(reportName);

      // do not reuse the tab if the report name already exists
      if (reuseTab) reuseTab = false;
    }

    if (reuseTab)
    {
      HistoryManager historyManager = dialog.projectView.getUtilizationResultsView();
      // The report to be replaced is captured now, before the run changes the current report.
      reportResult = historyManager != null ? historyManager.getCurrentReport() : null;
    }
  }
  
  private boolean resultsExist(String resultsName)
  {
    ReportLoader reportResults = new ReportLoader(dialog.projectView.getFloorplan());
    return reportResults.containsName(resultsName);
  }
  
  
  public String getTaskTitle()
  {
    return dialog.getTitle();
  }

  public String getTaskInitialMessage()
  {
    return ActionCommand.RESOURCE_UTILIZATION.getCaption() + "...";
  }

  public boolean canCancelTask()
  {
    return false; 
  }

  public void runTask()
  {
    TaskStatus status = CommandsProcessor.getTaskStatus();

    // execute the command 
    int success = 0;
    String resultsName = dialog.resultsNameField.getText();
    boolean overwrite = false;
    // output file text
    String fileName = "";
    if (dialog.outputFileCheckBox != null && dialog.outputFileCheckBox.isSelected())
    {
      fileName = dialog.outputFileChooser.getResolvedText();
      if (Strings.isValid(fileName))
      {
        overwrite = dialog.overwriteCheckBox.isSelected();
      }
    }

    // An invalid results name skips the command, and success stays 0, so the task is marked done.
    if (Strings.isValid(resultsName))
    {
      success = SdcCommands.reportUtilizationNew(dialog.projectView.getProject(),
          dialog.projectView.getFloorplan(), resultsName, fileName, overwrite);
    }

    // A return of 0 means success; any other value marks the task failed.
    status.setState(success == 0 ? TaskStatus.DONE : TaskStatus.FAILED);
    
  }

  public void endTask(int state)
  {
    // if the task did not fail, pass the previous report to the history manager
    if (state != TaskStatus.FAILED && reportResult != null)
       dialog.projectView.getUtilizationResultsView().replaceReport(reportResult);

    // clear reference
    reportResult = null;
  }

  public boolean isIndeterminate()
  {
    return true;
  }
  public boolean showProgressBarImmediately()
  {
    return false;
  }
}
