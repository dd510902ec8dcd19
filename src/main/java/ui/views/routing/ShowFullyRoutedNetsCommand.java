/*
 * Switches whether fully routed nets are drawn, then redraws the main window and refreshes the
 * open settings pages. The command is shown only when the design is not empty.
 */
package ui.views.routing;

import ui.dlg.options.HostSettingsDialog;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.HSystem;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.fed.util.FedUtils;

public class ShowFullyRoutedNetsCommand extends FloorplanBaseCommand {
	public ShowFullyRoutedNetsCommand(ViewContext viewContext) {
		super(viewContext);
	}
	@Override
	public boolean canRun() {
		return true;
	}
	@Override
	public boolean canShow() {
		return !projectTab.getDesign().isEmpty();
	}

	@Override
	public boolean requiresTcl() {
		return false;
	}
	
	@Override
	public void run() {
		Preferences preferences = Preferences.getInstance();
		// The value stored is the inverse of the visibility read through FedUtils, so each run
		// switches it, visible to hidden and back.
		boolean visible = FedUtils.isFullyRoutedVisible();
		
		preferences.setVisible (RenderElement.FULLY_ROUTED_NET, !visible, true);
		m_mainWindow.updateAll();
		// HSystem.showMergedSettings decides which settings dialog has its pages refreshed.
		if(HSystem.showMergedSettings())
			SettingsDialog.refreshOpenPages();
		else
			HostSettingsDialog.refreshPages();
	}
	@Override
	public String getHandlerName() {
		return "ShowFullyRoutedNets";
	}	
}
