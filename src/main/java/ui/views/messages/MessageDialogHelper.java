/*
 * Static helpers that create a MessageListener and add it as a writer to the global MessageManager
 * so it collects messages, then show a CriticalMessagesDialog for it. A dialog appears only when
 * the listener holds errors or critical warnings. showMessages can defer the dialog through
 * ShowMessagesTimer until no command is running. A registered listener stays a writer until
 * unregisterMsgListener removes it.
 */
package ui.views.messages;

import javax.swing.SwingUtilities;

import ui.dlg.designs.CriticalMessagesDialog;
import ui.frmwork.debug.MessageManager;
import ui.utils.HSystem;
import ui.views.save.PlanAheadTab;

public class MessageDialogHelper {
  public static MessageListener registerMsgListener() {
    MessageListener msgListener = createMsgListener(true);
    MessageManager.getInstance().addWriter(msgListener);
    return msgListener;
  }

  private static MessageListener createMsgListener(boolean isEnabled) {
    return new MessageListener(isEnabled);
  }

  public static void unregisterMsgListener(MessageListener msgListener) {
    MessageManager.getInstance().removeWriter(msgListener);
  }

  public static CriticalMessagesDialog showMessagesDialog(PlanAheadTab planAheadView, String error, MessageListener tracker) {
    if (!tracker.hasCriticalWarningMessages() && !tracker.hasErrorMessages()) return null;

    CriticalMessagesDialog dialog = new CriticalMessagesDialog(planAheadView.getTopLevelFrame(), planAheadView, "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW",
        tracker, error);

    dialog.showDialog();
    // In robot mode, OK is clicked on the event queue after showDialog returns, so the dialog
    // closes without user input.
    if (HSystem.isRobotMode()) SwingUtilities.invokeLater(() -> dialog.getOKButton().doClick());
    return dialog;
  }

  public static void showMessages(PlanAheadTab planAheadView, String error, MessageListener tracker, boolean delay) {
    if (!delay) {
      showMessagesDialog(planAheadView, error, tracker);
      return;
    }

    if (!tracker.hasCriticalWarningMessages() && !tracker.hasErrorMessages()) return;
    // The timer is created with an initial delay of 2000, repeating and enabled, and keeps
    // retrying until no command is running or the project closes.
    new ShowMessagesTimer(2000, true, true, "CmdMsgHelper Show Messages Timer", planAheadView, error, tracker);
  }
}
