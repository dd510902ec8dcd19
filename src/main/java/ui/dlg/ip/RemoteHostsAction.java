/*
 * Opens host settings so the user can configure remote hosts for out-of-context runs. It uses
 * either the Remote Hosts page of the merged settings dialog or the standalone host settings
 * dialog opened at its Linux page.
 */
package ui.dlg.ip;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.options.HostSettingsDialog;
import ui.dlg.settings.RemoteHostsPage;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.WorkspaceCommand;
import ui.utils.HSystem;
import ui.views.commands.ToolsSettingsAction;

class RemoteHostsAction implements ActionListener {
  final OutOfContextDialog owner;

  RemoteHostsAction(OutOfContextDialog owner) {
    this.owner = owner;
  }

  /**
   * Invoke the settings dialog.
   */
  public void actionPerformed(ActionEvent e) {
    if(HSystem.showMergedSettings()) {
      ToolsSettingsAction action = (ToolsSettingsAction) owner.parentView.findCommand(WorkspaceCommand.SETTINGS);
      // Nothing happens if the settings command is missing or cannot run.
      if (action != null && action.canRunCommand()) {
        SettingsDialog d = action.openSettingsDialog(owner);
        // Made non-modal so showDialog returns and the Remote Hosts page, found by its title, can
        // then be revealed.
        d.setModal(false);
        d.showDialog();
        RemoteHostsPage page = (RemoteHostsPage) d.findPageByName("Remote Hosts");
        d.revealPage(page);
      }
    } else {
      HostSettingsDialog dialog = new HostSettingsDialog(owner);
      dialog.showLinuxPage();
      dialog.showDialog();
    }
  }
  
}
