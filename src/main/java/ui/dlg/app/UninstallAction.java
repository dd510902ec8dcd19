/*
 * Asks the user to confirm uninstalling the panel's current app, and on Yes runs an UninstallTask
 * inside a TaskDialog. The confirmation message uses the app's display name, while the task works
 * with the panel's appName.
 */
package ui.dlg.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.data.tclapp.TclAppUtils;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;

class UninstallAction implements ActionListener
{
  @Override
  public void actionPerformed(final ActionEvent e)
  {
    final String message = "Are you sure you want to uninstall " + TclAppUtils.getAppDisplayName(panel.appName, false) + "?";
    final int answer = MessageDialogs.showConfirm(
                                      panel, message, "Uninstall Application",
                                      JOptionPane.YES_NO_OPTION);
    // Any answer other than Yes, including closing the dialog, leaves the app installed and does
    // nothing.
    if (answer == JOptionPane.YES_OPTION)
    {
      final UninstallTask task = new UninstallTask(
          panel);
      final TaskDialog td = new TaskDialog(
          panel, task, false);

      // The cancel button is hidden before the task starts, so the uninstall cannot be cancelled
      // from this dialog.
      td.getCancelButton().setVisible(false);
      td.startLongTask();
    }
  }

  UninstallAction(final AppDetailPanel panel)
  {
    this.panel = panel;
  }

  final AppDetailPanel panel;
}
