/*
 * Handles the limit dialog's open-settings button. When merged settings are shown, it finds the
 * workspace settings command and opens the settings dialog. It then reveals the Display page and
 * focuses the message limit control.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.dlg.settings.DisplayPage;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.WorkspaceCommand;
import ui.utils.HSystem;
import ui.views.commands.ToolsSettingsAction;

class OpenSettingsListener implements ActionListener {
  final MessagePanel view;
  final MessageLimitDialog dialog;

  OpenSettingsListener(MessageLimitDialog dialog, MessagePanel view) {
    this.dialog = dialog;
    this.view = view;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    if (HSystem.showMergedSettings()) {
      ToolsSettingsAction so = (ToolsSettingsAction) dialog.view.m_planAheadTab.findCommand(WorkspaceCommand.SETTINGS);
      if ((so != null) && (so.canRunCommand())) {
        // In regression mode the dialog is shown non-modal, so the steps below run without waiting
        // for it to close.
        if (HSystem.isRegressionMode()) {
          SettingsDialog sd = so.getSettingsDialog(true);
          sd.setModal(false);
          sd.showDialog();
        } else {
          so.runCommand();
        }
        // Fetched with false this time; the page is revealed only if a visible dialog comes back.
        SettingsDialog sd = so.getSettingsDialog(false);
        if ((sd != null) && (sd.isVisible())) {
          DisplayPage dp = (DisplayPage) sd.findPageByName("Display");
          sd.revealPage(dp);
          // Focus is requested later on the event queue, after pending events such as the page
          // switch.
          SwingUtilities.invokeLater(() -> dp.focusMessageLimit());
        }
      }
    }
  }
}
