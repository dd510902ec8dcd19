package ui.views;

import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.data.design.DesignTask;
import ui.data.labtools.LabTools;
import ui.views.save.PlanAheadTab;

/**
 * Non-cancellable task that opens a hardware target and shows any messages it produced once it
 * ends.
 */
public class OpenHardwareTargetTask extends DesignTask {

  /**
   * The callback may be null, in which case nothing runs after the task ends.
   */
  public OpenHardwareTargetTask(final String serverURLName, final String hTargetName, final String productName, final ArrayList openTargetFlags,
      final ViewContext2 view,
      final TaskCallback onFinished) {

    fCfgForServerURLName = serverURLName;
    fCfgForHTargetName = hTargetName;
    fCfgForProductName = productName;
    fCfgForOpenTargetFlags = openTargetFlags;

    fViewForOpenTarget = view;
    fTaskCallback = onFinished;
  }

  @Override
  public String getTaskTitle() {
    return "Open Hardware Target";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Opening target...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {

    // Task status is set inactive before the open starts.
    CommandsProcessor.getTaskStatus().setActive(false);

    // This task is displaying messages, so install message listener
    addMsgListener(true);

    // Start the task

    PlanAheadTab2.openHardwareTarget(this.fCfgForServerURLName, this.fCfgForHTargetName, this.fCfgForProductName, this.fCfgForOpenTargetFlags,
        null,
        this.fViewForOpenTarget);
  }

  @Override
  public boolean isIndeterminate() {
    return false;
  }

  // --------------------------------------------------------------
  // Message dialog
  // --------------------------------------------------------------

  @Override
  public boolean showProgressBarImmediately() {
    return true;
  }

  @Override
  public void endTask(int retStatus) {

    // If required, remove the message listener
    removeMsgListener();

    // Show messages generated during the task
    // Dialog will be shown only if a message has been seen.
    showMessages(fViewForOpenTarget.getPlanAheadTab());

    // The callback runs only after messages are shown, so it sees the final dialog state.
    if (fTaskCallback != null) {
      fTaskCallback.run();
    }

  }

  @Override
  public void showMessages(PlanAheadTab pa) {

    // Nothing is shown when the task produced no messages.
    if (m_msgListener.hasAnyMessages()) {

      // Only one message dialog is allowed to be open at any time,
      // so close an existing one if necessary
      if (LabTools.viewHolder != null) {
        // A hidden dialog is left in place and is simply replaced by the new one.
        if (LabTools.viewHolder.isVisible()) {
          LabTools.viewHolder.setVisible(false);
          LabTools.viewHolder.closeDialog();
        }
      }

      // Create and show a new message dialog
      LabTools.viewHolder =
          new OpenHardwareTargetDialog(this,
              pa.getTopLevelFrame(),
              pa,
              getUserPreference(),
              this.m_msgListener);
      LabTools.viewHolder.showDialog();
    }
  }

  @Override
  public String getUserPreference() {
    // Fixed preference key passed to the dialog.
    return "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW";
  }

  // --------------------------------------------------------------
  // Data
  // --------------------------------------------------------------

  private final ViewContext2 fViewForOpenTarget;
  private final TaskCallback fTaskCallback;

  // For open target task support
  private final String fCfgForServerURLName;
  private final String fCfgForHTargetName;
  private final String fCfgForProductName;
  private final ArrayList fCfgForOpenTargetFlags;
}
