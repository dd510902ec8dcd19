/*
 * Runs the LSF connection test as a background task. runTask validates the command taken from
 * LsfConfigPage against the active project's directory, collecting output lines in results and
 * recording the outcome both in passed and in the shared task status. endTask then reads passed
 * and results to show either a success message or an error that lists every collected line.
 * runTask must finish before endTask, since the two share these fields.
 */
package ui.dlg.settings;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.PlanAhead;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.experiment.ExperimentUtils;
import ui.project.Project;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

/**
 * Runs an LSF connection test
 */
class TestLsfConnectionTask extends BackgroundTask {
  /** Test results */
  private StringVector results = new StringVector();
  /** The command to execute */
  private String command;
  /** Test passed */
  private boolean passed;

  final LsfConfigPage page;
  /**
   * Creates an instance
   * 
   * @param page
   *          the LSF configuration page
   * @param c
   *          the command to execute
   */
  public TestLsfConnectionTask(LsfConfigPage page, String c) {
    this.page = page;
    command = c;
  }

  @Override
  public String getTaskTitle() {
    return "Testing Connections to LSF";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Testing LSF...";
  }

  @Override
  public void runTask() {
    TaskStatus taskStatus = CommandsProcessor.getTaskStatus();

    // Keeps this initial value when the active main window has no project, so validation still
    // runs.
    String runDir = "";
    Project pr = PlanAhead.sharedInstance().getActiveMainWindow().getProject();
    if (pr != null) {
      runDir = pr.getDirectoryName();
    }
    // validateLsf fills results with its output, and the boolean it returns drives both the task
    // state here and the dialog shown in endTask.
    passed = ExperimentUtils.validateLsf(command, results, runDir);
    if (passed) {
      taskStatus.setState(TaskStatus.DONE);
    } else {
      taskStatus.setState(TaskStatus.FAILED);
    }
  }

  @Override
  public boolean showProgressBarImmediately() {
    return true;
  }

  @Override
  public void endTask(int status) {
    if (passed) {
      String msg = "LSF Connection test passed.";
      MessageDialogs.showMessage(page, msg, "LSF Connection Test", JOptionPane.INFORMATION_MESSAGE);
    } else {
      // List the test output after the failure message
      StringBuilder buf = new StringBuilder("LSF Connection test failed.");
      buf.append("\n");
      // Each result line is appended after the failure heading, one per line.
      StringIterator it = results.createIter();
      while (it.hasNext()) {
        buf.append(it.next()).append("\n");
      }

      String msg = "LSF Connection test failed.";
      MessageDialogs.showMessage(page, buf.toString(), "Test LSF Connection", JOptionPane.ERROR_MESSAGE);
    }
  }

  @Override
  public boolean isIndeterminate() {
    return false;
  }
}
