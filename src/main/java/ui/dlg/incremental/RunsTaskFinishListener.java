package ui.dlg.incremental;

import ui.CommandsProcessor;
import ui.frmwork.TaskEndListener;

/**
 * Called when the reset or delete task ends in DeleteRunsDialog.
 */
class RunsTaskFinishListener implements TaskEndListener {
  final DeleteRunsDialog dialog;
  
  RunsTaskFinishListener (DeleteRunsDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void endTask (int type) {
    // In the case of reset, branch back and reselect remaining runs
    if (dialog.action == RunAction.RESET) {
      // Only change the report settings if it was initiated from the 
      // Report Strategy dialog
      if (dialog.hasNewStrategy && (dialog.activeRun != null) && 
          (dialog.newStrategy.compareTo(dialog.activeRun.getReportStrategy().getName())!= 0))
        {
          // Braces keep a strategy name with spaces as one Tcl word.
          String cmd = "set_property report_strategy {" + dialog.newStrategy + "} [get_runs " + dialog.activeRun.getName() + "]";
          CommandsProcessor.sharedInstance().execTclCommand(cmd);
        }
      // Reselects allRuns, which includes runs that were skipped as not resettable.
      dialog.projectWindow.getSelection().select(dialog.allRuns.iterator (), this);
    }

    // All cases update GUI
    if (dialog.projectWindow.getMainWindow() != null) {
      dialog.projectWindow.getMainWindow().updateGUI();
    }

    // The caller's listener is notified last, after the GUI refresh.
    if (dialog.endTaskListener != null) {
      dialog.endTaskListener.endTask(type);
    }
  }
}
