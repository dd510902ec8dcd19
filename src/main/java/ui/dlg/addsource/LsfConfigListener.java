/*
 * Opens the LSF configuration for the output products dialog that owns this listener. When
 * HSystem.showMergedSettings is true, it gets the settings command from the dialog's project tab
 * and, if that command can run, opens its settings dialog as non-modal and reveals the LSF page.
 * Otherwise it opens a HostSettingsDialog with its Linux options shown.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.settings.LsfConfigPage;
import ui.dlg.settings.SettingsDialog;
import ui.dlg.options.HostSettingsDialog;
import ui.frmwork.WorkspaceCommand;
import ui.utils.HSystem;
import ui.views.commands.ToolsSettingsAction;

/**
 * Listener to open LSF settings page when 'Configure LSF' button is clicked on Output Products dialog
 */
class LsfConfigListener implements ActionListener
{
  final SimpleOutputProductDialog dialog;

  LsfConfigListener(SimpleOutputProductDialog dialog)
  {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (HSystem.showMergedSettings()) {
      ToolsSettingsAction action = (ToolsSettingsAction)dialog.projectTab.findCommand(WorkspaceCommand.SETTINGS);
      // Nothing opens if the tab has no settings command or the command cannot run.
      if (action != null && action.canRunCommand()) {
        SettingsDialog settingsDialog = action.openSettingsDialog(dialog);
        settingsDialog.setModal(false);
        settingsDialog.showDialog();
        // The page is looked up by the title that LsfConfigPage reports.
        settingsDialog.revealPage((LsfConfigPage) settingsDialog.findPageByName(LsfConfigPage.getPageTitle()));
      }
    } else {
      HostSettingsDialog hostsConfigDlg = new HostSettingsDialog(dialog);
      hostsConfigDlg.showLinuxOptions();
      hostsConfigDlg.showDialog();
    }
  }
}
