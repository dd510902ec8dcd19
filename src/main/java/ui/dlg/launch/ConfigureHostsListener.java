/*
 * Handles the Configure Hosts button of LaunchPanel by opening remote host settings.
 * HSystem.showMergedSettings() picks one of two forms: the merged settings dialog, reached through
 * the workspace's SETTINGS command and turned to its Remote Hosts page, or a HostSettingsDialog
 * showing its Linux page. The panel's workspace and owner fields are read at click time.
 */
package ui.dlg.launch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.options.HostSettingsDialog;
import ui.dlg.settings.RemoteHostsPage;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.WorkspaceCommand;
import ui.utils.HSystem;
import ui.views.commands.ToolsSettingsAction;

 /**
 * Action listener that opens the remote hosts settings.
 */
class ConfigureHostsListener implements ActionListener
{    
    final LaunchPanel launchPanel;
    
    ConfigureHostsListener(LaunchPanel launchPanel)
    {
        this.launchPanel = launchPanel;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        if(HSystem.showMergedSettings())
        {
	        ToolsSettingsAction launchAction = (ToolsSettingsAction)launchPanel.workspace.findCommand(WorkspaceCommand.SETTINGS);
	        // With no SETTINGS command, or one that cannot run now, the click does nothing.
	        if (launchAction == null || !launchAction.canRunCommand())
	        {
	            return;
	        }
	        
	        SettingsDialog dialog = launchAction.openSettingsDialog(launchPanel.owner);
	        // The dialog is made non-modal before it is shown, and the Remote Hosts page is
	        // revealed only after showDialog.
	        dialog.setModal(false);
	        dialog.showDialog();
	        
	        RemoteHostsPage page = (RemoteHostsPage)dialog.findPageByName("Remote Hosts");
	        dialog.revealPage(page);
        }
        else
        {
	        HostSettingsDialog dialog;
	        // If the owner already is a HostSettingsDialog it is reused rather than opening a
	        // second one on top of it.
	        if (launchPanel.owner instanceof HostSettingsDialog)
	        {
	            dialog = (HostSettingsDialog)launchPanel.owner;
	        }
	        else
	        {
	            dialog = new HostSettingsDialog(launchPanel.owner);
	        }
	
	        dialog.showLinuxPage();
	        dialog.showDialog();
        }
    }
}
