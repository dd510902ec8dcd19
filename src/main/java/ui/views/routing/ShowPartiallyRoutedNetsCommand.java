/*
 * Switches the drawing of partially routed nets on or off through the shared Preferences, redraws
 * the main window and refreshes the settings pages. The command is shown only for a non-empty
 * design.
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

public class ShowPartiallyRoutedNetsCommand extends FloorplanBaseCommand {
	public ShowPartiallyRoutedNetsCommand(ViewContext viewContext) {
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
	public void run() {
		Preferences preferences = Preferences.getInstance();
		// The current visibility comes from FedUtils and its inverse is stored, so two runs bring
		// back the original state.
		boolean visible = FedUtils.isPartiallyRoutedVisible();
		
		preferences.setVisible(RenderElement.PARTIALLY_ROUTED_NET, !visible, true);
		m_mainWindow.updateAll();
		// Which settings pages are refreshed depends on HSystem.showMergedSettings.
		if(HSystem.showMergedSettings())
			SettingsDialog.refreshOpenPages();
		else
			HostSettingsDialog.refreshPages();
	}

	@Override
	public String getHandlerName() {
		return "ShowPartiallyRoutedNets";
	}
}
