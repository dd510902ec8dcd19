package ui;

import javax.swing.SwingUtilities;

import ui.dlg.common.OutOfMemoryDialog;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.system.memory.MemoryListener;

// Handles java gc notifications to warn or error on low memory
class MemoryWarningHandler implements MemoryListener {
  final PlanAhead planAhead;

  MemoryWarningHandler(PlanAhead planAhead) {
    this.planAhead = planAhead;
  }

  public void memoryWarning() {
      // Notifications can arrive off the Swing thread, so the dialog work is queued onto the event
      // dispatch thread.
      SwingUtilities.invokeLater(() -> {
          showMemoryWarningDialog();
      });
  }

  public void memoryError() {
      SwingUtilities.invokeLater(() -> {
          showOutOfMemoryError();
      });
  }

  // Displays the out-of-memory dialog, plus a message for GUI developers
  private void showOutOfMemoryError() {
    MainWindow mainWindow = planAhead.getActiveMainWindow();
    // A new dialog is created and shown only when none is currently showing, so repeated errors do
    // not stack dialogs.
    if (planAhead.outOfMemoryDialog == null || !planAhead.outOfMemoryDialog.isShowing()) {
      planAhead.outOfMemoryDialog = new OutOfMemoryDialog(mainWindow, true, false);
      planAhead.outOfMemoryDialog.showDialog();
    }
    // This message is shown even when the out-of-memory dialog was already up.
    if(HSystem.isGuiDeveloperMode()) {
      // in GUI developer mode, give them a message as well
      String msg = "We have exhausted nearly 100% of available JVM memory. Mere mortals would have been forced to exit " + HSystem.getAppName() + " now, but because you are a GUI developer, the tool will remain running for debugging purposes. Godspeed.";
      msg = Strings.insertNewLines(msg);
      MessageDialogs.showMessage(mainWindow, msg, "Out-of-Memory", 0);
    }
  }

  // Creates the memory warning dialog; it is only shown for GUI developers outside regression/robot mode.
  // Nothing is done while the dialog is already showing to avoid spamming the user with dialogs
  private void showMemoryWarningDialog() {
    if (planAhead.outOfMemoryDialog != null && planAhead.outOfMemoryDialog.isShowing()) {
        return; // We do not want spamming
    }

    MainWindow mainWindow = planAhead.getActiveMainWindow();
    // The dialog is always created and stored, even when it is not shown, so the error path can
    // later test it for isShowing.
    planAhead.outOfMemoryDialog = new OutOfMemoryDialog(mainWindow);
    if (HSystem.isGuiDeveloperMode() && (!HSystem.isRegressionOrRobotMode())) {
       planAhead.outOfMemoryDialog.showDialog();
    }
  }
}
