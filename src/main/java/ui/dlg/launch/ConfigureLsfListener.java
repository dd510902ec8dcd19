/*
 * Handles the Configure LSF button of LaunchPanel. HSystem.showMergedSettings() chooses between
 * two forms: the merged settings dialog, reached through the workspace's SETTINGS command and
 * turned to the LSF page, or a HostSettingsDialog with its Linux options shown. The panel's
 * workspace and owner fields are read at click time.
 */
package ui.dlg.launch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.options.HostSettingsDialog;
import ui.dlg.settings.LsfConfigPage;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.WorkspaceCommand;
import ui.utils.HSystem;
import ui.views.commands.ToolsSettingsAction;

 /**
 * Action listener that opens the LSF settings.
 */
class ConfigureLsfListener implements ActionListener
{    
    final LaunchPanel launchPanel;
    
    ConfigureLsfListener(LaunchPanel launchPanel)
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
	        dialog.setModal(false);
	        dialog.showDialog();
	    	        
	        // The page is looked up by the title LsfConfigPage reports, and is revealed only after
	        // the dialog has been shown.
	        LsfConfigPage page = (LsfConfigPage)dialog.findPageByName(LsfConfigPage.getPageTitle());
	        dialog.revealPage(page);
        }
        else
        {
	        HostSettingsDialog dialog;
	        // If the owner already is a HostSettingsDialog it is reused instead of creating
	        // another.
	        if (launchPanel.owner instanceof HostSettingsDialog)
	        {
	            dialog = (HostSettingsDialog)launchPanel.owner;
	        }
	        else
	        {
	            dialog = new HostSettingsDialog(launchPanel.owner);
	        }
	
	        dialog.showLinuxOptions();
	        dialog.showDialog();
        }
    }
}
