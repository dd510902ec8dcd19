/*
 * Background task that runs the assign-all-addresses command on the window's design source with a
 * message listener attached. Afterwards it chooses how to report the outcome: the error dialog
 * when problems or leftover info apply, otherwise a success message when no slaves remain
 * unmapped.
 */
package ui.views.commands;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.cmd.DesignCommands2;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class AutoAssignAddressTask extends BackgroundTask {
  
  final AutoAssignAddressAction action;

  AutoAssignAddressTask(final AutoAssignAddressAction action, final PlanAheadTab tab) {
    super(tab);
    this.action = action;
  }

  public String getTaskTitle() {
    return "Auto Assign Address";
  }

  public String getTaskInitialMessage() {
    return "Auto assign address...";
  }

  public boolean canCancelTask() {
    return false;
  }

  public void runTask() {
    // The listener is attached before the command runs so that its messages are captured for
    // showMessages.
    addMsgListener(false);
    DesignCommands2.assignAllAddresses(this.action.m_project, this.action.wp.getDesign().getDesignSource());
  }

  public void showMessages(PlanAheadTab viewProject, String tclName) {
    boolean isAutoExpanded = this.action.hasUnmappedSlaves();
    // Given a tab and a listener, errors or critical warnings always open the dialog, while info
    // messages alone open it only when slaves are still unmapped.
    if ((viewProject != null) && (this.m_msgListener != null) && ((isAutoExpanded && this.m_msgListener.hasInfoMessages()) || 
        (this.m_msgListener.hasCriticalWarningMessages()) || (this.m_msgListener.hasErrorMessages()))) {
      AutoAssignAddressErrorDialog errDialog = new AutoAssignAddressErrorDialog(this.action, viewProject.getTopLevelFrame(), viewProject, getUserPreference(), this.m_msgListener);
      errDialog.showDialog();
    }
    else if (!isAutoExpanded) {
      // The success message is posted to the Swing event thread.
      SwingUtilities.invokeLater(() -> { MessageDialogs.showTypedMessage(this.action.wp.getTopLevelFrame(), "Automatic address assignment completed successfully. There are no unmapped slaves in this design.", 
          "Auto Assign Address", JOptionPane.INFORMATION_MESSAGE); });
    }
  }

  public boolean isIndeterminate() {
    return true;
  }

  public boolean showProgressBarImmediately() {
    return false;
  }
}
