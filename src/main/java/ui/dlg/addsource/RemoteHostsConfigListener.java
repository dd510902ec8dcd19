/*
 * Opens the remote hosts configuration for the output products dialog. With merged settings, it
 * asks the project tab for the settings command and, only if that command can run, shows its
 * dialog as non-modal and reveals the page found under the literal name "Remote Hosts". Otherwise
 * it opens a HostSettingsDialog on its Linux page.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.settings.RemoteHostsPage;
import ui.dlg.settings.SettingsDialog;
import ui.dlg.options.HostSettingsDialog;
import ui.frmwork.WorkspaceCommand;
import ui.utils.HSystem;
import ui.views.commands.ToolsSettingsAction;

/**
 * Listener to open remote hosts settings page when 'Configure Hosts' button is clicked on Output Products dialog
 */
class RemoteHostsConfigListener implements ActionListener
{
  final SimpleOutputProductDialog dialog;

  RemoteHostsConfigListener(SimpleOutputProductDialog dialog)
  {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (HSystem.showMergedSettings()) {
      ToolsSettingsAction action = (ToolsSettingsAction)dialog.projectTab.findCommand(WorkspaceCommand.SETTINGS);
      // Nothing is shown when the command is missing or cannot run.
      if (action != null && action.canRunCommand()) {
        SettingsDialog settingsDialog = action.openSettingsDialog(dialog);
        settingsDialog.setModal(false);
        settingsDialog.showDialog();
        settingsDialog.revealPage((RemoteHostsPage) settingsDialog.findPageByName("Remote Hosts"));
      }
    } else {
      HostSettingsDialog hostsConfigDlg = new HostSettingsDialog(dialog);
      // Unlike the LSF listener, which calls showLinuxOptions, this calls showLinuxPage.
      hostsConfigDlg.showLinuxPage();
      hostsConfigDlg.showDialog();
    }
  }
}
