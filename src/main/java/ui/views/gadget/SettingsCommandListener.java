/*
 * Handles the Edit link by running the workspace settings command in merged-settings mode, or the
 * project settings command otherwise. When no handler is found or it cannot run, the tab's
 * background progress check is called instead.
 */
package ui.views.gadget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.frmwork.WorkspaceCommand;
import ui.utils.HSystem;

class SettingsCommandListener implements ActionListener {

  SettingsCommandListener(ProjectSettingsPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    Command c = HSystem.showMergedSettings() ? WorkspaceCommand.SETTINGS :
    ActionCommand.PROJECT_SETTINGS;
    CommandHandler ch = owner.getPlanAheadTab2().findCommand(c);
    if ((ch == null) || (!ch.canRunCommand())) {
      owner.getPlanAheadTab2().checkBackgroundProgressBar();
    } else {
      ch.runCommand();
    }
  }

  final ProjectSettingsPanel owner;
}
