/*
 * Opens the IP page of the settings dialog, choosing by a system flag between a merged non-modal
 * dialog and a modal project settings dialog. It then rebuilds the grid panel's hyperlink text
 * from the current export preference. The rebuilt link uses this same action, so clicking it
 * repeats the whole cycle.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.dlg.common.GridPanel;
import ui.dlg.ipsettings.ProjectSettingsDialog;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.Preferences;
import ui.frmwork.WorkspaceCommand;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.swing.HyperlinkPane;
import ui.views.commands.ToolsSettingsAction;
import ui.views.save.PlanAheadTab;

/**
 * The action of the synthesis settings link - opens the settings dialog.
 */
class SynthesisSettingsAction extends AbstractAction
{
	SynthesisSettingsAction(SimpleOutputProductDialog dialog, GridPanel gridPanel)
	{
		this.dialog = dialog;
		this.gridPanel = gridPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		PlanAheadTab tab = dialog.projectTab.getPlanAheadTab();
		Project project = dialog.projectTab.getProject();

 		if(HSystem.showMergedSettings()){
 			ToolsSettingsAction settingsAction = (ToolsSettingsAction)
 			tab.findCommand(WorkspaceCommand.SETTINGS);
 			// Nothing opens when the settings command is absent or cannot run, but the panel below
 			// is still rebuilt.
 			if (settingsAction != null && settingsAction.canRunCommand()) {

 				SettingsDialog settingsDlg = settingsAction.openSettingsDialog(dialog);
 				settingsDlg.setModal(false);
 				settingsDlg.showDialog();
 				settingsDlg.selectPageInRoot("IP", true);
 			}
 		} else {
 		  ProjectSettingsDialog settingsDlg = new ProjectSettingsDialog(tab, project);
 		  settingsDlg.setModal(true);
 		  settingsDlg.toFront();
 		  settingsDlg.selectPage("IP");
 		  settingsDlg.showDialog();
 		}

 		// Update the panel contents
		gridPanel.getContentPanel().removeAll();
		String text = "<html>Block Design files ";
		Preferences prefs = Preferences.getInstance();
		String s = "Block Design files will be exported for 3rd party synthesis. Modify Settings";
		// A missing preference defaults to false, which gives "will not"; when it is set, the text
		// reads "Block Design files will be exported for 3rd party synthesis" followed by the
		// modify-settings link.
		if (prefs.getPreference("ALWAYS_EXTRACT_FILES_FOR_SYNTH", false))
			text += "will";
		else
			text += "will not";
		text += " be exported for 3rd party synthesis <a href>modify settings</a></html>";
		HyperlinkPane hyperlink = new HyperlinkPane(text,
		  ResourceStrings2.SimpleOutputProductDialog_BLOCK_DESIGN_FILES_WILL_BE_EXPORTED, this);
		// The hyperlink replaces the removed contents at cell (0, 0), and revalidate lays the
		// panel out again.
		gridPanel.addComponent(0, 0, hyperlink, true);
		gridPanel.revalidate();
	}

	/** The grid panel. */
	final GridPanel gridPanel;
	/** The outer dialog. */
	final SimpleOutputProductDialog dialog;
}
