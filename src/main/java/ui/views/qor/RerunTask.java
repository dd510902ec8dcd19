/*
 * Background task that reruns the report command for the QoR suggestions view. Constructing it
 * selects the given report in the owner's parent ReportView. runTask then points the command layer
 * at the owner's floorplan design, executes the command, and sets the shared task status to FAILED
 * on a nonzero result and to DONE otherwise. The progress display is indeterminate, and the task
 * cannot be cancelled.
 */
package ui.views.qor;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;

class RerunTask extends BackgroundTask {
  private String command;
  private final QorSuggestionsView owner;

  RerunTask(QorSuggestionsView owner, QorSuggestionsView currentReport, String command) {
    this.owner = owner;
    this.command = command;
    ((ReportView) owner.parentTab).selectReport( currentReport );
  }

  @Override
  public boolean showProgressBarImmediately() { return false; }

  @Override
  public boolean canCancelTask() { return false; }

  @Override
  public String getTaskTitle() { return "Rerun Report QoR Suggestions"; }
  
  @Override
  public String getTaskInitialMessage() { return "Rerunning report qor suggestions..."; }

  @Override
  public boolean isIndeterminate() { return true; }

  @Override
  public void endTask(int result) {}

  @Override
  public void runTask() {
    TaskStatus status = CommandsProcessor.getTaskStatus();
    int cmdStatus = 0;
    // An empty or invalid command skips execution, so the status stays 0 and the task is marked
    // DONE.
    if (Strings.isValid(command)) {
      SdcCommands.setCurrDesignFromFloorplan(owner.getFloorplanView().getFloorplan());
      cmdStatus = SdcCommands.executeCommand(command);
    }
    status.setState(cmdStatus != 0 ? TaskStatus.FAILED : TaskStatus.DONE);  
  }
}
